/*
 * Base fragment that inflates getLayoutId and ties a lazily made presenter to the view lifecycle.
 * The presenter is attached on its first getPresenter call or on each new view, detached when the
 * view is destroyed, and destroyed with the fragment. Because it survives onDestroyView, a
 * fragment coming back from the back stack reuses the same presenter.
 */
package com.cynetro.xsdqfree.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a presenter. The presenter is made on the first getPresenter() call (so
 * createPresenter may use views found in onViewCreated) and gets this fragment as its view.
 */
public abstract class MvpFragment<P extends MvpPresenter> extends Fragment {

    private P presenter;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            // Attaching at creation binds a presenter that was requested before onViewCreated;
            // onViewCreated may then attach it again.
            presenter.attachView(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter kept from an earlier view is attached to the new one.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The view is gone but the presenter stays, so it must not touch the view until the
            // next attachView.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // A presenter that was never requested is not created just to be destroyed.
            presenter.destroy();
        }
    }
}
