/*
 * Runs a group-by-group ad request for one placement. loadAd fetches the source configuration and
 * has it grouped. requestNextGroup then requests every source in the group at groupIndex, and each
 * reported failure moves on to the next group until none are left. A successful load comes back
 * through innerAdRequestListener, which keeps the winning bean as the cached ad and as the
 * reference price for the next round's smart filtering. The inner event listeners log shows,
 * forward events to the caller's listeners, and after a show may start a silent preload round
 * whose result is kept rather than reported. Subclasses choose the loader for each platform
 * through the four abstract request hooks.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.config.OnGetAdConfigListener;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.CacheAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.AppUtils;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告控制器基类，维护广告分组请求逻辑
 */
public abstract class BaseAdController extends AdLoader {

    protected Activity activity;
    /**
     * The group now being requested; requestNextGroup reassigns it to sourceGroups.get(groupIndex)
     * each time it runs.
     */
    protected LinkedList<SourceBean> sourceList;
    /**
     * Index into sourceGroups of the group to request next; it is reset to 0 by loadAd and by a
     * preload, and raised by one on each failure report.
     */
    protected int groupIndex;
    /**
     * True while a preload round runs; results are then kept silently and no success or failure
     * reaches requestListener until loadAd sets it back to false.
     */
    private boolean preLoading;
    /**
     * Posts callbacks to the main thread, because source loaders may report on other threads.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last successful load on the monotonic elapsedRealtime clock, so wall-clock
     * changes cannot stretch or shorten the cache window checked in isCacheAdReady.
     */
    private long cacheLoadedTime = 0;

    // 上一轮自动缓存广告
    private SourceBean cachedSourceBean;

    // 请求Id
    private String requestSession;

    // 请求时间
    private long requestTime;

    /**
     * These four hooks are picked by requestByPlatform from the bean's platform string; each must
     * end in loadAd(loader, bean) so that the result reaches innerAdRequestListener.
     */
    protected abstract void requestCsjAd(SourceBean sourceBean);

    protected abstract void requestCsjMAd(SourceBean sourceBean);

    protected abstract void requestGdtAd(SourceBean sourceBean);

    protected abstract void requestKwAd(SourceBean sourceBean);

