/*
 * Builds a new OkHttpClient on each call, with 30-second connect and read timeouts, retry on
 * connection failure and a header interceptor.
 */
package com.jalvono.extract.network;

import com.jalvono.extract.network.https.HeaderInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared HTTP client set-up of the activity-centre and turntable clients.
 */
public class BaseRetrofit {

    protected OkHttpClient getClient() {
        // These headers go to HeaderInterceptor; appver is sent as the text "4".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appver", String.valueOf(4));
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor(headers))
                .build();
    }
}
