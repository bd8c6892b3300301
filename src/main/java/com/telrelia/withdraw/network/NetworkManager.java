/*
 * Lazily created singleton that configures RxHttpUtils once and exposes one method per withdraw
 * endpoint. Its constructor runs initRxHttp, so the HTTP stack is set up before any request method
 * can be called, because those methods need the instance. Each request method builds a fresh
 * WithdrawApi through WithdrawApiFactory, so a base URL changed in WithDrawCache applies to the
 * next call. The method then runs the request on the IO scheduler, delivers the result on the
 * Android main thread and subscribes the caller's callback. The class holds no per-request state;
 * the only shared state is the singleton itself and the RxHttpUtils configuration.
 */
package com.telrelia.withdraw.network;

import android.app.Application;

import com.allen.netlibrary.RxHttpUtils;
import com.allen.netlibrary.l.a;
import com.telrelia.withdraw.SdkContext;
import com.telrelia.withdraw.log.Logger;
import com.telrelia.withdraw.network.api.WithdrawApiFactory;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @desc: 网络接口管理器
 */
public class NetworkManager {

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private volatile static NetworkManager manager;

    private NetworkManager() {
        Application mContext = SdkContext.getApplication();
        initRxHttp(mContext);
    }

    public static NetworkManager getInstance() {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each running initRxHttp.
        if (manager == null) {
            synchronized (NetworkManager.class) {
                if (manager == null) {
                    manager = new NetworkManager();
                }
            }
        }
        return manager;
    }

    /**
     * Registers the RxJava2 call adapter, the scalar and Gson converter factories and the client
     * from HttpClientProvider with RxHttpUtils. Retrofit tries converters in the order given, so
     * plain string and primitive bodies go to the scalar converter before Gson sees them.
     */
    private void initRxHttp(Application mContext) {
        Logger.error("NetworkManager", " initRxHttpConfig--->");
        HttpClientProvider provider = new HttpClientProvider();
        RxHttpUtils.getInstance()
                .init(mContext)
                .config()
                .a(RxJava2CallAdapterFactory.create())
                .a(ScalarsConverterFactory.create(), GsonConverterFactory.create(com.allen.netlibrary.g.b.a()))
                .a(provider.createClient(mContext));
    }

    /**
     * Network work is subscribed on the IO pool and results are observed on the main thread, so
     * callbacks may update views directly.
     */
    private <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //********************************************Withdraw Api List *********************************************************

    public void getHaveBind(a callback) {
        WithdrawApiFactory.createApi().getHaveBind()
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    /**
     * chainCode and position are sent as the query parameters chain and position, as WithdrawApi
     * declares them.
     */
    public void startSlider(String chainCode, String position, a callback) {
        WithdrawApiFactory.createApi().startSlider(chainCode, position)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    public void endSlider(String chainCode, String position, a callback) {
        WithdrawApiFactory.createApi().endSlider(chainCode, position)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    public void validateBeforeApply(String chainCode, a callback) {
        WithdrawApiFactory.createApi().validateBeforeApply(chainCode)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    public void sendValidateCode(String chainCode, a callback) {
        WithdrawApiFactory.createApi().sendValidateCode(chainCode)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    /**
     * The phone number is passed through unchecked here; PhoneUtils.isValidPhone offers a format
     * check.
     */
    public void sendBindPhoneCode(String chainCode, String phone, a callback) {
        WithdrawApiFactory.createApi().sendBindPhoneCode(chainCode, phone)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }

    public void validateSmsCode(String chainCode, String code, String phone, a callback) {
        WithdrawApiFactory.createApi().validateSmsCode(chainCode, code, phone)
                .compose(ioToMainTransformer())
                .subscribe(callback);
    }


}
