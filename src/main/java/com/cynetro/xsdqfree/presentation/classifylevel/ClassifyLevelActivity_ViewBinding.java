/*
 * Binds ClassifyLevelActivity's two RecyclerView fields to views in its layout and nulls them on
 * unbind, using ButterKnife's Unbinder.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class ClassifyLevelActivity_ViewBinding implements Unbinder {

    private ClassifyLevelActivity target;

    public ClassifyLevelActivity_ViewBinding(ClassifyLevelActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyLevelActivity_ViewBinding(ClassifyLevelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView,
        // naming the field in its message.
        target.rv_categories=Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rv_categories'", RecyclerView.class);
        target.rv_status=Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ClassifyLevelActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rv_categories=null;
        target.rv_status=null;

    }
}
