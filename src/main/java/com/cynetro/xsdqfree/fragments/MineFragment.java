/*
 * Builds the "mine" profile screen: it shows login state, account balances, VIP status, read time
 * and settings rows, and opens other screens or dialogs when rows are tapped. initViews sets row
 * visibility from remote switch and ad-config flags, registers for EventBus events and starts an
 * update check. initData then builds the VIP and logout dialogs. Each onResume refreshes the
 * header from stored preferences and requests the account and user info over Rx, writing the
 * results to the views on the main thread. The isUpdateApp flag links the update check to the
 * update row: a tap shows either the update dialog or the "already newest" dialog.
 */
package com.cynetro.xsdqfree.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.UpdateApkFactory;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.privacy.PrivacySetFactory;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.AboutOurActivity;
import com.cynetro.xsdqfree.activitys.AgreementHtmlActivity;
import com.cynetro.xsdqfree.activitys.FeedbackActivity;
import com.cynetro.xsdqfree.activitys.MemberActivity;
import com.cynetro.xsdqfree.activitys.UpdateActivity;
import com.cynetro.xsdqfree.activitys.gender.GenderSelectActivity;
import com.cynetro.xsdqfree.activitys.html.TaskMainActivity;
import com.cynetro.xsdqfree.activitys.html.WithdrawMoneyActivity;
import com.cynetro.xsdqfree.activitys.login.ThreeLoginActivity;
import com.cynetro.xsdqfree.activitys.mine.LogoutTipsActivity;
import com.cynetro.xsdqfree.activitys.redpacket.SingleWebViewActivity;
import com.cynetro.xsdqfree.event.UserLogin;
import com.cynetro.xsdqfree.event.UserPayCoins;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.util.UserUtil;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.ResultEntity;
import com.talnodex.common.bean.UserGoldModel;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.MemberUtil;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 我的
 */
public class MineFragment extends ButterFragment implements View.OnClickListener {

    /**
     * initViews, getUserInfo and the other view methods use these fields without null checks, so
     * they must be bound before initViews runs.
     */
    TextView tvUserTime;
    TextView tvUserIntegration;
    TextView tvUserMoney;
    TextView tvUserTimeUnit;
    LinearLayout llNoVip;
    TextView tvOpenVip;
    TextView tvUserId;

    ImageView ivVipIcon;
    TextView tvVipTime;
    TextView tvVersion;

    RelativeLayout rlGoMember;
    ShapeTextView bingWx;
    TextView tvCoin;
    ImageView ivUserPic;
    RelativeLayout relative_mine_zp;

    RelativeLayout rlExit;
    TextView tvUserName;
    TextView tv_contact;
    TextView tvPay;
    RelativeLayout rlMoney;
    RelativeLayout rlGift;
    RelativeLayout rlGender;
    RelativeLayout rlCancellationAccount;
    //阅读条
    LinearLayout ll_read_data;
    ImageView ivMineSignGift;

    View viewUpdateTips;
    /**
     * Only read in initViews: when it is still null, setSignData is skipped.
     */
    private ResultEntity<ActivityLoadAllBean> resultEntitys;
    /**
     * VIP pop-up built once in initData; its close button routes to onClick.
     */
    private Dialog dialog;
    /**
     * Logout confirmation built in initData and rebuilt on demand in onViewClicked if it is still
     * null.
     */
    private Dialog exitDialog;
    /**
     * Set in initViews and used to build both dialogs in initData, so initViews has to run before
     * initData.
     */
    private Activity activity;
    /**
     * Obtained in onCreate and released in onDestroy, tying its lifetime to the fragment's.
     */
    private UMShareAPI umShareAPI;
    /**
     * Written only by the update-check callback. false until a check succeeds, so a tap on the
     * update row before the check returns shows the "newest version" dialog.
     */
    private boolean isUpdateApp = false;
    /**
     * 签到编码
     */
    public static final String SIGN_CODE = "1_4";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the host activity, which is already attached by the time onCreate runs.
        umShareAPI = UMShareAPI.get(getActivity());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        Log.e("MineFragment", "initViews");
        activity = getActivity();

