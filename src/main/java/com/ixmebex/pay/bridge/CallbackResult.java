/*
 * Single-method callback that receives a forwarded activity result.
 */
package com.ixmebex.pay.bridge;

import android.content.Intent;

public interface CallbackResult {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
