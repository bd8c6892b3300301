/*
 * setData delivers the loaded value, and the inherited state methods still report progress.
 */
package com.cynetro.xsdqfree.base;

/**
 * A loading/content/error view that is given its data M.
 */
public interface BaseLcedView<M> extends BaseLceView {

    void setData(M data);
}
