/*
 * Lazily built singleton wrapping the pay ApiServices interface. The constructor makes one
 * OkHttpClient with 30-second timeouts and RequestInterceptor, then one Retrofit with Gson and
 * RxJava2. Each method forwards to the matching service call and returns a cold Observable that
 * sends nothing until subscribed.
 */
package com.ixmebex.pay.net;

import com.common.theone.https.RequestInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.OperatorPayOrderRecord;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 支付接口，地址取 ConfigUtils.getBaseUrl()，请求带平台公参和签名
 */
public class ApiRetrofit {

    private final ApiServices apiServices;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .build();
        // The base URL is read once, when the instance is built; a later change in ConfigUtils
        // does not reach this instance.
        apiServices = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(ApiServices.class);
    }

    /**
     * Holder idiom: the JVM initialises Holder on the first getInstance call, exactly once under
     * class-initialisation locking, so getInstance needs no synchronized block.
     */
    private static class Holder {
        private static final ApiRetrofit instance = new ApiRetrofit();
    }

    public static ApiRetrofit getInstance() {
        return Holder.instance;
    }

    /**
     * 下单：二维码订单用 GET，其余用表单 POST
     */
    public Observable<ResultBean<PayInfo>> getPayOrder(String url, Map<String, Object> params, boolean isQr) {
        // The same url and params go to either call; isQr only picks the verb, e.g. true sends
        // them as a GET.
        return isQr ? apiServices.createOrder(url, params) : apiServices.createOrderPost(url, params);
    }

    /**
     * Parsed straight into PayStatusBean, whose code and data fields sit at the top level of the
     * reply, not inside a ResultBean.
     */
    public Observable<PayStatusBean> getUserPayStatus(String outTradeNo) {
        return apiServices.getUserPayStatus(outTradeNo);
    }

    public Observable<ResultBean<Boolean>> getUserOperatorPayOrder() {
        return apiServices.getUserOperatorPayOrder();
    }

    public Observable<ResultBean<List<PayHistoryBean>>> listPayRecord() {
        return apiServices.listPayRecord();
    }

    public Observable<ResultBean<List<GoodsBean>>> findAllGoods(String groupId) {
        return apiServices.findAllGoods(groupId);
    }

    public Observable<ResultBean<OperatorPayOrderRecord>> operatorPayOrderRecord(String outTradeNo, String upInfo, int payStatus, String message) {
        return apiServices.operatorPayOrderRecord(outTradeNo, upInfo, payStatus, message);
    }

    /**
     * Returns a raw ResultBean with no data type.
     */
    public Observable<ResultBean> payAction(int status, int type) {
        return apiServices.payAction(status, type);
    }
}
