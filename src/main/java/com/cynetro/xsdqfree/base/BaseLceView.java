/*
 * A view switches between these three states as a load starts, succeeds or fails.
 */
package com.cynetro.xsdqfree.base;

/**
 * A view with loading, content and error states.
 */
public interface BaseLceView {

    void showLoading();

    void showContent();

    void showError(String msg);
}
