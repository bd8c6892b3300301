/*
 * Shows a payment QR code and polls the server for the order's status until it is paid, the wait
 * times out, or the user closes the screen. newIntent packs the QR URL, trade number and pay type.
 * onCreate uses them to set the title and draw the QR bitmap. onResume starts a chain of polls.
 * Each run of mPayStatusTask queries getUserPayStatus on an IO thread and handles the result on
 * the main thread, then reschedules itself through getPayStatus. queryCount and mDisposable are
 * shared between the lifecycle methods and the task, and onDestroy cancels any pending or running
 * poll.
 */
package com.ixmebex.pay.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.theone.pay.R;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PayType;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.utils.QRCodeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayQRDialogActivity extends AppCompatActivity {
    private ImageView ivClose;
    private ImageView ivQRCode;
    private TextView tvtitle;
    private String outTradeNo;
    /**
     * Bound to the main looper, so polls are scheduled and the task runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts scheduled polls. Nothing shown resets it, so the limit of 30 covers all resumes
     * together.
     */
    private int queryCount = 0;
    /**
     * The latest in-flight status request, kept so onResume and onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Counts each poll when it is scheduled, not when it runs, so the k-th run sees queryCount
     * equal to k. Unpaid results keep rescheduling, and the 30th run finds 30 < 30 false and gives
     * up, which is about 30 × 2 s, or 60 seconds of waiting.
     */
    private void getPayStatus() {
        queryCount++;
        mHandler.postDelayed(mPayStatusTask, 2000L);
    }


    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, int type, String qrUrl, String outTradeNo) {
        Intent intent = new Intent(context, PayQRDialogActivity.class);
        intent.putExtra("qrUrl", qrUrl);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_qr);
        ivClose = findViewById(R.id.iv_close);
        ivQRCode = findViewById(R.id.iv_qr_code);
        tvtitle=findViewById(R.id.tv_title);
        if (getIntent() != null) {
            String qr_url = getIntent().getStringExtra("qrUrl");
            // Any type other than ALI's code, including the default 0, gets the else-branch title.
            int type = getIntent().getIntExtra("type", 0);
            outTradeNo=getIntent().getStringExtra("outTradeNo");
            Log.d("mPayStatusTask","outTradeNo: "+outTradeNo);
            if(type==PayType.ALI.getValue()){
                tvtitle.setText("请打开支付宝扫码支付");
            }else{
                tvtitle.setText("请打开微信扫码支付");
            }
            // The QR bitmap is a square 260 dp wide, converted to pixels for this device.
            int qrSize = DDMHSystemUtil.dp2px(this, 260.0F);
            // An empty or missing URL leaves the image view blank, but polling still starts in
            // onResume.
            if (!TextUtils.isEmpty(qr_url)) {
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qr_url, qrSize, qrSize);
                ivQRCode.setImageBitmap(qrCodeBitmap);
            }
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so no queued poll fires after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume replaces any running poll chain, so only one chain runs at a time.
        mHandler.removeCallbacks(mPayStatusTask);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        getPayStatus();
    }

    /**
     * 查询支付状态
     */
    Runnable mPayStatusTask = new Runnable() {
        @Override
        public void run() {
            // An empty trade number sends no request and schedules nothing, so the poll chain ends
            // here.
            if (!TextUtils.isEmpty(outTradeNo)) {
                ApiRetrofit.getInstance().getUserPayStatus(outTradeNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PayStatusBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(PayStatusBean bean) {
                                // A data value of 0 counts as paid. The registered pay callback
                                // gets the trade number and then the screen finishes. With no
                                // callback registered, it returns without finishing or
                                // rescheduling, so polling stops and the screen stays open.
                                if (bean.getData() == 0) {
                                    if (Payment.getInstance().getPayCallback() != null) {
                                        Payment.getInstance().getPayCallback().onSuccess(outTradeNo);
                                    } else {
                                        return;
                                    }
                                } else {
                                    // When unpaid, another poll is scheduled while fewer than 30
                                    // have run. At 30 a timeout toast is shown and the screen
                                    // finishes.
                                    if (queryCount < 30) {
                                        getPayStatus();
                                        return;
                                    } else {
                                        Toast.makeText(PayQRDialogActivity.this, "等待超时，请重新支付", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                finish();
                            }

                            // A failed request schedules another poll until 30 have been made.
                            @Override
                            public void onError(Throwable e) {
                                // After the 30th poll, an error just ends the chain and leaves the
                                // screen open.
                                if (queryCount < 30) {
                                    getPayStatus();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    };
}
