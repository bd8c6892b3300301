/*
 * Collects per-request ad options in one string-keyed map. Each put method boxes its argument
 * under a KEY constant, and the matching getter reads it back with a cast to the same type. Every
 * primitive getter and the list getter return a fixed default when the key was never set or was
 * set to null, so callers get a usable value without checking. Values are stored as given with no
 * validation, and a second put for the same key replaces the first.
 */
package com.torrivio.sdk.data.config;

import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.strategy.AdLoadDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告设置
 */
public class AdSetting {

    /**
     * Map用于设置广告参数
     */
    private Map<String, Object> mLocalMap;

    /**
     * Seeds the map with the given width and height, so getAdWidth and getAdHeight return them
     * instead of the 360 and 0 fallbacks; putAdWidth or putAdHeight can still overwrite them
     * later.
     */
    public AdSetting(float adWidth, float adHeight) {
        mLocalMap = new HashMap<>();
        putAdWidth(adWidth);
        putAdHeight(adHeight);
    }

    /**
     * Starts with an empty map, so every getter returns its fallback until a setter runs; for
     * example getAdWidth gives 360 and getSkipTime gives 5000.
     */
    public AdSetting() {
        mLocalMap = new HashMap<>();
    }

    ///// otherExtraParams setter method /////

    /**
     * 设置CSJ渲染模块的RIT(网络请求ID)
     */
    public void putCsjNetReqId(String csjNetReqId) {
        // A null id is stored as is and later read back as null by getCsjNetReqId; the GDT and KS
        // ids below behave the same way.
        mLocalMap.put(KEY.CSJ_NETWORK_REQUEST_ID, csjNetReqId);
    }

    /**
     * 设置GDT渲染模块的RIT(网络请求ID)
     */
    public void putGdtNetReqId(String gdtReqId) {
        mLocalMap.put(KEY.GDT_NETWORK_REQUEST_ID, gdtReqId);
    }

    /**
     * 设置KS渲染模块的RIT(网络请求ID)
     */
    public void putKsNetReqId(String ksNetReqId) {
        mLocalMap.put(KEY.KS_NETWORK_REQUEST_ID, ksNetReqId);
    }

    ///// other setter method /////

    /**
     * 设置输入广告区域的宽高
     */
    public void putAdWidth(float adWidth) {
        // Stored boxed as a Float, and getAdWidth casts it back to float; if an Integer were ever
        // written under this key by other means, that cast would throw ClassCastException. The
        // same holds for the height.
        mLocalMap.put(KEY.AD_WIDTH, adWidth);
    }

    public void putAdImageWidth(int adImageWidth) {
        // Image sizes are stored as Integer, unlike the float area size, and getAdImageWidth and
        // getAdImageHeight unbox them as int.
        mLocalMap.put(KEY.AD_IMAGE_WIDTH, adImageWidth);
    }

    public void putAdImageHeight(int adImageHeight) {
        mLocalMap.put(KEY.AD_IMAGE_HEIGHT, adImageHeight);
    }

    public void putAdHeight(float adHeight) {
        mLocalMap.put(KEY.AD_HEIGHT, adHeight);
    }

    /**
     * 媒体视图 setter
     */
    public void putAdMediaView(ViewGroup mediaView) {
        // Passing null here is the same as never setting it: getAdMediaView then returns null.
        mLocalMap.put(KEY.AD_MEDIA_VIEW, mediaView);
    }

    /**
     * 点击 setter
     */
    public void putClickViewList(List<View> viewList) {
        // The map keeps the caller's list reference, so later changes the caller makes to that
        // list are seen by getClickViewList.
        mLocalMap.put(KEY.AD_CLICK_VIEW_LIST, viewList);
    }

    /**
     * 不喜欢 setter
     */
    public void putDislikeView(View view) {
        mLocalMap.put(KEY.AD_CUSTOM_DISLIKE_VIEW, view);
    }

    /**
     * 标语 setter
     *
     * @param resId
     */
    public void putSloganResID(int resId) {
        // An unset slogan reads back as 0, so 0 cannot be told apart from a stored 0.
        mLocalMap.put(KEY.AD_SLOGAN_RES_ID, resId);
    }

