/*
 * OkHttp interceptor that adds every entry of a fixed header map to each outgoing request, then
 * passes the rebuilt request on down the chain. Because addHeader appends, a header the request
 * already has gets a second value rather than being replaced.
 */
package com.jalvono.extract.network.https;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String, String> mHeader;

    public HeaderInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (String header : mHeader.keySet()) {
            builder.addHeader(header, mHeader.get(header));
        }
        Request requestBuilder = builder
                .build();
        return chain.proceed(requestBuilder);
    }
}
