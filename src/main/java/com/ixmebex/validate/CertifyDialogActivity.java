/*
 * Collects a name and ID number, enables submit once both are non-blank, and on submit sends them
 * RSA-encrypted to BaseFactory.checkIdCard. The request runs on the io scheduler and the reply
 * arrives on the main thread. A failed or rejected check shows a three-second failure tip and
 * leaves the form open. An adult closes the form and gets onSuccess through the callback held by
 * CertifyFactory. A minor gets CantPlayDialogActivity or, in the anti-addiction flow chosen by the
 * child_play extra, a time-over dialog plus an alarm. CertifyFactory.goCertify starts this
 * activity when no existing verification is found.
 */
package com.ixmebex.validate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.theone.R;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.utils.encrypt.RsaEncryptUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertifyDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etName, etIdcard;
    private TextView tvSubmit;
    /**
     * Read once in onCreate from CHILD_PLAY and false when the extra is absent; it changes only
     * the minor branch, where true means a timed session and false means a plain refusal.
     */
    private boolean childPlay;//是否防沉迷调用的单机认证流程
    public static final String CHILD_PLAY = "child_play";

    /**
     * Building the launch intent here puts the flag under the CHILD_PLAY key that onCreate reads.
     */
    public static Intent newIntent(Context context, boolean childPlay) {
        Intent intent = new Intent(context, CertifyDialogActivity.class);
        intent.putExtra(CHILD_PLAY, childPlay);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回按键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Swallowing the back key means the user cannot leave the form by backing out; it
            // closes only through the result branches that call onDismiss.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_certify_dialog);
        etName = (EditText) findViewById(R.id.et_name);
        etIdcard = (EditText) findViewById(R.id.et_idcard);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        Intent intent = getIntent();
        childPlay = intent.getBooleanExtra(CHILD_PLAY, false);
        // Both watchers call listenTxt on every edit, so the button state follows the current pair
        // of fields.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listenTxt();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listenTxt();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            validate();
        }
    }

    /**
     * Submit is marked selected, with white text, only when both trimmed fields are non-empty;
     * otherwise it shows the white40 colour. validate reads isSelected, so this state acts as the
     * enable switch. For example, a name of two spaces trims to empty and leaves the button
     * unselected.
     */
    private void listenTxt() {
        String name = etName.getText().toString().trim();
        String idCard = etIdcard.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
            tvSubmit.setSelected(true);
            tvSubmit.setTextColor(ContextCompat.getColor(CertifyDialogActivity.this, R.color.white));
        } else {
            tvSubmit.setSelected(false);
            tvSubmit.setTextColor(ContextCompat.getColor(CertifyDialogActivity.this, R.color.white40));
        }
    }

    /**
     * Created anew on each submission and dismissed in both onNext and onError.
     */
    private ThoneLoadingDialog thoneLoadingDialog;
    private AlarmManager alarm;
    //校验参数
    private void validate() {
        String name = etName.getText().toString().trim();
        String idCard = etIdcard.getText().toString().trim();
        // 网络请求
        if (tvSubmit.isSelected() && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
            JSONObject object = new JSONObject();
            object.put("name", name);
            object.put("idCardNo", idCard);
            // The JSON holding name and idCardNo is encrypted with the public key, and only the
            // ciphertext goes into the request.
            String param = RsaEncryptUtils.rsaEncryptByPublicKey(object.toJSONString());
            thoneLoadingDialog = new ThoneLoadingDialog(this);
            thoneLoadingDialog.show();
            // subscribeOn io keeps the request off the UI thread; observeOn mainThread lets the
            // callbacks touch views and dialogs.
            BaseFactory.getInstance().checkIdCard(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<ResultBean<ValidateBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Any request error counts as a failed check, and the form stays open
                            // for another attempt.
                            super.onError(e);
                            thoneLoadingDialog.dismiss();
                            Log.d("CertifyDialogActivity", "onError: " + e.getMessage());
                            ThoneTipDialog thoneTipDialog = new ThoneTipDialog(CertifyDialogActivity.this);
                            thoneTipDialog.show("认证失败");
                        }

                        @Override
                        public void onNext(ResultBean<ValidateBean> resultBean) {
                            thoneLoadingDialog.dismiss();
                            Log.d("validate", "resultBean.getMsg(): " + resultBean.getMsg());
                            // Only code 0 with a non-null body is examined; any other reply falls
                            // through to the failure tip.
                            if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                                ValidateBean validateBean = resultBean.getData();
                                Log.d("validate", "validateBean: " + validateBean.toString());
                                // checkResult false means the ID was rejected, and the form stays
                                // open.
                                if(validateBean.isCheckResult()){
                                    if (validateBean.isChildFlag()) { //未成年
                                        // Outside the anti-addiction flow, a minor is sent to the
                                        // refusal screen after this form closes.
                                        if(!childPlay) {
                                            onDismiss();
                                            overridePendingTransition(0, 0);
                                            Intent intent = new Intent(CertifyDialogActivity.this, CantPlayDialogActivity.class);
                                            startActivity(intent);
                                        } else { //防沉迷被动调用，未成年登录
                                            // Remaining time is in seconds. For example, 600
                                            // passes the check, opens the time-over dialog in
                                            // playable mode, and schedules the closing dialog
                                            // 600000 ms ahead; 10 or less goes straight to the
                                            // non-playable dialog.
                                            long time = validateBean.getRemainingTime();
                                            if (time > 10){ //在线超时时长大于10s
                                                onDismiss();
                                                startActivity(TimeOverDialogActivity.newIntent(CertifyDialogActivity.this, true));
                                                sendArm(CertifyDialogActivity.this, time * 1000);
                                                // With no stored callback, the alarm is still
                                                // scheduled and only the success report is skipped.
                                                if(CertifyFactory.getInstance().getCertifyCallBack() == null) return;
                                                CertifyFactory.getInstance().getCertifyCallBack().onSuccess(validateBean);
                                            } else {    //小于10s，直接退出
                                                onDismiss();
                                                startActivity(TimeOverDialogActivity.newIntent(CertifyDialogActivity.this, false));
                                            }
                                        }
                                    } else { //成年人
                                        onDismiss();
                                        // The form is closed even when no callback is registered,
                                        // in which case the result is dropped.
                                        if(CertifyFactory.getInstance().getCertifyCallBack() == null) return;
                                        CertifyFactory.getInstance().getCertifyCallBack().onSuccess(validateBean);
                                    }
                                } else {
                                    ThoneTipDialog thoneTipDialog = new ThoneTipDialog(CertifyDialogActivity.this);
                                    thoneTipDialog.show("认证失败");
                                }
                            } else {
                                ThoneTipDialog thoneTipDialog = new ThoneTipDialog(CertifyDialogActivity.this);
                                thoneTipDialog.show("认证失败");
                            }
                        }
                    });
        }
    }

    /**
     * Finishing with a zero, zero transition removes the form without animation before the next
     * screen starts.
     */
    private void onDismiss(){
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * time is in milliseconds. The alarm opens TimeOverDialogActivity with canPlay false at a
     * wall-clock time and wakes the device if it is asleep. The PendingIntent uses request code 0
     * and FLAG_ONE_SHOT, and CertifyFactory.sendArm builds an equal one, so AlarmManager.set
     * replaces an earlier pending alarm from either path instead of adding a second.
     */
    private void sendArm(Context context, long time) {
        Intent intent = TimeOverDialogActivity.newIntent(context, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        //设置一个闹钟,并指定闹钟的属性
        alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pendingIntent);
    }

}
