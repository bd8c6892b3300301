/*
 * A web page for the legal texts. The header shows the loaded page's own title once loading
 * finishes. The back arrow closes the screen at once, while the system back key walks the page
 * history first. The address comes from the extra that toWebView stores under URL.
 */
package com.cynetro.xsdqfree.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.cynetro.xsdqfree.R;

/**
 * 协议页（用户协议、隐私政策、会员协议）：在 WebView 中打开给定的地址，没有地址时打开用户协议。
 */
public class AgreementHtmlActivity extends AppCompatActivity {

    private static final String URL = "url";
    private WebView webView;

    /**
     * Keeps the extra key private to this class: callers pass only the address, and onCreate reads
     * it back under the same key.
     */
    public static void toWebView(Context context, String url) {
        Intent intent = new Intent(context, AgreementHtmlActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_html);
        // Declared final so the anonymous WebViewClient can capture it.
        final TextView tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview_layout);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page without a title keeps the layout's default header text.
                if (view.getTitle() != null) {
                    tvTitle.setText(view.getTitle());
                }
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(URL);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. Either one
        // triggers the fallback.
        if (TextUtils.isEmpty(url)) {
            url = PreAdConfigs.getInstance().getValue("user_agreement_url", "");
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
