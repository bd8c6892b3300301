/*
 * The About screen. All clicks go to onClick, which tells the back row and the two links apart by
 * view id. The two links read their addresses from PreAdConfigs at click time, not when the screen
 * opens, so a value that changes while the screen is open is still used.
 */
package com.cynetro.xsdqfree.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.cynetro.xsdqfree.R;
import com.talnodex.common.util.PhoneUtil;

/**
 * 关于我们：应用名、版本号，以及用户协议和隐私政策的入口。
 */
public class AboutOurActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + PhoneUtil.getVersionName(this));
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.relative_mine_agreement).setOnClickListener(this);
        findViewById(R.id.relative_mine_private).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.relative_mine_agreement:
                // An empty default is used here. If the key is unset, AgreementHtmlActivity falls
                // back to this same key anyway.
                AgreementHtmlActivity.toWebView(this, PreAdConfigs.getInstance().getValue("user_agreement_url", ""));
                break;
            case R.id.relative_mine_private:
                // If private_url is unset, the empty default makes AgreementHtmlActivity load the
                // user agreement address instead.
                AgreementHtmlActivity.toWebView(this, PreAdConfigs.getInstance().getValue("private_url", ""));
                break;
        }
    }
}
