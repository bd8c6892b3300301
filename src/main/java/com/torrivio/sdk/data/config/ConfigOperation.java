/*
 * Fetches the ad service configuration and stores the raw response in preferences. It then
 * rebuilds in-memory tables from that stored JSON: per-placement source lists, per
 * placement-and-group source lists, group rule codes and placements to preload at start.
 * loadConfig drives the flow, and its callbacks run on the main thread. They call initConfigMap
 * and then notify the listener, so readers such as getSourceList and initStartPre wait until
 * mConfigMap is non-null. A separate request fills the retry-code map independently of the main
 * config. Show-count helpers keep per-source impression counters in preferences and use them to
 * decide whether a source has reached its frequency caps.
 */
package com.torrivio.sdk.data.config;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.config.api.ConfigApi;
import com.torrivio.sdk.data.entity.PreloadBean;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.data.entity.SourceShowInfo;
import com.torrivio.sdk.data.sp.PreferencesManager;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.utils.LogUtils;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 广告配置类
 */
public class ConfigOperation {
    /**
     * Maps a placement id to its ordered source list. It is null until initConfigMap runs and
     * again after clearConfigCache, and that null is what triggers a reload in the listener-based
     * getters.
     */
    private static HashMap<String, List<SourceBean>> mConfigMap;
    /**
     * Keyed by placementId joined to the source's group id with no separator; insertion order
     * follows the config JSON.
     */
    private static LinkedHashMap<String, List<SourceBean>> mGroupSourceMap;
    //多个相同聚合组设置规则
    private static HashMap<String, Integer> mGroupRuleMap;
    /**
     * Filled only by getAdRetryConfig under three fixed keys; a value is null when the server
     * omits that field.
     */
    private static HashMap<String, String> mAdRetryConfigMap = new HashMap<>();
    /**
     * Set only by initSupportAdapter, so it stays false until that method is called.
     */
    public static boolean isSupportBaidu;

    /**
     * 86,400,000 ms. Show-count windows are measured from a stored window start, not as sliding
     * windows.
     */
    private static int DAY_TOTAL_MS = 24 * 60 * 60 * 1000;
    private static int HOUR_TOTAL_MS = 60 * 60 * 1000;

    /**
     * Fired once after initConfigMap, whether the request succeeded or failed.
     */
    public interface OnLoadConfigListener {
        void onLoaded();
    }

    /**
     * 清理config
     */
    public static void clearConfigCache() {
        // Only these two fields are reset; a null mConfigMap makes the next getSourceList or
        // initStartPre call fetch again.
        mConfigMap = null;
        mStartPre = null;
    }

