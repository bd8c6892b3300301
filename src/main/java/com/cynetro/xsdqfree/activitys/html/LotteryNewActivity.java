/*
 * Opens a page that hosts LotteryFragment to show a web URL, and handles back presses against that
 * page's web history. The three toWebView overloads chain into the four-argument form, which logs
 * an analytics click event and starts this activity with the URL, the isiPhone11 flag and the term
 * as Intent extras. onCreate reads those extras back, and the defaults it uses match the
 * launcher's defaults. Only when the flag is true does it style the status bar and attach the
 * fragment. onBackPressed then steps back through that fragment's WebView history before closing
 * the activity.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.CountEventHelper;

/**
 * 转盘
 */

public class LotteryNewActivity extends AppCompatActivity {

    private LotteryFragment lotteryFragment;
    private FragmentManager mFragmentManager;


    public static final String URL = "url";
    public static final String IS_iPhone11 = "isiPhone11";

    public static final int UPDATA_CHECHIN = 0;//签到成功获得
    public static final int UPDATE_BUBBLE = 1;//连续签到天数即手气气泡打开
    public static final int UPDATE_BOUNS = 2;//点击手气气泡打开
    public static final int UPDATE_SAVE_SUCCESS = 3;//累计筹码计数
    public static final int UPDATE_LOOK_VIDEO = 4;//看视频
    public static final int UPDATE_BOOKSHELF_PAGE = 5;//跳转书架页面
    public static final int UPDATE_GET_CHIP = 6;//筹码抽奖

    public static final int UPDATE_BUBBLE_REWARD = 7;//领取手气气泡
    public static final int UPDATE_FEEDBACK_BTN = 8;//去反馈
    public static final int UPDATE_JUMP_WEBVIEW = 9;//新链接，跳转页面使用

    private static final int UPDATE_LOOK_BOOK = 10;

    private static final int REFRESH_BOOKSHELF = 12;

    private static final int UPDATE_TO_DETAIL = 13;//跳转书籍详情

    private boolean isChecked = false;
    private boolean isiPhone11 = false;
    private String url = "";
    private final String TAG = LotteryNewActivity.class.getSimpleName();
    public static final String iPhoneTerm = "iPhoneTerm";
    private int term;

    /**
     * Passes isiPhone11 as true, so the iPhone11 entry event is logged and the fragment is
     * attached.
     */
    public static void toWebView(Context context, String url) {
        toWebView(context, url, true);
    }

    /**
     * Passes 2 as the term, the same default that onCreate uses.
     */
    public static void toWebView(Context context, String url, boolean isiPhone11) {
        toWebView(context, url, isiPhone11, 2);
    }

    /**
     * The event label depends on the flag. The extra keys put here are the same constants that
     * onCreate reads, so changing one side alone breaks the hand-off.
     */
    public static void toWebView(Context context, String url, boolean isiPhone11, int term) {
        if (isiPhone11) {
            CountEventHelper.onEvent(context, "Turntable_click", "iPhone11转盘入口");//iPhone11转盘入口
        } else {
            CountEventHelper.onEvent(context, "Turntable_click", "P30转盘入口");//P30转盘入口
        }
        Intent intent = new Intent(context, LotteryNewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(IS_iPhone11, isiPhone11);
        intent.putExtra(iPhoneTerm, term);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);

        ButterKnife.bind(this);

        // With no extras, the result is term 2 and isiPhone11 true, the same as a launch through
        // toWebView(context, url).
        term = getIntent().getIntExtra(iPhoneTerm, 2);
        isiPhone11 = getIntent().getBooleanExtra(IS_iPhone11, true);
        url = getIntent().getStringExtra(URL);
        mFragmentManager = getSupportFragmentManager();
        // When the flag is false, no fragment is attached and lotteryFragment stays null, so back
        // presses fall through to the default.
        if (isiPhone11) {
            ImmersionBar.with(this).statusBarColor(R.color.white)
                    .fitsSystemWindows(true).statusBarDarkFont(true).init();

            // After recreation the FragmentManager has already restored the fragment, so it is
            // looked up first. Adding it without this check would stack a second copy in the
            // container.
            lotteryFragment = (LotteryFragment) mFragmentManager.findFragmentById(R.id.fragment_container);
            if (lotteryFragment == null) {
                lotteryFragment = LotteryFragment.newInstance(true, url);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, lotteryFragment).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any missing piece short-circuits to the normal close. For example, after following two
        // links from the first page, two presses walk the history back and a third press closes
        // the activity.
        if (!isiPhone11 ||
                lotteryFragment == null ||
                lotteryFragment.getWebView() == null ||
                !lotteryFragment.getWebView().canGoBack()) {
            super.onBackPressed();
        } else {
            lotteryFragment.getWebView().goBack();
        }
    }
}
