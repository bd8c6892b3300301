/*
 * Lazily created singleton that builds a Retrofit client for TurnplateApi and forwards each of its
 * three calls to it unchanged. The constructor attaches a lenient Gson converter and the RxJava
 * call adapter to the OkHttp client from BaseRetrofit.getClient(), so every result arrives as an
 * Observable. Callers reach it only through getInstance.
 */
package com.jalvono.extract.network.turnplate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvono.extract.entity.IndexRewardBean;
import com.jalvono.extract.entity.LotteryBean;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.BaseRetrofit;
import com.jalvono.extract.network.https.GsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class TurnplateApiRetrofit extends BaseRetrofit {
    private static TurnplateApiRetrofit apiRetrofit;

    private TurnplateApi turnplateApi;

    /**
     * Only the first call's baseUrl is used. getInstance("a/") followed by getInstance("b/")
     * returns one instance, and both calls target "a/".
     */
    public static TurnplateApiRetrofit getInstance(String baseUrl) {
        if (apiRetrofit == null) {
            synchronized (TurnplateApiRetrofit.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new TurnplateApiRetrofit(baseUrl);
                }
            }
        }
        return apiRetrofit;
    }

    private TurnplateApiRetrofit(String baseUrl) {
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // throwing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // GsonConverterFactory is the project's own class from network.https, not Retrofit's.
        // Retrofit rejects a base URL whose path does not end in "/".
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        turnplateApi = mRetrofit.create(TurnplateApi.class);
    }

    public Observable<ResultEntity<LotteryBean>> initLottery(String vestId,
                                                             String productId,
                                                             String osType,
                                                             String channel,
                                                             String udid,
                                                             String tt,
                                                             String userId,
                                                             String version
    ) {
        return turnplateApi.initLottery(vestId, productId, osType, channel, udid, tt, userId, version);
    }

    /**
     * The argument order version, tt, userId matches the interface method, so it differs from
     * initLottery and getReward.
     */
    public Observable<ResultEntity<IndexRewardBean>> getIndexLotteryData(String vestId, String productId, String osType, String channel, String udid, String version, String tt, String userId) {
        return turnplateApi.getIndexLotteryData(vestId, productId, osType, channel, udid, version, tt, userId);
    }

    public Observable<ResultEntity> getReward(String vestId, String productId, String osType, String channel, String udid, String tt, String userId, String version, int sourceType, String awardType, String debrisType, String code) {
        return turnplateApi.getReward(vestId, productId, osType, channel, udid, tt, userId, version, sourceType, awardType, debrisType, code);
    }
}
