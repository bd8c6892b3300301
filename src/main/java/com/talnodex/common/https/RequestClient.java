/*
 * Builds Retrofit ServerAPI instances that share one setup: 30-second connect and read timeouts,
 * retry on connection failure, an appver header, and a parameter interceptor whose gender
 * behaviour a flag chooses. getServerAPI keeps one such instance for the novel server, created on
 * first use with double-checked locking. The other clients call create with their own base URL and
 * flag.
 */
package com.talnodex.common.https;

import com.talnodex.common.CommonLib;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the novel server, base URL CommonLib.getCommonbaseUrl(). Requests get the gender, xo
 * and xi parameters.
 */
public class RequestClient {

    private static volatile ServerAPI sServerAPI;

    public static ServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (RequestClient.class) {
                if (sServerAPI == null) {
                    sServerAPI = create(CommonLib.getCommonbaseUrl(), false);
                }
            }
        }
        return sServerAPI;
    }

    /**
     * Builds a ServerAPI on baseUrl (which must end with "/") with the module's header and
     * parameter interceptors; the other clients of this package use it too.
     */
    static ServerAPI create(String baseUrl, boolean noNeedGender) {
        HashMap<String, String> headers = new HashMap<>();
        // The header value is the text "4"; HeaderInterceptor receives this map for each client
        // built.
        headers.put("appver", String.valueOf(4));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new RequestParamInterceptor(noNeedGender))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(ServerAPI.class);
    }
}
