/*
 * Declares the HTTP endpoints the payment code calls, each returning an RxJava Observable that
 * sends the request only when subscribed. Most replies are wrapped in ResultBean, whose code and
 * data the callers inspect; getUserPayStatus returns its bean unwrapped. Order creation and login
 * take the target through @Url, so the caller picks the endpoint and an absolute URL replaces the
 * configured base URL. Parameters travel as query strings, form fields or multipart parts,
 * depending on the method.
 */
package com.ixmebex.pay.net;

import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.OperatorPayArea;
import com.ixmebex.pay.entity.OperatorPayOrderRecord;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PhoneInfo;
import com.ixmebex.pay.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiServices {

    @GET("v2/pay/findAllGoods.do")
    Observable<ResultBean<List<GoodsBean>>> findAllGoods(@Query("goodsGroupId") String goodsGroupId);

    @GET("v2/pay/listPayRecord.do")
    Observable<ResultBean<List<PayHistoryBean>>> listPayRecord();

    /**
     * Takes the same map as createOrderPost, but sends every entry in the query string of a GET.
     */
    @GET
    Observable<ResultBean<PayInfo>> createOrder(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResultBean<PayInfo>> createOrderPost(@Url String url, @FieldMap Map<String, Object> params);

    @GET("v2/pay/getUserPayStatus.do")
    Observable<PayStatusBean> getUserPayStatus(@Query("outTradeNo") String outTradeNo);

    @POST
    Observable<ResultBean> loginApi(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Each map entry becomes its own multipart part, named by its key.
     */
    @POST
    @Multipart
    Observable<ResultBean> loginApiPost(@Url String url, @PartMap Map<String, RequestBody> params);

    @GET("v2/pay/getUserOperatorPayOrder.do")
    Observable<ResultBean<Boolean>> getUserOperatorPayOrder();

    @GET("v2/pay/getOperatorPayArea.do")
    Observable<ResultBean<OperatorPayArea>> getOperatorPayArea();

    /**
     * All four values travel as query parameters on a POST; upInfo is the RSA-encrypted phone JSON
     * that OperatorPayActivity builds.
     */
    @POST("v2/pay/operatorPayOrderRecord.do")
    Observable<ResultBean<OperatorPayOrderRecord>> operatorPayOrderRecord(@Query("outTradeNo") String outTradeNo, @Query("upInfo") String upInfo, @Query("payStatus") int payStatus, @Query("message") String message);

    /**
     * Takes a network-type value as status and an action code as type; the reply carries no typed
     * data.
     */
    @POST("paycenter-operator-api/stat/payAction.do")
    Observable<ResultBean> payAction(@Query("status") int status, @Query("type") int type);

    @POST("paycenter-operator-api/exchange/info.do")
    Observable<ResultBean<PhoneInfo>> getPhoneNumber(@Query("accessToken") String accessToken);

}
