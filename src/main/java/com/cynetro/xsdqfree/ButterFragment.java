/*
 * A template for fragments. Subclasses supply the layout id and the two setup hooks. The base
 * class ties ButterKnife bindings to the view lifecycle: it binds when the view is created and
 * unbinds when the view is destroyed. A fragment whose view is recreated therefore gets fresh
 * bindings each time.
 */
package com.cynetro.xsdqfree;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose view is inflated from getLayoutId() and bound by ButterKnife; then initViews()
 * and initData() run, in that order.
 */
public abstract class ButterFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens here, before onViewCreated, so all bound fields are set when initViews
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed view's widgets. The unbinder was stored
        // by onCreateView for this same view.
        unbinder.unbind();
    }
}
