/*
 * OkHttp interceptor that adds device parameters to each request's URL before passing it on: xo
 * (OAID), xa (Android ID), xi (MD5 IMEI), an empty tt and an ext JSON string. Before that, when no
 * user token exists and the OAID differs from the stored MD5 udid, it saves the stored OAID as the
 * udid.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigParamInterceptor implements Interceptor {
    private final String TAG = ConfigParamInterceptor.class.getSimpleName();

    private Map<String, String> mHeader;

    public ConfigParamInterceptor(Map<String, String> header) {
        mHeader = header;
    }

    public ConfigParamInterceptor() {
        super();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request newRequest = addParam(originalRequest);
        return chain.proceed(newRequest);
    }

    private Request addParam(Request request) {
        // Example: with an empty token, OAID "a" and MD5 udid "b", the OAID read from preferences
        // or file is saved under MIIT_UDID. Once a token exists, this step is skipped.
        if (TextUtils.isEmpty(ConfigUtils.getUserToken()) && //token为空时用oaid作为udid保存
                !TextUtils.isEmpty(ConfigUtils.getMiitOaid()) &&
                !TextUtils.equals(ConfigUtils.getMiitOaid(), ConfigUtils.getMd5Udid())) {
            MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_UDID, MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID));
        }

        // setQueryParameter replaces any existing value of that name, so these parameters are
        // overwritten on the URL rather than duplicated.
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder()
                .setQueryParameter("xo", ConfigUtils.getMiitOaid())
                .setQueryParameter("xa", MachineUtil.getAndroidId(TheoneSDKApplication.getContext(),false))
                .setQueryParameter("xi", MachineUtil.getMd5Imei(TheoneSDKApplication.getContext()))
                .setQueryParameter("tt", "")
                .setQueryParameter("ext", getExtParams());
        // Method and body pass through unchanged; only the URL is rebuilt.
        return request.newBuilder()
                .method(request.method(), request.body())
                .url(httpUrlBuilder.build())
                .build();
    }

    /**
     * Produces JSON such as {"debugExt":true}; any failure yields an empty string, and the request
     * still goes out.
     */
    private String getExtParams(){
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("debugExt", DDMHSystemUtil.enableAdb(TheoneSDKApplication.getContext())); // 是否开启adb
            Gson gson = new Gson();
            return gson.toJson(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
