/*
 * Collects small conversion helpers: truncating string-to-int parsing, pretty-printing JSON text,
 * shortening large numbers with k, w or 亿 suffixes, and Gson serialisation. fJson relies on
 * jsonToMessage and startsWith to choose between object and array parsing; the other helpers stand
 * alone.
 */
package com.common.theone.utils.number;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberUtil {

    /**
     * Drops everything from the first "." and parses the rest, so "12.9" gives 12 and "-3.5" gives
     * -3; text that is not an integer, or is out of int range, gives 0. A null argument throws
     * from contains before the try.
     */
    public static int strToInt(String str) {
        int price = 0;
        if(str.contains(".")) {
            str = str.substring(0, str.indexOf("."));
        }
        try {
            price = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * 把 json 格式化为可读的 json 格式
     *
     * @param json 原始 json 字符串
     * @return 格式化后的 json 字符串
     */
    public static String fJson(String json) {
        // On malformed JSON the result is the stack trace followed by the raw input, not an
        // exception.
        try {
            return jsonToMessage(json, 4);
        } catch (JSONException e) {
            //此处相当注意，会有换行
            return Log.getStackTraceString(e) + "\n" + json;
        }
    }

    /**
     * 判断 json 中的第一个字符，从而确定是 JSONObject 还是 JSONArray
     */
    static String jsonToMessage(String json, int indentSpaces) throws JSONException {
        if (TextUtils.isEmpty(json)) return "Empty/Null json content";
        String message;
        if (startsWith(json, '{')) {
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.toString(indentSpaces);
        } else if (startsWith(json, '[')) {
            JSONArray jsonArray = new JSONArray(json);
            message = jsonArray.toString(indentSpaces);
        } else {
            message = "Content is not a json \n" + json;
        }
        return message;
    }

    /**
     * Skips leading characters at or below the space character, such as whitespace and newlines,
     * and checks only the first other one, so "  \n[1]" counts as an array.
     */
    private static boolean startsWith(String json, char firstToken) {
        for (int i = 0, len = json.length(); i < len; i++) {
            char c = json.charAt(i);
            if (c == firstToken) {
                return true;
            } else if (c > ' ') {
                return false;
            }
        }
        return false;
    }

    /**
     * 简单数字格式化
     */
    public static String formatBigNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        try {
            StringBuffer count = new StringBuffer();

            BigDecimal thousand = new BigDecimal("1000");
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal hundredMillion = new BigDecimal("100000000");
            BigDecimal b = new BigDecimal(num);
            String temp = "";
            String type = "";
            // Below 1000 the number is written as given, including negatives and decimals such as
            // "999.5".
            if (b.compareTo(thousand) == -1) {
                temp = "";
                type = "";
                count.append(b.toString());
            } else if (b.compareTo(thousand) == 0 || (b.compareTo(thousand) == 1 && b.compareTo(tenThousand) == -1)) {
                // Dividing by a power of ten always terminates, so divide without a rounding mode
                // cannot throw here.
                temp = b.divide(new BigDecimal("1000")).toString();
                type = "k";
            } else if ((b.compareTo(tenThousand) == 0) || (b.compareTo(tenThousand) == 1 && b.compareTo(hundredMillion) == -1)) {
                temp = b.divide(new BigDecimal("10000")).toString();
                type = "w";
            } else if ((b.compareTo(hundredMillion) == 0) || (b.compareTo(hundredMillion) == 1)) {
                temp = b.divide(new BigDecimal("100000000")).toString();
                type = "亿";
            } else {
                temp = "";
            }
            if (!"".equals(temp)) {
                int in = temp.indexOf(".");
                String str = temp;
                if (in != -1) {
                    // Only one decimal is kept, without rounding, and it is dropped when it is 0:
                    // "12345" gives 1.2345 and "1.2w", "1050" gives 1.05 and "1k", "20000" gives 2
                    // and "2w".
                    String firstDecimal = temp.substring(in + 1, in + 2);
                    if (!firstDecimal.equals("0")) {
                        str = temp.substring(0, in + 2);
                    } else {
                        str = temp.substring(0, in);
                    }
                }
                count.append(str);
                count.append(type);
            }

            if (count.length() == 0) {
                return "0";
            }

            return count.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Input that BigDecimal cannot parse is returned unchanged.
            return num;
        }
    }

    public static String beanToJson(Object vivo) {
        Gson gson = new Gson();
        String s = gson.toJson(vivo);
        // Also prints the JSON to standard output on every call.
        System.out.println(s);
        return s;
    }
}
