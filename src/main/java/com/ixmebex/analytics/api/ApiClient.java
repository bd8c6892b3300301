/*
 * Configures the shared RxHttpUtils network client once and sends the analytics requests of
 * ReportApi, each obtained through ApiProvider.getReportApi. init2 must run before any request
 * method, because it installs the OkHttp client, the RxJava2 call adapter and the converters that
 * the Retrofit calls rely on. Each request method first registers its path with
 * TheoneConfigure.addUnSignUrl. It then composes one of three scheduler transformers, which set
 * the thread that runs the call and the thread that receives the result. Finally it subscribes the
 * caller's ResponseObserver.
 */
package com.ixmebex.analytics.api;

import android.content.Context;

import com.common.theone.https.LoggingInterceptor;
import com.common.theone.https.PlatformRequestInterceptor;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.http.api.ApiProvider;
import com.ixmebex.analytics.http.api.ReportApi;
import com.ixmebex.analytics.network.model.ABRequestParams;
import com.ixmebex.analytics.network.model.BaseSecurityCondition;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.config.OkHttpConfig;
import com.ixmebex.libs.netlib.gson.GsonAdapter;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * Declared volatile so that the double-checked lock in getInstance never gives another thread
     * a partly constructed object.
     */
    private static volatile ApiClient instance;

    private ApiClient(){
    }

    public static ApiClient getInstance(){
        if(instance == null){
            synchronized (ApiClient.class){
                if(instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static void init2(){
        configRxHttp();
    }

    /**
     * Returns early when no context is set yet or RxHttpUtils already has an instance, so repeated
     * calls to init2 configure the client at most once.
     */
    private static void configRxHttp(){
        if(TheoneConfigure.getContext() == null){
            return;
        }
        if(RxHttpUtils.instance != null){
            return;
        }
        RxHttpUtils.getInstance().init(TheoneConfigure.getContext())
                .config().setCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .setConverterFactory(ScalarsConverterFactory.create(), GsonConverterFactory.create(GsonAdapter.buildGson()))
                .setOkClient(createOkHttpClient(TheoneConfigure.getContext()));
    }

    //Okhttp添加拦截器
    public static OkHttpClient createOkHttpClient(Context context) {
        // Adds the platform request interceptor ahead of the logging interceptor, and sets the
        // read, write and connect timeouts all to 10 in whatever units OkHttpConfig uses.
        return new OkHttpConfig
                .Builder(context)
                .setAddInterceptor(new PlatformRequestInterceptor(), new LoggingInterceptor())
                .setReadTimeout(10L)//读取超时
                .setWriteTimeout(10L)//写入超时
                .setConnectTimeout(10L)//链接超时
                .build();
    }

    /**
     * Subscribes on the IO pool and delivers results on the Android main thread, so observers may
     * update views directly.
     */
    public <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Keeps both the call and the delivery of its result on the IO pool, so observers run off the
     * main thread.
     */
    public <T> ObservableTransformer<T, T> ioTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }

    /**
     * The trampoline scheduler runs work on the calling thread. With the synchronous RxJava2 call
     * adapter, the request therefore executes and the observer is notified before subscribe
     * returns, and the caller's thread is blocked for the whole request.
     */
    public <T> ObservableTransformer<T, T> trampolineTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.trampoline())
                        .observeOn(Schedulers.trampoline());
            }
        };
    }

    /**
     * 加载上传数据规则
     */
    public void loadReportRules(ResponseObserver dataRuleObserver){
        // The path is registered before the Retrofit call is created, and it matches the POST path
        // declared in ReportApi.
        TheoneConfigure.addUnSignUrl("data-api/config/dataReportRule/load.do");
        ReportApi api = ApiProvider.getReportApi();
        api.loadReportRule(new BaseSecurityCondition())
                .compose(ioTransformer())
                .subscribe(dataRuleObserver);
    }

    /**
     * 加载AB实验
     */
    public void loadAbExperiment(String expVars,ResponseObserver observer){
        TheoneConfigure.addUnSignUrl("data-api/exp/plan/load.do");
        ReportApi api = ApiProvider.getReportApi();
        ABRequestParams params = new ABRequestParams();
        // expVars is passed through unchanged as the experiment-variable field of the request
        // body.
        params.setExpVar(expVars);
        api.loadExpPlan(params)
                .compose(ioToMainTransformer())
                .subscribe(observer);
    }

    /**
     * 上传日志
     */
    public void uploadEventBatch(EventBatchLogCondition batchLogCondition, ResponseObserver dataRuleObserver){
        TheoneConfigure.addUnSignUrl("data-api/event/addBatchLog.do");
        ReportApi api = ApiProvider.getReportApi();
        // Blocking variant: through trampolineTransformer the upload completes on the caller's
        // thread, so calling it from the main thread stalls the UI.
        api.addBatchLog(batchLogCondition)
                .compose(trampolineTransformer())
                .subscribe(dataRuleObserver);
    }

    /**
     * Sends the same request as uploadEventBatch, but runs it and delivers its result on the IO
     * pool, so it returns to the caller at once.
     */
    public void uploadEventBatchAsync(EventBatchLogCondition batchLogCondition, ResponseObserver dataRuleObserver){
        TheoneConfigure.addUnSignUrl("data-api/event/addBatchLog.do");
        ReportApi api = ApiProvider.getReportApi();
        api.addBatchLog(batchLogCondition)
                .compose(ioTransformer())
                .subscribe(dataRuleObserver);
    }
}
