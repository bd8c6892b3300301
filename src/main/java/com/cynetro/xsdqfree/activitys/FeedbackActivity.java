/*
 * A feedback form. A submit click checks the trimmed content; submit then sends it, with device
 * details, to the suggestion endpoint. The request runs on an io thread and the reply is handled
 * on the main thread. A reply with code 0 closes the screen. Any other code shows the server's
 * message and keeps the form open for another try, and a network error shows a generic failure
 * toast.
 */
package com.cynetro.xsdqfree.activitys;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.theone.https.RequestAdClient;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.http.UploadImageUtils;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：内容（必填）和联系电话提交到配置中心的反馈接口，成功后关闭。
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etContent;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming makes whitespace-only input count as empty, so it is refused with a
                // toast before any request is made.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入反馈内容");
                    return;
                }
                // The phone number is optional: an empty string is sent as it is.
                submit(content, etPhone.getText().toString().trim());
                break;
        }
    }

    private void submit(String content, String phone) {
        // Build.MANUFACTURER and Build.VERSION.RELEASE describe the device. The null argument and
        // filesToMultipartBodyParts(null) attach no image.
        RequestAdClient.getServerAPI().suggestion(content, ConfigUtils.getPhoneType(), Build.MANUFACTURER,
                Build.VERSION.RELEASE, ConfigUtils.getVersionCode(), ConfigUtils.getMd5Udid(), null, phone,
                UploadImageUtils.filesToMultipartBodyParts(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // Code 0 is the only success case. For any other code the entered text
                        // stays in place, so the user can resend.
                        if (resultBean.getCode() == 0) {
                            ToastUtil.showToast("提交成功，感谢您的反馈");
                            finish();
                        } else {
                            ToastUtil.showToast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent's onError runs before the toast.
                        super.onError(e);
                        ToastUtil.showToast("提交失败，请重试");
                    }
                });
    }
}
