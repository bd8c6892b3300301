/*
 * Runs in-app purchases through WeChat Pay and Alipay as a single shared instance. The payWx and
 * payZfb overloads build order parameters and choose an order endpoint, then all meet in pay().
 * pay() asks the backend for an order, stores its trade number, and then launches the matching
 * SDK, opens a QR page, or hands a QR bitmap to the caller. The activity reference, callback,
 * WeChat API handle, trade number and QR-dialog flag are overwritten by each payment call, so they
 * always belong to the most recent one. The same class also wraps backend queries for payment
 * status, purchase history, goods groups and operator orders.
 */
package com.ixmebex.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixmebex.pay.dialog.PayQRDialogActivity;
import com.ixmebex.pay.entity.AliPayResult;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PayType;
import com.ixmebex.pay.entity.ResultBean;
import com.ixmebex.pay.listeners.OperatorPayCallback;
import com.ixmebex.pay.listeners.OperatorStatusCallback;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayHistoryCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.ixmebex.pay.listeners.PayStatusCallback;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.utils.LogUtils;
import com.ixmebex.pay.utils.QRCodeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理类
 */

public class Payment {

    //支付参数
    private String wxAppId;

    //微信API
    private IWXAPI api;

    /**
     * Assigned in pay() when order creation returns code 0, before onCreateOrder runs. The Alipay
     * success callback and the QR dialog read it, and it stays null until the first order
     * succeeds.
     */
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * Held weakly so the singleton does not keep a finished activity alive, and replaced on every
     * payWx/payZfb entry. get() can return null once the activity is gone, which showPayQRCode
     * checks.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Set only in pay() after validation. mHandler reads it later to deliver the asynchronous
     * Alipay result.
     */
    private PayCallback payCallback;
    /**
     * Only stored and returned by the accessors here.
     */
    private OperatorPayCallback operatorPayCallback;
    /**
     * Written by the seven-argument payWx/payZfb and read in showPayQRCode after the order
     * returns. The deprecated entry points leave it unchanged, so they reuse whatever value an
     * earlier call set.
     */
    private boolean needQRDialog = false;

    private Payment() {}

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * and class initialization makes that creation thread-safe.
     */
    private static class PaymentHolder {
        private final static Payment instance = new Payment();
    }

    public static Payment getInstance() {
        return PaymentHolder.instance;
    }

    /**
     * Message tag that marks Alipay results posted by zfbPay; the handler ignores every other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 4627;

    /**
     * Bound to the main looper, so the Alipay result produced on zfbPay's worker thread reaches
     * payCallback on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string decides success here; the result string is passed to
                    // onFail unchanged.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the stored outTradeNo is reported, not anything taken from
                        // the SDK result map.
                        if (payCallback != null) {
                            payCallback.onSuccess(outTradeNo);
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (payCallback != null) {
                            // Every status other than "9000" lands here with the raw status code
                            // and result string.
                            payCallback.onFail(resultStatus, resultInfo);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Public interval in milliseconds, kept next to the last-click timestamp below.
     */
    public static final long TIME_INTERVAL = 2000;

    private long mLastClickTime = 0;

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public OperatorPayCallback getOperatorPayCallback() {
        return operatorPayCallback;
    }

