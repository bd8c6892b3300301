/*
 * Lazily creates one shared request helper whose constructor configures the RxHttpUtils library,
 * then sends GET or POST calls through a Retrofit interface built for each target URL. Every call
 * is composed with a transformer that runs the network work on the IO scheduler and delivers
 * results to the caller's ResponseObserver on the Android main thread. Setup runs only inside the
 * private constructor, so it happens at most once for the lifetime of the singleton.
 */
package com.common.theone.webview.network;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.webview.network.api.ComApiHelper;
import com.google.gson.JsonObject;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.config.OkHttpConfig;
import com.ixmebex.libs.netlib.gson.GsonAdapter;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 全局网络请求
 */
public class NetworkRequest {

    /**
     * Volatile so that the double-checked locking in get() hands other threads a fully constructed
     * instance.
     */
    private static volatile NetworkRequest mInstance = null;

    /**
     * The unlocked null check avoids taking the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static NetworkRequest get() {
        if (mInstance == null) {
            synchronized (NetworkRequest.class) {
                if (mInstance == null) {
                    mInstance = new NetworkRequest();
                }
            }

        }
        return mInstance;
    }

    private NetworkRequest() {
        initRxHttpConfig();
    }

    /**
     * Two early exits: with no SDK context nothing can be configured, and an existing
     * RxHttpUtils.instance means the shared library is already set up, so its client and
     * converters are left as they are.
     */
    private void initRxHttpConfig() {
        if (TheoneSDKApplication.getContext() == null) return;

        if (RxHttpUtils.instance != null) {
            return;
        }

        // The scalars converter is registered before Gson, and Retrofit tries converters in order,
        // so the Observable<String> responses come back as raw text rather than being parsed as
        // JSON.
        RxHttpUtils.getInstance()
                .init(TheoneSDKApplication.getContext())
                .config()
                .setCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .setConverterFactory(
                        ScalarsConverterFactory.create(),
                        GsonConverterFactory.create(GsonAdapter.buildGson()))
                .setOkClient(createOKHttpClient(TheoneSDKApplication.getContext()));
    }

    /**
     * Read, write and connect timeouts are all 30, in whatever unit OkHttpConfig applies, with
     * debug mode switched on.
     */
    private OkHttpClient createOKHttpClient(Context mContext) {
        return new OkHttpConfig.Builder(mContext)
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setDebug(true)
                .build();
    }

    /**
     * 事务封装
     * ObservableTransformer 实现rxjava线程调度
     */
    public <T> ObservableTransformer<T, T> buildTransFormerMain() {
        ObservableTransformer<T, T> observableTransformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn keeps the network call off the main thread; observeOn makes the
                // observer's callbacks run on the main thread so they may touch the UI.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
        return observableTransformer;
    }

    /**
     * get请求
     */
    public void networkRequestGet(String url, Map<String, Object> params, ResponseObserver observer) {
        // The URL becomes the Retrofit base URL, and params are sent as query-string entries.
        ComApiHelper.getUrl(url).networkRequestGet(params)
                .compose(buildTransFormerMain())
                .subscribe(observer);
    }

    /**
     * post请求
     */
    public void networkRequestPost(String url, JsonObject params, ResponseObserver observer) {
        // This overload sends the Gson JsonObject as the JSON request body.
        ComApiHelper.getUrl(url).networkRequestPost(params)
                .compose(buildTransFormerMain())
                .subscribe(observer);
    }

    /**
     * post请求
     */
    public void networkRequestPost(String url, Map<String, Object> params, ResponseObserver observer) {
        // This Map overload sends params as query parameters rather than as a body, because
        // TheoneCommonApi marks them with @QueryMap.
        ComApiHelper.getUrl(url).networkRequestPost(params)
                .compose(buildTransFormerMain())
                .subscribe(observer);
    }
}
