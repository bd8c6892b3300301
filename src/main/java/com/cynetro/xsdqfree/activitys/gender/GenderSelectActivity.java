/*
 * The reading-preference picker. The isBack flag is read once in onCreate. It decides whether the
 * back arrow is shown and what select does after saving. Both choices share select, which stores
 * the gender, records that the user has picked a preference, and posts two events before leaving.
 */
package com.cynetro.xsdqfree.activitys.gender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.event.SetLoveTypeEvent;
import com.cynetro.xsdqfree.event.UserSelectGender;
import com.talnodex.common.util.GenderUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读偏好（男生/女生）选择：保存选择并通知书架、书城、分类刷新。isBack 为 true 时（从我的页进入）选完返回，
 * 否则（启动页、书城）选完进入首页。
 */
public class GenderSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String IS_BACK = "isBack";
    private boolean isBack;

    public static void newInstance(Context context, boolean isBack) {
        Intent intent = new Intent(context, GenderSelectActivity.class);
        intent.putExtra(IS_BACK, isBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_select);
        isBack = getIntent().getBooleanExtra(IS_BACK, false);
        View back = findViewById(R.id.rl_back);
        // The back arrow appears only when the picker was opened to return. Otherwise the user has
        // to pick one of the two options.
        back.setVisibility(isBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
        findViewById(R.id.ll_boy).setOnClickListener(this);
        findViewById(R.id.ll_girl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_boy:
                select(GenderUtil.GENDER_BOY);
                break;
            case R.id.ll_girl:
                select(GenderUtil.GENDER_GIRL);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void select(String gender) {
        // Saved before the events are posted, so a subscriber that reads GenderUtil during the
        // post already gets the new value.
        GenderUtil.setGender(gender);
        GenderUtil.setUserLike(true);
        EventBus.getDefault().post(new UserSelectGender(true));
        EventBus.getDefault().post(new SetLoveTypeEvent(gender));
        if (!isBack) {
            // Opened with isFirst set to true. The finish below then removes the picker from the
            // back stack on both paths.
            AppRouter.showMainActivity(this, true);
        }
        finish();
    }
}
