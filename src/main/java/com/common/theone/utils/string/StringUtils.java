/*
 * String helpers used around request signing: null-safe emptiness checks, building a sorted
 * key=value string from a map, generating a random nonce, and joining a set with commas.
 */
package com.common.theone.utils.string;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 字符串工具集
 *
 */

public class StringUtils {

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Keys are sorted in natural String order and entries with null or empty values are skipped;
     * each value is trimmed and every pair ends with "&", so {b=" 2", a="1", c=""} gives
     * "a=1&b=2&" and an empty map gives "".
     */
    public static String concatSignString(Map<String, String> map) {
        Set<String> keySet = map.keySet();
        String[] keyArray = keySet.toArray(new String[0]);
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (String key : keyArray) {
            if (StringUtils.isNotEmpty(map.get(key))) {
                sb.append(key).append("=").append(map.get(key).trim()).append("&");
            }
        }
        return sb.toString();
    }

    /**
     * 生成数字与大写字母的随机组合作为随机数参与签名校验
     */
    public static String getNonceStr() {
        String[] beforeShuffle = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B",
                "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        String randomSign = "";
        // Picks six distinct characters from the 36 digits and capital letters; a repeated pick is
        // discarded by stepping i back, so the loop runs until six different ones are found.
        int size = 6;
        for (int i = 0; i < size; i++) {
            int j = (int) (Math.random() * beforeShuffle.length);
            if (randomSign.contains(String.valueOf(beforeShuffle[j]))) {
                i--;
            } else {
                randomSign += beforeShuffle[j];
            }
        }
        return randomSign;
    }

    /***
     * 已知字符串数组，通过迭代器方法将它们一个一个地组合起来。
     */
    public static String getStr(HashSet<String> result) {
        // Order follows the set's iteration order; the trailing comma is cut off, and an empty set
        // makes substring(0, -1) throw StringIndexOutOfBoundsException.
        Iterator iter = result.iterator();
        StringBuffer mergeStr = new StringBuffer();
        while (iter.hasNext()) {
            String keyword = (String) iter.next();
            mergeStr.append(keyword + ",");
        }
        return mergeStr.substring(0, mergeStr.length() - 1);
    }
}
