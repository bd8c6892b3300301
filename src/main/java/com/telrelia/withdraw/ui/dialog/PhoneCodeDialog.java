/*
 * Asks the user for an SMS code sent to a given phone number and, when the server accepts the
 * code, hands a new chain string to a CodeListener. Pressing send starts a 59-second countdown
 * that locks the send button and requests a code; pressing confirm submits the trimmed input. Both
 * requests read the chain from the WithDrawCache singleton and store the chain returned with code
 * 0, so a verification uses whatever chain the last send stored. Back does not close the dialog,
 * but the close icon or a tap outside does.
 */
package com.telrelia.withdraw.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.network.NetworkManager;
import com.telrelia.withdraw.network.entity.ChainBean;
import com.telrelia.withdraw.util.ToastUtils;

public class PhoneCodeDialog extends DialogFragment implements View.OnClickListener {

    TextView hintText;
    EditText codeInput;
    TextView sendButton;
    TextView sureButton;
    ImageView cancelButton;

    /**
     * Read from the arguments in onCreate, so it comes back when the fragment is recreated; it is
     * null if there are no arguments or no phoneNumber key.
     */
    private String phoneNumber;
    private CodeListener listener;
    /**
     * Created on the first send and reused for later sends.
     */
    private CountDownTimer countDownTimer;

