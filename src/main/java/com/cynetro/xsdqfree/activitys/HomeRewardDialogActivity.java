/*
 * A dialog-styled screen showing the welfare image. The image comes from the recommend config
 * entry reward_bottom_small_icon, read once when the screen is created. Tapping the image opens
 * LotteryNewActivity at AdInfoUtils.iPhone11Url(). The close icon only finishes this screen.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.html.LotteryNewActivity;
import com.cynetro.xsdqfree.util.AdInfoUtils;

/**
 * 首页福利弹窗：点击图片进入福利中心（转盘），点关闭按钮关掉弹窗。
 */
public class HomeRewardDialogActivity extends Activity {

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, HomeRewardDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_reward_dialog);
        ImageView ivReward = findViewById(R.id.iv_home_reward);
        Glide.with(this).load(AdConfigRecommends.getInstance().getRecommendModel("reward_bottom_small_icon").getLogUrl()).into(ivReward);
        ivReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotteryNewActivity.toWebView(HomeRewardDialogActivity.this, AdInfoUtils.iPhone11Url());
                // Finishing after starting the next page takes this popup off the back stack, so
                // going back from the lottery page does not show it again.
                finish();
            }
        });
        findViewById(R.id.iv_home_reward_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
