/*
 * Retrofit interface whose "." paths resolve to the base URL itself, so each call hits exactly the
 * URL passed to createApi; every response arrives as a raw String.
 */
package com.common.theone.webview.network.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 通用请求类
 */
public interface TheoneCommonApi {

    @GET(".")
    Observable<String> networkRequestGet(@QueryMap Map<String, Object> params);

    @POST(".")
    Observable<String> networkRequestPost(@Body JsonObject jsonParams);

    @POST(".")
    Observable<String> networkRequestPost(@QueryMap Map<String, Object> params);
}
