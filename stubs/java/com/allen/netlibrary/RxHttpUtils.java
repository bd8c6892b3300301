// Stand-in for the private "allen netlibrary" (com.allen.netlibrary.RxHttpUtils), which can't be
// had: holds the Retrofit set-up (call adapters, converters, OkHttp client) given through config()
// and makes API proxies for a base URL, one Retrofit per key.
package com.allen.netlibrary;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RxHttpUtils {

    private static final RxHttpUtils instance = new RxHttpUtils();

    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private OkHttpClient client;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RxHttpUtils getInstance() {
        return instance;
    }

    public RxHttpUtils init(Application context) {
        return this;
    }

    public Config config() {
        return new Config();
    }

    public static <K> K createApi(String key, String baseUrl, Class<K> cls) {
        return instance.retrofit(key, baseUrl).create(cls);
    }

    private synchronized Retrofit retrofit(String key, String baseUrl) {
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            if (client != null) {
                builder.client(client);
            }
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    public class Config {

        public Config a(CallAdapter.Factory... factories) {
            callAdapterFactories.addAll(Arrays.asList(factories));
            return this;
        }

        public Config a(Converter.Factory... factories) {
            converterFactories.addAll(Arrays.asList(factories));
            return this;
        }

        public Config a(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return this;
        }
    }
}
