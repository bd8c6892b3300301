/*
 * Robolectric tests of ComWebview inside SDKHtmlActivity and of its "TheoneCommon" JavaScript
 * bridge, ComWebviewJsInterface. The activity starts with a "url" extra, and the tests read the
 * loaded URL, the WebViewClient and the bridge object from the shadow WebView. One test checks
 * parameter signing and opening another page. The other feeds the client page starts from the
 * app's base URL and from another site, and checks that the token and native page jumps depend on
 * the current page.
 */
package com.common.theone.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.common.theone.R;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.webview.activity.SDKHtmlActivity;
import com.common.theone.webview.interfaces.ComWebviewJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComWebviewTest {

    @Test
    public void pageLoadsWithBridgeThatSignsParamsAndOpensPages() throws Exception {
        String url = ConfigUtils.getBaseUrl() + "static/h5/privacy.html";
        SDKHtmlActivity activity = Robolectric.buildActivity(SDKHtmlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDKHtmlActivity.class).putExtra("url", url)).setup().get();
        ComWebview webview = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webview);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        // Gets the bridge under the name the page's scripts use to reach it.
        ComWebviewJsInterface bridge = (ComWebviewJsInterface) web.getJavascriptInterface("TheoneCommon");

        // signed as the servers check it: sign = md5(cipherTxt + salt)
        String args = bridge.getComArgsParam("bookId=7");
        // A dummy host in front lets Uri parse the returned query string, so cipherTxt and sign
        // can be read as parameters.
        Uri signed = Uri.parse("http://h/?" + args);
        // The caller's pair is kept with more pairs after it, and the product id appears among
        // them but not last.
        assertTrue(args, args.contains("bookId=7&") && args.contains("productId=" + ConfigUtils.getProductId() + "&"));
        // The expected sign is the MD5 of cipherTxt joined with the secret salt, computed with the
        // same Md5Utils the app uses.
        assertEquals(Md5Utils.string2MD5(signed.getQueryParameter("cipherTxt") + ConfigUtils.getSecretSalt()), signed.getQueryParameter("sign"));

        bridge.jumpWebView(ConfigUtils.getBaseUrl() + "static/h5/agreement.html", "协议", 0);
        // Jumping to another page under the base URL starts a new SDKHtmlActivity with that URL in
        // its extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("agreement.html"));
    }

    /** Only a page of the app's own server gets the user token and may open the app's screens. */
    @Test
    public void aPageFromAnotherSiteGetsNoTokenAndOpensNoScreen() {
        String url = ConfigUtils.getBaseUrl() + "static/h5/privacy.html";
        SDKHtmlActivity activity = Robolectric.buildActivity(SDKHtmlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDKHtmlActivity.class).putExtra("url", url)).setup().get();
        ComWebview webview = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        ComWebviewJsInterface bridge = (ComWebviewJsInterface) shadowOf(webview).getJavascriptInterface("TheoneCommon");

        // The client is called directly to set which page the bridge is serving. This first start
        // is from the app's own server.
        client.onPageStarted(webview, url, null);
        assertTrue(bridge.getComArgs().contains("&token="));
        // The jump is made with empty JSON params while the app's own page is current, and it
        // starts the named activity.
        bridge.jumpAndroidPage(SDKHtmlActivity.class.getName(), "{}");
        assertEquals(SDKHtmlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a link followed to another site
        client.onPageStarted(webview, "http://other.example/page.html", null);
        // After a start from another host, the args carry no token at all.
        assertFalse(bridge.getComArgs().contains("token="));
        bridge.jumpAndroidPage(SDKHtmlActivity.class.getName(), "{}");
        // The same jump now starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
