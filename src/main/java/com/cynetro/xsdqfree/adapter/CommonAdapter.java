/*
 * Fixes the holder type to CommonViewHolder, so a subclass only supplies the layout id and the
 * data list.
 */
package com.cynetro.xsdqfree.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A one-layout list adapter: subclasses bind each item in convert(CommonViewHolder, T).
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> {

    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
