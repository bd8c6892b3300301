/*
 * Produces MD5 digests of strings, or of objects after Gson serialization; a null string gives an
 * empty string instead of a digest.
 */
package com.common.theone.utils.encrypt;

import com.google.gson.Gson;
import com.ixmebex.libs.netlib.utils.MD5;

/**
 * MD5 摘要，结果为 32 位小写十六进制（UTF-8 编码）
 */
public class Md5Utils {

    public static String string2MD5(String inStr) {
        if (inStr == null) {
            return "";
        }
        return MD5.EncoderByMd5(inStr);
    }

    /**
     * 对象（如列表）转 JSON 后取 MD5
     */
    public static String md5(Object object) {
        // Uses a new Gson on every call; a null object serializes to the text "null", which is
        // then hashed like any other string.
        return string2MD5(new Gson().toJson(object));
    }
}
