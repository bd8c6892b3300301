/*
 * Clickable text span that opens SDKHtmlActivity with one of the two URLs in PrivateParams, chosen
 * by the span's title.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.theone.webview.activity.SDKHtmlActivity;

/**
 * 《用户协议》《隐私政策》文字点击：在 SDK 网页中打开对应链接
 */
public class PrivateClickSpan extends ClickableSpan {
    /**
     * Used to start the activity; the intent gets no extra flags, so this context must be able to
     * start an activity as is.
     */
    private Context context;
    private String title;
    private PrivateParams privateParams;

    public PrivateClickSpan(Context context, String title, PrivateParams privateParams) {
        this.context = context;
        this.title = title;
        this.privateParams = privateParams;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, SDKHtmlActivity.class);
        // Only the exact title 用户协议 selects the agreement URL; any other title, including null,
        // opens the privacy URL.
        intent.putExtra("url", "用户协议".equals(title) ? privateParams.getAgreeUrl() : privateParams.getPrivateUrl());
        context.startActivity(intent);
    }
}
