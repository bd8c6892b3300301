/*
 * Drives a self-rendered native ad through a NativeUnifiedAdHandler. The caller supplies its own
 * views (custom layout, media view, clickable views, dislike view) through chained setters that
 * fill the shared settings. requestAd and showAd then push those settings to the handler, register
 * a native-custom listener and load. On load success, both forward onAdLoaded and then ask the
 * handler's current source loader to show: requestAd passes no container, and showAd passes the
 * target container. In dev mode a test view is drawn instead of loading.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.NativeUnifiedAdHandler;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;

import java.util.List;

/**
 * 原生自渲染信息流广告（自定义）
 */
public class DNativeCustomAd extends BaseRequestAndShowAd<DNativeCustomAd> {

    public DNativeCustomAd(String placementId) {
        super(placementId);
        // Each instance gets its own handler, bound to the placement id passed in.
        mAdLoadManager = new NativeUnifiedAdHandler(placementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 请求信息流广告
     */
    public void requestAd(final Activity activity, final OnNativeCustomAdListener listener) {
        // Settings and listener are set before the dev-mode check, so both paths see the same
        // configuration.
        mAdLoadManager.setAdSetting(mAdSetting);
        // Here the caller's listener is registered unwrapped, so render and show events go
        // straight to it.
        mAdLoadManager.setNativeCustomListener(listener);
        if (TorriVioSDK.isIsDevModel()) {
            // Dev mode draws the test view into whatever custom view the settings currently hold.
            createTestView(mAdSetting.getCustomView());
            return;
        }
        mAdLoadManager.loadAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                if (null != listener) {
                    listener.onAdLoaded();
                }
                // The handler exposes its current source loader; when that is null, nothing is
                // shown after the load.
                BaseSourceAdLoad currentLoad = mAdLoadManager.getCurrentLoad();
                if (currentLoad != null) {
                    // The null container means this path does not attach the loaded ad to any
                    // container here.
                    currentLoad.showAd(activity, null);
                }
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                if (null != listener) {
                    listener.onAdLoadFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 设置广告大图
     */
    public DNativeCustomAd setAdMediaView(ViewGroup adMediaView) {
        // Only stored in the settings; it is used once the settings are handed to the handler in
        // requestAd or showAd.
        mAdSetting.putAdMediaView(adMediaView);
        return this;
    }

    /**
     * 设置可点击的视图列表
     */
    public DNativeCustomAd setClickViewList(List<View> clickViewList) {
        mAdSetting.putClickViewList(clickViewList);
        return this;
    }

    /**
     * 设置自定义可显式UI
     */
    public DNativeCustomAd setCustomView(ViewGroup customView) {
        mAdSetting.putCustomView(customView);
        return this;
    }

    /**
     * 设置不感兴趣操作视图（optional）
     */
    public DNativeCustomAd setDislikeView(View dislikeView) {
        mAdSetting.putDislikeView(dislikeView);
        return this;
    }

    /**
     * 显示信息流广告
     */
    public void showAd(final Activity activity, final ViewGroup adContainer, final OnNativeCustomAdListener listener) {
        mAdLoadManager.setAdSetting(mAdSetting);
        // Wraps the caller's listener so that a rendered view is also placed into adContainer. A
        // null listener is allowed, and then only the container step runs.
        mAdLoadManager.setNativeCustomListener(new OnNativeCustomAdListener() {
            @Override
            public void onAdClick() {
                if (null != listener) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onRenderView(View adView, NativeCustomAdInfo nativeCustomAdInfo) {
                if (null != listener) {
                    listener.onRenderView(adView, nativeCustomAdInfo);
                }
                //容器添加渲染好的视图
                if (null != adContainer) {
                    // Clearing first keeps the rendered ad as the container's only child.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onAdShow() {
                if (null != listener) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdLoaded() {
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                if (null != listener) {
                    listener.onAdLoadFail(errorCode, errorMsg);
                }
            }
        });
        if (TorriVioSDK.isIsDevModel()) {
            // Dev mode draws a test view into the container and skips loading entirely.
            createTestView(adContainer);
            return;
        }
        mAdLoadManager.loadAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                if (null != listener) {
                    listener.onAdLoaded();
                }
                // After loading, the current source loader shows into adContainer. Any view that
                // reaches onRenderView above is then attached to that container.
                BaseSourceAdLoad currentLoad = mAdLoadManager.getCurrentLoad();
                if (currentLoad != null) {
                    currentLoad.showAd(activity, adContainer);
                }
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                if (null != listener) {
                    listener.onAdLoadFail(errorCode, errorMsg);
                }
            }
        });
    }
}
