/*
 * A single-method listener, so a lambda can implement it.
 */
package com.cynetro.xsdqfree.ad;

/**
 * Told when the shown ad is clicked.
 */
public interface AdClickCallBack {

    void onClick();
}
