/*
 * Hosts a WebView task page and acts as the TaskInterfaces host, so page scripts call in through a
 * TaskCenter object registered under the name "Components". Each bridge call that does work posts
 * a Message to a Handler, which turns the JSON payload into a new screen, a reward video or a
 * reward dialog. The shared functionName field holds the page's JavaScript callback, run by
 * loadUrl after a reward video succeeds or when a RefreshTaskPage event arrives. EventBus
 * registration in initViews is paired with unregistration in onDestroyView.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.google.gson.Gson;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdNativeCallBack;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.event.RefreshTaskPage;
import com.cynetro.xsdqfree.event.WebViewRefreshEvent;
import com.cynetro.xsdqfree.util.AdInfoUtils;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.WebLinkUtils;
import com.talnodex.common.bean.JumpWebViewBean;
import com.talnodex.common.js.entity.LookVideoSaveBean;
import com.talnodex.common.js.entity.OpenDialogModel;
import com.talnodex.common.js.entity.TaskCenter;
import com.talnodex.common.js.entity.TaskInterfaces;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.regex.Pattern;

public class TaskCenterFragment extends ButterFragment implements TaskInterfaces {
    private final String TAG = TaskCenterFragment.class.getSimpleName();
    public static final String SHOW_BACK = "show_back";
    public static final String URL = "url";
    private boolean showBack;
    @BindView(R.id.webview_layout)
    WebView webView;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.back)
    RelativeLayout rlBack;

    /**
     * Stores showBack and url under the SHOW_BACK and URL keys; initViews reads SHOW_BACK back,
     * defaulting to false when no arguments are set.
     */
    public static TaskCenterFragment newInstance(boolean showBack, String url) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_BACK, showBack);
        args.putString(URL, url);
        TaskCenterFragment fragment = new TaskCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the JSON strings that bridge calls put into Message.obj inside the handler.
     */
    Gson gson = new Gson();
    /**
     * Message codes for the handler; each bridge method posts exactly one of these.
     */
    public static final int UPDATE_JUMP_WEBVIEW = 1;
    public static final int UPDATE_LOOK_VIDEO = 2;
    public static final int UPDATE_TO_WTPAGE = 3;
    public static final int UPDATE_TO_CASE = 4;
    public static final int UPDATE_OPEN_DIALOG = 5;

    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that creates
     * the fragment; returning false lets Handler.handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_JUMP_WEBVIEW:
                    JumpWebViewBean jumpWebViewBean = gson.fromJson((String) msg.obj, JumpWebViewBean.class);
                    // Branches on getIsiphone11: 4 or 9 open the lottery screen without storing a
                    // refresh callback, 3 opens nothing, 11 picks the screen by type name, and any
                    // other value opens LotteryNewActivity; e.g. 1 passes true and 2 passes false.
                    if (jumpWebViewBean.getIsiphone11() == 4 || jumpWebViewBean.getIsiphone11() == 9) {
                        ComponentsGameActivity.toLottery(getActivity(), jumpWebViewBean.getUrl());
                    } else if (jumpWebViewBean.getIsiphone11() == 3) {
                        // type 3 opens nothing
                    } else if (jumpWebViewBean.getIsiphone11() == 11) {
                        // Kept so the page's refresh function can be called later through
                        // RefreshTaskPage or getRewardPrize.
                        functionName = jumpWebViewBean.getRefreshFunction();
                        if (jumpWebViewBean.getTypeName().equals("iPhone")) {
                            LotteryNewActivity.toWebView(getActivity(), jumpWebViewBean.getUrl(), true);
                        } else {
                            ComponentsGameActivity.toLottery(getActivity(), jumpWebViewBean.getUrl(), jumpWebViewBean.getTypeName());
                        }
                    } else {
                        functionName = jumpWebViewBean.getRefreshFunction();
                        LotteryNewActivity.toWebView(getActivity(), jumpWebViewBean.getUrl(), jumpWebViewBean.getIsiphone11() == 1);
                    }
                    break;
                case UPDATE_LOOK_VIDEO:
                    //观看视频保存。
                    LookVideoSaveBean lookVideoSaveBean = gson.fromJson(msg.obj.toString(), LookVideoSaveBean.class);
                    // The save function runs only after the reward video reports success, via
                    // lookVideo and getRewardPrize.
                    functionName = lookVideoSaveBean.getSaveFunction();
                    lookVideo(0);
                    break;
                case UPDATE_TO_WTPAGE:
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), WithdrawMoneyActivity.class);
                        startActivity(intent);
                    }

                    break;
                case UPDATE_TO_CASE:
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("checkPosition", 0);
                        startActivity(intent);
                    }
                    break;
                case UPDATE_OPEN_DIALOG:
                    // A dialog needs a live window, so nothing is shown while the activity is
                    // finishing or destroyed.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        OpenDialogModel openDialogModel = gson.fromJson(msg.obj.toString(), OpenDialogModel.class);
                        // The page's save function runs right away, before the dialog appears.
                        loadUrl(openDialogModel.getSaveFn());
                        TaskRewardDialog dialog = new TaskRewardDialog(getActivity());
                        // quitAdView is still null if no native ad has been loaded, and the dialog
                        // then gets no ad view.
                        dialog.setAdViewAndData(getActivity(), quitAdView, openDialogModel);
                        dialog.setOnClickListener(new TaskRewardDialog.OnClickListener() {
                            @Override
                            public void onSubmit(int type) {
                                // Swaps the pending callback to the double-reward function, so a
                                // successful video started with this type calls it instead of any
                                // earlier function.
                                functionName = openDialogModel.getDoubleFunction();
                                lookVideo(type);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onAdClick() {

                            }
                        }).show();
                    }
                    break;

            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @OnClick({R.id.back})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The header back button steps back in web history first and closes the activity only
            // when nothing is left.
            case R.id.back:
                finishActivity();
                break;
        }
    }

    @BindView(R.id.tv_center_title)
    TextView tv_center_title;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.ll_top)
    RelativeLayout top_bg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private Activity activity;

    @Override
    protected void initViews() {
        // The page always comes from AdInfoUtils.taskUrl(); the URL argument is not read here.
        String webUrl = AdInfoUtils.taskUrl();
        activity = getActivity();
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(SHOW_BACK, false);
        }

        // With showBack, the header starts fully transparent, and the status-bar spacer is resized
        // to the status bar height so the page can show under it.
        if (showBack) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
            layoutParams.height = DisplayUtil.getStateBarHeight(getActivity());
            top_view.setLayoutParams(layoutParams);
            rlBack.setVisibility(View.VISIBLE);
            top_bg.setBackgroundResource(R.color.white);
            top_view.setBackgroundResource(R.color.white);
            top_bg.getBackground().mutate().setAlpha(0);
            tv_center_title.setTextColor(getResources().getColor(R.color.transparent));
            top_view.getBackground().mutate().setAlpha(0);
            iv_back.setImageResource(R.mipmap.icon_back_turn);

            // View.setOnScrollChangeListener needs API 23, so on older devices the header stays
            // transparent.
            if (Build.VERSION.SDK_INT >= 23) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        Log.i("onScrollChange-->", scrollX + "----" + scrollY + "----" + oldScrollX + "----" + oldScrollY);
                        // Three bands: below 270 the header is clear; from 270 to 559 alpha is
                        // (scrollY - 100) / 3, e.g. 270 gives 56 and 559 gives 153; from 560 on
                        // the header is opaque at 255.
                        if (scrollY < 270) {
                            top_bg.getBackground().mutate().setAlpha(0);
                            tv_center_title.setTextColor(getResources().getColor(R.color.transparent));
                            top_view.getBackground().mutate().setAlpha(0);
                            iv_back.setImageResource(R.mipmap.icon_back_turn);
                        } else if (scrollY >= 270 && scrollY < 560) {
                            iv_back.setImageResource(R.mipmap.shop_title_back_black);
                            tv_center_title.setTextColor(getResources().getColor(R.color.textSecondary));
                            Drawable drawable = top_bg.getBackground().mutate();
                            int alpha = (scrollY - 100) / 3;
                            drawable.setAlpha(alpha);
                            top_view.getBackground().mutate().setAlpha(alpha);
                        } else {
                            iv_back.setImageResource(R.mipmap.shop_title_back_black);
                            tv_center_title.setTextColor(getResources().getColor(R.color.textPrimary));
                            top_bg.getBackground().mutate().setAlpha(255);
                            top_view.getBackground().mutate().setAlpha(255);
                        }
                    }
                });
            }
        } else {
            rlBack.setVisibility(View.GONE);
        }

        // Must be matched by the unregister in onDestroyView, or this fragment keeps getting
        // events after its view is gone.
        EventBus.getDefault().register(this);
        onSettingWebView(webView);
        webView.loadUrl(webUrl);
        // Both overloads send links that are not on the task URL or the two allowed hosts to
        // openOutside and return its result; trusted links load in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String url_new = url.toString();
                if (!WebLinkUtils.isTrustedUrl(url_new, AdInfoUtils.taskUrl(), "aliyuncs.com", "ggtheme.com")) {
                    return WebLinkUtils.openOutside(getActivity(), url_new);
                }
                // A trusted link containing the first extra host is loaded explicitly and reported
                // as handled; other trusted links return false, and the WebView loads them itself.
                if (url_new.contains("aliyuncs.com")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload loads links containing the second extra host
                // explicitly, unlike the string overload above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!WebLinkUtils.isTrustedUrl(request.getUrl().toString(), AdInfoUtils.taskUrl(), "aliyuncs.com", "ggtheme.com")) {
                        return WebLinkUtils.openOutside(getActivity(), request.getUrl().toString());
                    }
                    if (request.getUrl().toString().contains("ggtheme.com")) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Shows the page, hides the loading image, then calls the page's webViewReady
                // function so the script knows the bridge side is ready.
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.GONE);
                    loadUrl("webViewReady");
                }
                if (tv_center_title != null) {
                    if (view.getTitle() != null) {
                        // The title is shown only in showBack mode, where the header is visible.
                        if (showBack) {
                            tv_center_title.setText(view.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images are ignored; only a main-frame failure
                // hides the page and the loading image.
                if (!request.isForMainFrame()) return;
                if (webView != null) {
                    ivLoad.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                }
            }

        });
        // Bridge calls from the page arrive on the TaskInterfaces methods below; the object is
        // added only on API 17 and up.
        TaskCenter jsBridgeWebView = new TaskCenter(getActivity(), this);
        if (Build.VERSION.SDK_INT >= 17) {
            webView.addJavascriptInterface(jsBridgeWebView, "Components");
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for both the bridge and the javascript: calls made in loadUrl.
        webSettings.setJavaScriptEnabled(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不显示缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //设置插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 开启本地DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        //设置应用缓存目录
        webSettings.setAppCachePath(App.context().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        //是否开启应用缓存
        webSettings.setAppCacheEnabled(true);
        // Fixed at 100 so the system font size setting does not change the page layout.
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP content on API 21 and up.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    private void finishActivity() {
        // Without showBack the fragment sits inside another screen, so it never finishes the
        // activity itself.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (showBack) {
                activity.finish();
            }
        }
    }

    @Override
    public void jumpWebView(String webViewInfo) {
        // Bridge methods only post a message; the work happens in the handler, which runs on its
        // own looper instead of the thread that made the bridge call.
        Message message = new Message();
        message.what = UPDATE_JUMP_WEBVIEW;
        message.obj = webViewInfo;
        handler.sendMessage(message);
    }

    @Override
    public void lookVideoSave(String lookVideoSaveBean) {
        Message message = new Message();
        message.what = UPDATE_LOOK_VIDEO;
        message.obj = lookVideoSaveBean;
        handler.sendMessage(message);
    }

    @Override
    public void addOneDayVip() {

    }

    @Override
    public void withdrawal(String withdrawalInfo) {
        Message message = new Message();
        message.what = UPDATE_TO_WTPAGE;
        message.obj = withdrawalInfo;
        handler.sendMessage(message);
    }

    @Override
    public void toCasePage() {
        Message message = new Message();
        message.what = UPDATE_TO_CASE;
        handler.sendMessage(message);
    }

    @Override
    public void showVideoGiftBtn() {

    }

    @Override
    public void hideVideoGiftBtn() {

    }

    @Override
    public void lookVideoStart(String value) {

    }

    @Override
    public void lookVideoSaveSuccess(String totalCoins) {

    }

    @Override
    public void onEvent(String name, String value) {

    }

    @Override
    public void showVideoDialog(String videoDialogInfo) {
        Message message = new Message();
        message.what = UPDATE_OPEN_DIALOG;
        message.obj = videoDialogInfo;
        handler.sendMessage(message);
    }

    @Override
    public void showDoubleRewardDialog(String value) {

    }

    @Override
    public void toDetail(String value) {

    }

    @Override
    public void toLoginPage() {

    }

    @Override
    public void finishPage() {

    }

    @Override
    public void bonus(String bonusData) {

    }

    @Override
    public void updateCountdown() {

    }

    @Override
    public void showRecommendBook() {

    }

    @Override
    public void toBookCityPage() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check avoids the exception EventBus throws when unregistering an object
        // it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTaskPage(RefreshTaskPage taskPage) {
        Log.e("RefreshTaskPage---》", "刷新");
        if (webView != null) {
            // isOnlyRefresh reloads the whole page; otherwise only the stored callback runs, which
            // does nothing while functionName is still empty.
            if (taskPage.isOnlyRefresh()) {
                webView.reload();
            } else {
                loadUrl(functionName);
            }
        }
    }

    /**
     * Accepts a bare identifier or a dotted path, e.g. "task.refresh", and rejects anything with
     * parentheses, quotes or spaces, so only a name can be pasted into the javascript: URL.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * Turns a function name into a javascript: call, so "webViewReady" runs webViewReady() in the
     * page; empty names, a missing WebView and names that fail the pattern are skipped.
     */
    private void loadUrl(String jsFunction) {
        if (!TextUtils.isEmpty(jsFunction) && webView != null) {
            if (!JS_FUNCTION_NAME.matcher(jsFunction).matches()) {
                Log.e(TAG, "loadUrl-->invalid function name");
                return;
            }
            Log.e(TAG, "loadUrl-->javascript:" + jsFunction + "()");
            webView.loadUrl("javascript:" + jsFunction + "()");
        }
    }

    private boolean isShowPage = false;

    @Override
    public void onPause() {
        super.onPause();
        isShowPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowPage = true;
        // A pending reward is played only once, since the flag is cleared before the video starts.
        if (isShowReward) {
            isShowReward = false;
            lookVideo(0);
        }
        // Set again on every resume; a back key down is always consumed, going back in web history
        // when possible and otherwise doing nothing.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //当点击返回键的时候调用
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }  //返回网页的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private boolean isShowReward = false;
    private int videoPre = 0;

    /**
     * type picks both videoPre and the reward video id through AdInfoUtils; 0 is the plain
     * look-video case, and the dialog passes its own type.
     */
    private void lookVideo(final int type) {
        isShowReward = false;
        videoPre = AdInfoUtils.getTaskVideoType(type);
        AdFactory.getInstance().loadSDKReward(getActivity(), AdInfoUtils.getTaskCSJRewardVideo(type), new FactoryCallBack() {
            @Override
            public void onSuccess() {
                // Success runs whatever functionName holds at that moment, so a later bridge call
                // that changes it before the video ends changes which page function runs.
                getRewardPrize(type);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getRewardPrize(final int type) {

        Log.e(TAG, "getRewardPrize-->" + type);
        loadUrl(functionName);
    }

    /**
     * Shared callback slot: written by the jump, look-video and dialog-submit paths, read by
     * getRewardPrize and RefreshTaskPage.
     */
    private String functionName = "";
    private View quitAdView;

    private void requestDialogAd() {

        if (!SwitchUtil.isShowTaskDialogAd()) {
            //开关关闭。不展示
            return;
        }
        // The ad id defaults to the value stored under "csj_task_native_id" and switches to the
        // "gdt_task_app_native_id" value when the configured type equals AdTypes.GDT.
        int type = SwitchUtil.getShowTaskDialogAdType();
        String csjRewardSwitchId = AdInfoVos.getInstance().getAdInfoValue("csj_task_native_id", "945588647");

        if (type == AdTypes.GDT.intValue()) {
            csjRewardSwitchId = AdInfoVos.getInstance().getAdInfoValue("gdt_task_app_native_id");
        }
        AdFactory.getInstance().loadQuitNativeAd(csjRewardSwitchId, getActivity(), type, new AdNativeCallBack() {
            @Override
            public void onSuccess(View adView) {
                // Success resets the retry count and keeps the view for the next reward dialog.
                retryAdTimes = 0;
                quitAdView = adView;

            }

            @Override
            public void onError() {
                // Retries while the count is below 3, so one failed request is followed by up to
                // three more; the count then resets to 0.
                if (retryAdTimes < 3) {
                    requestDialogAd();
                    retryAdTimes++;
                } else {
                    retryAdTimes = 0;

                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    private int retryAdTimes = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewRefreshEvent(WebViewRefreshEvent event) {
        Log.d("webViewRefreshEvent", "webViewRefreshEvent: 111");
        // Calls the page's getUserAccount function when a WebViewRefreshEvent is posted.
        loadUrl("getUserAccount");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
