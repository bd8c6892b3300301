/*
 * Lazily builds one shared Retrofit client for ActivityCenterApi and exposes wrappers that pass
 * their arguments straight through to the matching API method. getInstance must be called first.
 * The constructor sets up the HTTP client from BaseRetrofit, an empty-response converter, a Gson
 * converter and the RxJava adapter, then creates the API proxy that every wrapper uses.
 */
package com.jalvono.extract.network.activityCenter;

import com.google.gson.GsonBuilder;
import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.CheckInRecordBean;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.BaseRetrofit;
import com.jalvono.extract.network.https.GsonConverterFactory;
import com.jalvono.extract.network.https.NullOnEmptyConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

//活动中心接口
public class ActivityCenterRetrofit extends BaseRetrofit {
    /**
     * Shared instance; set once by getInstance and never replaced.
     */
    private static ActivityCenterRetrofit apiRetrofit;
    private ActivityCenterApi centerApi;

    /**
     * Only the first call's baseUrl is used, and later calls return the existing instance whatever
     * URL they pass. The outer null check skips locking once the instance is built. The inner
     * check stops two threads that both saw null from building it twice.
     */
    public static ActivityCenterRetrofit getInstance(String baseUrl) {
        if (apiRetrofit == null) {
            synchronized (ActivityCenterRetrofit.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ActivityCenterRetrofit(baseUrl);
                }
            }
        }
        return apiRetrofit;
    }

    private ActivityCenterRetrofit(String baseUrl) {
        new GsonBuilder().setLenient().create();
        // Retrofit consults converter factories in the order they are added, so
        // NullOnEmptyConverterFactory is asked before the Gson one; baseUrl throws
        // IllegalArgumentException when the path lacks a trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)//baseUrl必须以 / 结束
                .client(getClient())//请求的Httpclient
                .addConverterFactory(new NullOnEmptyConverterFactory())//如果返结果是空的string
                .addConverterFactory(GsonConverterFactory.create())//Gson转换器，这里使用的是
                // Gson
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava转换器
                .build();
                
                // Every wrapper below delegates to this proxy, so it must be assigned before the
                // constructor returns.
                centerApi = retrofit.create(ActivityCenterApi.class);
    }





    /**
     * Returns the untyped ResultEntity; use activityLoadAlls for the typed ActivityLoadAllBean
     * result.
     */
    public Observable<ResultEntity> activityLoadAll(String vestId, String productId,
            String osType,
        String channel, String udid, String version) {
            return centerApi.activityLoadAll(vestId, productId, osType, channel, udid, version);
    }

    public Observable<ResultEntity<ActivityLoadAllBean>> activityLoadAlls(String vestId,
            String productId, String osType, String channel, String udid, String version) {
        return centerApi.activityLoadAlls(vestId, productId, osType, channel, udid, version);
    }


    /**
     * 活动参与接口
     * */
    public Observable<ResultEntity> activityAttend(String vestId,
            String productId, String osType, String channel, String udid, String version, String
            activityCode) {
        return centerApi.activityAttend(vestId, productId, osType, channel, udid, version,
                activityCode);
    }


    /**
     * 活动领取接口
     * */
    public Observable<ResultEntity> activityReceive(String vestId, String productId,
            String osType, String channel, String udid, String version, String activityCode) {
        return centerApi.activityReceive(vestId, productId, osType, channel, udid, version,
                activityCode);
    }


    /**
     * 心跳接口
     * */
    public Observable<ResultEntity> heartbeat(String vestId, String productId,
            String osType, String channel, String udid, String version, String sign) {
        return centerApi.heartbeat(vestId, productId, osType, channel, udid, version, sign);
    }

    /**
     *签到领取记录接口
     */
    public Observable<ResultEntity<CheckInRecordBean>> activityCheckInRecord(String vestId,
            String productId,
            String osType,
            String channel, String udid, String version, String activityCode) {
            return centerApi.activityCheckInRecord(vestId, productId,osType,channel,udid,version,activityCode);
    }
}
