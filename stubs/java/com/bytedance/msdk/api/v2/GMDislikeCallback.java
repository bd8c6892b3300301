// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.TTDislikeCallback;

/** Stand-in for the GroMore SDK's dislike callback of a native ad. */
public interface GMDislikeCallback extends TTDislikeCallback {
}