    /**
     * 定制视图 setter
     */
    public void putCustomView(ViewGroup viewGroup) {
        mLocalMap.put(KEY.AD_CUSTOM_VIEW, viewGroup);
    }

    /**
     * 是否绑定不喜欢 setter
     */
    public void putBindDislike(boolean bindDislike) {
        mLocalMap.put(KEY.AD_BIND_DISLIKE, bindDislike);
    }

    /**
     * 是否以横屏方式展示 setter
     */
    public void putShowLandscape(boolean showLandscape) {
        mLocalMap.put(KEY.AD_VIDEO_SHOW_LANDSCAPE, showLandscape);
    }

    public void putAdShowManager(AdLoadDispatcher adShowManager) {
        mLocalMap.put(KEY.AD_SHOW_MANAGER, adShowManager);
    }

    /**
     * 超时时间 setter
     */
    public void putAdTimeOut(int adTimeOut) {
        // Read back by getAdTimeOut, where both an unset key and a stored 0 yield 0.
        mLocalMap.put(KEY.AD_TIME_OUT, adTimeOut);
    }

    /**
     * 下载方式 setter
     */
    public void putDownloadType(int downloadType) {
        mLocalMap.put(KEY.DOWNLOAD_TYPE, downloadType);
    }

    /**
     * 原生广告是否跑马灯 setter
     */
    public void putNativeMarquee(boolean nativeMarquee) {
        mLocalMap.put(KEY.NATIVE_MARQUEE, nativeMarquee);
    }

    /**
     * 开屏"跳过"view setter
     */
    public void putSkipView(View skipView) {
        mLocalMap.put(KEY.SPLASH_SKIP_VIEW, skipView);
    }

    /**
     * 开屏"跳过"的倒计时时长(ms) setter
     */
    public void putSkipTime(int skipTime) {
        // Read back as a duration in milliseconds; when unset it falls back to 5000, that is five
        // seconds.
        mLocalMap.put(KEY.SPLASH_COUNT_TIME, skipTime);
    }

    /**
     * 开屏点击按钮的类型
     */
    public void putSplashButtonType(int buttonType) {
        mLocalMap.put(KEY.SPLASH_BUTTON_TYPE, buttonType);
    }

    /**
     * 不允许sdk内部做倒计时操作
     */
    public void putNotAllowSdkCountDown(boolean allowSdkCountDown) {
        // Whatever boolean is passed here is exactly what isNotAllowSdkCountDown returns, so
        // passing true makes that getter return true; unset reads as false.
        mLocalMap.put(KEY.NOT_ALLOW_SDK_COUNTDOWN, allowSdkCountDown);
    }

    /**
     * banner刷新间隔
     */
    public void putBannerInterval(int time) {
        mLocalMap.put(KEY.AD_BANNER_INTERVAL, time);
    }


    ///// otherExtraParams getter method /////

    /**
     * 获取CSJ渲染模块的RIT(网络请求ID)
     */
    public String getCsjNetReqId() {
        // No null check is needed: an unset key and a stored null both come back as null through
        // the cast.
        return (String) mLocalMap.get(KEY.CSJ_NETWORK_REQUEST_ID);
    }

    /**
     * 获取GDT渲染模块的RIT(网络请求ID)
     */
    public String getGdtNetReqId() {
        return (String) mLocalMap.get(KEY.GDT_NETWORK_REQUEST_ID);
    }

    /**
     * 获取KS渲染模块的RIT(网络请求ID)
     */
    public String getKsNetReqId() {
        return (String) mLocalMap.get(KEY.KS_NETWORK_REQUEST_ID);
    }

    ///// other getter method /////

    public float getAdWidth() {
        // A missing key and an explicit null are treated alike and replaced by 360; the map is
        // looked up once to test and again to read.
        if (mLocalMap.get(KEY.AD_WIDTH) == null) {
            return 360;
        }
        return (float) mLocalMap.get(KEY.AD_WIDTH);
    }

