/*
 * OkHttp interceptor that logs each request's method and URL, then the response status, URL and
 * body, and returns the response unchanged.
 */
package com.common.theone.https;

import com.common.theone.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与返回（仅调试开关打开时输出）
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d(LogUtils.TAG, "request---> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 1 MiB without consuming the body, so later converters still read
        // the full response; a longer body appears cut off in the log.
        LogUtils.d(LogUtils.TAG, "response---> " + response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
        return response;
    }
}
