/*
 * Rotates a pool of template native ads (DNativeAd) for one placement. Each request is counted in
 * mReqIndex. onAdShowLoaded adds a NativeLtAdInfo with its time, and onRenderSuccess attaches the
 * rendered view to that entry. A show-load failure removes the entry and frees the slot. At
 * REQUEST_MAX_COUNT, showAd cycles cached views by mShowIndex and replaces expired entries with
 * new requests. Every container passed to showAd is remembered, so closing any ad empties all of
 * them. destroy releases the ads and the placement's shared cache entry.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.data.entity.NativeLtAdInfo;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DNativeLtAd extends BaseStyleAd<DNativeLtAd> {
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
    private int REQUEST_MAX_CACHE_TIME = (60 * 3 * 1000);

    /**
     * 这里使用集合缓存
     */
    private ArrayList<NativeLtAdInfo> mNativeList = new ArrayList<>();

    /**
     * 广告容器集合
     */
    private List<ViewGroup> mAdContainerList = new ArrayList<>();

    public DNativeLtAd(String placementId) {
        super(placementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * Lifetime in milliseconds; the default is 60*3*1000 = 180,000, which is three minutes.
     */
    public DNativeLtAd setReqMaxCacheTime(int maxCacheTime) {
        REQUEST_MAX_CACHE_TIME = maxCacheTime;
        return this;
    }

    /**
     * showAd reads the limit on every call, so changes apply from the next call.
     */
    public DNativeLtAd setReqMaxCount(int maxCount) {
        REQUEST_MAX_COUNT = maxCount;
        return this;
    }

    /**
     * 设置是否自定义的dislike
     */
    public DNativeLtAd setBindDislike(boolean isBindDislike) {
        // Stored here, then copied to each new DNativeAd in requestAndShowAd.
        mAdSetting.putBindDislike(isBindDislike);
        return this;
    }

    public void showAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        LogUtils.showLogE("TorriVioSDK", "showAd----> mReqIndex: " + mReqIndex);
        // Each container is recorded once, even when a cached view is shown or nothing is shown;
        // onAdClose later empties every recorded container.
        if (null != mAdContainerList && !mAdContainerList.contains(adContainer)) {
            mAdContainerList.add(adContainer);
        }
        //达到请求上限
        if (mReqIndex >= REQUEST_MAX_COUNT) {
            // At the limit with nothing cached, for example while loads are still pending, nothing
            // is shown.
            if (mNativeList.isEmpty()) {
                return;
            }
            // Wraps the index when the list has shrunk below it after an expired or failed entry
            // was removed.
            if (mShowIndex >= mNativeList.size()) {
                mShowIndex = 0;
            }
            NativeLtAdInfo adInfo = null;
            try {
                adInfo = mNativeList.get(mShowIndex);
            } catch (Exception e) {

            }
            // A null entry ends the call. With the default 180,000 ms lifetime, an entry requested
            // at t=0 and picked at t=200,000 is expired. The count drops by one so the new request
            // brings it back to the limit, the entry is removed, and a new DNativeAd is requested
            // into the container.
            if (null == adInfo) {
                return;
            }
            //检查当前这个广告是否已经过期
            if (System.currentTimeMillis() - adInfo.getReqTime() > REQUEST_MAX_CACHE_TIME) {
                //减去1次请求次数
                mReqIndex--;
                //删除失效的广告
                mNativeList.remove(adInfo);
                //请求一个新的广告
                requestAndShowAd(activity, adContainer, onAdEventListener);
            } else {
                //进行下一次展示累加
                mShowIndex++;
                // The index wraps at REQUEST_MAX_COUNT, not at the list size; a shorter list is
                // caught by the size check at the top of the next call.
                if (mShowIndex >= REQUEST_MAX_COUNT) {
                    mShowIndex = 0;
                }
                //容器添加渲染好的视图
                if (null != adContainer) {
                    LogUtils.showLogE("TorriVioSDK", "showAd with has been exposed view ----> showIndex: " + mShowIndex);
                    // The view is set only in onRenderSuccess, so an entry loaded but not yet
                    // rendered leaves the container unchanged. An existing view is detached from
                    // its old parent first, because a view can have only one parent.
                    View adView = adInfo.getView();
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
            requestAndShowAd(activity, adContainer, onAdEventListener);
        }
    }

    private void requestAndShowAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        LogUtils.showLogE("TorriVioSDK", "requestAndShowAd ----> mReqIndex: " + mReqIndex);
        // The request is counted before loading, so quick repeated showAd calls stop at the limit;
        // a show-load failure gives the slot back.
        mReqIndex++;
        // Each request builds a fresh DNativeAd with this object's size and dislike settings.
        // Because the instance is new, it has no cached view, so its showAd always requests and
        // shows into the container.
        DNativeAd nativeAd = new DNativeAd(mPlacementId);
        //使用配置的广告宽高
        nativeAd.setAdSize(mAdSetting.getAdWidth(), mAdSetting.getAdHeight())
                .setBindDislike(mAdSetting.isBindDislike())
                .showAd(activity, adContainer, new OnAdEventListener() {
                    @Override
                    public void onAdShowLoadFail(int errorCode, String errorMsg) {
                        // Removes the entry for this ad if one was added; getNativeLtInfo returns
                        // null when no entry matches.
                        mReqIndex--;
                        mNativeList.remove(getNativeLtInfo(nativeAd));
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdShowLoadFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onAdShowLoaded() {
                        // The cache entry is created on load, before any render, and its time
                        // starts the lifetime window.
                        NativeLtAdInfo adInfo = new NativeLtAdInfo();
                        adInfo.setNativeAd(nativeAd);
                        adInfo.setReqTime(System.currentTimeMillis());
                        //缓存请求的信息流到队列中
                        mNativeList.add(adInfo);
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdShowLoaded();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onRenderFail(int errorCode, String errorMsg) {
                        if (null != onAdEventListener) {
                            onAdEventListener.onRenderFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View renderView) {
                        // The entry is found by ad instance; if onAdShowLoaded has not added one,
                        // the rendered view is not cached.
                        NativeLtAdInfo adInfo = getNativeLtInfo(nativeAd);
                        if (null != adInfo) {
                            adInfo.setView(renderView);
                        }
                        if (null != onAdEventListener) {
                            onAdEventListener.onRenderSuccess(renderView);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Closing any one ad empties every container recorded by showAd, not only
                        // the one that ad was shown in.
                        if (null != mAdContainerList) {
                            for (Iterator iterator = mAdContainerList.iterator(); iterator.hasNext(); ) {
                                ViewGroup viewGroup = (ViewGroup) iterator.next();
                                viewGroup.removeAllViews();
                            }
                        }
                        if (null != onAdEventListener) {
                            onAdEventListener.onAdClose();
                        }
                    }
                });
    }

    /**
     * Linear search by reference equality on the DNativeAd instance; it returns the first match or
     * null.
     */
    private NativeLtAdInfo getNativeLtInfo(DNativeAd nativeAd) {
        for (NativeLtAdInfo adInfo : mNativeList) {
            if (adInfo.getNativeAd() == nativeAd) {
                return adInfo;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        LogUtils.LogE("TorriVioSDK", "DNativeLtAd destroy==============>");
        // First the containers are forgotten, then each cached DNativeAd is destroyed and the list
        // is cleared; mReqIndex and mShowIndex keep their values.
        if (null != mAdContainerList) {
            mAdContainerList.clear();
        }
        for (NativeLtAdInfo adInfo : mNativeList) {
            adInfo.getNativeAd().destroy();
        }
        if (null != mNativeList) {
            mNativeList.clear();
        }
        // Also drops whatever the shared CacheAdOperation holds for this placement.
        CacheAdOperation.get().removeCacheAd(mPlacementId);
    }
}
