/*
 * Each item's getItemType() chooses its layout, and every row uses CommonViewHolder, so subclasses
 * only do the binding.
 */
package com.cynetro.xsdqfree.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A list adapter with one layout per item type, registered with addItemType(type, layout).
 */
public abstract class CommonMultipleAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, CommonViewHolder> {

    public CommonMultipleAdapter(List<T> data) {
        super(data);
    }
}
