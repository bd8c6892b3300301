/*
 * A ClickableSpan that, on tap, picks a preference key from its title, reads the URL stored under
 * that key in PreAdConfigs, and opens it in AgreementHtmlActivity.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.cynetro.xsdqfree.activitys.AgreementHtmlActivity;

/**
 * Link in the privacy dialog: "《隐私政策》" opens the privacy policy, any other title the user
 * agreement.
 */
public class MyClickableSpan extends ClickableSpan {

    private String title;
    private Context context;

    public MyClickableSpan(String title, Context context) {
        this.title = title;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The match is exact, brackets included, so "隐私政策" without them opens the user agreement.
        String key = "《隐私政策》".equals(title) ? "private_url" : "user_agreement_url";
        AgreementHtmlActivity.toWebView(context, PreAdConfigs.getInstance().getValue(key, ""));
    }
}
