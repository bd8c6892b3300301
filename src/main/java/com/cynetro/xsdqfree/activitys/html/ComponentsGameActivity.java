/*
 * Hosts a LotteryFragment in fragment_container, loaded with the url extra. The fragment is added
 * only on a first create. After recreation the fragment manager restores the existing one, and
 * adding another would stack a second copy.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;

/**
 * 游戏类活动页（H5 小游戏、其他抽奖）：同转盘页一样由 LotteryFragment 加载并注入 "Components" 接口。
 */
public class ComponentsGameActivity extends AppCompatActivity {

    public static final String URL = "url";

    public static void toLottery(Context context, String url) {
        Intent intent = new Intent(context, ComponentsGameActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * typeName 是页面类型名（非 iPhone 的其他活动），页面由 url 自己决定，所以同上打开。
     */
    public static void toLottery(Context context, String url, String typeName) {
        toLottery(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);
        // A white status bar with dark icons; fitsSystemWindows keeps the content below it.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true).init();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, LotteryFragment.newInstance(true, getIntent().getStringExtra(URL))).commit();
        }
    }
}
