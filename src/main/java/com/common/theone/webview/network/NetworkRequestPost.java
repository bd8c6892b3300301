/*
 * Sends a web page's request as a POST through NetworkRequest, choosing the body format by content
 * type. Form requests merge the body's JSON with common client fields and send the merged map as
 * query parameters. JSON requests add client fields plus token, an RSA-encrypted cipherTxt, an MD5
 * sign, a nonce and a timestamp to the body, then send it as a JSON body. On every path the
 * response string is re-encoded as a JSON string literal before the OnRequestCallback gets it.
 */
package com.common.theone.webview.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.string.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求post
 */
public class NetworkRequestPost {

    public void doRequestPost(String requestUrl, String contentType, String body, OnRequestCallback callback) {

        // A null or empty URL returns at once with no callback.
        if (TextUtils.isEmpty(requestUrl)) return;
        if (!requestUrl.endsWith("/")) {
            requestUrl = requestUrl + "/";
        }

        // Only these two exact content-type strings are handled; any other value returns without a
        // request or a callback.
        if (TextUtils.equals("multipart/form-data", contentType)) {
            doRequestPostForm(requestUrl, body, callback);
        } else if (TextUtils.equals("application/json", contentType)) {
            doRequestPostJson(requestUrl, body, callback);
        }
    }

    private void doRequestPostForm(String requestUrl, String body, OnRequestCallback callback) {
        String params = "channel=" + ConfigUtils.getChannel() + "&" +
                "vestId=" + ConfigUtils.getVestId() + "&" +
                "productId=" + ConfigUtils.getProductId() + "&" +
                "version=" + ConfigUtils.getVersionCode() + "&" +
                "udid=" + ConfigUtils.getMd5Udid() + "&" +
                "osType=" + ConfigUtils.getPhoneType();

        // The "k=v&k=v" shape must survive this step for getStringMap to add the fields.
        params = ApiSecretParamFactory.encryptRequestUrl(params);

        JSONObject formJSON = JSON.parseObject(body);
        // Same-named keys in the body are overwritten by the common fields.
        getStringMap(params, formJSON);

        // formJSON is a Map, so the Map overload is picked and the fields travel as query
        // parameters, not as a body.
        NetworkRequest.get().networkRequestPost(requestUrl, formJSON, new ResponseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // The raw response is quoted and escaped, so abc arrives as "abc".
                String params = JSONObject.toJSONString(data);
                if (callback != null) callback.onSuccess(params);
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.onError();
            }
        });
    }

    private void doRequestPostJson(String requestUrl, String body, OnRequestCallback callback) {
        // Stays null if parsing or conversion throws; the method then returns without sending and
        // without calling back.
        JsonObject jsonObject = null;
        try {
            // An empty body parses to null, so the first put throws and the catch leads to that
            // silent return.
            JSONObject requestJSON = JSON.parseObject(body);
            requestJSON.put("channel", ConfigUtils.getChannel());
            requestJSON.put("vestId", ConfigUtils.getVestId());
            requestJSON.put("productId", ConfigUtils.getProductId());
            requestJSON.put("version", ConfigUtils.getVersionCode());
            requestJSON.put("token", ConfigUtils.getUserToken());
            requestJSON.put("osType", ConfigUtils.getPhoneType());
            requestJSON.put("udid", ConfigUtils.getMd5Udid());
            // The cipher text carries its own timestamp and nonce, generated separately from the
            // nonceStr and timestamp fields added below, so the two pairs need not match.
            String cipherTxt = createCipherTxt();
            requestJSON.put("cipherTxt", cipherTxt);
            // The sign is derived from the cipher text, so it must be computed after
            // createCipherTxt.
            requestJSON.put("sign", getSign(cipherTxt));
            requestJSON.put("nonceStr", StringUtils.getNonceStr());
            requestJSON.put("timestamp", System.currentTimeMillis());

            // The fastjson object is converted to Gson's JsonObject through its text form, because
            // the Retrofit method and its Gson converter take Gson's type.
            jsonObject = new Gson().fromJson(requestJSON.toString(), JsonObject.class);
        } catch (Exception exception) {
            Log.e("NetworkRequestGet", "Exception---> " + exception);
        }
        if (jsonObject == null) return;

        // The JsonObject overload sends the whole object as the JSON request body.
        NetworkRequest.get().networkRequestPost(requestUrl, jsonObject, new ResponseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                String params = JSONObject.toJSONString(data);
                if (callback != null) callback.onSuccess(params);
            }

            @Override
            protected void onError(String error) {
                if (callback != null) callback.onError();
            }
        });
    }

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

    /**
     * 获取加密体
     */
    private static String createCipherTxt() {
        // Token, current time in milliseconds as text, and a fresh nonce are the inputs to the
        // cipher text.
        Map<String, String> textMap = new HashMap<>();
        textMap.put("token", ConfigUtils.getUserToken());
        textMap.put("timestamp", System.currentTimeMillis() + "");
        textMap.put("nonceStr", StringUtils.getNonceStr());
        return getCipherTxt(textMap);
    }

    /**
     * 获取加密后的cipherTxt
     */
    private static String getCipherTxt(Map<String, String> textMap) {
        // The map is joined into one string by concatSignString, then encrypted with the public
        // key that RsaEncryptUtils holds.
        String cipherTxt = StringUtils.concatSignString(textMap);
        // rsa加密
        String s = RsaEncryptUtils.rsaEncryptByPublicKey(cipherTxt);

        return s;
    }

    /**
     * 获取签名 md5
     */
    private static String getSign(String cipherTxt) {
        // MD5 of the cipher text followed by the secret salt: cipher text "X" with salt "S" hashes
        // "XS". The sign is also written to the debug log.
        String sign = Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt());
        Logger.logDebugLong("EventBatchLogCondition", "getSign\uff1a" + sign);
        return sign;
    }

}
