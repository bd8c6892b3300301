/*
 * Exchange screen: shows the user's gold and its money value, lets them pick a grade, and drives
 * the withdraw check chain. A withdraw tap goes through a bind check, a slider-captcha start and
 * end, then a phone check that opens either a code dialog or BindPhoneActivity. Each server step
 * stores the chain it returns in WithDrawCache and the next step reads it back, so the steps must
 * run in this order. The result reaches the SDK's check listener with the selected grade id.
 */
package com.telrelia.withdraw.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.SdkContext;
import com.telrelia.withdraw.WithDrawSDK;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.telrelia.withdraw.model.GradeInfo;
import com.telrelia.withdraw.network.NetworkManager;
import com.telrelia.withdraw.network.entity.BeforeValidateBean;
import com.telrelia.withdraw.network.entity.ChainBean;
import com.telrelia.withdraw.network.entity.HaveBindBean;
import com.telrelia.withdraw.ui.adapter.GradeAdapter;
import com.telrelia.withdraw.ui.dialog.CaptchaDialog;
import com.telrelia.withdraw.ui.dialog.LayoutCallback;
import com.telrelia.withdraw.ui.dialog.LayoutDialog;
import com.telrelia.withdraw.ui.dialog.PhoneCodeDialog;
import com.telrelia.withdraw.util.AppMetaUtils;
import com.telrelia.withdraw.util.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ExchangeGoldActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView gradeList;
    private GradeAdapter gradeAdapter;
    private TextView withdrawButton;
    private TextView mineGoldView, goldValueView;
    private TextView depositTypeView;

    private int mineGold;
    private List<GradeInfo> grades;
    private GradeInfo selectedGrade;

    private OnWithDrawCheckListener checkListener;//手机号验证结果返回监听器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_gold;
    }

    @Override
    protected void initData() {

        // The first grade is preselected and marked checked so a withdraw can start without a tap;
        // with no grades, selectedGrade stays null and withdraw does nothing.
        grades = WithDrawCache.getInstance().getGradeList();
        if (grades != null && !grades.isEmpty()) {
            selectedGrade = grades.get(0);
            selectedGrade.setChecked(true);
        }

        mineGold = WithDrawCache.getInstance().getGoldCount();

        checkListener = SdkContext.getListener();

    }

    @Override
    protected StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.DARK_STATUS_BAR;
    }

    @Override
    protected int getStatusBarColor() {
        // Transparent so the dark header shows behind the status bar and the toolbar.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    protected void initViews() {
        initToolbar("金币兑换", "提现记录", true);
        // initToolbar has just run, so toolbarRightText is set as long as the layout includes the
        // toolbar.
        toolbarRightText.setOnClickListener(this);

        withdrawButton = findViewById(R.id.tv_withdraw);
        withdrawButton.setOnClickListener(this);

        mineGoldView = findViewById(R.id.tv_mine_gold);
        mineGoldView.setText("" + WithDrawCache.getInstance().getGoldCount());

        goldValueView = findViewById(R.id.tv_gold_value);
        goldValueView.setText(formatGold(mineGold, WithDrawCache.getInstance().getExchangeRate()));

        depositTypeView = findViewById(R.id.tv_withdraw_deposit_type_desc);
        depositTypeView.setText("当前绑定账号：" + WithDrawCache.getInstance().getBindAccountName());

        initAmountList();
    }

    private void initAmountList() {
        gradeList = findViewById(R.id.rv_amount);
        gradeList.setLayoutManager(new GridLayoutManager(this, 3));

        gradeAdapter = new GradeAdapter();
        // The listener receives a position into the same grades list given to the adapter, so the
        // two must stay the same list.
        gradeAdapter.setOnGradeSelectListener(new GradeAdapter.OnGradeSelectListener() {
            @Override
            public void onGradeSelected(int postion) {
                selectedGrade = grades.get(postion);
            }
        });

        gradeList.setAdapter(gradeAdapter);

        gradeAdapter.setData(grades);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_withdraw) {
            if (selectedGrade == null || grades == null) {
                return;
            }
            // Grades that cannot be withdrawn show an informational dialog and stop the flow
            // before any network call.
            if (!selectedGrade.isWithdraw()) {
                LayoutDialog.showDialog(this, R.layout.dialog_gold_fail_to_withdraw, new LayoutCallback() {
                    @Override
                    public void onLayoutReady(View layout) {

                    }
                });
                return;
            }
            verifyBindStatus();
        } else if (id == R.id.include_toolbar_right_text) {
            //记录列表
            startActivity(new Intent(ExchangeGoldActivity.this, ExChangeRecordActivity.class));
        }

    }

    //是否完成绑定
    private void verifyBindStatus() {
        // Only a successful reply with isBind true continues to the slider; the stored chain is
        // updated on any successful reply, even when binding is missing.
        NetworkManager.getInstance().getHaveBind(new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object o) {
                HaveBindBean bean = (HaveBindBean) o;
                handleBean(bean);
            }

            protected void handleBean(HaveBindBean bean) {
                if (bean.getCode() == 0) {
                    HaveBindBean.DataBean data = bean.getData();
                    WithDrawCache.getInstance().setChain(data.getChain());
                    if (data.isBind()) {
                        //开始滑块验证
                        submitWithdraw();
                    } else {
                        ToastUtils.show("请绑定微信后重试");
                    }
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            protected void b(String httpCode) {
                ToastUtils.show("网络连接错误，请稍后再试");
            }
        });
    }

    private void submitWithdraw() {
        // Math.random() * 100 truncated gives 0 to 99; the seed is cached so endSlider can build
        // its token from the same value.
        int seed = (int) (Math.random() * 100);
        WithDrawCache.getInstance().setSeed(seed);

        String token = AppMetaUtils.encryptSignature(seed);
        NetworkManager.getInstance().startSlider(WithDrawCache.getInstance().getChain(), token, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object o) {
                ChainBean bean = (ChainBean) o;
                handleBean(bean);
            }

            protected void handleBean(ChainBean bean) {
                if (bean.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(bean.getData().getChain());

                    //滑块验证
                    showSliderVerify();
                }
            }

            @Override
            protected void b(String httpCode) {

            }
        });
    }

    private void showSliderVerify() {
        // On success the dialog is dismissed before endSlider is called; onFailed leaves the
        // dialog as it is.
        final CaptchaDialog dialog = CaptchaDialog.newInstance();
        dialog.setCallback(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onSuccess(long spendTime) {
                //滑动验证成功
                if (null != dialog && dialog.isVisible()) {
                    dialog.dismiss();
                }

                // Rebuilt from the seed cached in submitWithdraw, not a new random one.
                String token = AppMetaUtils.encryptSignature(WithDrawCache.getInstance().getSeed());
                NetworkManager.getInstance().endSlider(WithDrawCache.getInstance().getChain(), token, new com.allen.netlibrary.l.a() {
                    @Override
                    protected void b(Object o) {
                        ChainBean bean = (ChainBean) o;
                        handleBean(bean);
                    }

                    protected void handleBean(ChainBean bean) {
                        // The phone check runs only after endSlider succeeds, using the chain it
                        // just returned.
                        if (bean.getCode() == 0) {
                            WithDrawCache.getInstance().setChain(bean.getData().getChain());
                            //验证手机号
                            checkPhoneBinding();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    protected void b(String httpCode) {

                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
        dialog.show(getSupportFragmentManager(), "滑块验证");
    }

    //查询绑定手机号信息
    private void checkPhoneBinding() {
        String chain = WithDrawCache.getInstance().getChain();
        NetworkManager.getInstance().validateBeforeApply(chain, new com.allen.netlibrary.l.a() {
            @Override
            protected void b(Object o) {
                BeforeValidateBean bean = (BeforeValidateBean) o;
                handleBean(bean);
            }

            // When a phone is on record the code dialog verifies it here; otherwise
            // BindPhoneActivity takes over and is handed the selected grade id so it can report
            // the same grade.
            protected void handleBean(BeforeValidateBean bean) {
                if (bean.getCode() == 0) {
                    WithDrawCache.getInstance().setChain(bean.getData().getChain());

                    //验证手机号
                    if (bean.getData().isHaveBindPhone()) {
                        showPhoneVerify(bean.getData().getPhoneNum());
                    } else {
                        //跳转绑定手机号界面

                        Intent intent = new Intent(ExchangeGoldActivity.this, BindPhoneActivity.class);
                        intent.putExtra("gradeId", selectedGrade.getId());
                        startActivity(intent);

                    }
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            protected void b(String httpCode) {

            }
        });
    }

    //验证手机号
    private void showPhoneVerify(final String phoneNum) {
        // Both paths report through the same kind of listener: here via the chain the dialog
        // returns, in BindPhoneActivity via its own submit.
        if (selectedGrade == null) {
            return;
        }
        final PhoneCodeDialog dialog = PhoneCodeDialog.newInstance(phoneNum);
        dialog.setListener(new PhoneCodeDialog.CodeListener() {
            @Override
            public void onChainReceived(String chain) {
                //返回结果
                if (checkListener != null) {
                    // selectedGrade is read when the chain arrives, so a grade picked while the
                    // dialog is open is the one reported.
                    checkListener.onCheckResult(true, selectedGrade.getId(), chain);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "验证手机号");
    }

    /**
     * 提现元：金币的比例换算
     */
    public String formatGold(int gold, int rate) {
        // Money is gold divided by rate in double arithmetic, floored to two decimals: 1999 gold
        // at rate 1000 gives 1.999, shown as 1.99, and 5 gold at rate 100 gives 0.05, shown as
        // 0.05 thanks to the #0.00 pattern. Grouping size 0 keeps large amounts free of
        // separators; a rate of zero gives infinity rather than an exception.
        double money = gold * 1.0 / (double) rate;
        DecimalFormat format = new DecimalFormat("#0.00");
        format.setMaximumFractionDigits(2);
        format.setGroupingSize(0);
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after the base class has unregistered this activity from ActivityTracker.
        WithDrawSDK.get().destroy();
    }
}
