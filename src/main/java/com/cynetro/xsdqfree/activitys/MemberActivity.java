/*
 * Shows the membership screen: a three-column grid of six perk tiles built from parallel name and
 * icon arrays, a four-column grid of price plans loaded from the server, and the user's membership
 * status, which is refreshed on every resume. Tapping a plan makes it the only selected one. The
 * open-member button picks up that plan, checks that WeChat is installed, may route through login,
 * then asks the server for a signed order and passes its fields to the WeChat SDK. The WeChat API
 * handle and the share API are created in initView and released in onDestroy.
 */
package com.cynetro.xsdqfree.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.login.ThreeLoginActivity;
import com.cynetro.xsdqfree.adapter.MemberImageAdapter;
import com.cynetro.xsdqfree.adapter.MemberPriceAdapter;
import com.cynetro.xsdqfree.event.BuyVipEvent;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.bean.MemberImgBean;
import com.talnodex.common.bean.PayBean;
import com.talnodex.common.entity.MarketingBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.MemberUtil;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberActivity extends AppCompatActivity {

    RecyclerView rvTopImage;
    RecyclerView rvPrice;
    TextView tvUserId;
    TextView tvNotVip;
    TextView tvVipTime;
    View view_top;
    private List<MemberImgBean> imgList;
    private MemberImageAdapter memberImageAdapter;
    private MemberPriceAdapter memberPriceAdapter;
    /**
     * The plan picked when the open-member button was last pressed; wxPlay reads its id, including
     * when it runs again after login.
     */
    private MarketingBean.MarketingBeanInfo marketingBeanInfo;

    public static Intent newIntent(Context mContext) {
        return new Intent(mContext, MemberActivity.class);
    }

    /**
     * Perk labels paired by index with imgSource, so both arrays must keep the same length and
     * order; initData loops over imgName.length and indexes imgSource with the same index.
     */
    private final String[] imgName = new String[]{"阅读免广告", "离线缓存", "尊贵标识", "免广告解锁", "音量键翻页", "个性化背景"};
    private final int[] imgSource = new int[]{R.mipmap.icon_member_img1, R.mipmap.icon_member_img2, R.mipmap.icon_member_img3
            , R.mipmap.icon_member_img4, R.mipmap.icon_member_img5, R.mipmap.icon_member_img6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Binding must come before initView, which reads bound fields such as view_top and both
        // lists.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Created in initView and unregistered in onDestroy; wxPlay sends payment requests through it.
     */
    private IWXAPI api;
    private UMShareAPI umShareAPI;

    private void initView() {
        // The same WX_APP_ID manifest metadata value creates the API, registers it and later fills
        // PayReq.appId, so all three agree.
        api = WXAPIFactory.createWXAPI(this, PhoneUtil.getMetaValue(this, "WX_APP_ID"));
        api.registerApp(PhoneUtil.getMetaValue(this, "WX_APP_ID"));
        umShareAPI = UMShareAPI.get(this);
        // Sizes the placeholder view to the status bar height so ImmersionBar can use it as the
        // status bar area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
        layoutParams.height = DisplayUtil.getStateBarHeight(this);
        view_top.setLayoutParams(layoutParams);
        view_top.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImmersionBar.with(this).statusBarView(view_top).init();
        // initData starts the plan request before memberPriceAdapter exists below; this works
        // because the result is delivered on the main thread, after this method has returned.
        initData();
        memberImageAdapter = new MemberImageAdapter(imgList);
        GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 3);
        rvTopImage.setLayoutManager(imageLayoutManager);
        rvTopImage.setAdapter(memberImageAdapter);

        // Starts with no data; getMarketing fills it, and the open-member handler checks for null
        // data before looking for a selected plan.
        memberPriceAdapter = new MemberPriceAdapter(null);
        GridLayoutManager priceLayoutManager = new GridLayoutManager(this, 4);
        rvPrice.setLayoutManager(priceLayoutManager);
        rvPrice.setAdapter(memberPriceAdapter);
        memberPriceAdapter.setItemClick(new MemberPriceAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Keeps a single selection: tapping position 2 of four plans sets recommend true
                // only at index 2 and false at 0, 1 and 3, then redraws every item.
                for (int i = 0; i < memberPriceAdapter.getData().size(); i++) {
                    memberPriceAdapter.getData().get(i).setRecommend(i == position);
                }
                memberPriceAdapter.notifyDataSetChanged();
            }
        });
        tvUserId.setText(StringUtil.getUserTempId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks membership each time the screen comes back to the front, including after the
        // WeChat payment screen closes, since no payment result is handled here.
        getUserInfo();
    }

    private void initData() {
        imgList = new ArrayList<>();
        for (int i = 0; i < imgName.length; i++) {
            MemberImgBean memberImgBean = new MemberImgBean();
            memberImgBean.setImgName(imgName[i]);
            memberImgBean.setSourceId(imgSource[i]);
            imgList.add(memberImgBean);
        }
        getMarketing();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_buy_history:
                Intent intent = new Intent(this, MemberBuyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_open_member:
                // This check runs before plan lookup and login, so without WeChat no order is
                // requested.
                if (!umShareAPI.isInstall(MemberActivity.this, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(MemberActivity.this, "你还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (memberPriceAdapter.getData() != null) {
                    // Takes the first plan marked recommended; if none is marked,
                    // marketingBeanInfo keeps its previous value.
                    for (int i = 0; i < memberPriceAdapter.getData().size(); i++) {
                        if (memberPriceAdapter.getData().get(i).isRecommend()) {
                            marketingBeanInfo = memberPriceAdapter.getData().get(i);
                            break;
                        }
                    }
                    //开启微信支付
                    wxPlay();
                }
                break;
            case R.id.tv_feed:
                Intent feedIntent = new Intent(this, FeedbackActivity.class);
                startActivity(feedIntent);
                break;
            case R.id.tv_look_agreement:
                // The agreement URL comes from the remote recommend config under the key
                // member_agreement_url.
                AgreementHtmlActivity.toWebView(this, AdConfigRecommends.getInstance().getRecommendModel("member_agreement_url").getUrl());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both handles created in initView; the null checks skip any that were never
        // assigned.
        if (api != null) {
            api.unregisterApp();
        }
        if (umShareAPI != null) {
            umShareAPI.release();
        }
    }

    /**
     * Either routes to login first (request code 1, resumed in onActivityResult) while no user is
     * logged in, or asks the server for an order and hands the signed fields to WeChat.
     */
    private void wxPlay() {
        // Login is required only when the remote switch asks for it and no user name is stored;
        // otherwise the order is requested straight away.
        if (SwitchUtil.isShowLoginBeforePay() && TextUtils.isEmpty(PreferencesUtils.getUserName())) {
            CountEventHelper.countEvent(this, "weChatLogIn_click", "微信登录点击数");
            Intent intent = new Intent(this, ThreeLoginActivity.class);
            // Request code 1 is matched in onActivityResult, which calls wxPlay again once a user
            // name is stored.
            startActivityForResult(intent, 1);
        } else {
            try {
                // Only the selected plan's id varies; the other arguments are the same for every
                // purchase.
                String meMedId = marketingBeanInfo.getId();
                HttpDataManager.getInstance().awakenPayNew(meMedId, "2", "充值", PhoneUtil.getAppName(this) + "-会员充值")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<PayBean>() {
                            @Override
                            public void onNext(PayBean beans) {
                                // Code is numeric here, unlike the string code in getUserInfo; any
                                // other code, or missing data, ends without a message.
                                if (beans.getCode() == 0 && beans.getData() != null) {
                                    try {
                                        // The order info is itself a JSON string whose fields map
                                        // onto the PayReq; a missing key throws JSONException,
                                        // which is logged, and nothing is sent.
                                        JSONObject jsonObject = new JSONObject(beans.getData().getOrderInfo());
                                        PayReq req = new PayReq();
                                        req.appId = PhoneUtil.getMetaValue(MemberActivity.this, "WX_APP_ID");
                                        req.partnerId = jsonObject.getString("paternerId");
                                        req.prepayId = jsonObject.getString("prepayId");
                                        req.nonceStr = jsonObject.getString("nonceStr");
                                        req.timeStamp = jsonObject.getString("timestamp");
                                        // A fixed package value that WeChat Pay expects for app
                                        // payments, not a field from the server.
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = jsonObject.getString("sign");
                                        api.sendReq(req);


                                    } catch (JSONException e) {
                                        Log.d("wxPlay", "onError: " + e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.d("wxPlay", "onError: " + e.getMessage());
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions thrown on this thread while setting up the request, such as
                // when reading the selected plan's id, and asks the user to retry.
                ToastUtil.showToast("获取订单失败,请重试!");
            }
        }
    }

    public void getMarketing() {
        HttpDataManager.getInstance().getMarketingNew().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MarketingBean>() {
                    @Override
                    public void onNext(MarketingBean marketingBean) {
                        // Any recommend flags that come with the plans set the first selection
                        // until the user taps another.
                        memberPriceAdapter.setData(marketingBean.getData());
                        memberPriceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the login request; payment resumes if a user name is now stored, whatever
        // the result code.
        if (requestCode == 1) {
            if (!TextUtils.isEmpty(PreferencesUtils.getUserName())) {
                wxPlay();
            }
        }
    }


    /**
     * Shows the temp id at once, then fetches the server's membership state and copies it into
     * MemberUtil and the status views.
     */
    public void getUserInfo() {
        tvUserId.setText(StringUtil.getUserTempId());
        HttpDataManager.getInstance().getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<UserInfoNewBean>>() {
                    @Override
                    public void onNext(ResultBean<UserInfoNewBean> userInfoNewBeanResultBean) {
                        // Code is compared as a string; a non-zero code leaves MemberUtil and both
                        // status views unchanged.
                        if (userInfoNewBeanResultBean.getCode().equals("0")) {
                            if (userInfoNewBeanResultBean.getData().isVipFlag()) {
                                MemberUtil.setMember(true);
                                // Posted on every check that finds a membership, not only after a
                                // new purchase, since this runs on each resume.
                                EventBus.getDefault().post(new BuyVipEvent());
                                tvNotVip.setVisibility(View.GONE);
                                tvVipTime.setVisibility(View.VISIBLE);
                                tvVipTime.setText("会员有效期至" + userInfoNewBeanResultBean.getData().getVipExpireTime());
                            } else {
                                MemberUtil.setMember(false);
                                tvVipTime.setVisibility(View.GONE);
                                tvNotVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
