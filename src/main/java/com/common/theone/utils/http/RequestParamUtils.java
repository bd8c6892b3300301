/*
 * Rewrites outgoing OkHttp requests to carry signing parameters and unwraps encrypted JSON
 * responses. addParam takes one of two paths: a POST with a form body is rebuilt as a new form
 * from the map returned by ApiSecretParamFactory, while any other request keeps its method and
 * body and gets app configuration and signature values as query parameters. On that second path
 * the URL's existing query, parsed by getRequestParams and getStringMap, is the input to signing.
 * intercept works on the reply side, replacing an encrypted "data" string with its decrypted JSON
 * and otherwise passing the original bytes through.
 */
package com.common.theone.utils.http;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.DecryptUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.log.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestParamUtils {
    /**
     * 添加统一的 方案
     * 初始化请求
     */
    public static Request addParam(Request oldRequest, boolean isAddUdid) {

        LogUtils.e(LogUtils.TAG, "oldRequest.method---->" + oldRequest.method());

        // Only a form-encoded POST takes the body-rewrite path; a POST with any other body type,
        // such as JSON or multipart, falls through to the query-string path below with its body
        // untouched.
        if (oldRequest.method().equals("POST")) {
            Log.e("comSDKTheone-->", "addParam oldRequest.body()---> " + oldRequest.body());
            if (oldRequest.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) oldRequest.body();
                Map<String, String> requestParams = new HashMap<>();
                // Form fields are flattened into a map, so when a name repeats only its last value
                // is kept.
                for (int k = 0; k < oldFormBody.size(); k++) {
                    requestParams.put(oldFormBody.name(k), oldFormBody.value(k));
                }
                Map<String, String> headerParams;
                if (isAddUdid) {
                    // The device id is RSA-encrypted once, and the same ciphertext is both signed
                    // as a parameter and added to the returned map, so the body carries exactly
                    // the value that was signed.
                    String rsaUdid = RsaEncryptUtils.rsaEncryptByPublicKey(MachineUtil.getUserUdidNormal());
                    requestParams.put("takeNotesabcId", rsaUdid);
                    headerParams = ApiSecretParamFactory.getSignRequestParams(requestParams, oldRequest.url().toString(), isAddUdid);
                    headerParams.put("takeNotesabcId", rsaUdid);
                } else {
                    headerParams = ApiSecretParamFactory.getSignRequestParams(requestParams, oldRequest.url().toString(), isAddUdid);
                }

                // The new body is built only from the entries of the signing result; the original
                // fields reach the server only if getSignRequestParams copies them into that map.
                for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                    bodyBuilder.add(entry.getKey(), entry.getValue());
                }
                Request.Builder newBuilder = oldRequest.newBuilder()
                        .post(bodyBuilder.build());
                return newBuilder.build();
            }
        }

        LogUtils.e(LogUtils.TAG, "addParam =====> oldRequest.url().toString: " + oldRequest.url().toString());
        // Existing query parameters become the input to signing; for example a URL ending in
        // "?page=2&size=10" yields {page=2, size=10}.
        Map<String, String> requestParams = getRequestParams(oldRequest.url().toString());
        // Encrypted on every call on this path, but only used when isAddUdid is true.
        String rsaUdid = RsaEncryptUtils.rsaEncryptByPublicKey(MachineUtil.getUserUdidNormal());
        if (isAddUdid) {
            requestParams.put("takeNotesabcId", rsaUdid);
        }

        // This overload signs without the URL, unlike the form path above.
        Map<String, String> headerParams = ApiSecretParamFactory.getSignRequestParams(requestParams, isAddUdid);

        // setQueryParameter replaces any value already present under the same name, so running
        // addParam again on a request overwrites these keys instead of duplicating them.
        HttpUrl.Builder newHttpUrl = oldRequest.url().newBuilder()
                .setQueryParameter("productId", ConfigUtils.getProductId())
                .setQueryParameter("vestId", ConfigUtils.getVestId())
                .setQueryParameter("channel", ConfigUtils.getChannel())
                .setQueryParameter("osType", ConfigUtils.getPhoneType())
                .setQueryParameter("version", ConfigUtils.getVersionCode())
                .setQueryParameter("cipherTxt", headerParams.get("cipherTxt"))
                .setQueryParameter("nonceStr", headerParams.get("nonceStr"))
                .setQueryParameter("sign", headerParams.get("sign"))
                .setQueryParameter("timestamp", headerParams.get("timestamp"))
                .setQueryParameter("sdkIntVersion", headerParams.get("sdkIntVersion"))
                .setQueryParameter("token", headerParams.get("token"));
        // With isAddUdid the URL carries both the MD5 form of the id and the RSA ciphertext that
        // took part in signing.
        if (isAddUdid) {
            newHttpUrl.setQueryParameter("udid", ConfigUtils.getMd5Udid())
                    .setQueryParameter("takeNotesabcId", rsaUdid);
        }

        // Method and body are passed through unchanged; only the URL differs from the original
        // request.
        Request.Builder newBuilder = oldRequest.newBuilder().method(oldRequest.method(), oldRequest.body())
                .url(newHttpUrl.build());

        return newBuilder.build();
    }

    public static Map<String, String> getRequestParams(String url) {
        Map<String, String> requestParams = new HashMap<>();
        if (url.startsWith("http")) {
            url = url.replace("?", ";");
            if (!url.contains(";")) {
                return requestParams;
            }
            if (url.split(";").length > 0) {
                String[] arr = url.split(";");
                return getStringMap(arr[1], requestParams);
            } else {
                return requestParams;
            }
        }
        return getStringMap(url, requestParams);
    }

    /**
     * Splits on "&" and keeps only items with exactly one "=": "a=1&b=&c=x=y" gives {a=1}, since
     * "b=" and "c=x=y" do not split into two parts. Values are not URL-decoded and a repeated key
     * keeps its last value.
     */
    private static Map<String, String> getStringMap(String url, Map<String, String> requestParams) {
        String[] arr2 = url.split("&");

        for (String str : arr2) {
            String[] arr3 = str.split("=");
            if (arr3.length == 2) {
                requestParams.put(arr3[0], arr3[1]);
            }
        }

        return requestParams;
    }

    /**
     * 客户端返回信息处理
     * 解密数据
     */
    public static Response intercept(Response originalResponse) throws IOException {
        ResponseBody body = originalResponse.body();
        // bytes() reads the whole body and consumes it, so every branch below must attach a new
        // body built from bodyBytes or from the decrypted text.
        byte[] bodyBytes = body.bytes();

        Response newResponse = null;
        try {
            // Decoded with the platform default charset; a non-JSON body makes the JSONObject
            // constructor throw and lands in the catch, which returns the original bytes.
            String bodyStr = new String(bodyBytes);

            final JSONObject jsonObject = new JSONObject(bodyStr);
            // optBoolean returns false when the key is missing or not a boolean, so plain
            // responses pass through unchanged.
            boolean isEncrypt = jsonObject.optBoolean("isEncrypt");
            if (isEncrypt) {
                final String dataStr = DecryptUtils.rsaDecryptWithPrivateKey(jsonObject.optString("data"));
                if (!TextUtils.isEmpty(dataStr)) {
                    LogUtils.e(LogUtils.TAG, "解密后数据=====> data: \n" + dataStr);

                    // The decrypted text is stored as a nested object if it parses as one, else as
                    // an array, else as a plain string, so callers read "data" in structured form
                    // instead of as a quoted string.
                    try {
                        jsonObject.put("data", new JSONObject(dataStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            jsonObject.put("data", new JSONArray(dataStr));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            jsonObject.put("data", dataStr);
                        }
                    }

                    // The rewritten body keeps the original content type, while the passthrough
                    // branches create bodies with a null media type.
                    MediaType mediaType = originalResponse.body().contentType();
                    newResponse = originalResponse.newBuilder()
                            .body(ResponseBody.create(mediaType, jsonObject.toString()))
                            .build();
                } else {
                    // An empty decryption result leaves the original encrypted body as it was.
                    newResponse = originalResponse.newBuilder()
                            .body(ResponseBody.create(null, bodyBytes))
                            .build();
                }
            } else {
                newResponse = originalResponse.newBuilder()
                        .body(ResponseBody.create(null, bodyBytes))
                        .build();
            }


        } catch (Exception e) {
            e.printStackTrace();
            newResponse = originalResponse.newBuilder()
                    .body(ResponseBody.create(null, bodyBytes))
                    .build();
        }

        return newResponse;
    }

}
