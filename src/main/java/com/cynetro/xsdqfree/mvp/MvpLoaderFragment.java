/*
 * Base fragment for pages that load lazily. The presenter is made once and survives view
 * recreation, and onActivityCreated attaches it to each new view. Every hook that can change
 * visibility leads into dispatchShow, which computes one shown flag. It fires onShow or onHide
 * only when that flag changes, so pager swipes, hide/show transactions and pause/resume never
 * report the same state twice.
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
 * Fragment with a presenter that outlives its views. Once the view exists the presenter is
 * attached and handed to onBindPresenter; onShow/onHide follow whether the fragment is seen
 * (resumed, not hidden, and the current page of a pager). Subclasses load when both happened.
 */
public abstract class MvpLoaderFragment<P extends MvpPresenter> extends Fragment {

    private P presenter;
    /**
     * Last state reported to subclasses; dispatchShow compares against it to suppress repeats.
     */
    private boolean isShowing = false;
    /**
     * True until the first onShow, then false for the fragment's whole life, even across view
     * recreation.
     */
    private boolean isFirstShow = true;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    /**
     * The presenter is attached to this fragment's view.
     */
    public abstract void onBindPresenter(P presenter);

    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    /**
     * @param first true the first time this fragment is shown
     */
    public void onShow(boolean first) {
    }

    public void onHide() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs for every new view, so a fragment back from the back stack has its kept presenter
        // reattached before onBindPresenter.
        getPresenter().attachView(this);
        onBindPresenter(getPresenter());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchShow(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchShow(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes isResumed rather than true because a pager may set the hint before the fragment
        // resumes. Example: for an off-screen page the hint is false, so onResume computes false
        // and nothing fires. Swiping to the page sets the hint to true while the fragment is
        // resumed, which gives onShow(true).
        dispatchShow(isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a resumed fragment reports onHide; showing it again reports onShow(false) after
        // its first showing.
        dispatchShow(isResumed());
    }

    private void dispatchShow(boolean resumed) {
        boolean show = resumed && getUserVisibleHint() && !isHidden();
        // Example: onResume and then setUserVisibleHint(true) on the current page both compute
        // true, but only the first call fires onShow.
        if (show == isShowing) {
            return;
        }
        isShowing = show;
        if (show) {
            boolean first = isFirstShow;
            // Cleared before onShow runs, so a dispatch started from inside onShow cannot see
            // first as true again.
            isFirstShow = false;
            onShow(first);
        } else {
            onHide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Only detached; the presenter and isFirstShow carry over to the next view.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