    public static void loadConfig(final OnLoadConfigListener listener) {
        // The request runs on the io scheduler and results arrive on the main thread, so
        // initConfigMap and the listeners run on the main thread.
        ConfigApi.get().getAdServiceConfig(new BaseRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdServiceConfigBean>>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<AdServiceConfigBean> resultBean) {
                        LogUtils.LogD("TorriVioSDK", " loadConfig success ---> ");
                        // Only a zero code overwrites the stored JSON; any other code leaves the
                        // earlier copy in place, and initConfigMap parses that copy.
                        if (resultBean.getCode() == 0) {
                            try {
                                Gson gson = new Gson();
                                // The whole ResultBean is serialized, so the stored JSON keeps the
                                // data wrapper that initConfigMap reads back with
                                // optJSONObject("data").
                                String json = gson.toJson(resultBean);
                                PreferencesManager.get().setAdServiceConfig(json);
                                LogUtils.Log_json("TorriVioSDK", json);
                            } catch (Exception e) {
                                LogUtils.LogE("TorriVioSDK", " loadConfig error ---> " + e);
                            }
                        }
                        // Runs even when nothing was stored, so a rejected response still leaves
                        // non-null tables built from any earlier copy.
                        initConfigMap();
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        LogUtils.showLogE("TorriVioSDK", "loadConfig onError---> " + e.getMessage());
                        // On a network failure the tables are rebuilt from whatever JSON an
                        // earlier successful load stored.
                        logGetAdConfigFail();
                        initConfigMap();
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        //请求广告再次拉取配置接口
        getAdRetryConfig();
    }

    private static void getAdRetryConfig() {
        ConfigApi.get().getAdRetryConfig(new BaseRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdRetryConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<AdRetryConfigBean> adRetryConfigBeanResultBean) {
                        // The map changes only when the code is zero and both data and configs
                        // exist; otherwise earlier values remain.
                        if (adRetryConfigBeanResultBean.getCode() == 0 && adRetryConfigBeanResultBean.getData() != null
                                && adRetryConfigBeanResultBean.getData().getConfigs() != null) {

                            String csj_retry_codes = adRetryConfigBeanResultBean.getData().getConfigs().getCsj_retry_codes();
                            String gdt_retry_codes = adRetryConfigBeanResultBean.getData().getConfigs().getGdt_retry_codes();
                            String kw_retry_codes = adRetryConfigBeanResultBean.getData().getConfigs().getKw_retry_codes();
                            mAdRetryConfigMap.put("csj_retry_codes", csj_retry_codes);
                            mAdRetryConfigMap.put("gdt_retry_codes", gdt_retry_codes);
                            mAdRetryConfigMap.put("kw_retry_codes", kw_retry_codes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE("TorriVioSDK", "getAdRetryConfig---> onError: " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static void logGetAdConfigFail() {
        // Records a failure event through the analytics agent using the SDK context.
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "getAdConfigFail");
    }

    /**
     * 广告配置列表
     *
     * @return sourceList
     */
    public static List<SourceBean> getSourceList(String placementId) {
        // Returns null both before the tables are built and for a placement the config does not
        // list.
        if (mConfigMap != null) {
            return mConfigMap.get(placementId);
        }
        return null;
    }

    /**
     * 获取 错误码配置
     *
     * @return retryCodes
     */
    public static HashMap<String, String> getAdRetryConfigMap() {
        return mAdRetryConfigMap;
    }


    /**
     * 广告配置列表
     */
    public synchronized static void getSourceList(final String placementId, final OnGetAdConfigListener listener) {
        // With no config yet, the listener is answered later, after loadConfig finishes. By then
        // mConfigMap is non-null because initConfigMap always assigns it before onLoaded. The lock
        // covers only this check and the start of the request, not the callback.
        if (mConfigMap == null) {
            loadConfig(new OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    if (listener != null)
                        listener.onGetAdConfig(mConfigMap.get(placementId));
                }
            });
            return;
        }
        if (listener != null) {
            listener.onGetAdConfig(mConfigMap.get(placementId));
        }

    }

    public static List<SourceBean> getGroupSourceList(String placementId, String groupId) {
        if (mGroupSourceMap != null) {
            // The key matches the one built in initConfigMap; for example, placement "p1" with
            // group "0" gives "p10".
            return mGroupSourceMap.get(placementId + "" + groupId);
        }
        return null;
    }

    public static int getGroupSourceSize(String placementId, String groupId) {
        List<SourceBean> groupSourceList = getGroupSourceList(placementId, groupId);
        if (groupSourceList == null) {
            return 0;
        }
        return groupSourceList.size();
    }

    public static int getRuleCode(String groupId) {
        // Rules are keyed by groupId alone, so a group id shared by several placements keeps the
        // rule from the last placement parsed.
        if (mGroupRuleMap != null && mGroupRuleMap.get(groupId) != null) {
            return mGroupRuleMap.get(groupId);
        }
        //默认规则
        return 0;
    }

    /**
     * Maps a placement id to preload info for placements flagged preloadStart; initConfigMap fills
     * it and preLoadAd reads it.
     */
    private static HashMap<String, PreloadBean> mStartPre = null;

    public static void initSupportAdapter() {
        isSupportBaidu = isSupportBaidu();
    }


    /**
     * Fresh maps are assigned before parsing, and they stay empty when nothing is stored. An
     * exception ends parsing but keeps the placements already added.
     */
    private static void initConfigMap() {
        mConfigMap = new HashMap<>();
        mGroupRuleMap = new HashMap<>();
        mGroupSourceMap = new LinkedHashMap<>();
        mStartPre = new HashMap<>();
        String adServiceConfig = PreferencesManager.get().getAdServiceConfig();
        if (TextUtils.isEmpty(adServiceConfig)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(adServiceConfig);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            JSONArray placementListArray = dataObject.optJSONArray("placementList");
            for (int i = 0; i < placementListArray.length(); i++) {
                JSONObject placement = placementListArray.optJSONObject(i);
                JSONArray sourceList = placement.optJSONArray("sourceList");
                String placementId = placement.optString("placementId");
                String placementAggregationId = placement.optString("placementAggregationId");
                String style = placement.optString("style");
                boolean preload = placement.optBoolean("preload");
                boolean preloadStart = placement.optBoolean("preloadStart");
                // Only preloadStart placements are queued. plWidth and plHeight default to 0 when
                // absent, which preLoadAd treats as no explicit size.
                if (preloadStart) {
                    int plWidth = placement.optInt("plWidth");
                    int plHeight = placement.optInt("plHeight");
                    mStartPre.put(placementId, new PreloadBean(placementId, style, plWidth, plHeight));
                }
                String wfSingleType = placement.optString("wfSingleType");
                // optDouble yields NaN when the key is missing, and the cast to float keeps NaN.
                float wfSingleTimeout = (float) placement.optDouble("wfSingleTimeout");
                String wfTotalType = placement.optString("wfTotalType");
                float wfTotalTimeout = (float) placement.optDouble("wfTotalTimeout");
                boolean openTrusteeship = placement.optBoolean("openTrusteeship");
                int initialPricePosition = placement.optInt("initialPricePosition");
                int nextReqUpStep = placement.optInt("nextReqUpStep");
                Log.d("initConfigMap", "initConfigMap: " + openTrusteeship + "  " + initialPricePosition + "  " + nextReqUpStep);
                JSONArray ruleListArray = placement.optJSONArray("ruleList");
                if (ruleListArray != null && ruleListArray.length() != 0) {
                    for (int j = 0; j < ruleListArray.length(); j++) {
                        // getJSONObject, getString and getInt throw if a rule lacks groupId or
                        // ruleCode, which ends the whole parse through the outer catch.
                        JSONObject jsonObj = ruleListArray.getJSONObject(j);
                        //规则是聚合组的控制
                        String groupId = jsonObj.getString("groupId");
                        int ruleCode = jsonObj.getInt("ruleCode");
                        mGroupRuleMap.put(groupId, ruleCode);
                    }
                }

                List<SourceBean> configList = new ArrayList<>();
                // sourceList came from optJSONArray, so a placement without it throws here and no
                // later placement is parsed.
                for (int j = 0; j < sourceList.length(); j++) {
                    JSONObject job = sourceList.getJSONObject(j);
                    SourceBean sourceBean = new SourceBean();
                    // Placement-level waterfall, bidding and preload settings are copied onto
                    // every source, so each SourceBean carries them itself.
                    sourceBean.setWfSingleType(wfSingleType);
                    sourceBean.setWfSingleTimeout(wfSingleTimeout);
                    sourceBean.setWfTotalType(wfTotalType);
                    sourceBean.setWfTotalTimeout(wfTotalTimeout);
                    sourceBean.setOpenTrusteeship(openTrusteeship);
                    sourceBean.setInitialPricePosition(initialPricePosition);
                    sourceBean.setNextReqUpStep(nextReqUpStep);
                    sourceBean.setStyle(style);
                    sourceBean.setPreload(preload);
                    sourceBean.setPlacementAggregationId(placementAggregationId);
                    sourceBean.setSourceId(job.optString("sourceId"));
                    sourceBean.setAppId(job.optString("appId"));
                    sourceBean.setPosId(job.optString("posId"));
                    sourceBean.setPlatform(job.optString("platform"));
                    sourceBean.setExpUpDay(job.optInt("expUpDay"));
                    sourceBean.setExpUpHour(job.optInt("expUpHour"));
                    sourceBean.setExpInterval(job.optInt("expInterval"));
                    sourceBean.setAppKey(job.optString("appKey"));
                    sourceBean.setPlacementPositionId(job.optString("placementPositionId"));
                    sourceBean.setPlacementId(placementId);
                    String groupId = job.optString("groupId");
                    // A source without a group id becomes its own group named by its index; for
                    // example, the third source gets "2".
                    if (TextUtils.isEmpty(groupId)) {
                        sourceBean.setGroupId(String.valueOf(j));
                    } else {
                        sourceBean.setGroupId(groupId);
                    }
                    // optDouble gives NaN for a missing price.
                    sourceBean.setPrice(job.optDouble("price"));
                    sourceBean.setTransmissionStatus(job.optInt("transmissionStatus"));
                    sourceBean.setTransmissionRate(job.optInt("transmissionRate"));
                    sourceBean.setTransmissionPlatforms(job.optString("transmissionPlatforms"));
                    JSONObject extJSONObject = job.optJSONObject("ext");
                    sourceBean.setExt(extJSONObject);
                    configList.add(sourceBean);

                    //分组聚合广告
                    List<SourceBean> sourceList1 = mGroupSourceMap.get(placementId + sourceBean.getGroupId());
                    if (sourceList1 == null) {
                        sourceList1 = new LinkedList<>();
                        sourceList1.add(sourceBean);
                        mGroupSourceMap.put(placementId + sourceBean.getGroupId(), sourceList1);
                    } else {
                        sourceList1.add(sourceBean);
                    }
                }

                // A repeated placementId replaces the earlier list here, while its sources stay
                // appended in mGroupSourceMap.
                mConfigMap.put(placementId, configList);
            }

            LogUtils.showLogE("TorriVioSDK", "mGroupRuleMap---> " + mGroupRuleMap);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detects an optional adapter by loading a class by name; a thrown exception reports it as
     * absent.
     */
    private static boolean isSupportBaidu() {
        boolean supportBaidu = true;
        //检测 baidu_adapter 是否集成
        try {
            Class.forName("com.torrivio.sdk.source.baidu.BaiduBaseAdLoad");
        } catch (Exception e) {
            supportBaidu = false;
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> baidu \u5e7f\u544a\u4e0d\u652f\u6301\uff0c\u8bf7\u68c0\u67e5 baidu_adapter \u662f\u5426\u96c6\u6210, \u4e0d\u5f71\u54cd\u5176\u5b83\u5e7f\u544a\u4f7f\u7528");
        }
        if (supportBaidu) {
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> baidu \u5e7f\u544a\u652f\u6301");
        }
        return supportBaidu;
    }

    public static void initStartPre(Activity activity) {
        // Uses the same wait as getSourceList: preloading starts only after the config loads, and
        // the callback captures the activity.
        if (mConfigMap == null) {
            ConfigOperation.loadConfig(new ConfigOperation.OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    preLoadAd(activity);
                }
            });
            return;
        }

        preLoadAd(activity);
    }


    private static void preLoadAd(Activity activity) {
        // One try wraps the whole loop, so an exception from any request, or a null style in the
        // switch, stops the remaining preloads. HashMap iteration order is unspecified.
        if (mStartPre != null) {
            try {
                Iterator<Map.Entry<String, PreloadBean>> it = mStartPre.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PreloadBean> entry = it.next();
                    String placementId = entry.getKey();
                    PreloadBean preloadBean = entry.getValue();
                    LogUtils.showLogE("TorriVioSDK", "initStartPre placementId and type :" + preloadBean);
                    String style = preloadBean.getStyle();
                    switch (style) {
                        case "fullscreenvideo":
                            // Requests pass a null listener, so the ad is fetched ahead of use
                            // with no callback here.
                            TorriVioService.fullScreenVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "rewardvideo":
                            TorriVioService.rewardVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "interstitial":
                            DInterstitialAd interstitialAd = TorriVioService.interstitialAd(placementId);
                            // Size is applied only when a positive width was configured; the
                            // height is passed as is, even when it is zero.
                            if (preloadBean.getPlWidth() > 0) {
                                interstitialAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            interstitialAd.requestAd(activity, null);
                            break;
                        case "nativead":
                            DNativeAd nativeAd = TorriVioService.nativeAd(placementId);
                            if (preloadBean.getPlWidth() > 0) {
                                nativeAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            nativeAd.requestAd(activity, null);
                            break;
                        case "drawnative":
                            DDrawNativeAd drawNativeAd = TorriVioService.drawNativeAd(placementId);
                            if (preloadBean.getPlWidth() > 0) {
                                drawNativeAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            drawNativeAd.requestAd(activity, null);
                            break;
                        // Unknown styles are ignored.
                        default:
                    }
                }
            } catch (Exception exception) {
                LogUtils.showLogE("TorriVioSDK", "initStartPre exception---> " + exception.getMessage());
            }
        }

    }

    /**
     * 是否展示下一个 数据源
     *
     * @param sourceBean
     * @return boolean
     */
    public static boolean isAdShowNext(SourceBean sourceBean) {
        // Returns true when this source should be skipped for the next one: a cap is reached or
        // the minimum interval has not yet passed. No stored record means the source was never
        // counted, so it is allowed.
        if (sourceBean == null) {
            return false;
        }
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        if (sourceShowInfo == null) {
            return false;
        }
        //超过上限
        if (isAdShowUp(sourceBean)) {
            return true;
        }
        // expInterval is in seconds; zero turns the interval check off.
        int expInterval = sourceBean.getExpInterval();
        if (expInterval == 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (expInterval != 0) {
            // For example, with expInterval 30 and a last show 10,000 ms ago, 10,000 < 30,000, so
            // the source is skipped; at 31,000 ms it is allowed.
            if (currentTimeMillis - sourceShowInfo.getShowTs() < expInterval * 1000) {
                LogUtils.showLogE("TorriVioSDK", " isAdShowNext \u4e0d\u8d85\u8fc7\u5c55\u793a\u95f4\u9694---> sourceBean: " + sourceBean);
                return true;
            }
        }
        LogUtils.showLogE("TorriVioSDK", " isAdShowNext \u8d85\u8fc7\u5c55\u793a\u95f4\u9694---> sourceBean: " + sourceBean);
        return false;

    }


    /**
     * Each cap applies only when it is positive and only while its stored window start is younger
     * than the window length. An expired window counts as zero shows here, though only
     * saveAdShowInfo resets the stored count.
     */
    private static boolean isAdShowUp(SourceBean sourceBean) {
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        if (sourceShowInfo == null) {
            return false;
        }
        int showDayCount = sourceShowInfo.getDayShowCount();
        int showHourCount = sourceShowInfo.getHourShowCount();
        long currentTimeMillis = System.currentTimeMillis();
        if (sourceBean.getExpUpDay() > 0) {
            // For example, expUpDay 3 with three shows since a window start 5 h ago returns true.
            if (currentTimeMillis - sourceShowInfo.getShowDayTs() < DAY_TOTAL_MS) {
                if (showDayCount >= sourceBean.getExpUpDay()) {
                    LogUtils.showLogE("TorriVioSDK", " isAdShowUp \u8d85\u8fc7\u4e00\u5929\u5c55\u793a\u4e0a\u9650--->  dayShowCount:" + showDayCount + " sourceBean: " + sourceBean);
                    return true;
                }
            }
        }
        if (sourceBean.getExpUpHour() > 0) {
            if (currentTimeMillis - sourceShowInfo.getShowHourTs() < HOUR_TOTAL_MS) {
                if (showHourCount >= sourceBean.getExpUpHour()) {
                    LogUtils.showLogE("TorriVioSDK", " isAdShowUp \u8d85\u8fc7\u5c0f\u65f6\u5c55\u793a\u4e0a\u9650---> hourShowCount---> " + showHourCount + " sourceBean: " + sourceBean);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存信息
     *
     * @param sourceBean
     */
    public static void saveAdShowInfo(SourceBean sourceBean) {
        if (sourceBean == null) {
            return;
        }
        // Sources with no caps and no interval keep no record, so isAdShowNext returns false for
        // them.
        if (sourceBean.getExpUpHour() == 0 && sourceBean.getExpUpDay() == 0 && sourceBean.getExpInterval() == 0) {
            return;
        }
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        long currentTimeMillis = System.currentTimeMillis();
        // A new record starts both windows now, so the first show below counts as 1 in each.
        if (sourceShowInfo == null) {
            sourceShowInfo = new SourceShowInfo();
            sourceShowInfo.setShowDayTs(currentTimeMillis);
            sourceShowInfo.setShowHourTs(currentTimeMillis);
        }
        long showDayTs = sourceShowInfo.getShowDayTs();
        long showHourTs = sourceShowInfo.getShowHourTs();
        int showDayCount = sourceShowInfo.getDayShowCount();
        int showHourCount = sourceShowInfo.getHourShowCount();

        // Windows are fixed from their start. For example, with a first show at hour 0, a show at
        // hour 23 makes the day count 2. A show at hour 25 resets the count to 1 and moves the
        // window start to hour 25.
        if (currentTimeMillis - showDayTs < DAY_TOTAL_MS) {
            showDayCount += 1;
        } else {
            LogUtils.showLogE("TorriVioSDK", "\u5c55\u793a\u95f4\u9694\u65f6\u95f4\u8d85\u8fc7\u4e00\u5929--->");
            showDayCount = 1;
            sourceShowInfo.setShowDayTs(currentTimeMillis);
        }

        if (currentTimeMillis - showHourTs < HOUR_TOTAL_MS) {
            showHourCount += 1;
        } else {
            LogUtils.showLogE("TorriVioSDK", "\u5c55\u793a\u95f4\u9694\u65f6\u95f4\u8d85\u8fc71\u5c0f\u65f6--->");
            showHourCount = 1;
            sourceShowInfo.setShowHourTs(currentTimeMillis);
        }
        sourceShowInfo.setDayShowCount(showDayCount);
        sourceShowInfo.setHourShowCount(showHourCount);
        // showTs is the last show time, which isAdShowNext uses for its interval check.
        sourceShowInfo.setShowTs(currentTimeMillis);

        PreferencesManager.get().setSourceShowInfo(keyId, sourceShowInfo);
        LogUtils.showLogD("TorriVioSDK", " saveAdShowInfo---> keyId: " + keyId + " dayShowCount: " + showDayCount + " hourShowCount: " + showHourCount);

    }
}
