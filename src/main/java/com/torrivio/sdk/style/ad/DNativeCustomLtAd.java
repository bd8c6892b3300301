/*
 * Rotates a small pool of self-rendered native ads for one placement. While mReqIndex is below
 * REQUEST_MAX_COUNT, each showAd creates a new DNativeCustomAd and counts it. Every rendered view
 * is cached with its request time in mNativeCustomList. At the limit, showAd cycles through the
 * cached views by mShowIndex and moves the chosen one into the container. An entry older than
 * REQUEST_MAX_CACHE_TIME is replaced: one request slot is freed and a new request is made. destroy
 * releases every cached ad and the placement's shared cache entry.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.data.entity.NativeCustomAdInfoCache;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DNativeCustomLtAd extends BaseStyleAd<DNativeCustomLtAd> {
    /**
     * 请求次数记录
     */
    private int mReqIndex;
    /**
     * 请求最大次数
     */
    private int REQUEST_MAX_COUNT = 5;
    /**
     * 广告展示索引
     */
    private int mShowIndex;
    /**
     * 广告请求最大超时时间（毫秒）
     */
    private int REQUEST_MAX_CACHE_TIME = (60 * 1000);

    /**
     * 这里使用集合缓存
     */
    private ArrayList<NativeCustomAdInfoCache> mNativeCustomList = new ArrayList<>();

    public DNativeCustomLtAd(String placementId) {
        super(placementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * Lifetime in milliseconds, compared against System.currentTimeMillis differences; the default
     * is 60,000.
     */
    public DNativeCustomLtAd setReqMaxCacheTime(int maxCacheTime) {
        REQUEST_MAX_CACHE_TIME = maxCacheTime;
        return this;
    }

    /**
     * showAd reads the limit on every call, so lowering it below mReqIndex switches straight to
     * reusing cached views.
     */
    public DNativeCustomLtAd setReqMaxCount(int maxCount) {
        REQUEST_MAX_COUNT = maxCount;
        return this;
    }

    public void showAd(Activity activity, ViewGroup adContainer, ViewGroup customView, ViewGroup adMediaView, OnNativeCustomAdListener onAdEventListener) {
        // A null, finishing or destroyed activity, or a null container, ends the call with no
        // listener callback.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (null == adContainer) {
            return;
        }
        //达到请求上限
        if (mReqIndex >= REQUEST_MAX_COUNT) {
            // At the limit with nothing cached, for example while every request is still pending
            // or none has rendered, nothing is shown.
            if (mNativeCustomList.isEmpty()) {
                return;
            }
            // Wraps the index when the list has shrunk below it, for example after an expired
            // entry was removed.
            if (mShowIndex >= mNativeCustomList.size()) {
                mShowIndex = 0;
            }
            NativeCustomAdInfoCache infoCache = null;
            try {
                infoCache = mNativeCustomList.get(mShowIndex);
            } catch (Exception e) {

            }
            // A null entry ends the call. With the default 60,000 ms lifetime, an entry requested
            // at t=0 and picked at t=70,000 is expired. The count drops by one so the new request
            // brings it back to the limit, the stale entry is removed, and a fresh ad is requested
            // into the container. A non-expired entry is shown instead.
            if (null == infoCache) {
                return;
            }
            //检查当前这个广告是否已经过期
            if (System.currentTimeMillis() - infoCache.getReqTime() > REQUEST_MAX_CACHE_TIME) {
                //减去1次请求次数
                mReqIndex--;
                //删除失效的广告
                mNativeCustomList.remove(infoCache);
                //请求一个新的广告
                requestAndShowAd(activity, adContainer, customView, adMediaView, onAdEventListener);
            } else {
                //进行下一次展示累加
                mShowIndex++;
                // The index wraps at REQUEST_MAX_COUNT rather than at the list size: with the
                // default 5, index 4 becomes 5 and resets to 0. A shorter list is caught by the
                // size check at the top of the next call.
                if (mShowIndex >= REQUEST_MAX_COUNT) {
                    mShowIndex = 0;
                }
                //容器添加渲染好的视图
                if (null != adContainer) {
                    LogUtils.showLogE("TorriVioSDK", "showAd with has been exposed view ----> showIndex: " + mShowIndex);
                    // The cached view may still sit in another container; it is detached first
                    // because a view can have only one parent.
                    View adView = infoCache.getView();
                    if (adView != null) {
                        //使用已经曝光过的view
                        if (null != adView.getParent()) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                }
            }
        } else {
            requestAndShowAd(activity, adContainer, customView, adMediaView, onAdEventListener);
        }
    }

    /**
     * The request is counted before loading, so repeated showAd calls before any render still stop
     * at the limit; a load failure gives the slot back.
     */
    private void requestAndShowAd(Activity activity, ViewGroup adContainer, ViewGroup customView, ViewGroup adMediaView, OnNativeCustomAdListener onAdEventListener) {
        LogUtils.showLogE("TorriVioSDK", "requestAndShowAd ----> mReqIndex: " + mReqIndex);
        mReqIndex++;
        List<View> clickViewList = new ArrayList<>();
        // The custom view is registered as the only clickable view.
        clickViewList.add(customView);
        // Each request uses its own DNativeCustomAd, which is kept in the cache entry so destroy
        // can release it.
        DNativeCustomAd nativeCustomAd = new DNativeCustomAd(mPlacementId);
        nativeCustomAd.setCustomView(customView)
                .setClickViewList(clickViewList)
                .setAdMediaView(adMediaView)
                .showAd(activity, adContainer, new OnNativeCustomAdListener() {

                    @Override
                    public void onAdClick() {
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onRenderView(View adView, NativeCustomAdInfo nativeCustomAdInfo) {
                        if (null != onAdEventListener) {
                            onAdEventListener.onRenderView(adView, nativeCustomAdInfo);
                        }
                        // Only a render adds a cache entry, so a load that never renders keeps its
                        // request slot without adding a reusable view.
                        NativeCustomAdInfoCache infoCache = new NativeCustomAdInfoCache();
                        infoCache.setView(adView);
                        infoCache.setReqTime(System.currentTimeMillis());
                        infoCache.setNativeCustomAd(nativeCustomAd);
                        if (null != mNativeCustomList) {
                            //缓存请求的信息流到队列中
                            mNativeCustomList.add(infoCache);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdLoadFail(int errorCode, String errorMsg) {
                        // Giving the slot back lets the next showAd request again instead of
                        // cycling the cache.
                        mReqIndex--;
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdLoadFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Every cached DNativeCustomAd is destroyed before the list is cleared; mReqIndex and
        // mShowIndex keep their values.
        if (null != mNativeCustomList) {
            for (NativeCustomAdInfoCache infoCache : mNativeCustomList) {
                infoCache.getNativeCustomAd().destroy();
            }
            mNativeCustomList.clear();
        }
        // Also drops whatever the shared CacheAdOperation holds for this placement.
        CacheAdOperation.get().removeCacheAd(mPlacementId);
    }
}
