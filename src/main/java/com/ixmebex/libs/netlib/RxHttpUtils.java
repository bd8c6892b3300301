/*
 * Keeps process-wide network settings in static fields and hands out Retrofit service proxies. The
 * setters store an OkHttpClient, a CallAdapter factory and Converter factories. The first
 * createApi for a key reads those settings, builds a Retrofit and caches it under that key.
 * Settings must be in place before that first call, because later changes do not reach Retrofits
 * already cached.
 */
package com.ixmebex.libs.netlib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局网络请求配置：一次配置 OkHttpClient、CallAdapter 与 Converter，之后按 key 创建并缓存 Retrofit
 */
public class RxHttpUtils {

    /**
     * 已配置过则不为 null（调用方据此只配置一次）
     */
    public static RxHttpUtils instance;

    private static CallAdapter.Factory callAdapterFactory;

    private static Converter.Factory[] converterFactories;

    private static OkHttpClient okClient;

    /**
     * Cache of built Retrofits by key; it also serves as the lock, so two threads asking for a new
     * key build only one Retrofit.
     */
    private static final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static RxHttpUtils getInstance() {
        if (instance == null) {
            synchronized (RxHttpUtils.class) {
                if (instance == null) {
                    instance = new RxHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * init and config change nothing and return this, only to allow chaining.
     */
    public RxHttpUtils init(Context context) {
        return this;
    }

    public RxHttpUtils config() {
        return this;
    }

    public RxHttpUtils setCallAdapterFactory(CallAdapter.Factory factory) {
        callAdapterFactory = factory;
        return this;
    }

    /**
     * Replaces the earlier array, so a second call drops the factories set before it.
     */
    public RxHttpUtils setConverterFactory(Converter.Factory... factories) {
        converterFactories = factories;
        return this;
    }

    public RxHttpUtils setOkClient(OkHttpClient client) {
        okClient = client;
        return this;
    }

    /**
     * 按 key 取（或创建）Retrofit，再生成接口实例；未配置时用默认的 OkHttpClient、RxJava2 与 Gson
     */
    public static <K> K createApi(String key, String baseUrl, Class<K> cls) {
        Retrofit retrofit;
        synchronized (retrofitMap) {
            // baseUrl only counts when the key is new: calling with key "a" and URL X, then with
            // "a" and URL Y, still returns services on X.
            retrofit = retrofitMap.get(key);
            if (retrofit == null) {
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okClient != null ? okClient : new OkHttpClient())
                        .addCallAdapterFactory(callAdapterFactory != null ? callAdapterFactory : RxJava2CallAdapterFactory.create());
                // Given factories are added in their order, with no Gson default after them;
                // Retrofit tries converters in the order they were added.
                if (converterFactories != null) {
                    for (Converter.Factory factory : converterFactories) {
                        builder.addConverterFactory(factory);
                    }
                } else {
                    builder.addConverterFactory(GsonConverterFactory.create());
                }
                retrofit = builder.build();
                retrofitMap.put(key, retrofit);
            }
        }
        // Each call creates a new proxy from the cached Retrofit.
        return retrofit.create(cls);
    }
}
