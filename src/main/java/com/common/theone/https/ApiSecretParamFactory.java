/*
 * Builds the signed common parameters for requests. Business parameters from a path or a map are
 * joined with product, vest, channel, OS, version, SDK version, token, timestamp and nonce. The
 * joined string is RSA-encrypted into cipherTxt, and sign is the MD5 of cipherTxt plus the secret
 * salt. Every getSignRequestParams overload funnels into addComParams, which changes and returns
 * the map it is given; encryptRequestUrl turns that map into a query string.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ApiSecretParamFactory {
    private static final String TAG = ApiSecretParamFactory.class.getSimpleName();

    /**
     * Returns a new object on each call; all the working methods are static.
     */
    public static ApiSecretParamFactory getInstance() {
        return new ApiSecretParamFactory();
    }

    /**
     * 公参处理
     */
    private static Map<String, String> addComParams(Map<String, String> mParams, boolean isShareRequest) {
        mParams.put("productId", ConfigUtils.getProductId());
        mParams.put("vestId", ConfigUtils.getVestId());
        mParams.put("channel", ConfigUtils.getChannel());
        mParams.put("osType", ConfigUtils.getPhoneType());
        // Share requests add the MD5 udid and URL-encode takeNotesabcId in place before the join,
        // so the encrypted text holds the encoded form.
        if (isShareRequest) {
            mParams.put("udid", ConfigUtils.getMd5Udid());
            try {
                mParams.put("takeNotesabcId", URLEncoder.encode(mParams.get("takeNotesabcId"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        mParams.put("version", ConfigUtils.getVersionCode());
        mParams.put("sdkIntVersion", ConfigUtils.getComSDKNumberVersion() + "");
        mParams.put("token", ConfigUtils.getUserToken());
        // The timestamp and nonce differ on every call, so identical parameters still give a
        // different cipherTxt and sign each time.
        mParams.put("timestamp", System.currentTimeMillis() + "");
        mParams.put("nonceStr", StringUtils.getNonceStr());
        try {
            String cipherTxt = getCipherTxt(mParams, isShareRequest);
            // If encryption yields empty text, the map is returned without cipherTxt or sign.
            if (TextUtils.isEmpty(cipherTxt)) {
                return mParams;
            }
            LogUtils.e(TAG, "rsaEncryptByPublicKey：" + cipherTxt);
            mParams.put("cipherTxt", cipherTxt);
            // The signature covers the ciphertext rather than the plain parameters: sign =
            // MD5(cipherTxt + salt), so changing either input changes sign.
            mParams.put("sign", getSign(cipherTxt));
        } catch (Exception e) {

        }

        return mParams;
    }

    /**
     * 加密加签的url
     *
     * @param path
     * @return
     */
    public static String encryptRequestUrl(String path) {
        Map<String, String> paramsMap = getSignRequestParams(path);
        try {
            // cipherTxt is URL-encoded only for the URL form; getSignRequestParams leaves it raw
            // for callers that use the map directly.
            paramsMap.put("cipherTxt", URLEncoder.encode((String) paramsMap.get("cipherTxt"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return StringUtils.concatSignString(paramsMap);
    }

    private static String getCipherTxt(Map<String, String> mParams, boolean isShareRequest) {
        // 加密前业务参数拼接
        String biz = StringUtils.concatSignString(mParams);
        if (!isShareRequest) {
            // Non-share requests append bizCodeAbc with the user udid after the join, in the same
            // key=value& form, so it is encrypted but never placed in the map itself.
            biz = biz + "bizCodeAbc=" + MachineUtil.getUserUdidNormal() + "&";
        }
        return RsaEncryptUtils.rsaEncryptByPublicKey(biz);
    }

    private static String getSign(String cipherTxt) {
        String sign = Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt());
        LogUtils.e(TAG, "getSign：" + sign);
        return sign;
    }

    public static Map<String, String> getSignRequestParams(String path) {
        return getSignRequestParams(path, false);
    }

    public static Map<String, String> getSignRequestParams(String path, boolean isShareRequest) {
        return addComParams(RequestParamUtils.getRequestParams(path), isShareRequest);
    }

    public static Map<String, String> getSignRequestParams(Map<String, String> mParams, boolean isShareRequest) {
        return addComParams(mParams, isShareRequest);
    }

    public static Map<String, String> getSignRequestParams(Map<String, String> mParams, String path, boolean isShareRequest) {
        Map<String, String> requestParams = RequestParamUtils.getRequestParams(path);
        // putAll runs after the path is parsed, so entries in mParams override path parameters
        // with the same name.
        requestParams.putAll(mParams);
        return addComParams(requestParams, isShareRequest);
    }


}
