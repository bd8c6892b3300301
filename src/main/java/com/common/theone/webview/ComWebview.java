/*
 * A WebView that configures itself for script-driven pages, wraps its own WebViewClient around an
 * optional caller-supplied one, and exposes a JavaScript bridge named TheoneCommon. Calls from
 * page script arrive at ComWebviewJsInterface, which forwards them to the inner listener defined
 * here. That listener starts activities itself, reads and writes stored key values, or posts work
 * through mHandler to the caller's OnUserWebviewListener. The page URL recorded in onPageStarted
 * is the shared state that decides whether the current page counts as an app page. The caller's
 * listener and client are read each time a callback fires, and a null one is simply skipped.
 */
package com.common.theone.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.webview.activity.SDKHtmlActivity;
import com.common.theone.webview.interfaces.ComWebviewJsInterface;
import com.common.theone.webview.sp.SPManager;
import com.ixmebex.analytics.log.Logger;

import java.util.Map;
import java.util.Set;

/**
 * 描述： 通用WebView
 */
public class ComWebview extends WebView {

    private static final String TAG = "ComWebview";

    /**
     * Name of the page's JavaScript close callback, set by dialog(); each dialog call overwrites
     * it, and closeDialog runs it.
     */
    private String mCloseDialog;

    private WebViewClient mComWebViewClient;
    /**
     * Created in the field initializer, so it posts to the Looper of the thread that constructs
     * the view; bridge calls use it to move off the bridge thread before reaching the user
     * listener.
     */
    protected Handler mHandler = new Handler();

    private OnUserWebviewListener mOnUserWebviewListener;

    /**
     * When true, every finished page load calls the page's global webViewReady() before the
     * caller's client hears onPageFinished.
     */
    private boolean isNeedReady = true;

    /**
     * Volatile because onPageStarted writes it on the UI thread while isAppPage reads it from
     * bridge calls; it is null until the first page starts.
     */
    private volatile String mPageUrl;


    /**
     * Only this constructor applies the settings, the wrapping client and the JS bridge; the
     * three-argument one just passes its arguments to the superclass.
     */
    public ComWebview(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initWebViewSetting();
        initWebViewClient();
    }

