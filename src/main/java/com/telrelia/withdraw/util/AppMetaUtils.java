/*
 * Produces a signed token by joining two manifest meta-data values and a random id, RSA-encrypting
 * that text with the embedded public key and Base64-encoding the result. encryptSignature is the
 * entry point and chains buildSignPayload, encryptRsa and toBase64. Any exception on that path
 * becomes an empty string.
 */
package com.telrelia.withdraw.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telrelia.withdraw.SdkContext;
import com.telrelia.withdraw.log.Logger;

import java.text.MessageFormat;

/**
 * 读取AndroidManifest.xml文件中的<meta-data>
 */
public class AppMetaUtils {
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZTd7WqxdW0UWzfqTpzQQwgh6eUHn3/aJ7PBMfSpd8aRotDeyW" +
            "+HMDBaGk2gkhdGna2D6hAxVBirj2jC6wG8Yyr1eryYBdjRUvhnwBM6uulXGgieOUdyVFxNtApr02nciL7HmHPJZb7dMko54n" +
            "6owvVK6BbBXQEzQS6ZTv2VRVAwIDAQAB";
    /**
     * 使用公钥对签名信息进行rsa加密
     * @return 返回base64编码的加密后的签名，失败时返回空串
     */
    public static String encryptSignature(int randomId){
        try {
            String signMsg = buildSignPayload(randomId);
            byte[] encryptedSignature = encryptRsa(signMsg);
            return toBase64(encryptedSignature);
        }
        catch (Exception e){
            // Callers receive "" for every failure, including key parsing or cipher errors, so an
            // empty result must be treated as no signature.
            return "";
        }
    }
    
    public static String getPublicKey() {

        return publicKey;
    }

    public static String buildSignPayload(int randomId) {
        String productId = getMetaDataValue("THEOTHE_PRODUCT_ID");
        String vestId = getMetaDataValue("THEOTHE_VEST_ID");
        // For example, productId p1, vestId v2 and randomId 7 give "p1@ddmh@v2@ddmh@7".
        String result = "{0}@ddmh@{1}@ddmh@{2}";
        // Passing randomId as a String keeps MessageFormat from applying number formatting, so
        // 12345 stays "12345" under every locale.
        return MessageFormat.format(result, productId, vestId, String.valueOf(randomId));
    }

    public static byte[] encryptRsa(String msg) throws Exception{
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return RsaUtils.encryptByPublicKey(msg.getBytes(), getPublicKey());
    }

    public static String toBase64(byte[] input) throws Exception{
        return Base64Utils.encodeBase64(input);
    }

    public static String getMetaDataValue(String name) {
        Application context = SdkContext.getApplication();
        ApplicationInfo info;
        PackageManager pm = context.getPackageManager();
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no meta-data bundle.
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // A key absent from the manifest yields null. MessageFormat then writes it into the
        // payload as the text null.
        String value = info.metaData.getString(name);
        Logger.debug("AndroidUtils", " getMetaDataValue---> key: " + name + " value: " + value);
        return value;
    }
}
