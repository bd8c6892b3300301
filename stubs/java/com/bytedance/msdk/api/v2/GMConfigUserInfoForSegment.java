// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore SDK's user segment info; the app only holds and passes it on. */
public class GMConfigUserInfoForSegment {
}
