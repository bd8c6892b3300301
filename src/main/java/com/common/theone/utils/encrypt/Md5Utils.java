package com.common.theone.utils.encrypt;

import com.google.gson.Gson;

import java.security.MessageDigest;

/**
 * MD5 摘要，结果为 32 位小写十六进制（UTF-8 编码）
 */
public class Md5Utils {

    public static String string2MD5(String inStr) {
        if (inStr == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(inStr.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 对象（如列表）转 JSON 后取 MD5
     */
    public static String md5(Object object) {
        return string2MD5(new Gson().toJson(object));
    }
}
