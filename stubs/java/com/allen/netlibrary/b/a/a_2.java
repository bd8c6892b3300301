// Stand-in for the private "allen netlibrary" (com.allen.netlibrary.b.a.a_2), which can't be had:
// builds the OkHttp client for the withdraw SDK: interceptors, connect/read/write timeouts in
// seconds, and a request log when debug is on.
package com.allen.netlibrary.b.a;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class a_2 {

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public a_2(Context context) {
    }

    public a_2 a(Interceptor... interceptors) {
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return this;
    }

    public a_2 a(long connectTimeoutSeconds) {
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        return this;
    }

    public a_2 b(long readTimeoutSeconds) {
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        return this;
    }

    public a_2 c(long writeTimeoutSeconds) {
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);
        return this;
    }

    public a_2 a(boolean debug) {
        if (debug) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    Log.d("RxHttpUtils", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                }
            });
        }
        return this;
    }

    public OkHttpClient a() {
        return builder.build();
    }
}
