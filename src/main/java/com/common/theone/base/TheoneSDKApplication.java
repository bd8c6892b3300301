/*
 * Holds the process-wide application context that the SDK's cache, preferences and config readers
 * reach through getContext, and drives the two start-up stages. preInitSdk turns the
 * PreConfigFactory outcome into onFinish(true) or onFinish(false). initSdk saves the debug flag
 * and starts the session and analytics on the calling thread. It then gets a token and the
 * config-centre configuration on an IO thread and delivers the result on the main thread, where a
 * good response is cached under AD_CONFIG_MODEL for AdConfigs, AdInfoVos, AdConfigRecommends and
 * ConfigUtils to read. Both stages need onCreate to have run first, because mContext is null until
 * then.
 */
package com.common.theone.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.TokenRequestInterceptor;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.PreConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.PreferencesUtils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.session.PageTracker;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 公共SDK入口：保存应用 context；预初始化拉取预配置（同意隐私前），初始化获取 token、拉取配置中心配置并启动数据统计
 */
public class TheoneSDKApplication extends Application {

    /**
     * ConfigUtils.getComSDKNumberVersion strips the dots and parses the rest, so this must stay
     * digits and dots only.
     */
    private static final String COM_SDK_VERSION = "1.7.1.45";

    /**
     * Static so that code without a Context can reach it; it is null until onCreate runs, so
     * PreferencesUtils, ACache callers and ConfigUtils used before then have no context.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the application context, which lives as long as the process, so holding it
        // statically ties it to nothing shorter-lived.
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getComSDKVersion() {
        return COM_SDK_VERSION;
    }

    /**
     * 预初始化：只拉取广告预配置（隐私协议地址、提示文字等），不带设备标识
     */
    public static void preInitSdk(Application application, final InitCallback callback) {
        // The factory's success or error maps straight to onFinish(true) or onFinish(false).
        PreConfigFactory.getInstance().preData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                callback.onFinish(true);
            }

            @Override
            public void onError() {
                callback.onFinish(false);
            }
        });
    }

    /**
     * 初始化：启动数据统计（含崩溃收集），获取 token，拉取配置中心配置缓存给 AdConfigs 等读取
     *
     * @param isDebug 是否输出 SDK 日志
     */
    public static void initSdk(Context context, boolean isDebug, final InitCallback callback) {
        // Persisted under Is_Debug before any request in this method is made.
        PreferencesUtils.putBoolean(ACacheConstants.Is_Debug, isDebug);
        PageTracker.getInstance().generateSessionId();
        TheoneConfigure.innerInit(context, false, true);
        // Observable.just only carries a new interceptor into flatMap, so processToken runs on the
        // IO scheduler chosen by subscribeOn rather than on the caller's thread. processToken
        // completes before getOrRefreshConfigs is called.
        Observable.just(new TokenRequestInterceptor())
                .flatMap(new Func1<TokenRequestInterceptor, Observable<ResultBean<BaseConfigModel>>>() {
                    @Override
                    public Observable<ResultBean<BaseConfigModel>> call(TokenRequestInterceptor interceptor) {
                        interceptor.processToken();
                        return BaseFactory.getInstance().getOrRefreshConfigs();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<BaseConfigModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base-class log, then reports failure; an exception thrown by
                        // processToken or a failed config request both end here.
                        super.onError(e);
                        callback.onFinish(false);
                    }

                    @Override
                    public void onNext(ResultBean<BaseConfigModel> response) {
                        // Success needs code 0 and non-null data; for example, code 0 with null
                        // data still reports false and leaves the cache as it was.
                        if (response.getCode() == 0 && response.getData() != null) {
                            // An empty token in the response keeps the token already saved instead
                            // of overwriting it with an empty string.
                            if (!TextUtils.isEmpty(response.getData().getToken())) {
                                ConfigUtils.updateUserToken(response.getData().getToken());
                            }
                            // Replaces the previously cached BaseConfigModel, so later zone
                            // lookups see this response.
                            ACache.get(mContext).put(ACacheConstants.AD_CONFIG_MODEL, response.getData());
                            callback.onFinish(true);
                        } else {
                            callback.onFinish(false);
                        }
                    }
                });
    }
}
