/*
 * OkHttp interceptor that adds every entry of a header map to each outgoing request before passing
 * the request on.
 */
package com.talnodex.common.https;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String, String> mHeader;

    public HeaderInterceptor(Map<String, String> mHeader) {
        this.mHeader = mHeader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a header already on the request keeps its value and gains a second
        // one; the map is held by reference, so later changes to it apply to later requests.
        for (String key : mHeader.keySet()) {
            String value = mHeader.get(key);
            builder.addHeader(key, value);
        }
        return chain.proceed(builder.build());
    }
}
