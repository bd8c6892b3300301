/*
 * OkHttp interceptor that copies every entry of the header map given at construction onto each
 * request before proceeding.
 */
package com.common.theone.https;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求添加固定请求头
 */
public class HeaderInterceptor implements Interceptor {

    private Map<String, String> mHeader;

    public HeaderInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        // The map is read on every request, so later changes to it take effect; a null map fails
        // here.
        Iterator<String> iterator = mHeader.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // addHeader appends rather than replaces, so a name already on the request ends up
            // with two values.
            builder.addHeader(key, mHeader.get(key));
        }
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

}