    public void setOperatorPayCallback(OperatorPayCallback operatorPayCallback) {
        this.operatorPayCallback = operatorPayCallback;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // // 微信支付
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建订单支付
     *
     * @param activity         activity
     * @param goodsId          商品ID
     * @param payCallback      支付回调实例
     */
    public void payWx
    (
            Activity activity,
            String wxAppId,
            String goodsId,
            PayCallback payCallback
    ) {
        // Forwards an empty bizCallBackParams, which the next overload leaves out of the request
        // map entirely.
        payWx(activity, wxAppId, goodsId, "", payCallback);
    }

    /**
     * 创建订单支付
     *
     * @param activity         activity
     * @param goodsId          商品ID
     * @param bizCallBackParams 自定义回调参数 返回时原样返回给你
     */
    public void payWx
    (
            Activity activity,
            String wxAppId,
            String goodsId,
            String bizCallBackParams,
            PayCallback payCallback
    ) {
        // Defaults isQr and needQRDialog to false, so the plain createOrder.do endpoint is used.
        payWx(activity, wxAppId, goodsId, bizCallBackParams, false, false, payCallback);
    }

    /**
     * 创建订单支付
     *
     * @param activity         activity
     * @param goodsId          商品ID
     * @param bizCallBackParams 自定义回调参数 返回时原样返回给你
     * @param isQr             是否获取二维码
     * @param needQRDialog     显示二维码的页面
     */
    public void payWx
    (
            Activity activity,
            String wxAppId,
            String goodsId,
            String bizCallBackParams,
            boolean isQr,
            boolean needQRDialog,
            PayCallback payCallback
    ) {
        //封装参数
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // Backend payment type code for WeChat; the Alipay overload sends 1 instead.
        params.put("payType", 2);
        if (!TextUtils.isEmpty(bizCallBackParams)) {
            params.put("bizCallBackParams", bizCallBackParams);
        }
        // Saved on the singleton because showPayQRCode reads it only after the asynchronous order
        // response arrives.
        this.needQRDialog = needQRDialog;

        String orderUrl = ConfigUtils.getBaseUrl() + "v2/pay/createOrder.do";//订单下单地址
        // Example: isQr true gives the base URL plus "v2/pay/createQROrder.do"; false keeps
        // createOrder.do.
        if (isQr) {//二维码地址
            orderUrl = ConfigUtils.getBaseUrl() + "v2/pay/createQROrder.do";
        }
        // The isQr flag forwarded to the request is true regardless of the isQr argument. Whether
        // this is a QR order shows only in orderUrl.
        payWx(activity, wxAppId, params, orderUrl, true, payCallback);
    }

    /**
     * 查询支付状态
     * 获取二维码支付可调用
     *
     * @param outTradeNo 订单号
     */
    public void queryPayStatus(String outTradeNo, PayStatusCallback payStatusCallback) {
        // An empty trade number makes the call do nothing, and the callback is never invoked.
        if (!TextUtils.isEmpty(outTradeNo)) {
            ApiRetrofit.getInstance().getUserPayStatus(outTradeNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayStatusBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayStatusBean payStatusBean) {
                            Log.d("mPayStatusTask", "payStatusBean: " + payStatusBean.getCode());
                            // Called on the main thread because of observeOn. Network errors reach
                            // onError, which does nothing, so the callback gets no notice of
                            // failure.
                            payStatusCallback.onPayStatus(payStatusBean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 是否已经购买
     *
     * @param operatorStatusCallback
     */
    public void getUserOperatorPayOrder(OperatorStatusCallback operatorStatusCallback) {
        // Takes no order or user arguments; the request as built by ApiRetrofit decides what is
        // queried. Failures are silently dropped in onError.
        ApiRetrofit.getInstance()
                .getUserOperatorPayOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<Boolean> resultBean) {
                        LogUtils.showLogD("Payment", "getUserOperatorPayOrder: " + resultBean.getCode());
                        if (operatorStatusCallback != null && resultBean != null) {
                            // Passes the Boolean data through as is, whatever the result code, so
                            // it can be null.
                            operatorStatusCallback.onPayStatus(resultBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信支付直接传入参数
     * 可以实现微信自定义预支付
     *
     * @param payMap    传入需要的参数 预支付所需参数
     * @param orderUrl  下单地址
     * @param isQr      是否获取二维码
     * @param payCallback 支付回调实例
     */
    @Deprecated
    public void payWx
    (
            Activity activity,
            String wxAppId,
            Map<String, Object> payMap,
            String orderUrl,
            boolean isQr,
            PayCallback payCallback
    ) {
        // Both checks throw synchronously before any state is changed or any network call is made.
        if (TextUtils.isEmpty(wxAppId)) {
            throw new RuntimeException("need WXAppId");
        }
        if (activity == null) {
            throw new RuntimeException("payment is not init");
        }
        // The activity and app id are stored before the install check, so they persist even when
        // the method returns early below.
        mActivity = new WeakReference<>(activity);
        this.wxAppId = wxAppId;

        if (!TextUtils.isEmpty(wxAppId)) {
            // A new IWXAPI is created and registered on every payment. wxPay later sends the
            // request through this same handle.
            api = WXAPIFactory.createWXAPI(activity, wxAppId);
            api.registerApp(wxAppId);
            //判断状态
            if (!api.isWXAppInstalled()) {//未安装微信
                if (payCallback != null) {
                    payCallback.onFail("2001", "未安装微信");
                }
                return;
            }
        }
        // WX_CHAT makes pay() take the WeChat branch after the order returns, because its value is
        // not 1.
        pay(PayType.WX_CHAT, payMap, orderUrl, isQr, payCallback);
    }


    ///////////////////////////////////////////////////////////////////////////
    // // 支付宝支付
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 创建订单支付
     *
     * @param activity        activity
     * @param goodsId          商品ID
     * @param orderType         1-周期订单
     */
    public void payZfb
    (
            Activity activity,
            String goodsId,
            int orderType,
            PayCallback payCallback
    ) {
        // Forwards an empty bizCallBackParams, so the request carries only goodsId and payType.
        payZfb(activity, goodsId, orderType, "", payCallback);
    }

    /**
     * 创建订单支付
     *
     * @param activity        activity
     * @param goodsId          商品ID
     * @param bizCallBackParams 自定义回调参数 返回时原样返回给你
     * @param orderType         1-周期订单
     */
    public void payZfb
    (
            Activity activity,
            String goodsId,
            int orderType,
            String bizCallBackParams,
            PayCallback payCallback
    ) {
        // Defaults isQr and needQRDialog to false, so the QR endpoint is never chosen through this
        // path.
        payZfb(activity, goodsId, orderType, bizCallBackParams, false, false, payCallback);
    }

    /**
     * 创建订单支付
     *
     * @param activity         activity
     * @param goodsId          商品ID
     * @param bizCallBackParams 自定义回调参数 返回时原样返回给你
     * @param isQr             是否获取二维码
     * @param needQRDialog     显示二维码的页面
     */
    public void payZfb
    (
            Activity activity,
            String goodsId,
            int orderType,
            String bizCallBackParams,
            boolean isQr,
            boolean needQRDialog,
            PayCallback payCallback
    ) {
        //封装参数
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // Backend payment type code for Alipay; the WeChat overload sends 2.
        params.put("payType", 1);
        if (!TextUtils.isEmpty(bizCallBackParams)) {
            params.put("bizCallBackParams", bizCallBackParams);
        }
        this.needQRDialog = needQRDialog;
        String baseUrl = ConfigUtils.getBaseUrl();
        String orderUrl = baseUrl + "v2/pay/createOrder.do";//订单下单地址
        // orderType 1 wins over isQr. Example: orderType=1 with isQr=true still posts to
        // createPeriodOrder.do, and the QR endpoint is never reached.
        if (orderType == 1) {//周期订单
            orderUrl = baseUrl + "v2/pay/createPeriodOrder.do";//周期订单 下单地址
        } else {
            if (isQr) {//二维码地址
                orderUrl = baseUrl + "v2/pay/createQROrder.do";
            }
        }
        // As on the WeChat path, isQr is forwarded as true and the endpoint choice above carries
        // the difference.
        payZfb(activity, params, orderUrl, true, payCallback);
    }


    /**
     * 创建订单支付
     *
     * @param activity   activity
     * @param goodsId     商品ID
     * @param payCallback 支付回调实例
     */
    public void payZfb(Activity activity,
                       String goodsId,
                       PayCallback payCallback) {

        // orderType 0 counts as an ordinary order, so createOrder.do is used.
        payZfb(activity, goodsId, 0, "", payCallback);
    }

    /**
     * 支付宝支付直接传入参数
     *
     * @param payMap    下单参数
     * @param orderUrl  下单地址
     * @param isQr      是否获取二维码
     * @param payCallback 支付回调实例
     */
    @Deprecated
    public void payZfb(Activity activity,
                       Map<String, Object> payMap,
                       String orderUrl,
                       boolean isQr,
                       PayCallback payCallback) {
        // Alipay needs no app id here; only the activity is required, and it is kept for PayTask
        // and the QR screens.
        if (activity == null) {
            throw new RuntimeException("payment is not init");
        }
        mActivity = new WeakReference<>(activity);
        pay(PayType.ALI, payMap, orderUrl, isQr, payCallback);
    }

    /**
     * Shared by both channels. Its checks throw RuntimeException on the caller's thread, and the
     * order request and every outcome after that are delivered asynchronously.
     */
    private void pay(PayType payType,
                     Map<String, Object> payMap,
                     String orderUrl,
                     boolean isQr,
                     PayCallback payCallback) {
        if (payMap == null) {
            throw new RuntimeException("params is empty");
        }
        if (TextUtils.isEmpty(orderUrl)) {
            throw new RuntimeException("orderUrl is empty");
        }
        if (payCallback == null) {
            throw new RuntimeException("PayCallback is empty");
        }
        // Stored on the singleton so mHandler and showPayQRCode can reach it after this method has
        // returned.
        this.payCallback = payCallback;
        // The request runs on the io scheduler and is observed on the main thread, so SDK
        // launches, startActivity and callbacks all happen on the UI thread.
        ApiRetrofit.getInstance().getPayOrder(orderUrl, payMap, isQr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<PayInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<PayInfo> payInfo) {
                        // Code 0 means the order was created; getData() is then used without a
                        // null check.
                        if (payInfo.getCode() == 0) {
                            // Assigned before onCreateOrder so getOutTradeNo() already matches
                            // inside that callback.
                            outTradeNo = payInfo.getData().getOutTradeNo();
                            if (payCallback != null) {
                                payCallback.onCreateOrder(outTradeNo);
                            }
                            //有二维码地址时 无条件展示
                            if (TextUtils.isEmpty(payInfo.getData().getQrCodeUrl())) {
                                // Only a PayType value of 1 goes to Alipay; any other value goes
                                // to WeChat.
                                if (payType.getValue() == 1) {//支付宝支付
                                    zfbPay(payInfo.getData());
                                } else {
                                    wxPay(payInfo.getData());
                                }
                            } else {
                                //展示二维码
                                showPayQRCode(payType.getValue(), payInfo.getData().getQrCodeUrl());
                            }
                        } else {
                            //下单失败
                            payCallback.onFail("-1", payInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures are reported as "-2", separate from the
                        // backend refusals above.
                        payCallback.onFail("-2", "获取订单失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示二维码
     *
     * @param qrCodeUrl
     */
    private void showPayQRCode(int value, String qrCodeUrl) {
        // If the activity is gone, nothing is shown and payCallback is not told.
        if (mActivity.get() != null) {
            if (needQRDialog) {//需要显示二维码页面
                // The dialog activity receives the payment type value, the QR URL and the
                // outTradeNo assigned just before in onNext.
                mActivity.get().startActivity(PayQRDialogActivity.newIntent(mActivity.get(), value, qrCodeUrl, outTradeNo));
            } else {//返回二维码地址  使用者自行展示
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    // The QR code is 260 dp square converted to pixels; for example, at a density
                    // of 3.0 it becomes a 780×780 bitmap.
                    int size = DDMHSystemUtil.dp2px(mActivity.get(), 260);
                    Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrCodeUrl, size, size);
                    payCallback.onQrOrder(qrCodeUrl, qrCodeBitmap);
                }
            }
        }
    }

    /**
     * 微信支付
     *
     * @param payInfo
     */
    private void wxPay(PayInfo payInfo) {
        try {
            // orderInfo must be a JSON object string. A missing key raises JSONException, which is
            // logged below, and the caller gets no callback.
            JSONObject json = new JSONObject(payInfo.getOrderInfo());
            PayReq req = new PayReq();
            req.appId = wxAppId;
            req.partnerId = json.getString("paternerId");
            req.prepayId = json.getString("prepayId");
            req.nonceStr = json.getString("nonceStr");
            req.timeStamp = json.getString("timestamp");
            // Fixed package value that the WeChat Pay SDK expects for app payments; it is not read
            // from the server.
            req.packageValue = "Sign=WXPay";
            req.sign = json.getString("sign");
            // A null api throws a RuntimeException, which the JSONException catch below does not
            // handle, so it escapes into the order observer's onNext.
            if (api != null) {
                api.sendReq(req);
            } else {
                throw new RuntimeException("payment is not init");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("wxPlay", "onError: " + e.getMessage());
        }
    }

    /**
     * 支付宝支付开放API
     *
     * @param payInfo 订单信息
     */
    private void zfbPay(PayInfo payInfo) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and the result
        // is posted back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The activity reference is read at run time and may already be null if the
                // activity was destroyed.
                PayTask aliPay = new PayTask(mActivity.get());
                try {
                    // The second argument asks the Alipay SDK to show its own loading indicator.
                    Map<String, String> result = aliPay.payV2(payInfo.getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // Exceptions are only printed, so payCallback receives neither success nor
                    // failure in this case.
                    e.printStackTrace();
                }

            }
        };
        new Thread(payRunnable).start();
    }


    /**
     * listPayRecord
     * 购买历史
     *
     * @param payHistoryCallback
     */
    public void listPayRecord(PayHistoryCallback payHistoryCallback) {
        // Returns the purchase records as the backend reports them. Unlike the status queries
        // above, both server errors and network errors reach the callback.
        ApiRetrofit.getInstance()
                .listPayRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<PayHistoryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<List<PayHistoryBean>> resultBean) {
                        LogUtils.showLogD("mPayStatusTask", "payStatusBean: " + resultBean.getCode());
                        if (payHistoryCallback != null) {
                            // Code 0 delivers the list; any other code forwards the server's code
                            // and message. Network failures become -1 below.
                            if (resultBean.getCode() == 0) {
                                payHistoryCallback.onPayHistory(resultBean.getData());
                            } else {
                                payHistoryCallback.onError(resultBean.getCode(), resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payHistoryCallback != null) {
                            // -1 marks a transport failure, kept apart from the server codes
                            // passed on in onNext.
                            payHistoryCallback.onError(-1, "网络异常");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 商品分组信息
     *
     * @param payInfoCallback
     */
    public void findAllGoods(String groupId, PayInfoCallback payInfoCallback) {
        // An empty group id never reaches the network; the caller gets onError(-2) straight away.
        if (!TextUtils.isEmpty(groupId)) {
            ApiRetrofit.getInstance().findAllGoods(groupId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean<List<GoodsBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean<List<GoodsBean>> payStatusBean) {
                            Log.d("mPayStatusTask", "payStatusBean: " + payStatusBean.getCode());
                            if (payInfoCallback != null) {
                                if (payStatusBean.getCode() == 0) {
                                    payInfoCallback.onPayGoods(payStatusBean.getData());
                                } else {
                                    // A non-zero server code is passed through unchanged together
                                    // with its message.
                                    payInfoCallback.onError(payStatusBean.getCode(), payStatusBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (payInfoCallback != null) {
                                payInfoCallback.onError(-1, "网络异常");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            if (payInfoCallback != null) {
                payInfoCallback.onError(-2, "商品分组id为空");
            }
        }
    }


    //打开debug
    public void showLog() {
        // Sets a static flag on LogUtils, which turns on showLogD output for the whole process. No
        // method here turns it back off.
        LogUtils.isShowDebugLog = true;
    }


}
