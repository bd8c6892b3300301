/*
 * Ad source for a platform it does not support: each request ends in load failure -1 via the base
 * handler, so the waterfall skips it; a null activity reports nothing.
 */
package com.torrivio.sdk.source;

import android.app.Activity;
import android.view.ViewGroup;

public class UnSupportAdLoad extends BaseSourceAdLoad<UnSupportAdLoad> {

    @Override
    public void destroy() {

    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }

        if(mBaseOnAdRequestListener !=null){
            mBaseOnAdRequestListener.
                    onAdLoadFail(-1,
                            "当前广告平台不支持"
                                    + "---> platform: " + mSourceBean.getPlatform());
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
    }
}
