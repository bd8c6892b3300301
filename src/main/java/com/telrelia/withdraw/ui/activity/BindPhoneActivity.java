/*
 * Lets the user bind a phone number by SMS code as one step of the withdraw check. Tapping
 * get-code validates the number and sends it with the cached chain; a success stores the returned
 * chain and starts a resend countdown. Submitting sends the code, the phone captured at the last
 * get-code tap and the newly cached chain, and reports the outcome, with the grade id from the
 * launching intent, to the SDK's check listener.
 */
package com.telrelia.withdraw.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.SdkContext;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.telrelia.withdraw.network.NetworkManager;
import com.telrelia.withdraw.network.entity.ChainBean;
import com.telrelia.withdraw.util.PhoneUtils;
import com.telrelia.withdraw.util.ToastUtils;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEditText, codeEditText;
    private TextView getCodeView, submitView;

    private OnWithDrawCheckListener checkListener;

    /**
     * phone is captured only when get-code is tapped, and submit reuses that value, so editing the
     * field afterwards does not change the number that is verified.
     */
    private String phone, code, gradeId;

    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        // The grade id passes through unchanged and is handed back to the listener on success.
        gradeId = getIntent().getStringExtra("gradeId");
        checkListener = SdkContext.getListener();
    }

    @Override
    protected void initViews() {
        initToolbar("绑定手机", "", true);
        phoneEditText = findViewById(R.id.ed_phone_number);
        codeEditText = findViewById(R.id.ed_code);
        setupTextWatchers();

        getCodeView = findViewById(R.id.tv_getCode);
        getCodeView.setOnClickListener(this);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Get-code checks for empty input before format, so each case gets its own toast; submit
        // only checks that a code was typed.
        if (id == R.id.tv_getCode) {
            phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.show("手机号不合法，请重新输入");
                return;
            }
            requestVerifyCode();
        } else if (id == R.id.tv_submit) {
            code = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("验证码为空，请输入");
                return;
            }
            submitVerifyCode();
        }
    }

    private void setupTextWatchers() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns early, so clearing the text leaves the button in the
                // state the last non-empty text gave it.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Exactly 11 trimmed characters enables the get-code button and moves focus to the
                // code field; any other length greys it out and restores its label.
                if (s.toString().trim().length() == 11) {
                    getCodeView.setClickable(true);
                    getCodeView.setBackgroundResource(R.drawable.bg_get_code_blue);
                    getCodeView.setTextColor(getResources().getColor(R.color.get_code_blue));
                    codeEditText.setFocusable(true);
                    codeEditText.setFocusableInTouchMode(true);
                    codeEditText.requestFocus();
                } else {
                    getCodeView.setClickable(false);
                    getCodeView.setBackgroundResource(R.drawable.bg_get_code_gray);
                    getCodeView.setTextColor(getResources().getColor(R.color.gray));
                    getCodeView.setText("获取验证码");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Typing a non-blank code enables and colors the submit button; nothing in this
                // watcher disables it again.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    submitView.setTextColor(getResources().getColor(R.color.white));
                    submitView.setBackgroundResource(R.drawable.bg_bind);
                    submitView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each server reply carries a new chain value, which is stored in WithDrawCache so the next
     * request in the flow sends it; the countdown starts only after a successful send, and a
     * non-zero code shows the server's message.
     */
    private void requestVerifyCode() {
        String chain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().sendBindPhoneCode(chain, phone, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object o) {
                ChainBean bean = (ChainBean) o;
                handleBean(bean);
            }

            protected void handleBean(ChainBean bean) {
                if (bean.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(bean.getData().getChain());
                    startCountDown();
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            protected void b(String httpCode) {

            }
        });
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // 59100 ms with 1000 ms ticks: the first tick shows 59100 / 1000 = 59, so the label
            // counts down from 59s. The timer is created once and reused, with start() beginning a
            // fresh run on each successful send.
            countDownTimer = new CountDownTimer(59100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeView.setClickable(false);
                    getCodeView.setText("".concat(String.valueOf(millisUntilFinished / 1000).concat("s后重试")));
                    getCodeView.setBackgroundResource(R.drawable.bg_get_code_gray);
                    getCodeView.setTextColor(getResources().getColor(R.color.gray));
                }

                @Override
                public void onFinish() {
                    getCodeView.setClickable(true);
                    getCodeView.setBackgroundResource(R.drawable.bg_get_code_blue);
                    getCodeView.setTextColor(getResources().getColor(R.color.get_code_blue));
                    getCodeView.setText("获取验证码");
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * On success the new chain is cached and passed with gradeId to the listener; a server error
     * or the String-argument callback reports false with null ids. Nothing is reported if no
     * listener was registered in SdkContext.
     */
    public void submitVerifyCode() {
        String chain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().validateSmsCode(chain, code, phone, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object o) {
                ChainBean bean = (ChainBean) o;
                handleBean(bean);
            }

            protected void handleBean(ChainBean bean) {
                if (bean.getCode() == 0) {
                    String chain = bean.getData().getChain();
                    WithDrawCache.getInstance().setChain(bean.getData().getChain());

                    if (checkListener != null) {
                        checkListener.onCheckResult(true, gradeId, chain);
                    }
                } else {
                    ToastUtils.show(bean.getMsg());
                    if (checkListener != null) {
                        checkListener.onCheckResult(false, null, null);
                    }
                }
            }

            @Override
            protected void b(String s) {
                if (checkListener != null) {
                    checkListener.onCheckResult(false, null, null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
