/*
 * A reward popup driven by one delimited string. onCreate splits the chipString extra into the
 * strings array, and every later step reads it by index. The close path and the video path both
 * end in finishWith. finishWith hands a callback name to the web page by posting a RedPackageEvent
 * on EventBus, then finishes.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.event.RedPackageEvent;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动奖品弹窗（集字、转盘奖品）。chipString 以 "---" 分成 11 段：[0] rewardName、[1] prizeName、
 * [2] 信息流广告类型、[3] rewardType、[4] 视频广告类型、[5] 关闭回调、[6] 看视频回调、[7] prizeImg、
 * [8] prizeBg、[9] documents、[10] videoItemCode，空值为 "isEmpty"。关闭时回调 [5]；看完视频后参与
 * [10] 活动，成功再回调 [6]。
 */
public class HtmlDialogActivity extends Activity {

    public static final String IS_CHECKED = "isChecked";
    public static final String CHIP_STRING = "chipString";

    ImageView iv_flash;
    ImageView iv_flash_big;
    ImageView iv_bg_chip;
    ImageView iv_title;
    ImageView iv_bg_image;
    RelativeLayout rl_item_info;
    TextView tv_reward_desc;
    TextView tv_chip;
    TextView tv_content;
    FrameLayout ad_framlayout;
    ShapeTextView stv_show;
    ImageView iv_bottom;
    LinearLayout ll_look_ad;

    /**
     * Filled once in onCreate. Index 10 is the highest part read, so the extra must split into at
     * least 11 parts.
     */
    private String[] strings;

    /**
     * isChecked：签到所得（签到标题），否则为奖品（集字标题）。
     */
    public static void newInstance(Context context, boolean isChecked, String chipString) {
        Intent intent = new Intent(context, HtmlDialogActivity.class);
        intent.putExtra(IS_CHECKED, isChecked);
        intent.putExtra(CHIP_STRING, chipString);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_dialog);
        ButterKnife.bind(this);
        // String.split drops trailing empty parts. Empty values therefore travel as the IS_EMPTY
        // marker, which keeps all 11 positions and the indexes below stable.
        strings = getIntent().getStringExtra(CHIP_STRING).split(SingleWebViewActivity.Separation_Character);
        iv_title.setImageResource(getIntent().getBooleanExtra(IS_CHECKED, false) ? R.mipmap.icon_dialog_sign_title : R.mipmap.icon_dialog_chip_title);
        // Text parts pass through text(), so the empty marker shows as blank instead of as its own
        // text.
        tv_reward_desc.setText(text(strings[0]));
        tv_chip.setText(text(strings[1]));
        tv_content.setText(text(strings[9]));
        // The image URLs also pass through text(), so an empty marker becomes an empty load
        // instead of a request for the marker's text.
        Glide.with(this).load(text(strings[7])).into(iv_bg_chip);
        Glide.with(this).load(text(strings[8])).into(iv_bg_image);
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.stv_show:
            case R.id.ll_look_ad:
                // Only a finished video leads to activityAttend. An ad error does nothing, and the
                // popup stays open.
                FactoryCallBack callBack = new FactoryCallBack() {
                    @Override
                    public void onSuccess() {
                        activityAttend();
                    }

                    @Override
                    public void onError() {
                    }
                };
                // Part 4 picks the video network. Only a part equal to String.valueOf(AdTypes.CSJ)
                // selects the CSJ video; every other value, including the empty marker, falls
                // through to the GDT video.
                if (String.valueOf(AdTypes.CSJ).equals(strings[4])) {
                    AdFactory.getInstance().requestCSjRedPacketFullScreenVideoAd(this, callBack);
                } else {
                    AdFactory.getInstance().requestGDTRedPacketFullScreenVideoAd(this, callBack);
                }
                break;
            case R.id.tv_cancel:
                // Cancel sends the close callback from part 5.
                finishWith(strings[5]);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key uses the same close path as cancel, so the page gets the close callback
        // both ways.
        finishWith(strings[5]);
    }

    /**
     * 看完视频后参与视频活动，成功后回调看视频的 js 方法。
     */
    private void activityAttend() {
        // Sends the vest id, product id, phone type, the UMENG_CHANNEL meta value, the IMEI and
        // the version code as a string, plus part 10 as the item code of the activity to join.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), SystemUtil.getIMEI(this),
                        PhoneUtil.getCurrentVersionCode(this) + "", strings[10])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // Any non-zero code keeps the popup open and sends no callback.
                        if (resultEntity.getCode() == 0) {
                            finishWith(strings[6]);
                        }
                    }
                });
    }

    /**
     * 回调 js 方法（空值不回调）并关闭。
     */
    private void finishWith(String functionName) {
        // Both an empty part and the marker count as no callback, because text() maps the marker
        // to an empty string.
        if (!text(functionName).isEmpty()) {
            RedPackageEvent event = new RedPackageEvent();
            event.setFunctionName(functionName);
            EventBus.getDefault().post(event);
        }
        // finish runs whether or not a callback was posted.
        finish();
    }

    /**
     * Maps the IS_EMPTY marker to an empty string and returns every other part unchanged.
     */
    private String text(String part) {
        return SingleWebViewActivity.IS_EMPTY.equals(part) ? "" : part;
    }
}