    public float getAdHeight() {
        // Falls back to 0 when no height was stored, as with the no-argument constructor.
        if (mLocalMap.get(KEY.AD_HEIGHT) == null) {
            return 0;
        }
        return (float) mLocalMap.get(KEY.AD_HEIGHT);
    }

    public int getAdImageWidth() {
        if (mLocalMap.get(KEY.AD_IMAGE_WIDTH) == null) {
            return 360;
        }
        return (int) mLocalMap.get(KEY.AD_IMAGE_WIDTH);
    }

    public int getAdImageHeight() {
        if (mLocalMap.get(KEY.AD_IMAGE_HEIGHT) == null) {
            return 0;
        }
        return (int) mLocalMap.get(KEY.AD_IMAGE_HEIGHT);
    }

    public ViewGroup getAdMediaView() {
        if (mLocalMap.get(KEY.AD_MEDIA_VIEW) == null) {
            return null;
        }
        return (ViewGroup) mLocalMap.get(KEY.AD_MEDIA_VIEW);
    }

    public List<View> getClickViewList() {
        // When unset or set to null, a fresh empty ArrayList is built on each call, so views added
        // to it are lost unless passed back through putClickViewList.
        if (mLocalMap.get(KEY.AD_CLICK_VIEW_LIST) == null) {
            return new ArrayList<>();
        }
        // The element type is not checked at run time; putClickViewList only accepts a List<View>,
        // which keeps the stored value in that shape.
        return (List<View>) mLocalMap.get(KEY.AD_CLICK_VIEW_LIST);
    }

    public View getDislikeView() {
        if (mLocalMap.get(KEY.AD_CUSTOM_DISLIKE_VIEW) == null) {
            return null;
        }
        return (View) mLocalMap.get(KEY.AD_CUSTOM_DISLIKE_VIEW);
    }

    public ViewGroup getCustomView() {
        if (mLocalMap.get(KEY.AD_CUSTOM_VIEW) == null) {
            return null;
        }
        return (ViewGroup) mLocalMap.get(KEY.AD_CUSTOM_VIEW);
    }

    public int getSloganResID() {
        if (mLocalMap.get(KEY.AD_SLOGAN_RES_ID) == null) {
            return 0;
        }
        return (int) mLocalMap.get(KEY.AD_SLOGAN_RES_ID);
    }

    public boolean isBindDislike() {
        if (mLocalMap.get(KEY.AD_BIND_DISLIKE) == null) {
            return false;
        }
        return (boolean) mLocalMap.get(KEY.AD_BIND_DISLIKE);
    }

    public boolean isShowLandScape() {
        if (mLocalMap.get(KEY.AD_VIDEO_SHOW_LANDSCAPE) == null) {
            return false;
        }
        return (boolean) mLocalMap.get(KEY.AD_VIDEO_SHOW_LANDSCAPE);
    }

    public AdLoadDispatcher getAdShowManager() {
        // Unlike the other primitive and list getters there is no fallback: an unset dispatcher
        // yields null.
        return (AdLoadDispatcher) mLocalMap.get(KEY.AD_SHOW_MANAGER);
    }

    public int getAdTimeOut() {
        if (mLocalMap.get(KEY.AD_TIME_OUT) == null) {
            return 0;
        }
        return (int) mLocalMap.get(KEY.AD_TIME_OUT);
    }

    public int getDownloadType() {
        if (mLocalMap.get(KEY.DOWNLOAD_TYPE) == null) {
            // An unset download type reads as 1, so any other value has to be set explicitly.
            return 1;
        }
        return (int) mLocalMap.get(KEY.DOWNLOAD_TYPE);
    }

    public boolean getNativeMarquee() {
        if (mLocalMap.get(KEY.NATIVE_MARQUEE) == null) {
            return false;
        }
        return (boolean) mLocalMap.get(KEY.NATIVE_MARQUEE);
    }

    public View getSkipView() {
        if (mLocalMap.get(KEY.SPLASH_SKIP_VIEW) == null) {
            return null;
        }
        return (View) mLocalMap.get(KEY.SPLASH_SKIP_VIEW);
    }

