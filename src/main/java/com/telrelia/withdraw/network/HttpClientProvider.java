/*
 * Builds the OkHttp client used for the withdraw requests and supplies the interceptor that
 * decorates every request. The client builder receives a TokenInterceptor, a RequestInterceptor,
 * three 30-second values and the debug flag from WithDrawCache. TokenInterceptor is an inner,
 * non-static class, so it calls the enclosing provider's addQueryParams. That method stamps the
 * common device and product parameters onto each URL before the request is sent. The interceptor
 * then buffers the reply body.
 */
package com.telrelia.withdraw.network;

import android.content.Context;

import com.common.theone.https.RequestInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.log.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @desc: Http客户端配置
 */
public class HttpClientProvider {

    public OkHttpClient createClient(Context context) {
        // TokenInterceptor is created from this instance method, which gives it the outer
        // HttpClientProvider it needs for addQueryParams.
        return new com.allen.netlibrary.b.a.a_2(context)
                .a(
                        new TokenInterceptor(),
                        new RequestInterceptor()
                )
                .a(30L)
                .b(30L)
                .c(30L)
                .a(WithDrawCache.getInstance().isDebugEnabled())
                .a();
    }

    /**
     * setQueryParameter replaces any value already present under the same name. A request that
     * already carries its own version=1 therefore leaves with the ConfigUtils value instead.
     */
    private Request addQueryParams(Request request) {
        /***添加通用参数**/
        HttpUrl httpUrl = request.url().newBuilder()
                .setQueryParameter("vestId", ConfigUtils.getVestId())
                .setQueryParameter("productId", ConfigUtils.getProductId())
                .setQueryParameter("tt", ConfigUtils.getTT())
                .setQueryParameter("osType", ConfigUtils.getPhoneType())
                .setQueryParameter("channel", ConfigUtils.getChannel())
                .setQueryParameter("udid", ConfigUtils.getUdid())
                .setQueryParameter("version", ConfigUtils.getVersionCode())
                .build();
        // The rebuilt request keeps the original method and body, so POST calls still send their
        // payload; only the URL changes.
        return request.newBuilder()
                .method(request.method(), request.body())
                .url(httpUrl).build();

    }

    public class TokenInterceptor implements Interceptor {

        private final String tag = "respond";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Logger.error(tag, " TokenInterceptord ============> ");
            // 拿到原始的请求
            Request request = chain.request();
            // The request is decorated before proceed, so every later interceptor and the server
            // see the common parameters.
            Response response = chain.proceed(addQueryParams(request));
            // 读出响应体后重新包装
            byte[] dataByte = response.body().bytes();
            return response.newBuilder()
                    .body(ResponseBody.create(null, dataByte))
                    .build();
        }

    }


}
