/*
 * Starts the Pangle SDK for each ad type. init starts it with the source's app id, and on success
 * it creates the TTAdNative for the activity and hands control to the subclass's loadAd, so
 * adNative is set before any loadAd reached this way runs. If init fails, the request listener
 * gets code -1 so the caller can move on.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.source.BaseSourceAdLoad;

public abstract class PangleBaseAd<T> extends BaseSourceAdLoad<T> {

    protected TTAdNative adNative;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (activity == null) return;
        try {
            CsjSdkManager.initSdk(activity.getApplication(), mSourceBean.getAppId(), new RequestCallback() {
                @Override
                public void success() {
                    adNative = CsjSdkManager.getAdManager().createAdNative(activity);
                    loadAd(activity);
                }

                @Override
                public void onFailure() {
                    // 初始化失败，回调请求失败，分组继续
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "csj init fail");
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public abstract void loadAd(Activity activity);

}
