/*
 * Runs a chained withdrawal check against the server and reports the outcome to the listener held
 * in SdkContext. start stores the activity and begins a sequence in which each step runs only
 * after the previous reply has code 0: bind status, slider start, slider dialog, slider end,
 * pre-apply validation, and then either a phone code dialog or the bind phone screen. Each step's
 * reply carries a chain token, which is cached in WithDrawCache and sent with the next request.
 * Every refusal or error reports false with the id; only the phone dialog reports true.
 */
package com.telrelia.withdraw;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.allen.netlibrary.l.a;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.telrelia.withdraw.network.NetworkManager;
import com.telrelia.withdraw.network.entity.BeforeValidateBean;
import com.telrelia.withdraw.network.entity.ChainBean;
import com.telrelia.withdraw.network.entity.HaveBindBean;
import com.telrelia.withdraw.ui.activity.BindPhoneActivity;
import com.telrelia.withdraw.ui.dialog.CaptchaDialog;
import com.telrelia.withdraw.ui.dialog.PhoneCodeDialog;
import com.telrelia.withdraw.util.ActivityTracker;
import com.telrelia.withdraw.util.AppMetaUtils;
import com.telrelia.withdraw.util.ToastUtils;

public class WithDrawSDK2 {
    private static volatile WithDrawSDK2 instance;
    /**
     * The dialogs and activity launches need this; it is null before start and again after
     * destroy.
     */
    private FragmentActivity activity;
    /**
     * Sent to the listener with every result and passed to the bind phone screen as "gradeId";
     * null unless setId was called.
     */
    private String id;

    private WithDrawSDK2() {
    }

    private WithDrawSDK2(boolean isDebug) {
        WithDrawCache.getInstance().setDebugEnabled(isDebug);
    }

    /**
     * Throws NullPointerException before start or after destroy, because activity is only held
     * between those two calls.
     */
    public Application getApp() {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        return activity.getApplication();
    }

    public static void init() {
        if (instance == null) {
            synchronized (WithDrawSDK2.class) {
                if (instance == null) {
                    instance = new WithDrawSDK2();
                }
            }
        }
    }

    public static void init(boolean isDebug) {
        if (instance == null) {
            synchronized (WithDrawSDK2.class) {
                if (instance == null) {
                    instance = new WithDrawSDK2(isDebug);
                }
            }
        }
    }

    public WithDrawSDK2 setWithDrawCheckListener(OnWithDrawCheckListener listener) {
        SdkContext.setListener(listener);
        return this;
    }

    public WithDrawSDK2 setId(String id) {
        this.id = id;
        return this;
    }

    public WithDrawSDK2 setUrl(String url) {
        WithDrawCache.getInstance().setUrl(url);
        return this;
    }

    public static WithDrawSDK2 get() {
        if (instance == null) {
            throw new RuntimeException("WithDrawManager is not init, please check.");
        }
        return instance;
    }

    /**
     * The id and the listener are read only when replies arrive, so set both before calling this.
     */
    public void start(FragmentActivity activity) {
        this.activity = activity;
        SdkContext.setApplication(activity.getApplication());
        checkBindStatus();
    }

    /**
     * 检查当前的绑定状态
     */
    private void checkBindStatus() {
        NetworkManager.getInstance().getHaveBind(new a<HaveBindBean>() {
            @Override
            protected void b(HaveBindBean res) {
                // Only code 0 moves on; the returned chain is cached before the bind check, so it
                // is stored even when the account is not bound.
                if (res.getCode() == 0) {
                    HaveBindBean.DataBean data = res.getData();
                    WithDrawCache.getInstance().setChain(data.getChain());
                    // A bound account goes on to the slider; an unbound one stops here with a
                    // prompt and a false result.
                    if (data.isBind()) {
                        requestChain();
                    } else {
                        ToastUtils.show("请绑定微信后重试");
                        if (SdkContext.getListener() != null) {
                            SdkContext.getListener().onCheckResult(false, id, null);
                        }
                    }
                } else {
                    ToastUtils.show(res.getMsg());
                    if (SdkContext.getListener() != null) {
                        SdkContext.getListener().onCheckResult(false, id, null);
                    }
                }
            }

            @Override
            protected void b(String str) {
                ToastUtils.show("网络连接错误，请稍后再试");
                if (SdkContext.getListener() != null) {
                    SdkContext.getListener().onCheckResult(false, id, null);
                }
            }
        });
    }

