/*
 * A full-screen web page. The back arrow closes the screen at once. The system back key first
 * walks back through the page history and closes only when no history is left.
 */
package com.common.theone.webview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.common.theone.R;
import com.common.theone.webview.ComWebview;

/**
 * SDK 通用网页：打开 intent 中的 "url"
 */
public class SDKHtmlActivity extends Activity {

    /**
     * Kept as a field because onBackPressed needs the same view to read and step through its
     * history.
     */
    private ComWebview webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_html);
        webview = findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