    // Fragment实例化
    public static PhoneCodeDialog newInstance(String phoneNumber) {
        PhoneCodeDialog fragment = new PhoneCodeDialog();
        Bundle args = new Bundle();
        // Stored in the arguments rather than only in a field, because arguments survive
        // recreation of the fragment.
        args.putString("phoneNumber", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
        }
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(true);
        // Consuming the back key's down event stops Back from dismissing the dialog; taps outside
        // still cancel it.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_check_phone, null, false);

        // 初始化控件
        hintText = view.findViewById(R.id.tv_content);
        codeInput = view.findViewById(R.id.ed_code);

        sendButton = view.findViewById(R.id.tv_send);
        // All three controls route to onClick, which tells them apart by view id.
        sendButton.setOnClickListener(this);

        sureButton = view.findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.iv_cancle);
        cancelButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHintText();
    }

    // 提示文字处理
    private void initHintText() {

        // The span offset 30 below is the length of the fixed text before the number; changing
        // that text means changing the offset too.
        String hintTv = "为保障你的资金安全，提现操作需要验证手机短信，请输入手机号码" + phoneNumber + "收到的短信验证码";

        // When phoneNumber is null or empty, the hint keeps the layout's own text, because hintTv
        // is never applied.
        if (!TextUtils.isEmpty(phoneNumber)) {
            SpannableString ss = new SpannableString(hintTv);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#01AAEF"));
            // Example: an 11-digit number is colored from index 30 up to the exclusive end 41.
            ss.setSpan(span1, 30, phoneNumber.length() + 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(ss);
        }

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                // The watcher only enables the confirm button; clearing the field leaves it
                // enabled, and onClick's empty check then shows a toast instead of sending.
                if (!TextUtils.isEmpty(content)) {
                    sureButton.setTextColor(getResources().getColor(R.color.white));
                    sureButton.setBackgroundResource(R.drawable.bg_bind);
                    sureButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_send) {
            // Gives the code field focus so the user can type right after requesting a code.
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();

            // 开始倒计时并发送验证码
            startCountDown();

        } else if (id == R.id.tv_sure) {

            // 验证短信接口
            if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                ToastUtils.show("验证码为空，请输入");
                return;
            }
            // The trimmed text is sent; the check above keeps a blank code from reaching
            // verifyCode.
            verifyCode(codeInput.getText().toString().trim());

        } else if (id == R.id.iv_cancle) {
            dismiss();
        }

    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // 59100 ms with 1000 ms ticks: an immediate first tick gives 59100 / 1000 = 59
            // seconds, whereas a total of exactly 59000 would show 58 after any small delay.
            countDownTimer = new CountDownTimer(59000 + 100, 1000) {
                //参数1：总时长,参数2：间隔时间

                @Override
                public void onTick(long l) {
                    // Ticks can arrive after the dialog is closed; without a context,
                    // getResources() would throw, so the update is skipped.
                    if (getContext() != null) {
                        // The button is not clickable during the countdown, so repeated taps
                        // cannot request more codes.
                        sendButton.setClickable(false);
                        sendButton.setText(l / 1000 + "s后重试");
                        sendButton.setBackgroundResource(R.drawable.btn_bg_gray);
                        sendButton.setTextColor(getResources().getColor(R.color.gray));

                    }
                }

                @Override
                public void onFinish() {
                    if (getContext() != null) {
                        sendButton.setClickable(true);
                        sendButton.setText("获取验证码");
                        sendButton.setBackgroundResource(R.drawable.bg_bind);
                        sendButton.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            };
        }
        // Calling start on an existing timer begins the countdown again from 59100 ms.
        countDownTimer.start();

        // The request is sent after the countdown starts, so the button stays locked while the
        // request is in flight.
        sendSmsCode();

    }

    /**
     * 发送验证码请求
     */
    private void sendSmsCode() {

        // The current chain goes out with the request; a reply with code 0 replaces it in the
        // cache.
        String chain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().sendValidateCode(chain, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object obj) {
                // The b(Object) override casts its argument to ChainBean before its code is
                // checked.
                ChainBean chainBean = (ChainBean) obj;
                handleChainResponse(chainBean);
            }

            @Override
            protected void b(String string) {
                ToastUtils.show("网络出错了，稍后重试哟");
                // The dialog may have been closed before the reply; getResources() would throw then.
                if (getContext() != null) {
                    sendButton.setTextColor(getResources().getColor(R.color.get_code_blue));
                    sendButton.setBackgroundResource(R.drawable.bg_get_code_blue);
                    sendButton.setText("发送验证码");
                    sendButton.setEnabled(true);
                }
            }

            protected void handleChainResponse(ChainBean chainBean) {

                // Code 0 stores the returned chain for the next request, verifyCode included; any
                // other code shows the server's message and restores the send button.
                if (chainBean.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(chainBean.getData().getChain());
                } else {
                    ToastUtils.show(chainBean.getMsg());
                    if (getContext() != null) {
                        sendButton.setTextColor(getResources().getColor(R.color.get_code_blue));
                        sendButton.setBackgroundResource(R.drawable.bg_get_code_blue);
                        sendButton.setText("发送验证码");
                        sendButton.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * 验证短信验证码请求
     */
    private void verifyCode(String code) {
        // Reads the chain last stored in WithDrawCache, which sendSmsCode updates on a code-0
        // reply.
        String currentChain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().validateSmsCode(currentChain, code, null, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object obj) {
                ChainBean chainBean = (ChainBean) obj;
                handleChainResponse(chainBean);
            }

            @Override
            protected void b(String string) {
                ToastUtils.show("网络出错了，稍后重试哟");
            }

            protected void handleChainResponse(ChainBean chainBean) {

                // Only code 0 is acted on; any other code shows nothing and leaves the dialog open
                // for another try.
                if (chainBean.getCode() == 0) {

                    PhoneCodeDialog.this.dismiss();

                    // 回调处理
                    String resetChain = chainBean.getData().getChain();
                    // The new chain is cached before the listener runs, so the listener and later
                    // requests see the same value.
                    WithDrawCache.getInstance().setChain(resetChain);
                    if (listener != null) {
                        listener.onChainReceived(resetChain);
                    }

                    //取消倒计时申请验证码
                    if (countDownTimer != null) {
                        // Stops the countdown, so no more ticks or onFinish run for this dialog.
                        countDownTimer.cancel();
                    }

                    PhoneCodeDialog.this.dismiss();
                }

            }
        });
    }


    /**
     * Receives the chain from a successful verification; it is set through setListener and not
     * restored after recreation.
     */
    public interface CodeListener {
        void onChainReceived(String resetChain);
    }

}
