/*
 * Ad source whose request always ends in a load failure with code -2, passed through the base
 * retry and dispatch handling; a null activity reports nothing.
 */
package com.torrivio.sdk.source;

import android.app.Activity;
import android.view.ViewGroup;

public class CacheAdLoad extends BaseSourceAdLoad<CacheAdLoad> {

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
                    onAdLoadFail(-2,
                            "当前广告缓存失败"
                                    + "---> platform: " + mSourceBean.getPlatform());
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
    }
}
