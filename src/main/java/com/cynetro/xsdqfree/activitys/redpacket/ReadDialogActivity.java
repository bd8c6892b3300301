/*
 * Shows a reading reward dialog that asks the integral service twice. Level "1" on start fills the
 * points label; level "2", sent after an ad is watched or clicked, closes the dialog with a
 * RedPackageEvent carrying the points returned. The switch value decides whether the bottom area
 * is only decoration or an inline red-packet ad is loaded into ad_framlayout. The full-screen
 * video behind ll_look_ad is always requested from CSJ.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.ad.AdClickCallBack;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.event.RedPackageEvent;
import com.cynetro.xsdqfree.rx.RetryWithDelay;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.bean.IntegralBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadDialogActivity extends Activity {

    @BindView(R.id.ad_framlayout)
    FrameLayout ad_framlayout;
    @BindView(R.id.tv_today_award)
    TextView tvTodayAward;
    public static final String ItemCode = "itemCode";
    @BindView(R.id.stv_show)
    ShapeTextView stv_show;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.ll_look_ad)
    LinearLayout ll_look_ad;
    @BindView(R.id.iv_bg_image)
    ImageView iv_bg_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_dialog);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Cancel closes without posting any event, unlike the level "2" path.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first request starts before the layout branch runs and updates tvTodayAward only
        // when it succeeds.
        activityAttend("1");
        findViewById(R.id.ll_look_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountEventHelper.countPrize(ReadDialogActivity.this, "ReadLockDialogAction", "看小视频再领50积分");
                // The video ad type is not read from any parameter: only CSJ is requested, and
                // only its success sends level "2".
                AdFactory.getInstance().requestCSjRedPacketFullScreenVideoAd(ReadDialogActivity.this, new FactoryCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.i("requestTTFeoAd", "CSj-->onSuccess");
                        activityAttend("2");
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
        // With the switch set to CSJ, no inline ad is loaded. The bottom area is laid out
        // according to whether the dialog_bottom_ad_btn_text model is displayed.
        if (SwitchUtil.getRedPacketDialogType() == AdTypes.CSJ.intValue()) {
            iv_bottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad_framlayout.getLayoutParams();
            if (AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").isDisplay()) {
                stv_show.setVisibility(View.VISIBLE);
                stv_show.setText(AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").getNameCn());
                iv_bottom.setImageResource(R.mipmap.bg_dialog_bottom);
                // Changing the existing params and setting them again applies the rule. The ad
                // frame sits below the background image when the button is shown; otherwise its
                // top lines up with ll_look_ad.
                params.addRule(RelativeLayout.BELOW, iv_bg_image.getId());
                ad_framlayout.setLayoutParams(params);
            } else {
                stv_show.setVisibility(View.GONE);
                iv_bottom.setImageResource(R.mipmap.bg_dialog_small_bottom);
                params.addRule(RelativeLayout.ALIGN_TOP, ll_look_ad.getId());
                ad_framlayout.setLayoutParams(params);
            }
        } else {
            iv_bottom.setVisibility(View.GONE);
            stv_show.setVisibility(View.GONE);
            // Type 0 is passed as the inline ad type. An ad click sends level "2" at once, with no
            // delay.
            AdFactory.getInstance().loadRedPacketAd(ReadDialogActivity.this,
                    ad_framlayout, 0,
                    "ReadLockDialogAction", new AdClickCallBack() {
                        @Override
                        public void onClick() {
                            Log.e("loadRedPacketAd", "点击了");
                            activityAttend("2");
                        }
                    });
        }

    }

    /**
     * level decides what a successful response does: "1" shows the returned integral in the label
     * and "2" passes it to finishActivity. Other levels and non-"0" codes do nothing. For example,
     * a level "1" response with integral 50 shows "+50 积分".
     */
    private void activityAttend(String level) {
        HttpDataManager.getInstance().getIntegral(SystemUtil.getAppVersion(), ConstantsAttr.phoneType,
                PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"),
                ConfigUtils.getVestId(), ConstantsAttr.ProductId,
                IMEIBean.getInstance().getImei(), level)
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<IntegralBean>>() {
                    @Override
                    public void onNext(ResultBean<IntegralBean> integralBeanResultBean) {
                        // The code is a string here, so success is checked by equals against "0".
                        if (integralBeanResultBean.getCode().equals("0")) {
                            switch (level) {
                                case "1":
                                    tvTodayAward.setText("+" + integralBeanResultBean.getData().integral + " 积分");
                                    break;
                                case "2":
                                    finishActivity(integralBeanResultBean.getData().integral);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; no event is posted on this path.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests made with the application context; onResume resumes them.
        Glide.with(App.context()).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(App.context()).resumeRequests();
    }

    @Override
    public void finishActivity(int level) {
        RedPackageEvent event = new RedPackageEvent();
        event.setRedPackageType(1);
        event.setLevel(level + "");
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Starts the dialog with no extras; all its data comes from the level "1" request.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ReadDialogActivity.class);
        context.startActivity(intent);
    }
}
