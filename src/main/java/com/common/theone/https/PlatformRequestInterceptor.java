/*
 * OkHttp interceptor that adds common parameters to every request whose URL is not on the unsigned
 * list, then passes each response through RequestParamUtils.intercept.
 */
package com.common.theone.https;

import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PlatformRequestInterceptor implements Interceptor {
    private final String TAG = PlatformRequestInterceptor.class.getSimpleName();

    private Map<String, String> mHeader;

    public PlatformRequestInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    public PlatformRequestInterceptor() {
        super();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        boolean signUrl = isSignUrl(oldRequest);
        if (signUrl)
            oldRequest = RequestParamUtils.addParam(oldRequest, true);
        Response response = chain.proceed(oldRequest);
        // Response handling runs for every request, signed or not.
        return RequestParamUtils.intercept(response);
    }

    private boolean isSignUrl(Request request) {
        String url = request.url().toString();
        List<String> unSignUrlList = TheoneConfigure.getUnSignUrlList();
        // Matching is by substring: an entry such as "/upload" exempts any URL containing it
        // anywhere, query included.
        for (String unSignUrl : unSignUrlList) {
            if (url.contains(unSignUrl)) {
                Logger.logDebugLong("TheOneSDK", "isSignUrl------> 不需要加公参，url：" + url);
                return false;
            }
        }
        // An empty unsigned list means every request is signed.
        return true;
    }
}
