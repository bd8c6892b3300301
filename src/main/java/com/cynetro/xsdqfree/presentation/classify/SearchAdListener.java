/*
 * Ad callback for the search entry that opens the search screen from the fragment's context either
 * way. Only a closed ad records the search video ad time through AdInfoUtils.
 */
package com.cynetro.xsdqfree.presentation.classify;

import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.util.AdInfoUtils;

class SearchAdListener implements AdFactory.OnAdListener {
    final ClassifyFragment fragment;

    SearchAdListener(ClassifyFragment classifyFragment) {
        this.fragment = classifyFragment;
    }

    @Override
    public void onClose() {
        AdInfoUtils.updateSearchLockVideoAdTime();
        AppRouter.showSearchActivity(fragment.getContext());

    }

    @Override
    public void onError() {
        AppRouter.showSearchActivity(fragment.getContext());

    }
}