    /**
     * 内部的广告请求结果回调
     */
    OnInnerAdRequestListener innerAdRequestListener = new OnInnerAdRequestListener() {
        // Each failure report either ends the round or advances groupIndex by one. With three
        // groups, a failure at groupIndex 2 makes isRequestEnd true (2 > 3 - 1 is false, so the
        // check happens before the increment), and the failure is posted to the caller unless a
        // preload is running.
        @Override
        public void onAdLoadFail(int code, String msg) {
            LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdLoadFail ---> code: "
                    + code + " msg: " + msg + " isRequestEnd:" + isRequestEnd());
            if (isRequestEnd()) {
                if (preLoading) {
                    return;
                }
                // 返回给调用者
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestListener != null) {
                            requestListener.onAdLoadFail(code, msg);
                        }
                    }
                });
            } else {
                // 尝试进行下一组请求
                groupIndex++;
                requestNextGroup();
            }
        }

        // Clearing requestSession makes the next round create a fresh request id, while the
        // requests inside this round have all shared one id.
        @Override
        public void onAdLoaded(BaseSourceAdLoad baseSourceAdLoad) {
            // 置空请求Id
            requestSession = null;
            LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdLoaded ---> ");
            // 这里做一次缓存
            cachedSourceBean = baseSourceAdLoad.getSourceBean();
            cacheLoadedTime = SystemClock.elapsedRealtime();
            LogUtils.showLogE("TorriVioSDK","智能筛选存储 ---> "+cachedSourceBean.getPrice());
            // The bean is stored under its placementId, set in requestByPlatform; requestNextGroup
            // reads this entry back as the reference price for smart filtering.
            beansBySourceId.put(cachedSourceBean.getPlacementId(),baseSourceAdLoad.getSourceBean());
            // A preloaded ad is recorded above but not made current and not announced; it only
            // steers the next round through the cache and price entries.
            if (preLoading) {
                LogUtils.showLogD("AdRequestListener",
                        "innerOnAdRequest onAdLoaded ---> " + baseSourceAdLoad.getSourceBean().getPosId());
                return;
            }
            // currentLoad is what the subclasses' showAd displays, so it is set before the success
            // callback is posted.
            currentLoad = baseSourceAdLoad;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (requestListener != null) {
                        requestListener.onAdLoaded();
                    }
                }
            });
        }
    };

    /**
     * 内部的普通广告事件回调
     */
    OnAdEventListener innerAdEventListener = new OnAdEventListener() {
        @Override
        public void onAdShow() {
            // Without a current load there is no bean to log or preload from, so the show is
            // ignored entirely, including the forward to adEventListener.
            if (currentLoad == null) {
                return;
            }
            // 存储有效数据
            ConfigOperation.saveAdShowInfo(currentLoad.getSourceBean());

            // 广告展示回调
            if (adEventListener != null) {
                adEventListener.onAdShow();
            }
            SourceBean sourceBean = currentLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK", "preLoad next ad =============> isPreload: " + sourceBean.isPreload());
            // Banner-style sources stop here, so their shows neither clear the cache nor start a
            // preload.
            if (TextUtils.equals(sourceBean.getStyle(), "banner")) {
                return;
            }
            // 如果开启预加载后一旦出现展示，立即发起新一轮预加载
            cachedSourceBean = null;
            if (sourceBean.isPreload()) {
                // The preload restarts from group 0 with preLoading set, so requestNextGroup runs
                // smart filtering again and any success is kept silently.
                preLoading = true;
                groupIndex = 0;
                requestNextGroup();
            }
        }

        @Override
        public void onAdClick() {
            // 广告点击回调
            if (adEventListener != null) {
                adEventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (adEventListener != null) {
                adEventListener.onAdClose();
            }
        }

        @Override
        public void onRenderSuccess(View adView) {
            if (adEventListener != null) {
                adEventListener.onRenderSuccess(adView);
            }
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            if (adEventListener != null) {
                adEventListener.onRenderFail(errorCode, errorMsg);
            }
        }

        @Override
        public void onAdShowLoaded() {

        }

        @Override
        public void onAdShowLoadFail(int i, String s) {

        }
    };

    /**
     * 开屏广告事件回调
     */
    OnSplashAdEventListener innerSplashAdEventListener = new OnSplashAdEventListener() {
        @Override
        public void onAdShow() {
            // Splash shows are logged only when a load is current; the forward to splashListener
            // happens either way.
            if (currentLoad != null) {
                ConfigOperation.saveAdShowInfo(currentLoad.getSourceBean());
            }

            if (splashListener != null) {
                splashListener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (splashListener != null) {
                splashListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (splashListener != null) {
                splashListener.onAdClose();
            }
        }

        @Override
        public void onAdTick(long msec) {
            if (splashListener != null) {
                splashListener.onAdTick(msec);
            }
        }

        @Override
        public void onAdTimeOver() {
            if (splashListener != null) {
                splashListener.onAdTimeOver();
            }
        }

        @Override
        public void onAdShowLoaded() {

        }

        @Override
        public void onAdShowLoadFail(int i, String s) {
            if (splashListener != null) {
                splashListener.onAdShowLoadFail(i, s);
            }
        }

        @Override
        public void onZoomOut(View view) {
            if (splashListener != null) {
                splashListener.onZoomOut(view);
            }
        }

        @Override
        public void onZoomOutPlayFinish(View view) {
            if (splashListener != null) {
                splashListener.onZoomOutPlayFinish(view);
            }
        }
    };

    /**
     * 自渲染广告事件回调
     */
    OnNativeCustomAdListener nativeUnifiedListener = new OnNativeCustomAdListener() {
        @Override
        public void onRenderView(View view, NativeCustomAdInfo nativeCustomAdInfo) {
            if (nativeCustomListener != null) {
                nativeCustomListener.onRenderView(view, nativeCustomAdInfo);
            }
        }

        @Override
        public void onAdLoaded() {
            if (nativeCustomListener != null) {
                nativeCustomListener.onAdLoaded();
            }
        }

        @Override
        public void onAdClick() {
            if (nativeCustomListener != null) {
                nativeCustomListener.onAdClick();
            }
        }

        @Override
        public void onAdShow() {
            // Native shows are logged when a load is current and forwarded either way; unlike the
            // common event listener, they never trigger a preload.
            if (currentLoad != null) {
                ConfigOperation.saveAdShowInfo(currentLoad.getSourceBean());
            }
            if (nativeCustomListener != null) {
                nativeCustomListener.onAdShow();
            }
        }

        @Override
        public void onAdLoadFail(int code, String message) {
            if (nativeCustomListener != null) {
                nativeCustomListener.onAdLoadFail(code, message);
            }
        }
    };

    /**
     * 视频广告事件回调
     */
    OnVideoAdListener innerVideoAdListener = new OnVideoAdListener() {

        @Override
        public void onAdShow() {
            // Unlike innerAdEventListener there is no banner exception here, so every video show
            // clears the cache and, if the bean asks for it, starts a preload.
            if (currentLoad != null) {
                ConfigOperation.saveAdShowInfo(currentLoad.getSourceBean());
            }

            if (videoAdListener != null) {
                videoAdListener.onAdShow();
            }

            SourceBean sourceBean = currentLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK", "preLoad next ad =============> isPreload: " + sourceBean.isPreload());
            // 如果开启预加载后一旦出现展示，立即发起新一轮预加载
            cachedSourceBean = null;
            if (sourceBean.isPreload()) {
                preLoading = true;
                groupIndex = 0;
                requestNextGroup();
            }
        }

        @Override
        public void onAdShowLoaded() {

        }

        @Override
        public void onAdShowLoadFail(int i, String s) {

        }

        @Override
        public void onAdClick() {
            if (videoAdListener != null) {
                videoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            // 广告关闭回调
            if (videoAdListener != null) {
                videoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoError() {
            if (videoAdListener != null) {
                videoAdListener.onVideoError();
            }
        }

        @Override
        public void onVideoComplete() {
            if (videoAdListener != null) {
                videoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (videoAdListener != null) {
                videoAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            if (videoAdListener != null) {
                videoAdListener.onRewardVerify(rewardVerify);
            }
        }
    };

    private void requestByPlatform(SourceBean sourceBean) {
        LogUtils.LogD("TorriVioSDK", "requestAd---> " + sourceBean + ", groupIndex: " + groupIndex);
        sourceBean.setPriority(sourceBean.getPriority());
        // Writing this controller's placementId into the bean makes onAdLoaded file the winner
        // under the same key that smart filtering later looks up.
        sourceBean.setPlacementId(placementId);
        // Platform strings other than the four handled cases fall to UnSupportAdLoad; it reports
        // through the same inner listener, so the waterfall can move on.
        switch (sourceBean.getPlatform()) {
            case "gdt":
                requestGdtAd(sourceBean);

                break;
            case "kw":
                requestKwAd(sourceBean);
                break;
            case "csj":
                requestCsjAd(sourceBean);
                break;
            case "csjm":
                requestCsjMAd(sourceBean);
                break;
            default:
                requestUnsupportedAd(sourceBean);
        }
    }

    /**
     * Used for sources outside the cached ad while a cache is ready: each goes through a
     * CacheAdLoad, and the cached source gets a real request.
     */
    private void requestMockAd(SourceBean sourceBean) {
        sourceBean.setPlacementId(placementId);
        LogUtils.showLogE("TorriVioSDK","模拟请求失败=====> "+sourceBean.getPlatform());
        loadAd(new CacheAdLoad(), sourceBean);
    }

    private void requestUnsupportedAd(SourceBean sourceBean) {
        LogUtils.showLogE("TorriVioSDK", " 不支持的广告平台=====> " + sourceBean.getPlatform());
        loadAd(new UnSupportAdLoad(), sourceBean);
    }


    /**
     * Clears the show dispatcher held by adSetting so that a new loadAd starts without leftovers
     * from the previous one.
     */
    private void releaseAdShowManager() {
        if (adSetting != null) {
            AdLoadDispatcher adDispatcher = adSetting.getAdShowManager();
            if (adDispatcher != null) {
                adDispatcher.clear();
            }
        }
    }

    /**
     * Returns true when no groups exist or groupIndex is past the last one. For example, with 2
     * groups, indexes 0 and 1 continue and 2 ends.
     */
    private boolean isRequestEnd() {
        if (sourceGroups == null || sourceGroups.isEmpty()) {
            return true;
        }
        return groupIndex > sourceGroups.size() - 1;
    }

    /**
     * 请求某一组广告
     */
    private void requestNextGroup() {
        // After release() nulls the activity, pending rounds stop here silently, with no callback
        // to the caller.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        //智能筛选
        if (groupIndex==0&&loadedGroups.get(0).get(0).isOpenTrusteeship()){
            SourceBean sourceBean = beansBySourceId.get(loadedGroups.get(0).get(0).getPlacementId());
            LogUtils.LogE("TorriVioSDK","智能筛选开始");
            Log.e("智能筛选","智能筛选开始");
            // The reference price is the stored winner's price for this placement, or the
            // configured initial price when nothing has loaded yet.
            double price=loadedGroups.get(0).get(0).getInitialPricePosition();
            if (sourceBean!=null){
                price=sourceBean.getPrice();
            }
            int UpStep = loadedGroups.get(0).get(0).getNextReqUpStep();
            LogUtils.LogE("TorriVioSDK","智能筛选参考价格---->: "+price+"   筛选层级"+UpStep);
            Log.e("智能筛选","智能筛选参考价格---->: "+price+"   筛选层级"+UpStep);
            int starIndex=0;
            //筛选广告源
            for (int i=0;i<loadedGroups.size();i++){
                LinkedList<SourceBean> sourceBeanLinkedList = loadedGroups.get(i);
                //参考价格不低于该组最后一个的价格
                if (sourceBeanLinkedList!=null&&!sourceBeanLinkedList.isEmpty()){
                    SourceBean sourceBean1 = sourceBeanLinkedList.get(sourceBeanLinkedList.size() - 1);
                    if (price>=sourceBean1.getPrice()){
                        starIndex=i;
                        break;
                    }
                }
            }
            // With a previous winner on record, the start moves up by UpStep groups. From the
            // example, 1 - 1 = 0 means all groups are kept, and without a winner requests start at
            // group 1.
            if (sourceBean!=null){
                starIndex=starIndex-UpStep;
            }
            LogUtils.LogE("TorriVioSDK","智能筛选起始请求起始位置---->: "+starIndex);
            Log.e("智能筛选","智能筛选起始请求起始位置---->: "+starIndex);
            sourceGroups.clear();
            // A start of zero or below, including a negative one after the step, keeps all groups.
            if (starIndex>0){
                for (int i=starIndex;i<loadedGroups.size();i++){
                    LinkedList<SourceBean> sourceBeanLinkedList = loadedGroups.get(i);
                    sourceGroups.add(sourceBeanLinkedList);
                }
            }else {
                sourceGroups.addAll(loadedGroups);
            }
            LogUtils.LogE("TorriVioSDK","智能筛选结束 筛选结果起始价格 ： "+sourceGroups.get(0).get(0).getPrice());
            Log.e("智能筛选","智能筛选结束 筛选结果起始价格 ： "+sourceGroups.get(0).get(0).getPrice());
        }
        // Reaching the end here reports failure directly rather than through mainHandler, and
        // reports nothing while preloading.
        if (isRequestEnd()) {
            LogUtils.LogD("TorriVioSDK", "requestAd end ---> " + " groupIndex: " + groupIndex + " isPreLoadAd: " + preLoading);
            if (requestListener != null && !preLoading) {
                requestListener.onAdLoadFail(-1, "所有广告请求失败");
            }
            return;

        }
        // 查找当前分组的广告列表
        sourceList = sourceGroups.get(groupIndex);
        if (sourceList == null || sourceList.isEmpty()) {
            LogUtils.showLogE("TorriVioSDK", "requestAd---> ad sourceList is empty " + " isPreLoadAd: " + preLoading);
            if (requestListener != null && !preLoading) {
                requestListener.onAdLoadFail(-1, "请求广告失败");
            }
            return;
        }

        LogUtils.showLogE("TorriVioSDK", "realRequestAd ========> "
                + "groupIndex: " + groupIndex + " 当前分组的广告源数量: " + sourceList.size());

        //  同一轮的广告请求Id一致
        if (requestSession == null) {
            requestSession = AppUtils.createRequestSession();
        }
        Log.d("mBaseTheoneEvent", "mReqAdSess: " + requestSession);
        // Checked once per group, so all sources in the group see the same cache state.
        boolean isAdReady = isCacheAdReady();
        LogUtils.showLogE("TorriVioSDK", "realRequestAd ========> isAdReady: " + isAdReady);

        // 取出广告源列表进行请求
        for (int i = 0; i < sourceList.size(); i++) {
            SourceBean sourceBean = sourceList.get(i);
            sourceBean.setReqadsess(requestSession);
            // requestTime is set once per loadAd, so preload rounds reuse the timestamp of the
            // last explicit load.
            sourceBean.setReqAdTs(requestTime);
            // 存在未消耗的缓存广告时，其余广告源只做模拟请求
            if (isAdReady && !cachedSourceBean.getPosId().equals(sourceBean.getPosId())) {
                requestMockAd(sourceBean);
            } else {
                requestByPlatform(sourceBean);
            }
        }
    }

    // 判断缓存广告是否可用，缓存有效期 1200000 毫秒，预加载中不可用
    public boolean isCacheAdReady() {
        // A preload never uses the cache, so during preloading every source gets a real request.
        if (!preLoading) {
            if (SystemClock.elapsedRealtime() - cacheLoadedTime <= CacheAdOperation.CACHE_AD_MAX_TIME && cachedSourceBean != null) {
                return true;
            }
            LogUtils.showLogE("TorriVioSDK", "load time more than CACHE_AD_MAX_TIME: 1200000");
        }
        return false;
    }

    /**
     * The listener is attached before requestAd so the result returns to innerAdRequestListener; a
     * null loader is ignored and then produces no callback at all.
     */
    protected void loadAd(BaseSourceAdLoad baseSourceAdLoad, SourceBean sourceBean) {
        if (baseSourceAdLoad != null) {
            baseSourceAdLoad.setSourceBean(sourceBean);
            baseSourceAdLoad.setAdSetting(adSetting);
            baseSourceAdLoad.setOnInnerAdRequestListener(innerAdRequestListener);
            baseSourceAdLoad.requestAd(activity);
        }
    }

    public BaseAdController(String placementId) {
        super(placementId);
    }

    /**
     * 请求广告
     * 外部调用的广告请求统一入口
     */
    @Override
    public void loadAd(Activity activity, OnAdRequestListener requestListener) {
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", "requestAd activity is null");
            return;
        }
        // Resetting the session, preload flag and group index means any earlier round or preload
        // ends up treated as a fresh explicit request.
        this.requestSession=null;
        this.preLoading=false;
        this.groupIndex=0;
        this.requestListener = requestListener;
        this.activity = activity;
        releaseAdShowManager();

        // 请求配置信息
        ConfigOperation.getSourceList(placementId, new OnGetAdConfigListener() {
            @Override
            public void onGetAdConfig(List<SourceBean> sourceBeans) {
                // 如果没有配置信息回调失败
                if (sourceBeans == null || sourceBeans.isEmpty()) {
                    if (BaseAdController.this.requestListener != null) {
                        BaseAdController.this.requestListener.onAdLoadFail(-1, "未获取到广告源========> placementId: " + placementId);
                    }
                    return;
                }

                // 构建广告数据分组
                groupSourceBeans(sourceBeans);
                LogUtils.showLogD("TorriVioSDK", "requestAd with group size: "
                        + loadedGroups.size() + " mDataGroupAdList： " + loadedGroups);

                // Taken once here and stamped on every bean requested in this load and in the
                // preloads that follow it.
                requestTime = System.currentTimeMillis();
                if (!isRequestEnd()) {
                    requestNextGroup();
                } else {
                    LogUtils.showLogE("TorriVioSDK", "requestAd ---> " + "end");
                    if (BaseAdController.this.requestListener != null) {
                        BaseAdController.this.requestListener.onAdLoadFail(-1, "请求广告失败");
                    }
                }
            }
        });
    }

    /**
     * Nulling the activity stops further rounds in requestNextGroup; the destroyed load is still
     * referenced by currentLoad.
     */
    @Override
    public void release() {
        activity = null;
        if (currentLoad != null) {
            currentLoad.destroy();
        }
    }

}
