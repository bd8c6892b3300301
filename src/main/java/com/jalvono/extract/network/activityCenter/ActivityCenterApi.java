/*
 * Declares the activity center HTTP endpoints for Retrofit with RxJava 1 Observables: loading all
 * activities (raw or typed ResultEntity), attending, receiving, heartbeat and check-in records.
 * Every call sends the same six identity query parameters, and the action calls add an
 * activityCode or sign. No request is sent until the returned Observable is subscribed.
 */
package com.jalvono.extract.network.activityCenter;

import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.CheckInRecordBean;
import com.jalvono.extract.entity.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ActivityCenterApi {


    @GET("activity-api/activity/load/all.do")
    Observable<ResultEntity> activityLoadAll(
            @Query("vestId")String vestId,
            @Query("productId")String productId,
            @Query("osType")String osType,
            @Query("channel")String channel,
            @Query("udid")String udid,
            @Query("version")String version);



    /**
     * Same path and parameters as activityLoadAll, but the result is typed as
     * ResultEntity<ActivityLoadAllBean>, so the converter gets a concrete type argument instead of
     * a raw ResultEntity.
     */
    @GET("activity-api/activity/load/all.do")
    Observable<ResultEntity<ActivityLoadAllBean>> activityLoadAlls(
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("udid") String udid,
            @Query("version") String version);


    @POST("activity-api/activity/attend.do")
    Observable<ResultEntity> activityAttend(
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("udid") String udid,
            @Query("version") String version,
            @Query("activityCode") String activityCode);


    @POST("activity-api/activity/receive.do")
    Observable<ResultEntity> activityReceive(
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("udid") String udid,
            @Query("version") String version,
            @Query("activityCode") String activityCode);


    /**
     * Only heartbeat takes sign in place of activityCode.
     */
    @POST("activity-api/activity/heartbeat.do")
    Observable<ResultEntity> heartbeat(
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("udid") String udid,
            @Query("version") String version,
            @Query("sign") String sign);


    /**
     * Returns ResultEntity typed with CheckInRecordBean for the given activityCode.
     */
    @GET("activity-api/activity/checkin/record.do")
    Observable<ResultEntity<CheckInRecordBean>> activityCheckInRecord(
            @Query("vestId") String vestId,
            @Query("productId") String productId,
            @Query("osType") String osType,
            @Query("channel") String channel,
            @Query("udid") String udid,
            @Query("version") String version,
            @Query("activityCode") String activityCode);
}
