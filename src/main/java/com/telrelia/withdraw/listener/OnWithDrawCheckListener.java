/*
 * Single-method callback that delivers a boolean result together with two strings, chainCode and
 * showMoney.
 */
package com.telrelia.withdraw.listener;

public interface OnWithDrawCheckListener {
    void onCheckResult(boolean data, String chainCode, String showMoney);
}
