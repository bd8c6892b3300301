/*
 * Shows a reward dialog built from one string extra split into parts. Part 1 names the event
 * posted on close, part 2 is ad-parameter JSON, part 3 is the points shown, part 4 is sent with
 * the reward request and part 5 names the event posted after a reward.
 * SingleWebViewActivity.caculateAdType turns the JSON into a second separated string: its value 0
 * picks the inline ad and its value 1 the full-screen video ad. Watching or clicking an ad calls
 * activityAttend. A successful response posts the reward event, held back through isShowPage and
 * isShowReward until the activity is resumed.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewUserActivity extends Activity {

    /**
     * Intent extra key for the separated item code that initView reads.
     */
    public static final String ItemCode = "itemCode";
    @BindView(R.id.ad_framlayout)
    FrameLayout ad_framlayout;
    @BindView(R.id.tv_today_award)
    TextView tvTodayAward;
    /**
     * Parts of the item code. Indices up to 5 are read, so the code needs at least six parts.
     */
    String[] strings;
    @BindView(R.id.stv_show)
    ShapeTextView stv_show;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.ll_look_ad)
    LinearLayout ll_look_ad;
    @BindView(R.id.iv_bg_image)
    ImageView iv_bg_image;

    /**
     * Separated ad types from caculateAdType: value 0 chooses the inline ad, value 1 the
     * full-screen video ad.
     */
    private String paramsJsons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        initView();
    }

    private void initView() {
        // Binding must come first, because the rest of initView uses the bound fields.
        ButterKnife.bind(this);
        // The extra must be present for split to run. For example, a part 3 of "30" sets the label
        // to "+30 积分".
        strings = getIntent().getStringExtra(ItemCode).split(SingleWebViewActivity.Separation_Character);
        tvTodayAward.setText("+" + strings[3] + " 积分");
        Log.e("params-->", strings[2]);
        // Invalid JSON closes the dialog through finishActivity, which posts the close event named
        // by part 1. It returns before any listener or ad is set up.
        try {
            JSONObject params = new JSONObject(strings[2]);
            paramsJsons = SingleWebViewActivity.caculateAdType(params);
        } catch (JSONException e) {
            Log.e("params-->", "invalid ad params", e);
            finishActivity();
            return;
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The video ad type is parsed from paramsJsons on each click. A type that matches neither
        // CSJ nor GDT does nothing.
        findViewById(R.id.ll_look_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountEventHelper.countPrize(NewUserActivity.this, "NewUserDialogAciton", "看小视频再领30积分");
                if (Integer.parseInt(paramsJsons.split(SingleWebViewActivity.Separation_Character)[1]) == AdTypes.CSJ.intValue()) {
                    AdFactory.getInstance().requestCSjRedPacketFullScreenVideoAd(NewUserActivity.this, new FactoryCallBack() {
                        @Override
                        public void onSuccess() {
                            Log.i("requestTTFeoAd", "CSj-->onSuccess");
                            // Only a successful video ad leads to the reward request.
                            activityAttend();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else if (Integer.parseInt(paramsJsons.split(SingleWebViewActivity.Separation_Character)[1]) == AdTypes.GDT.intValue()) {
                    AdFactory.getInstance().requestGDTRedPacketFullScreenVideoAd(NewUserActivity.this, new FactoryCallBack() {
                        @Override
                        public void onSuccess() {
                            Log.i("requestTTFeoAd", "GDT-->onSuccess");
                            activityAttend();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
        // When both the inline type and the switch value are CSJ, no ad is loaded here. The bottom
        // area is only laid out, with its size set by whether the dialog_bottom_ad_btn_text
        // recommend model is displayed. Otherwise the bottom decoration is hidden and the inline
        // ad of the parsed type is loaded into ad_framlayout.
        if (Integer.parseInt(paramsJsons.split(SingleWebViewActivity.Separation_Character)[0]) == AdTypes.CSJ.intValue() && SwitchUtil.getRedPacketDialogType() == AdTypes.CSJ.intValue()) {
            iv_bottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad_framlayout.getLayoutParams();
            if (AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").isDisplay()) {
                stv_show.setVisibility(View.VISIBLE);
                stv_show.setText(AdConfigRecommends.getInstance().getRecommendModel("dialog_bottom_ad_btn_text").getNameCn());
                iv_bottom.setImageResource(R.mipmap.bg_dialog_bottom);
                // addRule changes the frame's existing params, and setLayoutParams makes the new
                // rule take effect. With the button shown, the ad frame sits below the background
                // image.
                params.addRule(RelativeLayout.BELOW, iv_bg_image.getId());
                ad_framlayout.setLayoutParams(params);
            } else {
                stv_show.setVisibility(View.GONE);
                iv_bottom.setImageResource(R.mipmap.bg_dialog_small_bottom);
                // Without the button, the smaller bottom image is used and the frame's top lines
                // up with ll_look_ad.
                params.addRule(RelativeLayout.ALIGN_TOP, ll_look_ad.getId());
                ad_framlayout.setLayoutParams(params);
            }
        } else {
            iv_bottom.setVisibility(View.GONE);
            stv_show.setVisibility(View.GONE);
            AdFactory.getInstance().loadRedPacketAd(NewUserActivity.this,
                    ad_framlayout, Integer.parseInt(paramsJsons.split(SingleWebViewActivity.Separation_Character)[0]),
                    "NewUserDialogAciton", new AdClickCallBack() {
                        @Override
                        public void onClick() {
                            Log.e("loadRedPacketAd", "点击了");
                            // The reward request starts 500 ms after the ad click. new Handler()
                            // uses the looper of the thread running onClick.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    activityAttend();
                                }
                            }, 500);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. finishActivity then posts the close
        // event named by part 1, so listeners learn the dialog was dismissed.
        super.onBackPressed();
        finishActivity();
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
        // isShowPage tracks visibility: it is set here and cleared in onPause.
        isShowPage = true;
        Glide.with(App.context()).resumeRequests();
        // A reward that succeeded while the activity was paused is delivered now.
        if (isShowReward) {
            showReward();
        }
    }

    /**
     * Posts the reward event named by part 5 and closes. Unlike finishActivity, it does not post
     * the close event.
     */
    private void showReward() {
        RedPackageEvent event = new RedPackageEvent();
        event.setFunctionName(strings[5]);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * isShowReward marks a successful reward response that arrived while the page was not shown,
     * so onResume can post it.
     */
    private boolean isShowPage = false;
    private boolean isShowReward = false;

    @Override
    protected void onPause() {
        super.onPause();
        isShowPage = false;
    }

    /**
     * Posts the close event named by part 1 and finishes. The invalid-JSON path also uses it,
     * after strings has been filled.
     */
    private void finishActivity() {
        RedPackageEvent event = new RedPackageEvent();
        event.setFunctionName(strings[1]);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Starts the dialog with the separated item code, which must carry the parts listed at the top
     * of the class.
     */
    public static void newInstance(Context context, String itemCode) {
        Intent intent = new Intent(context, NewUserActivity.class);
        intent.putExtra(ItemCode, itemCode);
        context.startActivity(intent);
    }

    /**
     * Sends the attend request on an io thread with device, channel and version data plus part 4,
     * and handles the result on the main thread.
     */
    private void activityAttend() {
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(NewUserActivity.this, "UMENG_CHANNEL"), SystemUtil.getIMEI(NewUserActivity.this),
                        PhoneUtil.getCurrentVersionCode(NewUserActivity.this) + "", strings[4])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultBean) {
                        // Only code 0 counts as success; other codes leave the dialog open.
                        if (resultBean.getCode() == 0) {
                            // If the page is visible the reward is posted now; otherwise it waits
                            // for onResume.
                            if (isShowPage) {
                                isShowReward = false;
                                showReward();
                            } else {
                                isShowReward = true;
                            }
                        }
                    }
                });
    }
}
