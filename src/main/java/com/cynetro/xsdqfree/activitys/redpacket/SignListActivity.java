/*
 * Runs the sign-in pop-up. onCreate splits the item code, shows the reward from segment 3 and then
 * calls activityAttend. An attend that returns code 0 leads to activityReceive, which writes the
 * success text, and any other code shows the server's message instead. Both requests run on the io
 * scheduler and report back on the main thread, where tvContent is changed. The cancel button and
 * back both close through finishActivity, which posts the callback name from segment 1.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.event.RedPackageEvent;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签到弹窗。itemCode 以 "---" 分成 6 段：[0] 签到活动 id、[1] 回调的 js 方法、[2] rewardType、
 * [3] 积分、[4] showVideo、[5] ruleId。打开即签到（参与）并领取签到奖励，关闭时回调 [1] 刷新页面。
 */
public class SignListActivity extends Activity {

    /**
     * Extra key: newInstance writes the whole joined code under it, and onCreate reads it back.
     */
    public static final String ItemCode = "itemCode";
    /**
     * The item code's segments. This class reads indexes 0, 1 and 3, so a code with fewer than
     * four segments throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private String[] strings;
    private TextView tvContent;

    /**
     * Starts the screen without FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
     */
    public static void newInstance(Context context, String itemCode) {
        Intent intent = new Intent(context, SignListActivity.class);
        intent.putExtra(ItemCode, itemCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        // The extra must be present, because split on a null string throws. With the "---"
        // separator described above, "12---refresh---1---5---0---7" splits into six parts,
        // strings[3] is "5" and the label reads "+5 积分".
        strings = getIntent().getStringExtra(ItemCode).split(SingleWebViewActivity.Separation_Character);
        ((TextView) findViewById(R.id.tv_today_award)).setText("+" + strings[3] + " 积分");
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        activityAttend();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity, so the page callback is posted however the pop-up is
        // closed.
        finishActivity();
    }

    /**
     * 签到
     */
    private void activityAttend() {
        // Sends the device and channel parameters plus activity id strings[0].
        // observeOn(mainThread) is what lets onNext change views.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), SystemUtil.getIMEI(this),
                        PhoneUtil.getCurrentVersionCode(this) + "", strings[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getCode() == 0) {
                            activityReceive();
                        } else {
                            // optString returns an empty string when the JSON has no "msg", which
                            // leaves the text blank.
                            tvContent.setText(resultEntity.getResultJson().optString("msg"));
                        }
                    }
                });
    }

    /**
     * 领取签到奖励
     */
    private void activityReceive() {
        // Uses the same parameters and activity id as activityAttend, and is reached only after an
        // attend with code 0.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityReceive(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), SystemUtil.getIMEI(this),
                        PhoneUtil.getCurrentVersionCode(this) + "", strings[0])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // A non-zero code leaves tvContent as it was.
                        if (resultEntity.getCode() == 0) {
                            tvContent.setText("签到成功");
                        }
                    }
                });
    }

    /**
     * 回调 js 刷新签到状态并关闭
     */
    private void finishActivity() {
        // Segment 1 becomes the function name, and it is posted on the default EventBus before
        // finish runs.
        RedPackageEvent event = new RedPackageEvent();
        event.setFunctionName(strings[1]);
        EventBus.getDefault().post(event);
        finish();
    }
}
