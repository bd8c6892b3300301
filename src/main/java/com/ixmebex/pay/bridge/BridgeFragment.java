/*
 * Routes activity results back to per-request callbacks. startResult records a CallbackResult
 * under its request code and then launches the intent. onActivityResult looks the code up and
 * hands the result to that callback. The map is the only state the two methods share.
 */
package com.ixmebex.pay.bridge;

import android.app.Fragment;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BridgeFragment extends Fragment {

    /**
     * Maps a request code to the callback waiting for it. Registering a code twice replaces the
     * earlier callback, so only the latest one hears the result.
     */
    private Map<Integer, CallbackResult> mCallbackMap = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removing the entry, instead of reading it, means each registration fires at most once.
        // Codes that were never registered are ignored.
        CallbackResult callbackResult = mCallbackMap.remove(requestCode);
        if (callbackResult != null) {
            callbackResult.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startResult(Intent intent, int requestCode, CallbackResult callbackResult) {
        // The callback is stored before the launch so that it is already in the map when the
        // result comes back.
        mCallbackMap.put(requestCode, callbackResult);

        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
