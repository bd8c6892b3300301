/*
 * Shows the user's gold and cash balance, lists withdrawal options from the server in a
 * three-column grid, and lets the user exchange gold for cash or withdraw the selected option.
 * Without a stored access token, a WeChat login dialog opens instead. A completed WeChat
 * authorization goes to wechatBind, which stores the token and then reloads both the option list
 * and the account. goldModel and withdrawlist are filled asynchronously by getUserAccount and
 * getWithdrawalList, and the exchange and withdraw paths return early until they arrive.
 * checkPosition links the grid selection to withdraw(), which runs a check through WithDrawSDK2
 * before dealWithdrawal submits the request.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.theone.https.rx.SimpleSubscriber;
import com.telrelia.withdraw.WithDrawSDK2;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.WithdrawAdapter;
import com.cynetro.xsdqfree.base.BaseActivity;
import com.cynetro.xsdqfree.event.WebViewRefreshEvent;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.bean.UserGoldModel;
import com.talnodex.common.bean.WithdrawalListBean;
import com.talnodex.common.entity.LoginBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PreferencesUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawMoneyActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_wd_title)
    TextView tvTitle;
    @BindView(R.id.tv_wd_content)
    TextView tvContent;
    private UMShareAPI umShareAPI;
    /**
     * Reused for every gold exchange; its listener is replaced each time the exchange button opens
     * it.
     */
    private WithdrawDialog withdrawDialog;
    private LoginWeChatDialog weChatDialog;
    /**
     * Null until the first getUserAccount response arrives, and replaced on each later refresh.
     */
    private UserGoldModel goldModel;
    private WithdrawAdapter withdrawAdapter;
    /**
     * Holds the options still offered, in server order minus those whose withdrawal flag is set.
     * Each load replaces it with a new list, so checkPosition indexes this filtered list.
     */
    private List<WithdrawalListBean.DataBean> withdrawlist = new ArrayList<>();
    /**
     * Index into withdrawlist that is written by the grid click and by each list load, and read by
     * withdraw() and by the SDK check callback.
     */
    int checkPosition = 0;
    /**
     * Descriptions are assigned by an option's index in the server response, before filtering. The
     * server's third option always gets strings[2], even if earlier options are dropped.
     */
    private String[] strings = new String[]{
            "新手专享，完成【福利中心】>【每日任务】的全部任务即可领取，每个账号可享受1次",
            "连续登录10天，并完成【福利中心】>【每日任务】的全部任务5次",
            "连续登录20天，并完成【福利中心】>【每日任务】的全部任务10次",
            "连续登录30天，并完成【福利中心】>【每日任务】的全部任务15次",
            "连续登录30天，并完成【福利中心】>【每日任务】的全部任务15次",
            "连续登录30天，并完成【福利中心】>【每日任务】的全部任务15次",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because ButterKnife.bind looks up views in
        // it.
        setContentView(R.layout.activity_withdraw_money);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // umShareAPI is created only when a login is needed, so it can be null here.
        if (null != umShareAPI) {
            umShareAPI.release();
        }
        if (null != withdrawDialog) {
            if (withdrawDialog.isShowing()) {
                withdrawDialog.dismiss();
            }
        }
        if (null != weChatDialog) {
            if (weChatDialog.isShowing()) {
                weChatDialog.dismiss();
            }
        }

    }

    private void initView() {
        // Binding comes first, because every @BindView field is null until it runs.
        ButterKnife.bind(this);
        // Created before the token check, because showLoginDialog uses it right away.
        weChatDialog = new LoginWeChatDialog(this);
        // Requested whether or not a token exists, so the balance can fill in while the login
        // dialog is showing.
        getUserAccount();
        // Must run before withdraw() calls WithDrawSDK2.get().
        WithDrawSDK2.init(true);
        withdrawDialog = new WithdrawDialog(this);
        withdrawAdapter = new WithdrawAdapter(R.layout.item_withdraw_money, withdrawlist);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rvMoney.setLayoutManager(mLayoutManager);
        // With no token, the option list is not requested here; wechatBind loads it after a
        // successful login.
        if (TextUtils.isEmpty(PreferencesUtils.getAccessToken())) {
            showLoginDialog();
            // Created on this path, and loginWechat() depends on it. The login dialog can also be
            // opened from the click handlers when a token was present at start, and in that case
            // loginWechat() creates this field.
            umShareAPI = UMShareAPI.get(this);
        } else {
            getWithdrawalList();
        }
        rvMoney.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped index, then clears every option's checked flag except the
                // tapped one, so exactly one option is marked.
                checkPosition = position;
                List<WithdrawalListBean.DataBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckedFlag(false);
                    if (position == i) {
                        list.get(i).setCheckedFlag(true);
                    }
                }
                tvTitle.setText(list.get(checkPosition).getAmount() + "元提现说明：");
                tvContent.setText(list.get(checkPosition).getContentDes());
                // Resetting the same list and notifying redraws every cell with its new checked
                // state.
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_gold_change, R.id.tv_wechat, R.id.tv_record, R.id.tv_go_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_go_task:
                // Each action that needs an account opens the login dialog instead when no token
                // is stored.
                if (TextUtils.isEmpty(PreferencesUtils.getAccessToken())) {
                    showLoginDialog();
                    return;
                }
                TaskMainActivity.newInstance(this);
                break;
            case R.id.tv_gold_change:
                if (TextUtils.isEmpty(PreferencesUtils.getAccessToken())) {
                    showLoginDialog();
                    return;
                }
                // goldModel is still null if the account response has not arrived.
                if (null == goldModel) {
                    return;
                }
                // The server's exchange flag blocks a second exchange on the same day.
                if (goldModel.getExchangeFlag()) {
                    ToastUtil.showToast("每天只可兑换一次哦~");
                    return;
                }
                if (TextUtils.isEmpty(tvGold.getText().toString())) {
                    break;
                }
                if (null != goldModel) {
                    // Gold is exchanged only in whole blocks of 100. For example, 250 gold gives
                    // goldNum 2, the dialog shows "2", and submitting sends "200".
                    int gold = Integer.parseInt(goldModel.getGold());
                    if (gold < 100) {
                        ToastUtil.showToast("金币不足！");

                    } else {
                        int goldNum = gold / 100;
                        // The listener is attached before show, and setData runs after show with
                        // the block count.
                        withdrawDialog.setOnClickListener(new WithdrawDialog.OnClickListener() {
                            @Override
                            public void onSubmit(int num) {
                                // The amount is always derived from goldNum captured at open time,
                                // not from the value the dialog passes back.
                                goldChangeMoney(String.valueOf(goldNum * 100));
                                withdrawDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                withdrawDialog.dismiss();
                            }
                        }).show();
                        withdrawDialog.setData(String.valueOf(goldNum));
                    }
                }
                break;
            case R.id.tv_record:
                if (TextUtils.isEmpty(PreferencesUtils.getAccessToken())) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(this, WdRecordActivity.class));
                break;
            case R.id.tv_wechat:

                if (TextUtils.isEmpty(PreferencesUtils.getAccessToken())) {
                    showLoginDialog();
                    return;
                }
                withdraw();

                break;
        }
    }

    /**
     * Runs the selected option through a chain of checks, each of which returns with a toast. For
     * example, with option "0.3" and balance "1.5", the balance and upper-limit checks pass. A set
     * withdrawal flag stops it; otherwise the complete flag decides whether the SDK check starts.
     */
    private void withdraw() {
        if (withdrawlist == null || withdrawlist.size() == 0) {
            return;
        }
        if (null == goldModel) {
            return;
        }
        // Both the option amount and the balance are text and are compared as doubles.
        if (Double.parseDouble(withdrawlist.get(checkPosition).getAmount()) > Double.parseDouble(goldModel.getAmount())) {
            ToastUtil.showToast("您的余额不足，请继续赚金币吧~");
            return;
        }
        if (Double.parseDouble(withdrawlist.get(checkPosition).getAmount()) > 99) {
            ToastUtil.showToast("满足提现条件才可以提现哦~");
            return;
        }
        // Parsing "0.3" gives the same double as the literal 0.3, so only an amount text equal in
        // value to 0.3 takes this branch.
        if (Double.parseDouble(withdrawlist.get(checkPosition).getAmount()) == 0.3) {
            if (withdrawlist.get(checkPosition).isWidthDrawalFlag()) {
                ToastUtil.showToast("满足提现条件才可以提现0.3元哦~");
                return;
            }
        }
        // Only a completed 0.3 option reaches the SDK check. Any other amount, such as "5", ends
        // with the fall-through toast below.
        if (withdrawlist.get(checkPosition).isComplateFlag() && Double.parseDouble(withdrawlist.get(checkPosition).getAmount()) == 0.3) {
            // The option id is handed to the SDK. A passing check returns a token, which becomes
            // the orderId sent to dealWithdrawal.
            WithDrawSDK2.get().setId(withdrawlist.get(checkPosition).getOptionId()).setWithDrawCheckListener(new OnWithDrawCheckListener() {
                @Override
                public void onCheckResult(boolean b, String msg, String token) {
                    // By the time this callback runs, withdrawlist and checkPosition may have
                    // changed since the check was started. A failed check withdraws nothing.
                    Log.e("onCheckResult-->", msg + "====" + token + "====" + Double.valueOf(withdrawlist.get(checkPosition).getAmount()));
                    if (b) {
                        dealWithdrawal(withdrawlist.get(checkPosition).getOptionId(), token, Double.valueOf(withdrawlist.get(checkPosition).getAmount()));
                    }
                }
            }).start(this);
        } else {
            ToastUtil.showToast("满足提现条件才可以提现哦~");
        }
    }

    private void showLoginDialog() {
        // The listener is replaced on every show, so the latest dialog always routes to
        // loginWechat.
        weChatDialog.setOnClickListener(new LoginWeChatDialog.OnClickListener() {
            @Override
            public void onSubmit() {
                loginWechat();
                weChatDialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancelling login closes the whole screen, since every action here needs an
                // account.
                weChatDialog.dismiss();
                finish();
            }
        }).show();
    }

    private void loginWechat() {
        // Created lazily when the login dialog was opened from a click handler after starting with
        // a token.
        if (null == umShareAPI) {
            umShareAPI = UMShareAPI.get(this);
        }
        // Without WeChat installed, only a toast appears and no authorization is attempted.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(this, "你还没有安装微信", Toast.LENGTH_SHORT).show();
        } else {

            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            umShareAPI.setShareConfig(config);
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The WeChat profile values are read by key and passed straight to wechatBind.
                    // A null map skips the bind.
                    if (map != null) {
                        wechatBind(map.get("openid"), map.get("unionid"), map.get("country"), map.get("province"), map.get("city"), map.get("name"), map.get("profile_image_url"), map.get("gender"));
                    }
                    // The stored WeChat authorization is cleared after every completed fetch,
                    // whether or not a map came back.
                    umShareAPI.deleteOauth(WithdrawMoneyActivity.this, SHARE_MEDIA.WEIXIN, null);
                }

                // Errors and cancellation do nothing. The login dialog is already dismissed, so
                // the screen stays open without a token.
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    public void getUserAccount() {
        // Each request runs on the io scheduler and delivers to the main thread, so onNext can
        // update views directly.
        HttpDataManager.getInstance().getUserAccount().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<ResultBean<UserGoldModel>>() {
                    @Override
                    public void onNext(ResultBean<UserGoldModel> bean) {
                        // This also enables the exchange and withdraw paths, which return early
                        // while goldModel is null.
                        goldModel = bean.getData();
                        tvGold.setText(goldModel.getGold());
                        tvMoney.setText(goldModel.getAmount());
                        // Posts a refresh event to other EventBus subscribers after each balance
                        // update.
                        EventBus.getDefault().post(new WebViewRefreshEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getWithdrawalList() {
        HttpDataManager.getInstance().getWithdrawalList().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<WithdrawalListBean>() {
                    @Override
                    public void onNext(WithdrawalListBean bean) {
                        // A fresh list replaces the old one instead of clearing it.
                        withdrawlist = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            bean.getData().get(i).setContentDes(strings[i]);
                            // The first server option starts out checked only if its complete flag
                            // is set.
                            if (i == 0) {
                                if (bean.getData().get(i).isComplateFlag()) {
                                    bean.getData().get(i).setCheckedFlag(true);
                                }
                            }
                            // Options whose withdrawal flag is set are dropped from the grid.
                            if (!bean.getData().get(i).isWidthDrawalFlag()) {
                                withdrawlist.add(bean.getData().get(i));
                            }

                        }
                        // The adapter is set on every load, after its data has been swapped to the
                        // new list.
                        withdrawAdapter.setNewData(withdrawlist);
                        rvMoney.setAdapter(withdrawAdapter);
                        withdrawAdapter.notifyDataSetChanged();
                        // The reset is needed because the previous index may not exist in the new,
                        // possibly shorter list.
                        checkPosition = 0;
                        // Nothing to describe if every option was filtered out.
                        if (withdrawlist.isEmpty()) {
                            return;
                        }
                        tvTitle.setText(withdrawlist.get(checkPosition).getAmount() + "元提现说明：");
                        tvContent.setText(withdrawlist.get(checkPosition).getContentDes());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void goldChangeMoney(String amount) {
        HttpDataManager.getInstance().goldChangeMoney(amount).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bean) {
                        // The response data is shown as a toast whatever the code is.
                        ToastUtil.showToast(String.valueOf(bean.getData()));
                        // Code "0" refreshes the account, which updates both balances and the
                        // exchange flag.
                        if (bean.getCode().equals("0")) {
                            getUserAccount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void wechatBind(String openId, String unionid, String country, String province, String city, String name, String profileImageUrl, String genderStr) {
        HttpDataManager.getInstance().wechatBind(openId, unionid, country, province, city, name, profileImageUrl, genderStr).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<ResultBean<LoginBean>>() {
                    @Override
                    public void onNext(ResultBean<LoginBean> bean) {
                        // On success this stores the token, avatar, name and the whole LoginBean
                        // as JSON, then loads the list and account that were skipped at start.
                        if (bean.getCode().equals("0")) {
                            Log.i("marlo", "----------->> token received");
                            PreferencesUtils.setAccessToken(bean.getData().getToken());
                            PreferencesUtils.setUserPic(bean.getData().getAvatar());
                            PreferencesUtils.setUserName(bean.getData().getName());
                            PreferencesUtils.setUserInfo(StringUtil.toJSon(bean.getData()));
                            getWithdrawalList();
                            getUserAccount();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * orderId carries the token returned by the WithDrawSDK2 check.
     */
    public void dealWithdrawal(String optionId, String orderId, double amount) {
        HttpDataManager.getInstance().dealWithdrawal(optionId, orderId, amount).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bean) {
                        if (bean.getCode().equals("0")) {
                            // Reloading the list drops the option that now has its withdrawal flag
                            // set, and reloading the account updates the balances.
                            getWithdrawalList();
                            getUserAccount();
                            // The SDK instance is destroyed only after a successful request; the
                            // next withdraw obtains one again through get().
                            WithDrawSDK2.get().destroy();
                            ToastUtil.showToast("您已申请提现，订单审核中...");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
