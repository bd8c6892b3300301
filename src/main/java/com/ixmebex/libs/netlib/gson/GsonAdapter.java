/*
 * Returns a new Gson with GsonBuilder defaults on each call.
 */
package com.ixmebex.libs.netlib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 网络请求统一使用的 Gson
 */
public class GsonAdapter {

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