    public int getSkipTime() {
        if (mLocalMap.get(KEY.SPLASH_COUNT_TIME) == null) {
            // Example: with no putSkipTime call this returns 5000; after putSkipTime(3000) it
            // returns 3000.
            return 5000;
        }
        return (int) mLocalMap.get(KEY.SPLASH_COUNT_TIME);
    }

    public int getSplashButtonType() {
        if (mLocalMap.get(KEY.SPLASH_BUTTON_TYPE) == null) {
            // An unset splash button type reads as 1, the same fallback used for the download
            // type.
            return 1;
        }
        return (int) mLocalMap.get(KEY.SPLASH_BUTTON_TYPE);
    }

    public boolean isNotAllowSdkCountDown() {
        if (mLocalMap.get(KEY.NOT_ALLOW_SDK_COUNTDOWN) == null) {
            return false;
        }
        return (boolean) mLocalMap.get(KEY.NOT_ALLOW_SDK_COUNTDOWN);
    }

    public int getBannerInterval() {
        // Returns 0 both when unset and when 0 was stored, so the two cases cannot be told apart
        // here.
        if (mLocalMap.get(KEY.AD_BANNER_INTERVAL) == null) {
            return 0;
        }
        return (int) mLocalMap.get(KEY.AD_BANNER_INTERVAL);
    }

    /////key/////
    public static class KEY {

        /**
         * Each key string equals its constant name and all strings are distinct, so no two options
         * overwrite each other in the map; every setter and its getter share one constant.
         */
        public static final String DOWNLOAD_TYPE = "DOWNLOAD_TYPE";
        public static final String CSJ_NETWORK_REQUEST_ID = "CSJ_NETWORK_REQUEST_ID";
        public static final String GDT_NETWORK_REQUEST_ID = "GDT_NETWORK_REQUEST_ID";
        public static final String KS_NETWORK_REQUEST_ID = "KS_NETWORK_REQUEST_ID";
        public static final String AD_WIDTH = "AD_WIDTH";
        public static final String AD_HEIGHT = "AD_HEIGHT";
        public static final String AD_IMAGE_WIDTH = "AD_IMAGE_WIDTH";
        public static final String AD_IMAGE_HEIGHT = "AD_IMAGE_HEIGHT";
        public static final String AD_MEDIA_VIEW = "AD_MEDIA_VIEW";
        public static final String AD_CLICK_VIEW_LIST = "AD_CLICK_VIEW_LIST";
        public static final String AD_SLOGAN_RES_ID = "AD_SLOGAN_RES_ID";
        public static final String AD_CUSTOM_VIEW = "AD_CUSTOM_VIEW";
        public static final String AD_CUSTOM_DISLIKE_VIEW = "AD_CUSTOM_DISLIKE_VIEW";
        public static final String AD_BIND_DISLIKE = "AD_BIND_DISLIKE";
        public static final String AD_VIDEO_SHOW_LANDSCAPE = "AD_VIDEO_SHOW_LANDSCAPE";
        public static final String AD_TIME_OUT = "AD_TIME_OUT";
        public static final String AD_SHOW_MANAGER = "AD_SHOW_MANAGER";
        public static final String NATIVE_MARQUEE = "NATIVE_MARQUEE";
        public static final String SPLASH_SKIP_VIEW = "SPLASH_SKIP_VIEW";
        public static final String SPLASH_COUNT_TIME = "SPLASH_COUNT_TIME";
        public static final String AD_BANNER_INTERVAL = "AD_BANNER_INTERVAL";
        public static final String SPLASH_BUTTON_TYPE = "SPLASH_BUTTON_TYPE";
        public static final String NOT_ALLOW_SDK_COUNTDOWN = "NOT_ALLOW_SDK_COUNTDOWN";
        public static final String INTELLIGENT_SCREENING = "INTELLIGENT_SCREENING";
        public static final String INTELLIGENT_STEP = "INTELLIGENT_STEP";
        public static final String INTELLIGENT_PRICE = "INTELLIGENT_PRICE";

    }

}
