/*
 * Receives the view a LayoutDialog inflated, once per onStart of that dialog.
 */
package com.telrelia.withdraw.ui.dialog;

import android.view.View;

public interface LayoutCallback {
    void onLayoutReady(View view);
}