    /**
     * 发起滑块验证请求
     */
    private void requestChain() {
        // Math.random() lies in [0, 1), so the seed is 0 to 99; it is cached because endSlider
        // must send the same encrypted seed after the dialog.
        int seed = (int) (Math.random() * 100);
        WithDrawCache.getInstance().setSeed(seed);
        String enSeed = AppMetaUtils.encryptSignature(seed);
        // The chain sent here is the one checkBindStatus cached; a code-0 reply replaces it before
        // the dialog opens.
        NetworkManager.getInstance().startSlider(WithDrawCache.getInstance().getChain(), enSeed, new a<ChainBean>() {
            @Override
            protected void b(ChainBean res) {
                if (res.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(res.getData().getChain());
                    showSlideVerify();
                } else {
                    if (SdkContext.getListener() != null) {
                        SdkContext.getListener().onCheckResult(false, id, null);
                    }
                }
            }

            @Override
            protected void b(String str) {
                if (SdkContext.getListener() != null) {
                    SdkContext.getListener().onCheckResult(false, id, null);
                }
            }
        });
    }

    /**
     * 弹出滑块验证
     */
    private void showSlideVerify() {
        final CaptchaDialog dialog = CaptchaDialog.newInstance();
        dialog.setCallback(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onSuccess(long time) {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }
                // Re-encrypts the seed cached in requestChain, so slider start and slider end send
                // the same value, for example 42 both times.
                String enSeed = AppMetaUtils.encryptSignature(WithDrawCache.getInstance().getSeed());
                NetworkManager.getInstance().endSlider(WithDrawCache.getInstance().getChain(), enSeed, new a<ChainBean>() {
                    @Override
                    protected void b(ChainBean res) {
                        if (res.getCode() == 0) {
                            WithDrawCache.getInstance().setChain(res.getData().getChain());
                            checkBeforeValidate();
                        } else {
                            ToastUtils.show(res.getMsg());
                            if (SdkContext.getListener() != null) {
                                SdkContext.getListener().onCheckResult(false, id, null);
                            }
                        }
                    }

                    @Override
                    protected void b(String str) {
                        if (SdkContext.getListener() != null) {
                            SdkContext.getListener().onCheckResult(false, id, null);
                        }
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
        // With no activity the dialog is never shown, so neither callback runs and the listener
        // hears nothing.
        if (activity == null) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), "滑块验证");
    }

    /**
     * 校验当前用户是否有绑定手机号
     */
    private void checkBeforeValidate() {
        // As in the earlier steps, a failure is reported to the listener; a refusal also shows the
        // server's message.
        String chain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().validateBeforeApply(chain, new a<BeforeValidateBean>() {
            @Override
            protected void b(BeforeValidateBean res) {
                // A code-0 reply carries a new chain and the phone status, and the phone status
                // picks the next step.
                if (res.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(res.getData().getChain());
                    // With a bound phone the user gets a code dialog for that number; otherwise
                    // the bind phone screen opens with the id, and nothing is reported to the
                    // listener from here.
                    if (res.getData().isHaveBindPhone()) {
                        showPhoneVerify(res.getData().getPhoneNum());
                    } else {
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, BindPhoneActivity.class);
                        intent.putExtra("gradeId", id);
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtils.show(res.getMsg());
                    if (SdkContext.getListener() != null) {
                        SdkContext.getListener().onCheckResult(false, id, null);
                    }
                }
            }

            @Override
            protected void b(String str) {
                if (SdkContext.getListener() != null) {
                    SdkContext.getListener().onCheckResult(false, id, null);
                }
            }
        });
    }

    /**
     * 弹出手机号码验证
     */
    private void showPhoneVerify(String phoneNum) {
        // The dialog gets the phone number from the server reply; its callback hands back the
        // chain that ends the flow.
        PhoneCodeDialog dialog = PhoneCodeDialog.newInstance(phoneNum);
        dialog.setListener(new PhoneCodeDialog.CodeListener() {
            @Override
            public void onChainReceived(String chain) {
                // This is the only success report: true, the id, and the chain the dialog
                // received.
                if (SdkContext.getListener() != null) {
                    SdkContext.getListener().onCheckResult(true, id, chain);
                }
            }
        });
        if (activity == null) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), "验证手机号");
    }

    /**
     * Clears activity first so getApp and the dialog guards see null, then empties ActivityTracker
     * and drops the cache object; the singleton and the id stay.
     */
    public void destroy() {
        activity = null;
        ActivityTracker.clear();
        WithDrawCache.getInstance().reset();
    }
}
