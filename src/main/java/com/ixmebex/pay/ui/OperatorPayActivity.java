/*
 * Hosts a web payment page in a WebView and reports each payment step both to a server and to the
 * host app's callback held by Payment. onCreate reads the "url" and "showPhone" extras, may append
 * stored phone details to the URL, loads the page and at once posts a status-0 order record whose
 * reply fills outTradeNo for later records. The page then calls the bridge named "android":
 * getAndroid maps a keyword to a record status, posts the record and, for most keywords, a
 * payAction statistics event. Callback codes used here are "-1" for a failed or rejected request,
 * "-2" for a cancel and "-5" for a dial failure.
 */
package com.ixmebex.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.common.theone.pay.R;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.entity.OperatorPayOrderRecord;
import com.ixmebex.pay.entity.PhoneInfo;
import com.ixmebex.pay.entity.ResultBean;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.utils.LogUtils;
import com.ixmebex.pay.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorPayActivity extends Activity {

    /**
     * The bridge is added to this view in onCreate before any page is loaded.
     */
    private ComWebview mComAdWebview;

    /**
     * 创建订单
     */
    private static final int CREATE_ORDER = 0;
    /**
     * 支付成功
     */
    private static final int PAY_SUCCESS = 1;

    /**
     * Set for the page's "wrong" keyword and recorded with status 2.
     */
    private static final int PAY_WRONG = 2;
    /**
     * 支付失败
     */
    private static final int PAY_ERROR = 3;

    /**
     * Set for the page's "success" keyword and recorded with status 1.
     */
    private static final int SUBMIT_PHONE = 5;

    /**
     * 支付失败
     */
    private static final int PAY_SPECIL_ERROR = 6;


    /**
     * Empty until a record reply with payStatus 0 sets it, so records sent before that reply carry
     * an empty order number.
     */
    private String outTradeNo = "";

    /**
     * Phone parameters are appended to this with a leading "&", never "?".
     */
    private String baseUrl = "";

    /**
     * Only when this is true and the stored PhoneInfo is supported is the phone passed to the
     * page.
     */
    private boolean showPhone = false;

    /**
     * Loaded from SpUtils in onCreate and may be null; besides encryption it picks the payAction
     * type.
     */
    private PhoneInfo phoneInfo;

    /**
     * Network type read once in onCreate and sent with every payAction.
     */
    private int netStatue = 0;

    /**
     * 加密手机号
     */
    private String getPhoneNum(String phoneNumber) {

        // The stored PhoneInfo is reused only when its phone equals the given number, so operator,
        // province and city go along; for any other number a fresh PhoneInfo holds just the
        // number.
        if (phoneInfo != null && TextUtils.equals(phoneInfo.getPhone(), phoneNumber)) {
            return getRsaEncrypt(phoneInfo);
        } else {
            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.setPhone(phoneNumber);
            return getRsaEncrypt(phoneInfo);
        }
    }

    private String getRsaEncrypt(PhoneInfo phoneInfo) {
        // The keys are up, operator, country, province and city; a field whose getter returns null
        // is left out, because put with a null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("up", phoneInfo.getPhone());
            jsonObject.put("operator", phoneInfo.getOperatorType());
            jsonObject.put("country", "中国");
            jsonObject.put("province", phoneInfo.getProvince());
            jsonObject.put("city", phoneInfo.getCity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with a public key, and the returned ciphertext is what the
        // record request sends as the phone.
        return RsaEncryptUtils.rsaEncryptByPublicKey(jsonObject.toString());
    }

    private void operatorPayOrderRecord(String outTradeNo, String num, int payStatus, String message) {
        LogUtils.showLogD("Payment", "operatorPayOrderRecord outTradeNo:" + outTradeNo + "  phone:" + num + "  payStatus:" + payStatus + "  message:" + message);
        // Network work runs on the io scheduler and the reply is handled on the main thread, so
        // finish and the callbacks run there.
        ApiRetrofit.getInstance().operatorPayOrderRecord(outTradeNo, getPhoneNum(num), payStatus, message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBean<OperatorPayOrderRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultBean<OperatorPayOrderRecord> resultBean) {
                // Only code 0 with data counts as an answer; anything else is reported as "-1"
                // with the server's msg.
                if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                    // Branches on the server's payStatus, not the requested one. For example,
                    // "submit" requests status 5: a reply of 1 gives onSuccess and closes the
                    // page, a reply of 0 only refreshes outTradeNo, and a reply of 5 does nothing.
                    switch (resultBean.getData().getPayStatus()) {
                        case 0:
                            OperatorPayActivity.this.outTradeNo = resultBean.getData().getOutTradeNo();
                            break;
                        case 1://支付成功
                            if (Payment.getInstance().getOperatorPayCallback() != null) {
                                Payment.getInstance().getOperatorPayCallback().onSuccess(num);
                            }
                            // The host callback runs before the activity closes.
                            finish();
                            break;
                        case 2://支付错误
                        case 3:
                        case 6:
                            if (Payment.getInstance().getOperatorPayCallback() != null) {
                                // The failure reports the requested status and message, not values
                                // from the reply.
                                Payment.getInstance().getOperatorPayCallback().onFail(payStatus + "", message, num);
                            }
                            break;
                    }
                } else if (Payment.getInstance().getOperatorPayCallback() != null) {
                    Payment.getInstance().getOperatorPayCallback().onFail("-1", resultBean.getMsg(), num);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (Payment.getInstance().getOperatorPayCallback() != null) {
                    // Network and parse errors come here and are reported as "-1" with the
                    // throwable's message.
                    Payment.getInstance().getOperatorPayCallback().onFail("-1", e.getMessage(), num);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 支付统计
     *
     * @param type
     */
    private void payAction(int type) {
        LogUtils.showLogD("Payment", "payAction statue:" + netStatue + "  type:" + type);
        // A statistics event whose reply and errors are ignored; type 3 or 4 follows a phone
        // submit and 5 or 6 an error, the higher one when a stored phone exists.
        ApiRetrofit.getInstance().payAction(netStatue, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultBean resultBean) {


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
     * Lays content out under the status bar and makes the bar transparent; the colour call is made
     * only on API 21 and later.
     */
    protected void initStatusBar() {
        //设置透明状态栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void onBackPressed() {
        LogUtils.showLogD("Payment", "onBackPressed: ");
        // super.onBackPressed finishes the activity; the cancel is reported afterwards with "-2"
        // and an empty phone.
        super.onBackPressed();
        if (Payment.getInstance().getOperatorPayCallback() != null) {
            Payment.getInstance().getOperatorPayCallback().onFail("-2", "支付取消", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_operator_pay);
        initStatusBar();
        netStatue = DDMHSystemUtil.getNetworkType(this).value;
        mComAdWebview = findViewById(R.id.webview);
        if (getIntent() != null) {
            baseUrl = getIntent().getStringExtra("url");
            showPhone = getIntent().getBooleanExtra("showPhone", false);
        }

        // Registered before loadUrl so the page can reach the bridge as window.android from its
        // first load.
        mComAdWebview.addJavascriptInterface(new JSInterface(), "android");
        String preSetPhoneNum = "";
        phoneInfo = SpUtils.getPhoneInfo();
        // With both conditions met, the URL gains phone, phoneArea (province) and providerType
        // (operator), and preSetPhoneNum takes the phone so the first record carries it; otherwise
        // that record goes out with an empty phone.
        if (showPhone && phoneInfo != null && phoneInfo.isSupport()) {
            baseUrl = baseUrl + "&phone=" + phoneInfo.getPhone();
            baseUrl = baseUrl + "&phoneArea=" + phoneInfo.getProvince();
            baseUrl = baseUrl + "&providerType=" + phoneInfo.getOperatorType();
            preSetPhoneNum = phoneInfo.getPhone();
        }


        mComAdWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // mailto links go to ACTION_SENDTO, tel links and any URL containing "mgmusic"
                    // go to ACTION_VIEW; both kinds return true even when no app resolves, so the
                    // WebView never loads them. Other URLs, and any thrown exception, fall through
                    // to the default.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("mailto:")) {
                            Intent localIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            if (localIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(localIntent);
                            }
                            return true;
                        } else if (url.startsWith("tel:") || url.contains("mgmusic")) {
                            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (localIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(localIntent);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Downloads are handed to an external browsable activity, with a toast when none resolves;
        // the WebView itself downloads nothing.
        mComAdWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        if (intent.resolveActivity(getPackageManager()) != null) {//如果至少能找到一个 适合处理目标intent 的活动
                            startActivity(intent);
                        } else {
                            Toast.makeText(OperatorPayActivity.this, "手机内没有安装浏览器", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The page load and the status-0 order record run side by side, so the page may call the
        // bridge before outTradeNo is set.
        mComAdWebview.loadUrl(baseUrl);
        //创建订单
        operatorPayOrderRecord(outTradeNo, preSetPhoneNum, 0, "");
    }

    /**
     * Its annotated methods are callable from page JavaScript and run on the WebView's bridge
     * thread, not the UI thread.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void getAndroid(final String callbackName, final String phone) {
            // Forwards with an empty message and status.
            getAndroid(callbackName, phone, "", "");
        }

        /**
         * @param callbackName 关键字
         * @param phone        如果输入了手机号 提交支付时
         * @param message      附带信息
         */
        @JavascriptInterface
        public void getAndroid(final String callbackName, final String phone, String message, String paystatue) {
            // Work is posted to the UI thread because it finishes the activity and starts requests
            // whose replies touch the UI.
            runOnUiThread(new Runnable() {
                // Stays -1 for an unknown keyword, so run then does nothing.
                int callback = -1;

                {
                    // The keyword is mapped in the instance initializer, on the bridge thread, as
                    // the Runnable is built: back cancels, submit records 5, wrong 2, error 3,
                    // pay_error 6 and success 1.
                    switch (callbackName) {
                        case "back":
                            callback = CREATE_ORDER;
                            break;
                        case "submit":
                            callback = PAY_SUCCESS;
                            break;
                        case "wrong":
                            callback = PAY_WRONG;
                            break;
                        case "error":
                            callback = PAY_ERROR;
                            break;
                        case "pay_error":
                            callback = PAY_SPECIL_ERROR;
                            break;
                        case "success":
                            callback = SUBMIT_PHONE;
                            break;
                    }
                }

                @Override
                public void run() {
                    switch (callback) {
                        case CREATE_ORDER:
                            // "back" counts as a user cancel: "-2" with the page's phone, then the
                            // page closes.
                            if (Payment.getInstance().getOperatorPayCallback() != null) {
                                Payment.getInstance().getOperatorPayCallback().onFail("-2", "支付取消", phone);
                            }
                            finish();
                            break;
                        case PAY_SUCCESS:
                            // Sends no payAction; whether this ends in success is decided by the
                            // server reply handled in operatorPayOrderRecord.
                            operatorPayOrderRecord(outTradeNo, phone, 5, "");
                            break;
                        case PAY_SPECIL_ERROR:
                            operatorPayOrderRecord(outTradeNo, phone, 6, message);
                            // payAction type is 6 when a stored phone exists, else 5; the other
                            // two error cases choose the same way.
                            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getPhone())) {
                                payAction(6);
                            } else {
                                payAction(5);
                            }
                            break;
                        case PAY_ERROR:
                            operatorPayOrderRecord(outTradeNo, phone, 3, message);
                            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getPhone())) {
                                payAction(6);
                            } else {
                                payAction(5);
                            }
                            break;
                        case PAY_WRONG:
                            operatorPayOrderRecord(outTradeNo, phone, 2, message);
                            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getPhone())) {
                                payAction(6);
                            } else {
                                payAction(5);
                            }
                            break;
                        case SUBMIT_PHONE:
                            operatorPayOrderRecord(outTradeNo, phone, 1, message);
                            // Here the type is 4 with a stored phone and 3 without.
                            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getPhone())) {
                                payAction(4);
                            } else {
                                payAction(3);
                            }
                            break;
                    }
                }
            });
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void jumpToDial(String phoneNumber) {
            // The dialer opens with the number filled in and nothing is dialled; startActivity is
            // called without a resolve check, so a failure to start it lands in the catch and is
            // reported as "-5".
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } catch (Exception e) {
                if (Payment.getInstance().getOperatorPayCallback() != null) {
                    Payment.getInstance().getOperatorPayCallback().onFail("-5", "拨打电话异常", "");
                }
            }
        }

        /**
         * 通知会员取消
         */
        @JavascriptInterface
        public void undateVipFlag() {
            // Called directly on the bridge thread, not posted to the UI thread, unlike
            // getAndroid.
            if (Payment.getInstance().getOperatorPayCallback() != null) {
                Payment.getInstance().getOperatorPayCallback().onVipCancel();
            }
        }

    }
}
