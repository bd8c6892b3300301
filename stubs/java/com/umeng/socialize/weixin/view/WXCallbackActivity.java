// Stand-in for Umeng share (com.umeng.socialize.weixin.view.WXCallbackActivity), which no registry
// here serves: the screen WeChat returns to. With no WeChat app behind the stand-in there is no
// answer to hand on, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
