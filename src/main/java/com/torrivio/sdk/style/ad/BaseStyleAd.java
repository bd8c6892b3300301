/*
 * Base for every ad style: it holds the placement id, an AdSetting filled by the fluent setters,
 * and the AdLoader a subclass assigns, and it ties cleanup to an Android lifecycle. Setters return
 * this cast to T, the subclass's own type, so calls chain, e.g. new DBannerAd(id).setAdSize(320,
 * 50).setRefreshTime(30000). getAdShowInfo describes the source the loader currently holds.
 * destroy, called directly or on ON_DESTROY, releases the loader and removes the placement's cache
 * entry.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.AdLoader;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.data.entity.AdShowInfo;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnRiskListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.LogUtils;

@SuppressWarnings("unused")
public class BaseStyleAd<T> implements LifecycleObserver {

    /**
     * Settings collect here until a subclass passes them to the loader with setAdSetting, which
     * each request and show path in this package does before loading.
     */
    protected AdSetting mAdSetting = new AdSetting();
    protected String mPlacementId;
    /**
     * Null in the base; the listener setters below do nothing while it is unassigned.
     */
    protected AdLoader mAdLoadManager;

    public BaseStyleAd(String placementId) {
        // An empty or null placement id is only logged; construction continues with it.
        if (TextUtils.isEmpty(placementId)) {
            LogUtils.showLogE("TorriVioSDK", "placementId is null");
        }
        this.mPlacementId = placementId;
    }

    /**
     * 绑定生命周期
     *
     * @param lifecycle Lifecycle
     * @return T
     */
    @SuppressWarnings("unchecked")
    public T bindLifecycle(Lifecycle lifecycle) {
        // Once this is added as an observer, the ON_DESTROY handler below runs destroy
        // automatically. With a null lifecycle the caller must call destroy.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return (T) this;
    }

    /**
     * Empty here, so a style that does not define its own requestAd loads nothing and never calls
     * the listener.
     */
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {

    }

    /**
     * 设置大小
     *
     * @param width  宽
     * @param height 高
     * @return T
     */
    @SuppressWarnings("unchecked")
    public T setAdSize(float width, float height) {
        mAdSetting.putAdWidth(width);
        mAdSetting.putAdHeight(height);
        return (T) this;
    }

    /**
     * 设置开屏显示类型
     *
     * @param buttonType 显示类型
     * @return T
     */
    @SuppressWarnings("unchecked")
    public T setSplashButtonType(int buttonType) {
        mAdSetting.putSplashButtonType(buttonType);
        return (T) this;
    }

    /**
     * 设置超时时间
     *
     * @param timeOut 超时时间
     * @return T
     */
    @SuppressWarnings("unchecked")
    public T setTimeOut(int timeOut) {
        mAdSetting.putAdTimeOut(timeOut);
        return (T) this;
    }

    /**
     * 设置下载提示
     *
     * @param downloadType 下载类型
     * @return 当前类
     */
    @SuppressWarnings("unchecked")
    public T setDownloadType(int downloadType) {
        mAdSetting.putDownloadType(downloadType);
        return (T) this;
    }

    /**
     * 设置跑马灯效果
     *
     * @param marquee 是否开启
     * @return T
     */
    @SuppressWarnings("unchecked")
    public T setMarquee(boolean marquee) {
        mAdSetting.putNativeMarquee(marquee);
        return (T) this;
    }

    /**
     * Listeners reach the loader only if mAdLoadManager is already set, which the subclasses in
     * this package do in their constructors, so calling these after construction works.
     */
    @SuppressWarnings("unchecked")
    public T setOnVideoAdListener(OnVideoAdListener onVideoAdListener) {
        if (mAdLoadManager != null)
            mAdLoadManager.setVideoAdListener(onVideoAdListener);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnRiskListener(OnRiskListener onRiskListener) {
        if (mAdLoadManager != null)
            mAdLoadManager.setRiskListener(onRiskListener);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnVideoAgainAdListener(OnVideoAdListener onVideoAgainAdListener) {
        if (mAdLoadManager != null)
            mAdLoadManager.setVideoAgainAdListener(onVideoAgainAdListener);
        return (T) this;
    }


    /**
     * 展示广告信息数据
     *
     * @return AdShowInfo
     */
    public AdShowInfo getAdShowInfo() {
        // Null only when no loader exists. In dev mode a fixed test record with price 10.0 is
        // returned without asking the loader.
        if (mAdLoadManager == null) {
            return null;
        }

        if (TorriVioSDK.isIsDevModel()) {
            AdShowInfo info = new AdShowInfo();
            info.setPlatform("test");
            info.setPosId("test");
            info.setGmPlatform("ddmh");
            info.setGmPosId("test");
            info.setGmPreEcpm("10");
            info.setPrice(10.0);
            return info;
        }

        BaseSourceAdLoad baseSourceAdLoad = mAdLoadManager.getCurrentLoad();
        // 尚无已加载的广告源时返回空信息，调用方可直接读取
        if (baseSourceAdLoad == null) {
            return new AdShowInfo();
        }

        SourceBean sourceBean = baseSourceAdLoad.getSourceBean();
        AdShowInfo info = new AdShowInfo();
        info.setPlatformId(sourceBean.getPlacementId());
        // Price is scaled by 100, e.g. a source price of 1.5 becomes 150.0.
        info.setPrice(sourceBean.getPrice() * 100.0);
        info.setPlatform(sourceBean.getPlatform());
        info.setPosId(sourceBean.getPosId());
        // switchOn is true only when the transmission status is exactly 1.
        info.setSwitchOn(sourceBean.getTransmissionStatus() == 1);
        info.setProbability(sourceBean.getTransmissionRate());
        info.setGmPlatform(baseSourceAdLoad.getGmPlatform());
        info.setGmPosId(baseSourceAdLoad.getGmPosId());
        info.setGmPreEcpm(baseSourceAdLoad.getGmPreEcpm());
        String transmissionPlatfroms = sourceBean.getTransmissionPlatforms();
        LogUtils.showLogE("TorriVioSDK", "transmissionPlatforms--->" + transmissionPlatfroms);
        // The source's rate is kept unless both the platform list and the current platform are
        // non-empty and the list lacks the platform, e.g. list "a,b" with platform "c" gives
        // probability 0. contains is a substring test, so list "ab" still matches platform "a".
        if (!TextUtils.isEmpty(transmissionPlatfroms) && !TextUtils.isEmpty(baseSourceAdLoad.getGmPlatform())) {
            if (!transmissionPlatfroms.contains(baseSourceAdLoad.getGmPlatform()))
                info.setProbability(0);
        }
        return info;
    }

    public void destroy() {
        if (mAdLoadManager != null) {
            mAdLoadManager.release();
        }
        // The cache entry is removed even when no loader was ever assigned.
        CacheAdOperation.get().removeCacheAd(mPlacementId);
    }

    /**
     * 生命周期销毁时回收
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.LogE("TorriVioSDK", "Lifecycle onDestroy-------------> mPlacementId: " + mPlacementId);
        destroy();
    }
}
