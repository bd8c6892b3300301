/*
 * Single-method callback carrying one int value per call.
 */
package com.ixmebex.analytics.listeners;

/**
 * AB 实验取值回调
 */
public interface OnReceivedDataListener {
    void onReceivedData(int value);
}
