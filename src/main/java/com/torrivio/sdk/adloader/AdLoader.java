/*
 * Base of the ad loaders for one placement id. It holds the listeners a host registers, the
 * current source load and the source configuration split into groups. groupSourceBeans fills the
 * group lists once, and subclasses implement loadAd, showAd and release. When currentLoad is set,
 * it supplies the platform name that getPlatformName reports. The listener fields are plain
 * references set and read through the accessors.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.config.AdPlatform;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnRiskListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 广告基类
 */
public abstract class AdLoader {
    //当前载入的广告
    protected BaseSourceAdLoad currentLoad;

    //按组存放的广告源
    protected LinkedList<LinkedList<SourceBean>> sourceGroups = new LinkedList<>();
    /**
     * Filled alongside sourceGroups with the same inner lists. A non-empty value is what makes
     * groupSourceBeans return early.
     */
    protected LinkedList<LinkedList<SourceBean>> loadedGroups = new LinkedList<>();
    /**
     * Keyed by source id, so a loader object can be reused across requests for the same source.
     */
    protected HashMap<String, BaseSourceAdLoad> loadsBySourceId = new HashMap<>();
    protected HashMap<String, SourceBean> beansBySourceId = new HashMap<>();

    //融合广告，当前广告位ID
    protected String placementId;

    //广告行为监听
    protected OnAdEventListener adEventListener;

    //视频播放监听回调
    protected OnVideoAdListener videoAdListener;
    protected OnVideoAdListener interstitialVideoListener;
    //激励视频再来一次监听
    protected OnVideoAdListener videoAgainAdListener;

    //请求状态监听
    protected OnAdRequestListener requestListener;

    protected OnSplashAdEventListener splashListener;

    protected OnNativeCustomAdListener nativeCustomListener;

    //接收其它广告平台通知
    protected OnRiskListener riskListener;

    //广告配置信息
    protected AdSetting adSetting;

    //构造方法,传入代码位ID
    public AdLoader(String mCodeId) {
        // Only the placement id is set; the group lists and maps start empty and the listeners
        // start null.
        this.placementId = mCodeId;
    }

    /**
     * 设置广告配置
     */
    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    /**
     * 插屏视频播放回调
     */
    public void setInterstitialVideoListener(OnVideoAdListener interstitialVideoListener) {
        this.interstitialVideoListener = interstitialVideoListener;
    }

    /**
     * 获取当前平台名
     */
    public String getPlatformName() {
        // Before any source load is chosen, this falls back to AdPlatform.UNKNOW.
        if (currentLoad != null) {
            return currentLoad.getAdPlatform();
        } else {
            return AdPlatform.UNKNOW;
        }
    }

    public OnNativeCustomAdListener getNativeCustomListener() {
        return nativeCustomListener;
    }

    public OnRiskListener getRiskListener() {
        return riskListener;
    }

    public BaseSourceAdLoad getCurrentLoad() {
        return currentLoad;
    }

    public OnSplashAdEventListener getSplashListener() {
        return splashListener;
    }

    /**
     * 获取视频播放进度监回调
     */
    public OnVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public OnVideoAdListener getVideoAgainAdListener() {
        return videoAgainAdListener;
    }

    /**
     * 设置激励视频再来一次监听
     */
    public void setVideoAgainAdListener(OnVideoAdListener videoAgainAdListener) {
        this.videoAgainAdListener = videoAgainAdListener;
    }

    /**
     * 设置广告监听
     */
    public void setAdEventListener(OnAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * 获取广告行为
     */
    public OnAdEventListener getAdEventListener() {
        return adEventListener;
    }

    /**
     * 设置视频播放监听回调
     */
    public void setVideoAdListener(OnVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * 高风险回调
     */
    public void setRiskListener(OnRiskListener riskListener) {
        this.riskListener = riskListener;
    }

    /**
     * 自渲染广告监听
     */
    public void setNativeCustomListener(OnNativeCustomAdListener nativeCustomListener) {
        this.nativeCustomListener = nativeCustomListener;
    }

    /**
     * 开屏广告监听
     */
    public void setSplashListener(OnSplashAdEventListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * 按组来存储广告
     */
    public void groupSourceBeans(List<SourceBean> sourceBeans) {
        // Null or empty input leaves the groups unchanged. Once loadedGroups holds anything, later
        // calls also do nothing, so the first non-empty list fixes the grouping for this loader.
        if (sourceBeans == null || sourceBeans.isEmpty()) return;

        //已分组则不再重复分组
        if (!loadedGroups.isEmpty()) return;

        //按广告的组别进行分组
        LinkedHashMap<Object, LinkedList<SourceBean>> groups = new LinkedHashMap<>();
        // LinkedHashMap keeps groups in the order their id first appears, and beans keep input
        // order within a group. For example, ids A, B, A give [[A1, A3], [B2]]. Ids are compared
        // by equals, and a null id forms one group of its own.
        for (int i = 0; i < sourceBeans.size(); i++) {
            SourceBean bean = sourceBeans.get(i);
            LinkedList<SourceBean> linkedList = groups.get(bean.getGroupId());
            if (linkedList == null) {
                linkedList = new LinkedList<>();
                linkedList.add(bean);
                groups.put(bean.getGroupId(), linkedList);
            } else {
                //相同级别的广告归类
                linkedList.add(bean);
            }
        }
        //加入到分组的广告集合当中
        for (Map.Entry<Object, LinkedList<SourceBean>> entry : groups.entrySet()) {
            LinkedList<SourceBean> value = entry.getValue();
            // The same list object goes into both outer lists, so a change to an inner list shows
            // in both. Only the outer lists are separate.
            sourceGroups.add(value);

            //备份一份缓存
            loadedGroups.add(value);
        }

    }

    /**
     * 广告加载开始位置
     *
     * @param activity    广告宿主类
     * @param adLoadCA 广告行为结果回调
     */
    public abstract void loadAd(Activity activity, OnAdRequestListener adLoadCA);

    /**
     * 显示广告
     *
     * @param activity    广告宿主类
     * @param adContainer 广告父容器
     */
    public abstract void showAd(Activity activity, ViewGroup adContainer);

    /**
     * 释放实例
     */
    public abstract void release();

}
