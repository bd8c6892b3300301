/*
 * Process-wide entry point for the anti-addiction check. validateGame stores the caller's
 * CertifyCallBack, then asks BaseFactory.checkToken whether the user is already verified. A
 * positive reply is handled here as in CertifyDialogActivity: adults get onSuccess, and minors get
 * the refusal screen or a timed session with an alarm. A failed reply, a rejected check or a
 * request error opens CertifyDialogActivity, which reads the same stored callback, so validateGame
 * must run before either dialog activity needs it.
 */
package com.ixmebex.validate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.ValidateBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertifyFactory {

    /**
     * Replaced on each validateGame call and null until the first one; CertifyDialogActivity and
     * CantPlayDialogActivity read it through getCertifyCallBack.
     */
    private CertifyCallBack certifyCallBack;
    private AlarmManager alarm;

    /**
     * Class initialisation of the holder runs once, on the first getInstance call, so every caller
     * gets the same instance, created on first use.
     */
    private static class SingletonInner {
        private static CertifyFactory singletonStaticInner = new CertifyFactory();
    }

    private CertifyFactory() {
    }

    public static CertifyFactory getInstance() {
        return SingletonInner.singletonStaticInner;
    }

    public CertifyCallBack getCertifyCallBack() {
        return certifyCallBack;
    }

    /**
     * Plain login check, in which minors are refused rather than given a timed session.
     */
    public void validateGame(Context context, CertifyCallBack callBack) {
        validateGame(context, callBack, false);
    }

    /**
     * @param childPlay 如果是防沉迷调用的验证，需要启动倒计时
     */
    public void validateGame(Context context, CertifyCallBack certifyCallBack, boolean childPlay) {
        // Stored before the request, so the dialogs started from any branch can reach it.
        this.certifyCallBack = certifyCallBack;
        BaseFactory.getInstance().checkToken().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<ValidateBean>>() {
                    @Override
                    public void onNext(ResultBean<ValidateBean> resultBean) {
                        if(resultBean.getCode() == 0 && resultBean.getData() != null){ //认证成功
                            ValidateBean validateBean = resultBean.getData();
                            if(validateBean.isCheckResult()){
                                if(validateBean.isChildFlag()){ //未成年
                                    if(!childPlay){
                                        context.startActivity(new Intent(context, CantPlayDialogActivity.class));
                                    } else { //防沉迷被动调用，未成年登录
                                        long time = validateBean.getRemainingTime();
                                        // Remaining time is in seconds. For example, 11 gives
                                        // onSuccess, a playable time-over dialog and an alarm
                                        // 11000 ms ahead; 10 or less opens the closing dialog at
                                        // once with no callback.
                                        if (time > 10){ //在线超时时长大于10s， 通知user弹出倒计时对话框
                                            if(certifyCallBack != null){
                                                certifyCallBack.onSuccess(validateBean);
                                            }
                                            context.startActivity(TimeOverDialogActivity.newIntent(context,true));
                                            sendArm(context, time * 1000);
                                        } else {    //小于10s，直接退出
                                            context.startActivity(TimeOverDialogActivity.newIntent(context,false));
                                        }
                                    }
                                } else { //成年人
                                    //回调user认证成功
                                    if(certifyCallBack != null){
                                        certifyCallBack.onSuccess(validateBean);
                                    }
                                }
                            } else { //认证失败，跳转到单机认证流程
                                goCertify(context, childPlay);
                            }
                        } else { //认证失败，跳转到单机认证流程
                            goCertify(context, childPlay);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are not shown; the user is sent to manual verification instead.
                        goCertify(context, childPlay);
                    }
                });
    }

    /**
     * childPlay is passed on so that the manual form makes the same decision about minors.
     */
    private void goCertify(Context context, boolean childPlay) {   //调起SDK实名认证弹框
        Intent intent = CertifyDialogActivity.newIntent(context, childPlay);
        context.startActivity(intent);
    }

    /**
     * Builds the same alarm as CertifyDialogActivity.sendArm; because the PendingIntent is equal,
     * a new call replaces an alarm that is still pending.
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
