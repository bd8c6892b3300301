/*
 * Adds nothing to BaseViewHolder, but keeps the public constructor taking a View that the adapter
 * needs to create holders.
 */
package com.cynetro.xsdqfree.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The view holder of the app's BaseQuickAdapters (made by the adapter from its holder type).
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View view) {
        super(view);
    }
}
