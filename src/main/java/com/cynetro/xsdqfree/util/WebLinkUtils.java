package com.cynetro.xsdqfree.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Links followed in the app's web pages that carry JS bridges: only the page's own host and the
 * domains the page names load in the view; any other page opens in the browser.
 */
public class WebLinkUtils {

    public static boolean isTrustedUrl(String url, String pageUrl, String... domains) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        if (host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return true;
        }
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean openOutside(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("WebLinkUtils", "openOutside-->" + e.getMessage());
        }
        return true;
    }
}
