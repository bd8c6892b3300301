/*
 * Shows the CSJ splash small window in a target activity, using the data cached in
 * SplashClickEyeManager. showSplashClickEye checks the support flag. It then starts the shrink
 * animation inside the activity's content view. When the animation ends, it hands that content
 * view to the ad's showSplashClickEyeView and clears the manager. A listener registered on the ad
 * hides and removes the small window when the ad reports the click eye closed.
 */
package com.torrivio.sdk.source.csj.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.torrivio.sdk.utils.LogUtils;

import java.lang.ref.SoftReference;

public class SplashClickEyeUtils {

    private SplashClickEyeUtils() {

    }

    /**
     * No state is held, so each call returns a fresh instance.
     */
    public static SplashClickEyeUtils get() {
        return new SplashClickEyeUtils();
    }

    /**
     * 目标屏幕中添加点睛view
     */
    private View addSplashClickEyeView(Activity activity) {
        final SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
        final CSJSplashAd splashAd = splashClickEyeManager.getCSJSplashAd();
        if (splashAd == null) {
            return null;
        }
        return splashClickEyeManager.startSplashClickEyeAnimationInTwoActivity((ViewGroup) activity.findViewById(android.R.id.content), new SplashClickEyeManager.AnimationCallBack() {
            @Override
            public void animationStart(int animationTime) {

            }

            @Override
            public void animationEnd() {
                // The ad is given the whole content view once the animated window sits in place,
                // and the manager's cached ad and view are dropped right after.
                splashAd.showSplashClickEyeView((ViewGroup) activity.findViewById(android.R.id.content));
                splashClickEyeManager.clearCSJSplashStaticData();
            }


        });
    }

    /**
     * 展示穿山甲开屏点睛
     */
    public void showSplashClickEye(Activity activity) {
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
        boolean isSupport = splashClickEyeManager.isSupportSplashClickEye();
        LogUtils.LogE("TorriVioSDK", "穿山甲开屏点睛 initSplashClickEyeData----> isSupportSplashClickEye: " + isSupport);
        if (!isSupport) {
            LogUtils.LogE("TorriVioSDK", "==============穿山甲开屏点睛物料不支持=======");
            return;
        }
        View splashClickEyeView = addSplashClickEyeView(activity);
        if (splashClickEyeView != null) {
            // Zero enter and exit animations stop a window transition from playing over the shrink
            // animation.
            activity.overridePendingTransition(0, 0);
        }

        // This read happens synchronously after starting the animation, before animationEnd clears
        // the cache, so the ad is normally still available here.
        CSJSplashAd splashAd = splashClickEyeManager.getCSJSplashAd();
        // The listener is built even when no small view was created; its close handling then only
        // clears the manager data.
        SplashClickEyeListener splashClickEyeListener = new SplashClickEyeListener(splashClickEyeView, splashAd);
        if (splashAd != null)
            splashAd.setSplashClickEyeListener(splashClickEyeListener);
    }


    static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<View> mSplashView;
        private SoftReference<CSJSplashAd> mSplashAd;


        public SplashClickEyeListener(View splashView, CSJSplashAd splashAd) {
            mSplashView = new SoftReference<>(splashView);
            mSplashAd = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            LogUtils.LogE("TorriVioSDK", "穿山甲开屏点睛 onSplashClickEyeAnimationStart---->");
        }

        @Override
        public void onSplashClickEyeClose() {
            LogUtils.LogE("TorriVioSDK", "穿山甲开屏点睛 onSplashClickEyeAnimationFinish---->");
            // The view is removed only while its soft reference is still live; clearing the
            // manager below runs either way.
            if (mSplashView != null && mSplashView.get() != null) {
                mSplashView.get().setVisibility(View.GONE);
                UIUtils.removeFromParent(mSplashView.get());
                mSplashView = null;
                mSplashAd = null;
            }
            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
        }

        @Override
        public void onSplashClickEyeClick() {

        }
    }

}
