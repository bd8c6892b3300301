/*
 * Builds a javascript: URL that calls a named no-argument function; for example refresh becomes
 * javascript:refresh().
 */
package com.talnodex.common.js.utils;

import android.text.TextUtils;

public class JsUtils {
    public static String getJsFunction(String jsMethod) {
        if (!TextUtils.isEmpty(jsMethod)) {
            /*
             * javascript:注入的方法
             * */
            return "javascript:" + jsMethod + "()";
        } else {
            // A null or empty name gives an empty string instead of a call to a nameless function.
            return "";
        }
    }
}