        // Registered in initViews and unregistered in onDestroy; the isRegistered checks skip a
        // second registration for a recreated view and avoid an exception if initViews never ran.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // GONE removes the money row from layout, while the read-data row below uses INVISIBLE and
        // still takes up its space.
        if (SwitchUtil.isShowMineButton()) {
            rlMoney.setVisibility(View.VISIBLE);
        } else {
            rlMoney.setVisibility(View.GONE);
        }

        if (AdConfigs.getInstance().isAdConfigsDisplay("show_mine_read_data_switch", false)) {
            ll_read_data.setVisibility(View.VISIBLE);
        } else {
            ll_read_data.setVisibility(View.INVISIBLE);
        }

        if (AdConfigs.getInstance().isAdConfigsDisplay("show_mine_zp", false)) {
            relative_mine_zp.setVisibility(View.VISIBLE);
        } else {
            relative_mine_zp.setVisibility(View.GONE);
        }
        if (SwitchUtil.isShowGender()) {
            rlGender.setVisibility(View.VISIBLE);
        } else {
            rlGender.setVisibility(View.GONE);
        }
        //设置数据
        if (resultEntitys != null) {
            setSignData(resultEntitys);
        }

        // Sets only the starting VIP layout. getUserInfo later swaps the icon and the VIP/no-VIP
        // blocks from the server's VIP flag.
        if (SwitchUtil.isShowVipView()) {
            ivVipIcon.setVisibility(View.VISIBLE);
            tvVipTime.setVisibility(View.VISIBLE);
            llNoVip.setVisibility(View.GONE);
            rlGoMember.setVisibility(View.VISIBLE);
        } else {
            ivVipIcon.setVisibility(View.GONE);
            tvVipTime.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            rlGoMember.setVisibility(View.GONE);
        }
        // Shown as "V" followed by the app version name, for example "V1.2.0".
        tvVersion.setText("V" + PhoneUtil.getVersionName(getActivity()));
        // Starts the check on every initViews run. The result arrives later through the callback,
        // not as a return value.
        getUpdate();
    }

    private void getUpdate() {
        UpdateApkFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                // The null check on the tip view guards a callback that can arrive after the view
                // fields are gone.
                isUpdateApp = true;
                if (viewUpdateTips != null) {
                    viewUpdateTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                isUpdateApp = false;
                if (viewUpdateTips != null) {
                    viewUpdateTips.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Runs on every return to the screen, so login or payment changes made in other activities
     * show up here. setMineInfoText also calls getUserInfo when a user ID is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        setMineInfoText();
        getUserInfo();
        loadHeartbeatInfo();
    }


    @Override
    protected void initData() {
        Log.e("MineFragment", "initData");
        initDialog();
        initExitDialog();
    }


    /**
     * Runs on the main thread. It only logs a successful login; the views refresh in onResume
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(UserLogin login) {
        if (login.getIsLogin()) {
            Log.e("LoginEvent", "登录成功");
        }
    }

    /**
     * Only logs a successful payment. Balances are reloaded by getUserAccount on the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayEvent(UserPayCoins login) {
        if (login.isPaySuccess()) {
            Log.e("LoginEvent", "支付成功");
        }
    }


    private void setMineInfoText() {
        // An empty stored user ID means logged out. Name, coin label, action text and avatar are
        // then reset to placeholders, and the logout row is hidden.
        if (TextUtils.isEmpty(PreferencesUtils.getUserId())) {
            tvUserName.setText(getResources().getString(R.string.mine_unlogin_user_name));
            tvCoin.setText(getResources().getString(R.string.mine_unlogin_coin));
            rlExit.setVisibility(View.GONE);
            tvPay.setText(getResources().getString(R.string.mine_liji_login));
            Glide.with(this).load(R.mipmap.icon_head).into(ivUserPic);
        } else {
            // Clears the logged-out placeholder text so it does not stay visible for a logged-in
            // user.
            if (tvCoin.getText().equals(getResources().getString(R.string.mine_unlogin_coin))) {
                tvCoin.setText("");
            }
            getUserInfo();
            tvUserName.setText(PreferencesUtils.getUserName());
            tvPay.setText(getResources().getString(R.string.mine_charge));
            rlExit.setVisibility(View.VISIBLE);
            // Glide loads the stored avatar into the header image.
            Glide.with(this).load(PreferencesUtils.getUserPic()).into(ivUserPic);
        }
    }


    private void initDialog() {
        // Inflated with a null parent, so the root layout parameters come from the dialog window.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip, null);
        dialog = new Dialog(activity, R.style.Dialog);
        ImageView imgCloseVip = view.findViewById(R.id.img_close_vip);
        imgCloseVip.setOnClickListener(this);
        dialog.setContentView(view);
    }



    /**
     * Both buttons route to onClick: cancel only dismisses, and confirm calls clearUserLogin.
     */
    private void initExitDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exit_user, null);
        exitDialog = new Dialog(activity, R.style.Dialog);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        exitDialog.setContentView(view);
    }

    public void onViewClicked(View view) {
        // Chooses the action by view ID. Several IDs share a branch through case fall-through.
        switch (view.getId()) {
            case R.id.tv_pay:
                AppRouter.showPayActivity(activity);
                break;
            case R.id.iv_mine_sign_gift:
                TaskMainActivity.newInstance(getActivity());

                break;
            case R.id.rl_go_member:
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.img_open_vip:  //会员弹窗
                dialog.show();
                break;
            // The gold and money rows share one branch and open the same withdraw screen.
            case R.id.ll_gold:     //金币
            case R.id.ll_money:   //金额   提现界面
                startActivity(new Intent(getActivity(), WithdrawMoneyActivity.class));
                break;
            // These three IDs do nothing once a user ID is stored. With no user ID they fall
            // through into the bind-WeChat case, count a login click and open the third-party
            // login screen.
            case R.id.txt_click_login:
            case R.id.tv_coin:
            case R.id.mine_user_head:
                if (!TextUtils.isEmpty(PreferencesUtils.getUserId())) {
                    break;
                }
            case R.id.tv_bind_wx:
                CountEventHelper.countEvent(getActivity(), "weChatLogIn_click", "微信登录点击数");
                startActivity(new Intent(getActivity(), ThreeLoginActivity.class));
                break;
            case R.id.relative_mine_money:  //充值
                AppRouter.showPayActivity(activity);
                break;
            case R.id.relative_mine_zp:
                // The URL is the configured activity-center base URL plus "statics/index.html".
                SingleWebViewActivity.toWebView(getActivity(), ConstantsAttr.baseActivityCenterUrl + "statics/index.html");
                break;
            case R.id.relative_mine_gift: //任务中心
                TaskMainActivity.newInstance(getActivity());
                break;
            case R.id.relative_mine_gender:     //修改性别
                CountEventHelper.countPrize(getActivity(), "GenderSelectEnter", "我的页面");
                GenderSelectActivity.newInstance(getActivity(),true);
                break;
            case R.id.relative_mine_login:
                // Rebuilds the dialog if a click comes before initData has created it.
                if (exitDialog == null) {
                    initExitDialog();
                }
                exitDialog.show();
                break;
            case R.id.relative_mine_feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.tv_copy_contact: {
                // Copies whatever the contact TextView shows at the moment of the tap.
                String content = tv_contact.getText().toString();
                copyText(getContext(), content);
                ToastUtil.showToast("复制联系方式成功");
            }
            break;
            case R.id.relative_mine_about:
                startActivity(new Intent(activity, AboutOurActivity.class));
                break;
            case R.id.relative_private_set: {
                PrivacySetFactory.getInstance().setPrivacy(getContext());
            }
            break;
            case R.id.relative_cancellation_account:
                //注销账号跳转
                startActivity(new Intent(getActivity(), LogoutTipsActivity.class));
                break;
            case R.id.relative_mine_agreement:
                // The agreement URL comes from pre-loaded config, with an empty string as the
                // fallback when the key is missing.
                AgreementHtmlActivity.toWebView(getActivity(), PreAdConfigs.getInstance().getValue("user_agreement_url", ""));
                break;
            case R.id.relative_mine_private: {
                //隐私
                AgreementHtmlActivity.toWebView(getActivity(), PreAdConfigs.getInstance().getValue("private_url", ""));
            }
            break;
            case R.id.relative_update: {
                // true only after the update check has succeeded. The version model is then read
                // from the same update factory that ran the check.
                if (isUpdateApp) {
                    update(UpdateApkFactory.getInstance().getVersionUpdateModel());
                } else {
                    isNewVerison();
                }
            }
            break;
            default:
                break;

        }
    }

    /**
     * Copies the text to the system clipboard as plain text. Any exception is caught and ignored,
     * so a failed copy gives no sign, and the caller shows its success toast either way.
     */
    public static void copyText(Context context, String copyStr) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new dialog on each call. A touch outside does not close it, so its dismiss button
     * is the usual way out.
     */
    public void isNewVerison() {
        View view = View.inflate(getActivity(), R.layout.dialog_updated_is_new, null);
        TextView tvDismiss = view.findViewById(R.id.tv_dismiss);
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each call builds a new dialog. The message area scrolls only when the model has a non-empty
     * message; otherwise the layout's default text stays.
     */
    public void update(VersionUpdateModel versionBean) {
        View view = View.inflate(getActivity(), R.layout.dialog_updated_hint, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogVersionContents = view.findViewById(R.id.tv_dialog_version_contents);

        ImageView btnDialogCancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView btnDialogUpdate = view.findViewById(R.id.btn_dialog_update);
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        if (versionBean != null) {
            if (!TextUtils.isEmpty(versionBean.getMessage())) {
                tvDialogVersionContents.setMovementMethod(new ScrollingMovementMethod());
                tvDialogVersionContents.setText(versionBean.getMessage());
                tvDialogVersionContents.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }
        tvDialogTitle.setText("发现新版本");
        // A forced update hides the cancel button and turns off cancelling, so neither the back
        // key nor an outside touch can close the dialog.
        if (versionBean.isForcedUpdate()) {
            btnDialogCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            btnDialogCancel.setVisibility(View.VISIBLE);
        }
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDialogUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the download URL as the "url" extra, then finishes the host activity so
                // the app leaves this screen for the update flow.
                Intent intent = new Intent(getActivity(), UpdateActivity.class);
                intent.putExtra("url", versionBean.getUpdateUrl());
                startActivity(intent);
                getActivity().finish();
            }
        });
    }


    public void getUserAccount() {
        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread so the TextViews can be set directly.
        HttpDataManager.getInstance().getUserAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<UserGoldModel>>() {
                    @Override
                    public void onNext(ResultBean<UserGoldModel> bean) {
                        // Writes the gold and amount values into the integration and money views.
                        tvUserIntegration.setText(bean.getData().getGold());
                        tvUserMoney.setText(bean.getData().getAmount());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Uses integer division by 60: 150 shows "2", and anything under 60, such as 59, shows "0".
     */
    private void initReadTime(long time) {
        if (time >= 60) {
            tvUserTime.setText(time / 60 + "");
        } else {
            tvUserTime.setText("0");
        }
    }

    private void clearUserLogin() {
        // Clears stored user data first, so a later getUserInfo treats the user as logged out. The
        // header then falls back to the temporary ID, and the bind button shows again.
        UserUtil.clearUserInfo();
        ToastUtil.showToast("退出登录成功");
        exitDialog.dismiss();
        rlExit.setVisibility(View.GONE);
        tvUserId.setText(StringUtil.getUserTempId());
        bingWx.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Handles only the buttons inside the two dialogs. Screen rows go through onViewClicked.
        switch (view.getId()) {

            case R.id.img_close_vip: //关闭dialog
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                exitDialog.dismiss();
                break;
            case R.id.tv_sure:
                clearUserLogin(); //退出登录
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews. The check avoids an exception if registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (umShareAPI != null) {
            umShareAPI.release();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Starts the balance request first. Everything up to the user-info request below is set at
        // once from local config and preferences.
        getUserAccount();

        // The gift row follows the "jifen_center_url" recommend switch. The sign-gift icon is
        // hidden in both branches.
        if (AdConfigRecommends.getInstance().getRecommendModel("jifen_center_url").isDisplay()) {
            ivMineSignGift.setVisibility(View.GONE);
            rlGift.setVisibility(View.VISIBLE);
        } else {
            ivMineSignGift.setVisibility(View.GONE);
            rlGift.setVisibility(View.GONE);
        }

        tvUserId.setText(StringUtil.getUserTempId());
        // No stored user info means not logged in: the bind button shows unless the logout-account
        // flag is set, and the exit row is hidden.
        if (TextUtils.isEmpty(PreferencesUtils.getUserInfo())) {
            if (!StringUtil.getLogoutAccount()) {
                bingWx.setVisibility(View.VISIBLE);
            } else {
                bingWx.setVisibility(View.GONE);
            }
            rlExit.setVisibility(View.GONE);
        } else {
            bingWx.setVisibility(View.GONE);
            rlExit.setVisibility(View.VISIBLE);
        }

        // With the logout-account flag set, the read time and integration show "0" and the
        // cancel-account row is hidden.
        if (StringUtil.getLogoutAccount()) {
            tvUserTime.setText("0");
            tvUserIntegration.setText("0");
            rlCancellationAccount.setVisibility(View.GONE);
        } else {
            rlCancellationAccount.setVisibility(View.VISIBLE);
        }

        HttpDataManager.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.cynetro.xsdqfree.rx.SimpleSubscriber<ResultBean<UserInfoNewBean>>() {
                    @Override
                    public void onNext(ResultBean<UserInfoNewBean> bean) {
                        // Only code "0" updates the screen; any other code leaves the current
                        // views as they are. The VIP flag also updates MemberUtil, so other
                        // screens see the same membership state.
                        if (bean.getCode().equals("0")) {
                            UserInfoNewBean userInfoNewBean = bean.getData();
                            Log.d("UserInfoModel", "isVip: " + bean.getData().isVipFlag());
                            if (bean.getData().isVipFlag()) {
                                MemberUtil.setMember(true);
                                ivVipIcon.setImageResource(R.mipmap.icon_is_vip);
                                tvVipTime.setVisibility(View.VISIBLE);
                                llNoVip.setVisibility(View.GONE);
                                tvOpenVip.setText("立即续费");
                                if (!TextUtils.isEmpty(bean.getData().getVipExpireTime())) {
                                    // Shows only the first ten characters of the expiry string
                                    // after the "valid until" label.
                                    tvVipTime.setText("会员有效期至" + bean.getData().getVipExpireTime().substring(0, 10));
                                }
                            } else {
                                MemberUtil.setMember(false);
                                tvOpenVip.setText("立即开通");
                                ivVipIcon.setImageResource(R.mipmap.icon_not_vip);
                                tvVipTime.setVisibility(View.GONE);
                                llNoVip.setVisibility(View.VISIBLE);
                            }
                            // Read time is refreshed only on a successful response, through the
                            // divide-by-60 rule in initReadTime.
                            initReadTime(bean.getData().getDayReadTime());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    private void loadHeartbeatInfo() {
    }


    public void setSignData(ResultEntity<ActivityLoadAllBean> resultEntity) {
    }


}
