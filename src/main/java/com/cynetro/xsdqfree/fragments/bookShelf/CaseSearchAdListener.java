/*
 * Handles search ad callbacks for the shelf fragment: when the ad closes it records the ad time
 * and opens search, and when the ad fails it opens search without recording.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.util.AdInfoUtils;

class CaseSearchAdListener implements AdFactory.OnAdListener {

    final CaseNewFragment fragment;

    CaseSearchAdListener(CaseNewFragment f) {
        fragment = f;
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
