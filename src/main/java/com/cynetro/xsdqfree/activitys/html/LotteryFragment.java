/*
 * Hosts a web page in a WebView inside a fragment and lets the page's JavaScript call back into
 * the app through an object registered as "Components". Each bridge callback wraps its payload in
 * a Message for a Handler, which parses the JSON with Gson and then opens the result dialog,
 * starts an activity or plays a rewarded video. The field functionName holds the name of a
 * JavaScript function in the page to run once a reward is earned; getRewardPrize later calls it as
 * a javascript: URL, so it must be set before lookVideo or getRewardPrize runs. Native ads, loaded
 * with retries, feed the dialog, and the isShowPage and isShowReward flags hold back a reward
 * until the fragment is resumed.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bumptech.glide.Glide;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.google.gson.Gson;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.event.RefreshTaskPage;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.WebLinkUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talnodex.common.bean.JumpWebViewBean;
import com.talnodex.common.js.entity.ComponentsBean;
import com.talnodex.common.js.entity.ComponentsInterfaces;
import com.talnodex.common.js.entity.LookVideoSaveBean;
import com.talnodex.common.js.entity.OpenDialogModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function web  调用JS
 */
public class LotteryFragment extends ButterFragment implements ComponentsInterfaces, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument keys read back in initViews; newInstance always sets both.
     */
    public final static String SHOW_BACK = "show_back";
    public final static String URL = "url";
    /**
     * Separator for the UPDATE_P30_LOOK_VIDEO payload; the text after the first "---" is taken as
     * the function name.
     */
    public final static String DIVIDER_LINE = "---";
    /**
     * 更新签到状态
     */
    public final static int UPDATA_CHECHIN = 0;
    /**
     * 显示浮游气泡
     */
    public final static int UPDATE_BUBBLE = 1;
    /**
     * 弹框
     */
    public final static int UPDATE_BOUNS = 2;
    /**
     * 中奖后保存信息
     */
    public final static int UPDATE_SAVE_SUCCESS = 3;

    /**
     * 点击再看一次按钮
     */
    public final static int UPDATE_LOOK_VIDEO = 4;

    /**
     * 跳转书架页面
     */
    public final static int UPDATE_BOOKSHELF_PAGE = 5;
    /**
     * 获取筹码
     */
    public final static int UPDATE_GET_CHIP = 6;

    /**
     * 点击按钮返回金币
     */
    public final static int UPDATE_BUBBLE_REWARD = 7;

    /**
     * 显示意见反馈按钮
     */
    public final static int UPDATE_FEEDBACK_BTN = 8;
    /**
     * 点击按钮跳转h5
     */
    public final static int UPDATE_JUMP_WEBVIEW = 9;
    /**
     * 点击三十气泡看视频
     */
    private final static int UPDATE_P30_LOOK_VIDEO = 10;
    /**
     * 显示碎片弹框
     */
    private final static int UPDATE_GET_PHONE_CHIP = 11;
    /**
     * 保存碎片后再次显示弹框
     */
    private final static int UPDATE_GET_AGAIN_CHIP = 12;
    /**
     * 显示碎片弹框
     */
    private final static int UPDATE_GET_OTHER_CHIP = 13;

    public final static String iPhoneTerm = "iPhoneTerm";

    WebView webView;
    LinearLayout llContentView;
    TextView tvTitle;
    RelativeLayout rlBack;
    SwipeRefreshLayout swipeRefresh;
    ImageView ivLoad;

    private Activity activity;
    private View adView;
    private ComponentsBean jsInterface;
    OpenDialogModel dialogModel;
    JumpWebViewBean jumpWebViewBean;
    /**
     * The codes below are Message.what values; each bridge callback posts one and the switch in
     * handler acts on it.
     */
    private int term;
    private SignSuccessDialog successDialog;
    private boolean isChecked = false;

    public final static String Check_Sign = "checkSign";
    public final static String IS_EMPTY = "isEmpty";
    public final static String IS_iPhone11 = "isiPhone11";

    private boolean isiPhone11 = true;
    private boolean showBack = false;
    private boolean isShowPage = false;
    private boolean isShowReward = false;
    private boolean isErrorLoad = false;
    private final String TAG = LotteryFragment.class.getSimpleName();

    /**
     * Ads kept from the last successful native load; this stays null until onADLoaded runs, and
     * showSuccessDialog passes it as it stands.
     */
    private List<NativeUnifiedADData> gdtAds;
    Gson gson = new Gson();
    String[] params;
    /**
     * Name of the page's JavaScript function that getRewardPrize calls; each dialog, video and
     * handler path overwrites it, so the last writer wins.
     */
    private String functionName;
    /**
     * 广点通的Native广告
     */
    private NativeUnifiedAD mAdManager;
    /**
     * Handler built with the fragment, so it runs on that thread's looper; JavaScript interface
     * methods run on a WebView background thread, so the UI work is routed through here instead of
     * being done inside the callbacks.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Several codes (bubble, save success, chip, feedback, bubble reward) are accepted but
            // do nothing here. Returning false also lets the Handler's own handleMessage run.
            switch (msg.what) {
                case UPDATA_CHECHIN:
                    // The JSON gives the dialog model, and its save function becomes the reward
                    // callback; check-in opens the dialog with isChecked true, and bonus opens it
                    // with false.
                    dialogModel = gson.fromJson(msg.obj.toString(), OpenDialogModel.class);
                    functionName = dialogModel.getSaveFn();
                    showSuccessDialog(dialogModel, true);
                    break;
                case UPDATE_BUBBLE:
                    break;
                case UPDATE_BOUNS:
                    dialogModel = gson.fromJson(msg.obj.toString(), OpenDialogModel.class);
                    functionName = dialogModel.getSaveFn();
                    showSuccessDialog(dialogModel, false);
                    break;
                case UPDATE_SAVE_SUCCESS:
                    break;
                case UPDATE_LOOK_VIDEO:
                    LookVideoSaveBean lookVideoSave = gson.fromJson(msg.obj.toString(), LookVideoSaveBean.class);
                    functionName = lookVideoSave.getSaveFunction();
                    lookVideo();
                    break;
                case UPDATE_BOOKSHELF_PAGE:
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // Index 0 picks the tab that MainActivity should show.
                    intent.putExtra("checkPosition", 0);
                    startActivity(intent);
                    break;
                case UPDATE_GET_CHIP:
                    break;
                case UPDATE_FEEDBACK_BTN:
                    break;
                case UPDATE_BUBBLE_REWARD:
                    break;
                case UPDATE_JUMP_WEBVIEW:
                    jumpWebViewBean = new JumpWebViewBean();
                    jumpWebViewBean = gson.fromJson((String) msg.obj, JumpWebViewBean.class);
                    // A value of 4 opens the game activity. Any other value opens the web
                    // activity, and its flag is true only when the value is 1.
                    if (jumpWebViewBean.getIsiphone11() == 4) {
                        ComponentsGameActivity.toLottery(getActivity(), jumpWebViewBean.getUrl());
                    } else {

                        LotteryNewActivity.toWebView(getActivity(), jumpWebViewBean.getUrl(), jumpWebViewBean.getIsiphone11() == 1);
                    }
                    break;
                case UPDATE_P30_LOOK_VIDEO:
                    // The payload must contain "---" at least once: for "x---onReward", params[1]
                    // is "onReward", but with no divider params has one element and params[1]
                    // throws.
                    params = msg.obj.toString().split(DIVIDER_LINE);
                    functionName = params[1];
                    lookVideo();
                    break;
                case UPDATE_GET_PHONE_CHIP:
                // These two codes carry an OpenDialogModel object rather than JSON, and arg1 == 1
                // means checked; the reward then calls saveDebris in the page.
                case UPDATE_GET_OTHER_CHIP:
                    functionName = "saveDebris";
                    showSuccessDialog((OpenDialogModel) msg.obj, msg.arg1 == 1);
                    break;
                case UPDATE_GET_AGAIN_CHIP:
                    // saveDebris runs in the page at once, and the dialog that follows is wired to
                    // call videoComplete once its reward is earned.
                    webView.loadUrl("javascript:saveDebris()");
                    functionName = "videoComplete";
                    showSuccessDialog((OpenDialogModel) msg.obj, msg.arg1 == 1);
                    break;
            }
            return false;
        }
    });
    /**
     * Set once a dialog has been shown, so onDestroyView knows to post RefreshTaskPage.
     */
    private boolean isRefreshPage = false;
    /**
     * Native ad source chosen by requestNativeAd; it falls back to AdTypes.CSJ after repeated load
     * failures.
     */
    private int nativeAdPre = 0;//广告配置策略

    /**
     * The only way shown to create the fragment; the arguments carry the back-button flag and the
     * page URL.
     */
    public static LotteryFragment newInstance(boolean show, String url) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_BACK, show);
        args.putString(URL, url);
        LotteryFragment fragment = new LotteryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_new;
    }

    @Override
    protected void initViews() {
        // The WebView stays hidden behind the animated loader until onPageFinished shows it, or
        // until onReceivedError hides both.
        activity = getActivity();
        webView.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.icon_load_view).into(ivLoad);
        ivLoad.setVisibility(View.VISIBLE);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(this);
        // The URL comes from the recommend config, but arguments, when present, replace it, even
        // with null if URL was never put.
        String url = AdConfigRecommends.getInstance().getRecommendModel("iPhone11_url").getUrl();
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(SHOW_BACK, false);
            url = getArguments().getString(URL);
        }
        if (!showBack) {
            rlBack.setVisibility(View.GONE);
        }
        onSettingWebView(webView);
        webView.loadUrl(url);
        final String pageUrl = url;
        // pageUrl is captured so each link can be checked against the page it came from.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that fail the trust check go to openOutside, and its result decides
                // whether the WebView skips them. Trusted aliyuncs.com links are loaded into this
                // view directly, and other trusted links return false so the WebView loads them
                // itself.
                if (!WebLinkUtils.isTrustedUrl(url, pageUrl, "aliyuncs.com", "ggtheme.com")) {
                    return WebLinkUtils.openOutside(getActivity(), url);
                }
                // android 版本变量
                if (url.toString().contains("aliyuncs.com")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // android版本变量
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The request-based overload performs the same check, but only ggtheme.com
                    // links are reloaded explicitly here, and on API levels below Lollipop it
                    // always returns false.
                    if (!WebLinkUtils.isTrustedUrl(request.getUrl().toString(), pageUrl, "aliyuncs.com", "ggtheme.com")) {
                        return WebLinkUtils.openOutside(getActivity(), request.getUrl().toString());
                    }
                    if (request.getUrl().toString().contains("ggtheme.com")) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view.getTitle() != null && tvTitle != null) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(view.getTitle());
                }
                if (swipeRefresh != null) {
                    // Posting defers the reset of the spinner until the view's message queue runs;
                    // the inner null check covers a view torn down in between.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            // 加载完成
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    });
                }
                if (webView != null) {
                    // Tells the page it is ready by calling its webViewReady() function, then
                    // swaps the loader for the page.
                    loadUrl("webViewReady");
                    webView.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isErrorLoad is cleared for each new page and set only by a main-frame error.
                isErrorLoad = false;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as images or scripts are ignored; only a main-frame
                // failure hides the page and the loader.
                if (!request.isForMainFrame()) return;
                isErrorLoad = true;
                if (webView != null) {
                    ivLoad.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                }
            }
        });
        jsInterface = new ComponentsBean(getActivity(), LotteryFragment.this);
        // 注册名为 Components 的 JS 接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsInterface, "Components");
        }
    }

    /**
     * The back button first walks back through the WebView history, and closes the host activity
     * only when showBack is set.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShowPage tells the delayed ad-click callback whether it can grant the reward at once.
        isShowPage = true;
        // Finishes a reward that was held back because an ad click took the user away: depending
        // on the switch, it plays a video or calls the saved function directly.
        if (isShowReward) {
            isShowReward = false;
            if (SwitchUtil.isClickNativeAdShowVideo()) {
                lookVideo();
            } else {
                getRewardPrize();
            }
        }
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every back press-down is consumed, even when there is no history to go back to,
                // so this listener never lets the back key leave the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理按下的事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
                        if (webView.canGoBack()) {//是否能后退
                            webView.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowPage = false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onSettingWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 版本变量
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With the cache off, every load and refresh fetches the page again from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // 视频播放所需的调用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置在未触发用户交互时视频也可自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 设置存储策略
        webSettings.setDomStorageEnabled(true);
        // 设置文本显示
        webSettings.setTextZoom(100);
    }

    /**
     * With no history left and showBack false, the call does nothing.
     */
    private void finishActivity() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (showBack) {
                activity.finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (webView != null) {
            // Shows the spinner, then reloads; onPageFinished hides it again.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // 刷新中
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(true);
                    }
                }
            });
            webView.reload();
        }
    }

    /***
     * 判句字符串是否为空 为空时返回 IS_EMPTY
     */
    private String setEmptyString(String string) {
        // Null and "" both return IS_EMPTY ("isEmpty"); any other string comes back unchanged.
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return IS_EMPTY;
    }

    /**
     * 气泡
     */
    @Override
    public void bubble() {
        // Every bridge method below only wraps its arguments in a Message; the handler does the
        // work on the looper thread.
        Message message = new Message();
        message.what = UPDATE_BUBBLE;
        handler.sendMessage(message);
    }

    @Override
    public void checkInSuccess(String data) {//更新签到状态
        // data is dereferenced for logging, so a null payload fails here before anything is
        // posted.
        Log.e(TAG, data.toString());
        Message message = new Message();
        message.what = UPDATA_CHECHIN;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 中奖信息
     */
    @Override
    public void bonus(String data) {
        Log.e(TAG, data.toString());
        Message message = new Message();
        message.what = UPDATE_BOUNS;
        message.obj = data;
        handler.sendMessage(message);
    }

    @Override
    public void saveSuccess() {
        Message message = new Message();
        message.what = UPDATE_SAVE_SUCCESS;
        handler.sendMessage(message);
    }

    /**
     * 点击再看一次 广告
     */
    @Override
    public void playAgain(String data) {
        Log.e(TAG, "playAgain-->" + data.toString());
        Message message = new Message();
        message.what = UPDATE_LOOK_VIDEO;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 领取筹码
     */
    @Override
    public void getChip(String data) {
        Log.e(TAG, data.toString());
        Message message = new Message();
        message.what = UPDATE_GET_CHIP;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 跳转书架页面
     */
    @Override
    public void goBookShelfPage() {
        Message message = new Message();
        message.what = UPDATE_BOOKSHELF_PAGE;
        handler.sendMessage(message);
    }

    /**
     * 点击按钮反馈
     */
    @Override
    public void showFeedbackBtn() {
        Message message = new Message();
        message.what = UPDATE_FEEDBACK_BTN;
        handler.sendMessage(message);
    }

    /**
     * 跳转 H5 页面
     *
     * @param dataJson 传过来的参数
     */
    @Override
    public void jumpWebView(String dataJson) {
        Message message = new Message();
        message.what = UPDATE_JUMP_WEBVIEW;
        message.obj = dataJson;
        handler.sendMessage(message);
    }

    /**
     * Unlike the other callbacks, this one forwards directly without going through the handler.
     */
    @Override
    public void events(String what, String value) {
        CountEventHelper.onEvent(getActivity(), what, value);
    }

    /**
     * The bridge methods from here to showSuccessDialog do nothing; isAutoLottery always reports
     * false.
     */
    @Override
    public void onToDetailRead(String str) {

    }

    @Override
    public boolean isAutoLottery() {
        return false;
    }

    @Override
    public void switchAutoLottery(boolean isAutoLottery) {

    }

    @Override
    public void prizeToReadCallBack() {

    }

    @Override
    public void onRefreshBookshelf() {

    }

    /**
     * 显示成功弹框
     */
    private void showSuccessDialog(OpenDialogModel model, boolean isChecked) {
        // The dialog is skipped when the fragment is hidden or its activity is finishing or
        // destroyed, so no window is attached to a dead activity.
        if (isHidden()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        dialogModel = model;
        successDialog = new SignSuccessDialog(getActivity(), R.style.Dialog, isiPhone11);
        // gdtAds may still be null and adView is passed as it stands; the dialog decides how the
        // ad area is filled from nativeAdPre.
        successDialog.setShowData(model, gdtAds, isChecked, nativeAdPre, adView);
        successDialog.setClickListener(new SignSuccessDialog.OnClickListener() {
            @Override
            public void onAdClick() {
                // 点击广告返回
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowPage) {
                            isShowReward = false;
                            if (SwitchUtil.isClickNativeAdShowVideo()) {
                                lookVideo();
                            } else {
                                getRewardPrize();
                            }
                        } else {
                            isShowReward = true;
                        }
                    }
                }, 500);
            }

            @Override
            public void showVideoAd(String fn) {
                functionName = fn;
                lookVideo();
            }

            @Override
            public void rewardPrize(String fn) {
                functionName = fn;
                getRewardPrize();
            }

            @Override
            public void onDissmiss(String fn) {
                Log.e(TAG, "load onDissmiss -->" + fn);
                if (!TextUtils.isEmpty(fn)) {
                    functionName = fn;
                    getRewardPrize();
                }
            }
        });
        // From now on, destroying the view asks the task page to refresh.
        isRefreshPage = true;
    }

    /**
     * Builds a javascript: URL that calls a no-argument function: "webViewReady" becomes
     * "javascript:webViewReady()". A null name gives "javascript:null()".
     */
    private void loadUrl(String str) {
        Log.e(TAG, "loadUrl-->" + str);
        if (webView != null) {
            webView.loadUrl("javascript:" + str + "()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRefreshPage) {
            //刷新任务页面
            EventBus.getDefault().post(new RefreshTaskPage());
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the non-CSJ choice triggers a load here; for CSJ nothing is requested.
     */
    private void requestNativeAd() {
        nativeAdPre = SwitchUtil.getNativeAdType(isiPhone11);
        if (nativeAdPre != AdTypes.CSJ) {
            requestGDTNativeAd();
        }
    }

    /**
     * Count of consecutive failed loads, reset on success and on fallback.
     */
    private int requestTimes = 0;

    public void requestGDTNativeAd() {
        Log.e(TAG, "requestGDTNativeAd");
        // The ad id comes from AdInfoVos under "gdt_lottery_native_ad", with the second argument
        // used when it has no value.
        mAdManager = new NativeUnifiedAD(getActivity(), AdInfoVos.getInstance().getAdInfoValue("gdt_lottery_native_ad", "YOUR_GDT_NATIVE_AD_ID"), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                Log.e(TAG, "onADLoaded" + ads.size() + "--" + ads.get(0).getDesc() + "--");
                // The list replaces any earlier ads, so the next dialog uses it.
                gdtAds = ads;
                requestTimes = 0;
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "onNoAD" + error.getErrorMsg());
                // Each failure starts a new request, up to five retries. The first request plus
                // five retries makes six loads; when the sixth fails, requestTimes is 5, so the
                // source switches to CSJ and the counter resets.
                if (requestTimes < 5) {
                    requestTimes++;
                    Log.e(TAG, "onNoAD--" + error.getErrorMsg() + "--" + error.getErrorCode());
                    LotteryFragment.this.requestGDTNativeAd();
                } else {
                    nativeAdPre = AdTypes.CSJ;
                    requestTimes = 0;
                }
            }
        });
        // Asks for one ad per load.
        mAdManager.loadData(1);
    }

    // 看视频
    private void lookVideo() {
        // Clearing the flag stops onResume from starting a second video for the same reward.
        isShowReward = false;
        // The reward is granted only in onSuccess; an error leaves functionName set but unused
        // until another path calls it.
        AdFactory.getInstance().loadSDKReward(getActivity(), AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_videoEnd"), new FactoryCallBack() {
            @Override
            public void onSuccess() {
                getRewardPrize();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Runs the page function stored in functionName, for example "saveDebris" becomes
     * "javascript:saveDebris()", so the page records the reward.
     */
    private void getRewardPrize() {
        loadUrl(functionName);
    }
}
