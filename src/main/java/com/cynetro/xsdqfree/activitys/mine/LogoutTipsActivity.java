/*
 * The account-deletion confirmation. Only the confirm button changes state: it clears the stored
 * user info through UserUtil, sets the LOGOUT_ACCOUNT preference to true and closes. Back and
 * cancel share one case and just close.
 */
package com.cynetro.xsdqfree.activitys.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.util.UserUtil;
import com.talnodex.common.util.PreferencesUtils;

/**
 * 注销账号提示：确认后清除本机的登录信息并记下账号已注销（我的页据此隐藏绑定和注销入口）。
 */
public class LogoutTipsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_tips);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                UserUtil.clearUserInfo();
                // Written after clearUserInfo, so the flag is set even if that call clears
                // preferences.
                PreferencesUtils.putBoolean(StringUtil.LOGOUT_ACCOUNT, true);
                ToastUtil.showToast("账号已注销");
                finish();
                break;
            case R.id.rl_back:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
