/*
 * Lazily builds three Retrofit ServerAPI clients on the base URL, each with double-checked locking
 * on the class, so concurrent first calls create only one of each. All three share 30-second
 * timeouts, connection retry, an appver header of 4, a converter chain that handles empty bodies
 * before Gson, and RxJava call adapters. They differ in their interceptors: the ad client adds
 * device parameters and signing, the server client adds only signing, and the pre client adds
 * neither.
 */
package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RequestAdClient {

    /**
     * volatile makes a thread that sees a non-null field also see the fully built instance, which
     * double-checked locking needs.
     */
    private static volatile ServerAPI sServerAPI;

    private static volatile ServerAPI sPreServerAPI;

    private static volatile ServerAPI adServerAPI;

    public static ServerAPI getAdServerAPI() {
        //实例化ServerApi
        if (adServerAPI == null) {
            // 使用锁机制，适用于高并发
            synchronized (RequestAdClient.class) {
                // The second check inside the lock stops a second build when two threads both
                // passed the outer check.
                if (adServerAPI == null) {
                    // 配置 OkHttpClient
                    OkHttpClient.Builder okHttpClient = getClientBuilder();
                    HashMap<String, String> headers = new HashMap<>();

                    headers.put("appver", String.valueOf(4));
                    okHttpClient.addInterceptor(new HeaderInterceptor(headers));

                    // 公参请求头
                    okHttpClient.addInterceptor(new ConfigParamInterceptor());
                    // Interceptors run in the order they are added, so PlatformRequestInterceptor
                    // receives a URL already carrying ConfigParamInterceptor's parameters, and
                    // LoggingInterceptor sees the final request.
                    okHttpClient.addInterceptor(new PlatformRequestInterceptor());
                    okHttpClient.addInterceptor(new LoggingInterceptor());


                    // The base URL is read once, at creation; later changes do not affect an
                    // existing client. Retrofit rejects a base URL whose path does not end in "/".
                    adServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttpClient.build())
                            .build().create(ServerAPI.class);
                }
            }
        }
        return adServerAPI;
    }

    /**
     * 获取预请求接口
     *
     * @return ApiService
     */
    public static ServerAPI getPreServerAPI() {
        //实例化ServerApi
        if (sPreServerAPI == null)
        {
            // 使用锁机制，适用于高并发
            synchronized (RequestAdClient.class)
            {
                if (sPreServerAPI == null)
                {
                    // 配置 OkHttpClient
                    OkHttpClient.Builder okHttpClient = getClientBuilder();
                    HashMap<String, String> headers = new HashMap<>();

                    headers.put("appver", String.valueOf(4));
                    okHttpClient.addInterceptor(new HeaderInterceptor(headers));
                    okHttpClient.addInterceptor(new LoggingInterceptor());

                    // The pre client has no parameter or signing interceptors, so its requests
                    // carry only the appver header.
                    sPreServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttpClient.build())
                            .build().create(ServerAPI.class);
                }
            }
        }
        return sPreServerAPI;
    }

    /**
     * 获取OkHttp配置
     *
     * @return okHttpClient
     */
    private static OkHttpClient.Builder getClientBuilder() {
        // retryOnConnectionFailure lets OkHttp silently retry a request after a connection
        // failure.
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    /**
     * 参数配置
     *
     * @param baseUrl    baseUrl
     * @param httpClient okHttpClient
     * @return Retrofit.Builder
     */
    private static Retrofit.Builder getRetrofitBuilder(String baseUrl, OkHttpClient httpClient) {
        // Retrofit asks converter factories in order, so NullOnEmptyConverterFactory must come
        // before Gson to get the first chance at each body.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())// 处理后台返回结果为null
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient);
    }

    /**
     * 获取 ServerAPI
     *
     * @return ApiService
     */
    public static ServerAPI getServerAPI() {
        //实例化ServerApi
        if (sServerAPI == null) {
            // 使用锁机制，适用于高并发
            synchronized (RequestAdClient.class) {
                if (sServerAPI == null) {
                    // 配置 OkHttpClient
                    OkHttpClient.Builder okHttpClient = getClientBuilder();
                    HashMap<String, String> headers = new HashMap<>();

                    headers.put("appver", String.valueOf(4));
                    okHttpClient.addInterceptor(new HeaderInterceptor(headers));
                    // Unlike the ad client, this client adds no device query parameters; it only
                    // signs.
                    okHttpClient.addInterceptor(new PlatformRequestInterceptor());
                    okHttpClient.addInterceptor(new LoggingInterceptor());


                    sServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttpClient.build())
                            .build().create(ServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }

}
