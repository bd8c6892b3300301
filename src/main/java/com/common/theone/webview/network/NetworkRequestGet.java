/*
 * Turns a web page's request (URL, content type, body text) into a GET sent through
 * NetworkRequest. Form requests merge the body's JSON fields with common client fields and send
 * the result as query parameters. The response text is re-encoded as a JSON string literal before
 * it reaches the OnRequestCallback. Content types other than the two exact strings below do
 * nothing and never call back.
 */
package com.common.theone.webview.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.Map;

/**
 * 请求get
 */
public class NetworkRequestGet {

    public void doRequestGet(String requestUrl, String contentType, String body, OnRequestCallback callback) {

        // The URL serves as the Retrofit base URL, which must end in a slash; for example "a/b"
        // becomes "a/b/", and the "." path then resolves to that same URL.
        if (!TextUtils.isEmpty(requestUrl) && !requestUrl.endsWith("/")) {
            requestUrl = requestUrl + "/";
        }

        // Matching is exact and case-sensitive, so "application/json; charset=utf-8" selects
        // neither branch.
        if (TextUtils.equals("multipart/form-data", contentType)) {
            doRequestGetForm(requestUrl, body, callback);
        } else if (TextUtils.equals("application/json", contentType)) {
            doRequestGetJson(requestUrl, body, callback);
        }
    }

    private void doRequestGetForm(String requestUrl, String body, OnRequestCallback callback) {
        // Common fields are written in "k=v&k=v" form so that encryptRequestUrl can process them
        // as one string.
        String params = "channel=" + ConfigUtils.getChannel() + "&" +
                "vestId=" + ConfigUtils.getVestId() + "&" +
                "productId=" + ConfigUtils.getProductId() + "&" +
                "version=" + ConfigUtils.getVersionCode() + "&" +
                "udid=" + ConfigUtils.getMd5Udid() + "&" +
                "osType=" + ConfigUtils.getPhoneType();

        // getStringMap splits this result back into pairs, so fields are added only while it keeps
        // the "k=v&k=v" shape.
        params = ApiSecretParamFactory.encryptRequestUrl(params);

        // JSONObject is a Map, so getStringMap writes the common fields straight into it,
        // overwriting body keys that have the same name.
        JSONObject formJSON = JSON.parseObject(body);
        getStringMap(params, formJSON);

        NetworkRequest.get().networkRequestGet(requestUrl, formJSON, new ResponseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // toJSONString on a String quotes and escapes it, so abc reaches the callback as
                // "abc" with the quotes included.
                String params = JSONObject.toJSONString(data);
                if (callback != null) callback.onSuccess(params);
            }

            @Override
            protected void onError(String error) {
                // The error text is dropped, and callers receive only the signal.
                if (callback != null) callback.onError();
            }
        });
    }

    private void doRequestGetJson(String requestUrl, String body, OnRequestCallback callback) {

    }

    /**
     * "a=1&b=2" adds a→"1" and b→"2" as strings; a piece that does not split into exactly two
     * parts, such as "a=" (one part) or "a=b=c" (three), is skipped. Exceptions are swallowed, and
     * the same map is returned.
     */
    private Map<String, Object> getStringMap(String url, Map<String, Object> mapS) {
        try {
            String[] ss = url.split("&");
            for (String s : ss) {
                String[] pairs = s.split("=");
                if (pairs.length == 2) {
                    mapS.put(pairs[0], pairs[1]);
                }
            }
        } catch (Exception exception) {

        }
        return mapS;
    }
}
