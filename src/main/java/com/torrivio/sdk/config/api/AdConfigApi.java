/*
 * Retrofit service for two config requests. They share the same four query parameters and differ
 * only in path and response type. Each returns an RxJava Observable wrapping a ResultBean.
 */
package com.torrivio.sdk.config.api;

import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.ResultBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 广告配置接口
 */
public interface AdConfigApi {

    /**
     * Parameters go in the query string even though the method is POST. The Java names
     * activityCode and launchNum map to effUserGroup and effLaunchUser.
     */
    @POST("advert-api/adservice/v4/config.do")
    Observable<ResultBean<AdServiceConfigBean>> getAdServiceConfig(
            @Query("versionName") String appVersion,
            @Query("sdkVersion") String sdkVersion,
            @Query("effUserGroup") int activityCode,
            @Query("effLaunchUser") int launchNum
    );

    /**
     * 获取广告重试配置
     * {@link AdRetryConfigBean}
     *
     * @param appVersion    app版本号
     * @param sdkVersion    sdk版本号
     * @param activityCode  用户分组
     * @param launchNum     用户启动次数
     * @return AdRetryConfigBean 广告配置bean
     */
    @POST("advert-api/adRCservice/v2/config.do")
    Observable<ResultBean<AdRetryConfigBean>> getAdRetryConfig(
            @Query("versionName") String appVersion,
            @Query("sdkVersion") String sdkVersion,
            @Query("effUserGroup") int activityCode,
            @Query("effLaunchUser") int launchNum
    );
}
