/*
 * OkHttp interceptor that makes sure a user token exists before each request. processToken returns
 * at once if a token is stored; otherwise it calls getToken synchronously and saves the returned
 * id. With a token present, parameters are added and the response goes through
 * RequestParamUtils.intercept. If no token can be obtained, the original request is dropped and a
 * bare GET to the base URL is sent instead.
 */
package com.common.theone.https;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.log.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * <pre>
 *      desc   : 首先判断是否存在Token，没有，就同步请求Token。确定有Token，注入接口。
 * <p>
 *               本次请求正常执行
 * </pre>
 */

public class TokenRequestInterceptor implements Interceptor {
    private final String TAG = TokenRequestInterceptor.class.getSimpleName();

    private Map<String, String> mHeader;

    public TokenRequestInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    public TokenRequestInterceptor() {
        super();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        Logger.logErrorLong("TheOneSDK", "intercept-----> currentThread: " + Thread.currentThread().getName() + ", this: " + this + " oldRequest: " + oldRequest);

        if (!processToken()) {
            // The caller then receives the base URL's response, not one for its own request.
            return chain.proceed(new Request.Builder().url(ConfigUtils.getBaseUrl()).build());
        }
        Response response = chain.proceed(RequestParamUtils.addParam(oldRequest, false));
        return RequestParamUtils.intercept(response);
    }




    /**
     * 处理 token：本地没有时同步请求 getToken 接口获取并保存
     */
    public synchronized boolean processToken() {
        // processToken is synchronized on this interceptor, so concurrent requests wait while one
        // fetches; the rest then find the saved token and return true.
        if (!TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            return true;
        }
        Log.e(TAG, "processToken ----------------->本地token为空，开始调用getToken接口获取token-");
        Call<ResultBean<TokenBean>> tokenCall = BaseFactory.getInstance().getToken();
        try {
            // execute blocks the calling thread until the token call completes.
            retrofit2.Response<ResultBean<TokenBean>> response = tokenCall.execute();
            ResultBean<TokenBean> bean = response.body();

            if (bean != null && bean.getData() != null) {
                String tokenStr = bean.getData().getId();
                Log.e(TAG, "processToken -------------------------> 调用getToken接口获取token成功");
                //第一次保存token（请求token初始化的）
                if (!TextUtils.isEmpty(tokenStr)) {
                    ConfigUtils.updateUserToken(bean.getData().getId());
                }
                // true is returned whenever data exists, even with an empty id; nothing is saved
                // in that case, so the next request fetches again.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null body, null data or any exception leads here, and the request is replaced.
        return false;
    }


}