    public ComWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleAttr);
    }


    /**
     * 用户关闭弹窗时，调用 js 传入的关闭回调
     */
    public void closeDialog() {
        // A null or empty name means no dialog callback was registered, so nothing is run.
        if (!TextUtils.isEmpty(mCloseDialog)) {
            loadJSFunction(mCloseDialog);
        }
    }

    public void loadJSFunction(String functionName) {
        try {
            Log.e(TAG, " loadJSFunction---> functionName: " + functionName);
            // Calls a global function with no arguments, e.g. "webViewReady" becomes
            // javascript:webViewReady(); the name is spliced in exactly as given.
            loadUrl("javascript:" + functionName + "()");
        } catch (Exception e) {
            Log.e(TAG, "loadJSFunction---> " + e);
        }
    }

    public void setNeedReady(boolean needReady) {
        isNeedReady = needReady;
    }

    private void addJsInterface() {
        try {
            // Page script reaches this object as window.TheoneCommon, and only its
            // @JavascriptInterface methods are callable from the page.
            addJavascriptInterface(new ComWebviewJsInterface(mOnInnerWebviewListener), "TheoneCommon");
        } catch (Exception ignored) {

        }
    }

    /**
     * Android 5.x 上改用新配置创建的 Context 来构建 WebView
     */
    private static Context getFixedContext(Context context) {
        // On API 21 and 22 only, the view is built on a context created from an empty
        // Configuration; every other level uses the given context unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }


    private void initWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.logInfo("TheOneSDK", " onPageFinished---> ");
                // webViewReady runs before forwarding, so the page's handler goes ahead of any
                // caller logic in onPageFinished.
                if (isNeedReady) {
                    loadJSFunction("webViewReady");
                }
                if (mComWebViewClient != null) {
                    mComWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.logInfo("TheOneSDK", " onPageStarted---> ");
                // Recorded before forwarding so that isAppPage judges later bridge calls against
                // the page now loading.
                mPageUrl = url;

                if (mComWebViewClient != null) {
                    mComWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.logInfo("TheOneSDK", " onReceivedError---> ");

                // Forwarded only on API 23 and up; on older levels the error is logged here and
                // goes no further.
                if (mComWebViewClient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mComWebViewClient.onReceivedError(view, request, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.logErrorLong("TheOneSDK", " shouldOverrideUrlLoading---> ");

                // The request-based overload is forwarded only from API 24; below that, or with no
                // caller client, the default behaviour decides.
                if (mComWebViewClient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return mComWebViewClient.shouldOverrideUrlLoading(view, request);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logErrorLong("TheOneSDK", " shouldOverrideUrlLoading---> ");

                // The string overload is forwarded on every API level whenever a caller client is
                // set.
                if (mComWebViewClient != null) {
                    return mComWebViewClient.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        addJsInterface();

    }


    /**
     * 通用的WebView 设置
     */
    private void initWebViewSetting() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached responses.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setUseWideViewPort(true);

        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(true);

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setGeolocationEnabled(true);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // instead of blocking all of them.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        getSettings().setUseWideViewPort(true);
    }


    public void setOnUserWebviewListener(OnUserWebviewListener onUserWebviewListener) {
        mOnUserWebviewListener = onUserWebviewListener;
    }

    public void setOnComWebViewClient(WebViewClient comWebViewClient) {
        mComWebViewClient = comWebViewClient;
    }

    /**
     * Receiver for every bridge call; because it runs on the bridge thread, methods that reach the
     * user listener post through mHandler first.
     */
    OnInnerWebviewListener mOnInnerWebviewListener = new OnInnerWebviewListener() {
        @Override
        public void jumpWebView(String url, String title, int type) {
            //type 1 外部浏览器 0 就是WebView
            try {
                Intent intent = null;
                // type 0 opens the URL in SDKHtmlActivity, 1 hands it to whatever app handles
                // ACTION_VIEW, such as a browser, and any other value goes to the user listener
                // unchanged on the handler's thread. Any exception, such as no activity for the
                // URI, is swallowed.
                if (type == 0) {
                    intent = new Intent(getContext(), SDKHtmlActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                } else if (type == 1) {

                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is added only for the external intent; the type 0 intent is started
                    // from the view's context as given.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnUserWebviewListener != null) {
                                mOnUserWebviewListener.jumpWebView(url, title, type);
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void jumpAndroidPage(String url, String data) {
            try {
                // Opens a screen by class name inside this app's package, and only while the
                // current page starts with the configured base URL; an empty url or any other page
                // does nothing. The data string travels as the "data" extra.
                if (!TextUtils.isEmpty(url) && isAppPage()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    intent.setClassName(getContext().getPackageName(), url);
                    getContext().startActivity(intent);
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public String getKey(String data) {
            Log.i(TAG, "getKey---> key: " + data);
            try {
                // Returns the stored string for the key, or "" if the lookup throws.
                String value = SPManager.get().getComWebviewData(data);
                Log.i(TAG, "getKey---> key: " + data + " value: "+value);
                return value;
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void setKey(String data) {
            Log.i(TAG, "setKey---> data: " + data);
            try {
                // Expects a JSON object; each entry is saved as its string form, e.g.
                // {"a":1,"b":null} stores "1" and "null". A non-object or malformed input throws
                // and is swallowed, and entries saved before a failure stay saved.
                Map<String, Object> json = (Map<String, Object>) JSON.parse(data);
                Set<Map.Entry<String, Object>> mySet = json.entrySet();
                for (Map.Entry<String, Object> me : mySet) {
                    String key = me.getKey();
                    Object value = me.getValue();
                    Log.i(TAG, "setComWebviewData---> key: " + key + ", value: " + value);
                    SPManager.get().setComWebviewData(key, String.valueOf(value));
                }
            } catch (Exception e) {

            }
        }


        @Override
        public void OnRequestSuccess(String functionName, String data) {
            try {
                // data is spliced in as raw argument text, so a JSON body becomes an object
                // literal: function "cb" with data {"a":1} runs javascript:cb({"a":1}).
                loadUrl("javascript:" + functionName + "(" + data + ")");
            } catch (Exception e) {

            }
        }

        @Override
        public void androidComponentShow(String data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnUserWebviewListener != null) {
                        mOnUserWebviewListener.androidComponentShow(data);
                    }
                }
            });
        }

        @Override
        public void androidComponentHide(String data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnUserWebviewListener != null) {
                        mOnUserWebviewListener.androidComponentHide(data);
                    }
                }
            });
        }

        @Override
        public void appBackPage(String data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnUserWebviewListener != null) {
                        mOnUserWebviewListener.appBackPage(data);
                    }
                }
            });
        }

        @Override
        public void dialog(String data, String funName) {
            // Stored before posting, so a closeDialog that follows calls this callback even if the
            // posted runnable has not run yet.
            mCloseDialog = funName;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnUserWebviewListener != null) {
                        mOnUserWebviewListener.dialog(data);
                    }
                }
            });
        }

        @Override
        public boolean isAppPage() {
            String pageUrl = mPageUrl;
            // Prefix test on the recorded page URL, false before any page starts; with base URL B,
            // a page at B followed by "/x" gives true and any other page false.
            return pageUrl != null && pageUrl.startsWith(ConfigUtils.getBaseUrl());
        }
    };
}
