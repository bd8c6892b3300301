/*
 * Builds one Retrofit client on first use, with the base URL from ConfigUtils, Gson conversion and
 * RxJava2 call adapters, and sends two config requests through it. Both methods pass the app
 * version name and three values taken from BaseRequestParams to AdConfigApi. Each returns the
 * Observable from AdConfigApi unchanged, so the request runs only when the caller subscribes.
 */
package com.torrivio.sdk.config.api;

import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 广告配置请求，基于 {@link AdConfigApi}
 */
public class ConfigApi {

    /**
     * volatile lets the double-checked locking in get() give other threads a fully built instance.
     */
    private static volatile ConfigApi mInstance;
    private AdConfigApi adConfigApi;

    /**
     * The base URL is read only once, here, so a later change in ConfigUtils does not reach the
     * shared client.
     */
    private ConfigApi() {
        adConfigApi = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AdConfigApi.class);
    }

    /**
     * The outer null check skips the lock after the first call, and the inner check makes sure
     * only one thread builds the client.
     */
    public static ConfigApi get() {
        if (mInstance == null) {
            synchronized (ConfigApi.class) {
                if (mInstance == null) {
                    mInstance = new ConfigApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取广告配置
     */
    public Observable<ResultBean<AdServiceConfigBean>> getAdServiceConfig(BaseRequestParams params) {
        // params must not be null; the SDK version, effective user group and effective launch user
        // follow the version name in that order.
        return adConfigApi.getAdServiceConfig(ConfigUtils.getVersionName(), params.getSdkVersion(),
                params.getEffUserGroup(), params.getEffLaunchUser());
    }

    /**
     * 获取广告重试配置
     */
    public Observable<ResultBean<AdRetryConfigBean>> getAdRetryConfig(BaseRequestParams params) {
        return adConfigApi.getAdRetryConfig(ConfigUtils.getVersionName(), params.getSdkVersion(),
                params.getEffUserGroup(), params.getEffLaunchUser());
    }
}
