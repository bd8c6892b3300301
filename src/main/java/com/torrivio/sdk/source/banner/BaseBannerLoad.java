/*
 * Banner loaders built on this base run the shared source setup, then start mediation with the
 * application and configured app id, ignoring any exception.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;

import com.torrivio.sdk.source.BaseSourceAdLoad;

public abstract class BaseBannerLoad<T> extends BaseSourceAdLoad<T> {

    @Override
    public void init(Activity context) {
        super.init(context);
        try {
            MediationInit.init(context.getApplication(), mSourceBean.getAppId());
        } catch (Exception e) {
        }
    }

}
