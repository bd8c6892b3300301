/*
 * Base screen for the withdraw pages: onCreate runs a fixed setup of layout, portrait lock,
 * status-bar styling and toolbar lookup, then calls the subclass's initData and initViews.
 * Subclasses pick the layout, status-bar style and bar color through overridable methods, and
 * later call initToolbar, which relies on the toolbar fields filled during setup. Each resumed
 * activity is registered with ActivityTracker and unregistered when destroyed.
 */
package com.telrelia.withdraw.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.util.ActivityTracker;
import com.telrelia.withdraw.util.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 状态栏样式
     */
    public enum StatusBarStyle {
        LIGHT_STATUS_BAR,
        DARK_STATUS_BAR,
    }

    protected String pageName;
    protected View statusBarView;
    protected Toolbar toolbar;
    protected ImageView toolbarLeftImage;
    protected TextView toolbarTitle;
    protected TextView toolbarRightText;
    protected Handler handler;

    public BaseActivity() {
        // Created in the constructor, so it is bound to the looper of the thread that constructs
        // the activity, which for framework-created activities is the main thread.
        handler = new Handler();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning false from canInit skips the whole setup, leaving no content view and calling
        // none of the hooks. The order matters: the layout must be set before any findViewById,
        // and the toolbar fields must be filled before initViews, where subclasses call
        // initToolbar.
        if (canInit(savedInstanceState)) {
            setContentView(getLayoutId());
            pageName = getClass().getSimpleName();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            applyStatusBarStyle(getStatusBarStyle());
            initStatusBarViews();
            initData();
            initViews();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityTracker.register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.unregister(this);
    }

    protected boolean canInit(Bundle savedInstanceState) {
        return true;
    }

    protected StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.LIGHT_STATUS_BAR;
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    protected int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * Both styles lay content out under a transparent status bar, which is why layouts carry a
     * statusBarView spacer; the light style also asks for dark status-bar icons, while the dark
     * style leaves the icons light for dark headers.
     */
    protected void applyStatusBarStyle(StatusBarStyle statusBarStyle) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (statusBarStyle == StatusBarStyle.DARK_STATUS_BAR) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (statusBarStyle == StatusBarStyle.LIGHT_STATUS_BAR) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Both views are optional: a layout without the spacer or the include_toolbar skips that part,
     * and those fields then stay null. The spacer's height is set to the real status-bar height so
     * content starts below the transparent bar.
     */
    private void initStatusBarViews() {
        statusBarView = findViewById(R.id.statusBarView);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = getStatusBarHeight();
            statusBarView.setBackgroundColor(getStatusBarColor());
        }

        toolbar = findViewById(R.id.include_toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(getStatusBarColor());
            toolbarLeftImage = toolbar.findViewById(R.id.include_toolbar_left_img);
            toolbarTitle = toolbar.findViewById(R.id.include_toolbar_title);
            toolbarRightText = toolbar.findViewById(R.id.include_toolbar_right_text);
        }
    }

    /**
     * Convenience form whose navigation click finishes the activity.
     */
    protected void initToolbar(String title, String rightText, boolean isShowLeftImage) {
        initToolbar(title, rightText, isShowLeftImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Does nothing unless the layout included a toolbar; when it did, the title and right-text
     * views are assumed present. The navigation listener is dropped when the left image is hidden,
     * and icon and text colors follow getStatusBarStyle: white for the dark style, dark for the
     * light one.
     */
    protected void initToolbar(String title, String rightText, boolean isShowLeftImage, View.OnClickListener listener) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isShowLeftImage);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(!isShowLeftImage ? null : listener);
            toolbarTitle.setText(title);
            toolbarRightText.setText(rightText);
            toolbarRightText.setVisibility(View.VISIBLE);

            if (getStatusBarStyle() == StatusBarStyle.DARK_STATUS_BAR) {
                toolbar.setNavigationIcon(R.drawable.icon_arrow_left_white);
                toolbarTitle.setTextColor(getResources().getColor(R.color.white));
                toolbarRightText.setTextColor(getResources().getColor(R.color.white));
            } else {
                toolbar.setNavigationIcon(R.drawable.icon_arrow_left_dark);
                toolbarTitle.setTextColor(getResources().getColor(R.color.black_text));
                toolbarRightText.setTextColor(getResources().getColor(R.color.black_text));
            }
        }
    }

    /**
     * 设置 View
     *
     * @return 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initViews();

}
