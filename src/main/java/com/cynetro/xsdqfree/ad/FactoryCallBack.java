/*
 * Implementers must supply onSuccess and onError, while onCancel defaults to doing nothing, so
 * overriding it is optional.
 */
package com.cynetro.xsdqfree.ad;

/**
 * Result of a video/full-screen ad: onSuccess when it was watched (for reward videos, only with the
 * reward verified), onError when it failed, onCancel when it was closed without the reward.
 */
public interface FactoryCallBack {

    void onSuccess();

    void onError();

    default void onCancel() {
    }
}
