/*
 * Retrofit service for three lottery endpoints, each returning an RxJava Observable wrapped in
 * ResultEntity. Every argument is sent as a URL query parameter, the two POST calls included, so
 * they carry no request body. TurnplateApiRetrofit builds the implementation against its base URL
 * and forwards to it.
 */
package com.jalvono.extract.network.turnplate;

import com.jalvono.extract.entity.IndexRewardBean;
import com.jalvono.extract.entity.LotteryBean;
import com.jalvono.extract.entity.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TurnplateApi {
    /**
     * GET config.do relative to the base URL. Here tt and userId come before version, which is not
     * the order getIndexLotteryData uses, so positional callers must follow each method's own
     * order.
     */
    @GET("config.do")
    Observable<ResultEntity<LotteryBean>> initLottery(@Query("vestId") String vestId,
                                                      @Query("productId") String productId,
                                                      @Query("osType") String osType,
                                                      @Query("channel") String channel,
                                                      @Query("udid") String udid,
                                                      @Query("tt") String tt,
                                                      @Query("userId") String userId,
                                                      @Query("version") String version
    );

    /**
     * POST with an empty body, where every value travels in the query string. Its parameters end
     * version, tt, userId, unlike the other two methods, which end tt, userId, version.
     */
    @POST("lotteryDraw.do")
    Observable<ResultEntity<IndexRewardBean>> getIndexLotteryData(@Query("vestId") String vestId,
                                                                  @Query("productId") String productId,
                                                                  @Query("osType") String osType,
                                                                  @Query("channel") String channel,
                                                                  @Query("udid") String udid,
                                                                  @Query("version") String version,
                                                                  @Query("tt") String tt,
                                                                  @Query("userId") String userId
    );


    /**
     * Uses the raw ResultEntity type, so the payload has no declared element type. sourceType is
     * an int and is sent as its decimal text. Retrofit leaves out a query parameter whose String
     * value is null.
     */
    @POST("award/save.do")
    Observable<ResultEntity> getReward(@Query("vestId") String vestId,
                                       @Query("productId") String productId,
                                       @Query("osType") String osType,
                                       @Query("channel") String channel,
                                       @Query("udid") String udid,
                                       @Query("tt") String tt,
                                       @Query("userId") String userId,
                                       @Query("version") String version,
                                       @Query("sourceType") int sourceType,
                                       @Query("awardType") String awardType,
                                       @Query("debrisType") String debrisType,
                                       @Query("code") String code
    );
}
