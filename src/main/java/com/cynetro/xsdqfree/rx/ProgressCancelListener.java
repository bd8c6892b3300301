/*
 * Called from the cancel listener of a cancelable ProgressDialogHandler dialog.
 */
package com.cynetro.xsdqfree.rx;

/**
 * Told when the user cancels the progress dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
