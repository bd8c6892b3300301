/*
 * Builds an OkHttpClient from chained settings: read, write and connect timeouts in seconds,
 * caller interceptors, and an optional logging interceptor. The Context passed to the builder is
 * not kept. Values are read only in build(), so calling a setter after build does not change a
 * client already made.
 */
package com.ixmebex.libs.netlib.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient 配置：拦截器、超时（秒）、调试日志
 */
public class OkHttpConfig {

    public static class Builder {
        private Interceptor[] interceptors;
        /**
         * Each timeout defaults to 10; build() applies all three as TimeUnit.SECONDS.
         */
        private long readTimeout = 10;
        private long writeTimeout = 10;
        private long connectTimeout = 10;
        private boolean debug;

        public Builder(Context context) {
        }

        /**
         * Replaces any earlier interceptors rather than adding to them.
         */
        public Builder setAddInterceptor(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS);
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            // The logging interceptor is added after the caller's interceptors. It therefore sees
            // the request as they left it, and it sees the response before they do.
            if (debug) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // Logs method, URL and status code under tag RxHttpUtils; when proceed
                        // throws on a failed call, nothing is logged.
                        Log.d("RxHttpUtils", request.method() + " " + request.url() + " ---> " + response.code());
                        return response;
                    }
                });
            }
            return builder.build();
        }
    }
}
