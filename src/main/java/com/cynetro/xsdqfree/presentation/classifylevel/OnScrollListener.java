/*
 * Hooks ClassifyLevelFragment calls on forward scrolling and on resting at the top.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

public interface OnScrollListener {
    void hideSelectRv();

    void showSelectRv();
}
