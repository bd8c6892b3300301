/*
 * Hosts a full-screen WebView for an activity page: it loads the URL passed in the intent and,
 * after each network fetch of activity data, registers three native bridge objects for the page to
 * call. Bridge calls arrive through the ParamCallBack, IntegrationCenterCallBack and PrizeCallBack
 * methods. Each method joins its arguments with Separation_Character into one Message and posts it
 * to the shared handler. The handler splits them again on the main thread and opens ads, dialogs
 * or other screens, or calls the server. Results go back to the page by loading "javascript:"
 * URLs, and a scroll listener fades the title bar in as the page scrolls.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.PreferencesUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.AgreementHtmlActivity;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.activitys.UpdateActivity;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.event.RedPackageEvent;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.AppBaseData;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.WebLinkUtils;
import com.jalvono.extract.business.commonality.ParamCallBack;
import com.jalvono.extract.business.commonality.ParamInterface;
import com.jalvono.extract.business.integration.IntegrationCenterCallBack;
import com.jalvono.extract.business.integration.IntegrationCenterInterface;
import com.jalvono.extract.business.prize.PrizeCallBack;
import com.jalvono.extract.business.prize.PrizeInterface;
import com.jalvono.extract.entity.LogUtils;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.talnodex.common.entity.BookInfoData;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用的webview
 */

public class SingleWebViewActivity extends Activity implements ParamCallBack, IntegrationCenterCallBack, PrizeCallBack {

    /**
     * Intent extra key for a boolean; when true, comType becomes "1", and this takes precedence
     * over NEW_USER.
     */
    public static final String IS_SIGN = "isSign";

    /**
     * Intent extra key for a boolean; when true and IS_SIGN is false, comType becomes "0".
     */
    public static final String NEW_USER = "newUser";

    /**
     * Intent extra key copied into fromRead, which only toFinish reads.
     */
    public static final String FROM_READ = "fromRead";

    /**
     * When true, toFinish with type "0" finishes this screen without opening MainActivity.
     */
    private boolean fromRead;

    /**
     * Joins callback arguments into one Message string, and the handler splits on this same field,
     * so the two stay in step. A value that itself contains "---" shifts every later index by one.
     */
    public static String Separation_Character = "---"; // 拼接时候的拼接符

    /**
     * Written by setEmptyString in place of an empty value, so that every position in a joined
     * string holds text and a split keeps the field count.
     */
    public static final String IS_EMPTY = "isEmpty";

    /**
     * Message.what codes read by the handler; each bridge callback method posts exactly one of
     * them.
     */
    private static final int UPDATE_AD_SCORE = 1; // 广告加积分

    private static final int UPDATE_CHECK_IN = 2; // 签到接口

    private static final int UPDATE_ADD_USER = 3; // 新手任务列表

    private static final int UPDATE_NEW_USER = 4; // 打开弹窗接口

    private static final int UPDATE_RECEVIE_AWARD = 5; // 领取积分,现金,书币接口回调

    private static final int UPDATE_WATCH_VIDEO = 6; // 直接弹出广告接口

    private static final int UPDATE_GET_PRIZE = 7; // 集字列表奖品回调

    private static final int UPDATE_RELOAD_PAGE = 8; // 刷新页面

    private static final int UPDATE_ONEVENT = 9; // 数据埋点

    private static final int UPDATE_LOOK_BOOK = 10; // 去看看按钮

    private static final int UPDATE_LOOK_VIDEO = 11; //点击广告按钮

    private static final int REFRESH_BOOKSHELF = 12; //刷新书架消息

    private static final int UPDATE_TO_DETAIL = 13; //跳转到书籍详情页或阅读页

    private static final int UPDATE_TO_Coupons = 14; // 去使用红包优惠券

    private static final int UPDATE_HIDE_LOADING_ANIM = 15; // 隐藏加载动画

    public static final String URL = "url";

    /**
     * Query string of channel, vest id, product id, version code, device id and OS type. It is
     * built in initView, replaced by its encrypted form, and then handed to ParamInterface in
     * dealSuccess.
     */
    private String param;

    /**
     * Set by onReceivedError for a main-frame failure and cleared by onPageStarted.
     */
    private boolean isErrorLoad = false;

    /**
     * Lets dealSuccess call the page's re() only after the page has loaded; while it is still
     * loading, the later onPageFinished calls webViewReady instead.
     */
    private boolean isPageFinished = false;

    /**
     * Animated loading image, shown until the page calls hideLoadingAnimation or a main-frame
     * error occurs.
     */
    @BindView(R.id.iv_load)
    ImageView ivLoad;

    /**
     * Hidden at start and made visible only by the UPDATE_HIDE_LOADING_ANIM message.
     */
    @BindView(R.id.webview_layout)
    WebView webView;

    /**
     * Error panel shown on a main-frame load error; initListener makes a tap on it reload the page
     * and fetch the data again.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * The three bridge objects are rebuilt on every dealSuccess, which means after every
     * activityLoadAll response. They are registered again under the same JavaScript names,
     * replacing the earlier ones.
     */
    private IntegrationCenterInterface integrationCenterInterface;

    private PrizeInterface prizeInterface;

    private ParamInterface paramInterface;

    /**
     * Title-bar views whose background alpha and text colour the scroll listener changes.
     */
    @BindView(R.id.top_bg)
    RelativeLayout top_bg;

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_center_title)
    TextView tv_center_title;

    /**
     * Mode passed to IntegrationCenterInterface: "1" when opened for signing, "0" for a new user,
     * otherwise "2".
     */
    private String comType = "2";

    private boolean isSign;

    private boolean isNewUser;

    /**
     * Bridge callbacks can arrive on a thread other than the main one, so this method, like the
     * other callbacks, only posts a Message. Here the layout is eventId---jsonStr.
     */
    @Override
    public void onEvent(String eventId, String jsonStr) {
        Message message = new Message();
        message.what = UPDATE_ONEVENT;
        message.obj = eventId + Separation_Character + jsonStr;
        handler.sendMessage(message);
    }


    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, which is
     * the main thread. It is the single point where all posted bridge callbacks are acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj from addScore is a complete URL or "javascript:" string and is loaded into
                // the WebView as it is.
                case UPDATE_AD_SCORE:
                    // 看广告加积分，新手任务完成任务加积分
                    loadUrl(msg.obj.toString());
                    break;
                case UPDATE_CHECK_IN:
                    // The whole
                    // rewardName---methodName---closeDialogCallBack---showVideoCallBack---prizeImg---prizeBg
                    // string is passed on, and SignListActivity receives it unsplit.
                    SignListActivity.newInstance(SingleWebViewActivity.this, msg.obj.toString());
                    break;
                case UPDATE_ADD_USER:
                    break;
                case UPDATE_NEW_USER:
                    Log.e("params-->", msg.obj.toString());
                    // Layout from receiveUserAward is
                    // method---rewardName---params---prizeName---prizeImg---partientId. After the
                    // dialog opens, field 0 (method) is sent as the receive id with no JavaScript
                    // callback.
                    NewUserActivity.newInstance(SingleWebViewActivity.this, msg.obj.toString());

                    String[] paramsCallBack = msg.obj.toString().split(Separation_Character);
                    activityReceive(paramsCallBack[0], "");

                    break;
                case UPDATE_RECEVIE_AWARD:
                    // 领取积分或现金
                    String[] pa = msg.obj.toString().split(Separation_Character);
                    // Layout from receiveAward is method---rewardName---params. For example,
                    // "m---gold---17" splits to [m, gold, 17], which gives activityReceive("17",
                    // "m"): the params value is the id and the method is the callback loaded after
                    // success.
                    activityReceive(pa[2], pa[0]);

                    break;
                case UPDATE_WATCH_VIDEO:
                    // 直接打开广告
                    try {
                        // Layout from seeVideo is method---jsFunctionName---params. Field 1 is
                        // parsed as JSON holding the ad info, field 2 is the id sent to
                        // activityAttend, and field 0 is the callback.
                        String[] split = msg.obj.toString().split(Separation_Character);
                        JSONObject json = new JSONObject(split[1]);

                        // caculateAdType returns "native---video", with each side 0 or 1. The
                        // video side is compared as text with AdTypes.CSJ to choose between the
                        // two full-screen video requests.
                        if (caculateAdType(json).split(Separation_Character)[1].equals(AdTypes.CSJ + "")) {
                            AdFactory.getInstance().requestCSjRedPacketFullScreenVideoAd(SingleWebViewActivity.this, new FactoryCallBack() {
                                @Override
                                public void onSuccess() {
                                    Log.i("requestTTFeoAd", "CSj-->onSuccess");
                                    // Participation is reported only after the video succeeds;
                                    // onError does nothing, so the page gets no callback.
                                    activityAttend(split[2], split[0]);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } else {
                            AdFactory.getInstance().requestGDTRedPacketFullScreenVideoAd(SingleWebViewActivity.this, new FactoryCallBack() {
                                @Override
                                public void onSuccess() {
                                    Log.i("requestTTFeoAd", "GDT-->onSuccess");
                                    activityAttend(split[2], split[0]);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        // 参数不是合法的JSON时不处理
                    }
                    break;
                case UPDATE_GET_PRIZE:
                    // 集字弹框的操作
                    try {
                        Log.e("params-->", msg.obj.toString());
                        // Reads the prize JSON that prizeCallBack passed in; a parse failure skips
                        // the dialog.
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject params = json.optJSONObject("params");
                        String chipString = setEmptyString(json.optString("rewardName")) + Separation_Character + setEmptyString(json.optString("prizeName")) +
                                Separation_Character + "0" + Separation_Character + setEmptyString(json.optString("rewardType")) + Separation_Character + "0" +
                                Separation_Character + setEmptyString(IntegrationCenterInterface.getReturnFunctionName(json.optString("closeDialogCallBack"))) +
                                Separation_Character + setEmptyString(IntegrationCenterInterface.getReturnFunctionName(json.optString("showVideoCallBack"))) +
                                Separation_Character + setEmptyString(json.optString("prizeImg")) + Separation_Character + setEmptyString(json.optString("prizeBg"))
                                + Separation_Character + setEmptyString(json.optString("documents")) + Separation_Character + setEmptyString(json.optString("videoItemCode"));

                        // The dialog string has eleven fields in fixed order: rewardName,
                        // prizeName, "0", rewardType, "0", close callback, video callback,
                        // prizeImg, prizeBg, documents, videoItemCode. Empty values become
                        // IS_EMPTY so that positions do not collapse.
                        Log.i("chipString-->", chipString);

                        // 集字弹框
                        HtmlDialogActivity.newInstance(SingleWebViewActivity.this, false, chipString);
                    } catch (JSONException e) {
                        // 参数不是合法的JSON时不处理
                    }
                    break;
                // Asks the page to run its own reloads() function rather than reloading the
                // WebView.
                case UPDATE_RELOAD_PAGE:
                    // 页面刷新操作
                    loadUrl("javascript:reloads()");
                    break;
                case UPDATE_ONEVENT:
                    // 积分任务埋点操作

                    String[] pars = msg.obj.toString().split(Separation_Character, -1);
                    // The limit of -1 keeps trailing empty strings, so pars[1] exists even when
                    // jsonStr is empty: "evt---" splits to ["evt", ""].
                    CountEventHelper.countPrize(SingleWebViewActivity.this, pars[0], pars[1]);

                    break;
                case UPDATE_LOOK_BOOK:
                    // 去看看操作

                    AppRouter.showMainActivity(SingleWebViewActivity.this, false);
                    // The main screen is opened first, then this screen is closed.
                    finish();

                    break;
                case UPDATE_LOOK_VIDEO:
                    // 点击广告操作
                    String callback = (String) msg.obj;
                    // obj is the JavaScript function name. "replenishs" selects one rewarded-ad
                    // slot key and any other name selects the other. After the reward succeeds,
                    // the page's callback() is run.
                    String adId;
                    if ("replenishs".equals(callback)) {
                        adId = AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_replenishs");
                    } else {
                        adId = AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_videoEnd");
                    }
                    // 看完激励视频后回调js
                    AdFactory.getInstance().loadSDKReward(SingleWebViewActivity.this, adId, new FactoryCallBack() {
                        @Override
                        public void onSuccess() {
                            loadUrl("javascript:" + callback + "()");
                        }

                        @Override
                        public void onError() {
                        }
                    });
                    break;
                // Only posts an UpdateBook(0) event on EventBus; any subscribers elsewhere react
                // to it.
                case REFRESH_BOOKSHELF:
                    // 刷新书架
                    EventBus.getDefault().post(new UpdateBook(0));
                    break;

                case UPDATE_TO_DETAIL:
                    // 去阅读页
                    String bookStr = (String) msg.obj;
                    // Gson maps the JSON onto BookInfoData. Author, name, id and cover are copied
                    // into a BookTb, and the reader is opened with fixed source labels.
                    BookInfoData bookInfoData = new Gson().fromJson(bookStr, BookInfoData.class);
                    BookTb bookTb = new BookTb();
                    bookTb.setAuthor(bookInfoData.getAuthorName());
                    bookTb.setName(bookInfoData.getBookName());
                    bookTb.setId(bookInfoData.getBookId());
                    bookTb.setCoverUrl(bookInfoData.getBookImg());
                    AppRouter.showReadActivity(SingleWebViewActivity.this, bookTb, true, "转盘推荐书籍", "redPacket_recommend_to_reader", "1008-1001", "活动--转盘", "0");
                    break;
                case UPDATE_TO_Coupons:
                    // 打开优惠券
                    Intent intent = new Intent();
                    // Opens the URI in obj with ACTION_VIEW, so the system chooses which app
                    // handles it.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse((String) msg.obj);
                    intent.setData(content_url);
                    startActivity(intent);
                    break;
                case UPDATE_HIDE_LOADING_ANIM:
                    // Swaps the loading image and error panel for the page.
                    if (null != webView) {
                        webView.setVisibility(View.VISIBLE);
                        ivLoad.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * initView runs before initListener because the listeners use views that ButterKnife binds in
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_web_view);
        initView();
        initListener();
    }


    private void initView() {
        // Binding has to happen before any annotated view field is touched.
        ButterKnife.bind(this);
        // The page stays hidden behind the loading image until it calls hideLoadingAnimation.
        webView.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.icon_load_view).into(ivLoad);
        ivLoad.setVisibility(View.VISIBLE);


        // Registration lets UpdateSignEvent receive RedPackageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        webView = findViewById(R.id.webview_layout);
        // The URL extra is required. Path segments "-85/" and "-72/" are both rewritten to "-104/"
        // before loading.
        String url = getIntent().getStringExtra(URL).replace("-85/", "-104/").replace("-72/", "-104/");
        isSign = getIntent().getBooleanExtra(IS_SIGN, false);
        isNewUser = getIntent().getBooleanExtra(NEW_USER, false);
        fromRead = getIntent().getBooleanExtra(FROM_READ, false);

        // IS_SIGN is checked first, so it wins when both flags are set.
        if (isSign) {
            comType = "1";
        } else if (isNewUser) {
            comType = "0";
        }

        // The bar starts fully transparent. mutate() keeps the alpha change on this view's
        // drawable rather than on a shared drawable state.
        top_bg.getBackground().mutate().setAlpha(0);
        top_view.getBackground().mutate().setAlpha(0);
        tv_center_title.setTextColor(getResources().getColor(R.color.transparent));
        Log.e("devlog", url);

        onSettingWebView(webView);
        webView.loadUrl(url);

        // The spacer view is given the status-bar height so the title bar sits below the status
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        layoutParams.height = DisplayUtil.getStateBarHeight(this);
        top_view.setLayoutParams(layoutParams);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // setOnScrollChangeListener exists on View only from API 23. On older versions the bar
        // stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i("onScrollChange-->", scrollX + "----" + scrollY + "----" + oldScrollX + "----" + oldScrollY);
                    // There are three bands. Below 270 the bar is transparent with the light back
                    // icon. From 270 to 559 the alpha is (scrollY-100)/3, so 270 gives 56, 400
                    // gives 100 and 559 gives 153. From 560 the bar is opaque at 255.
                    if (scrollY < 270) {
                        top_bg.getBackground().mutate().setAlpha(0);
                        tv_center_title.setTextColor(getResources().getColor(R.color.transparent));
                        top_view.getBackground().mutate().setAlpha(0);
                        iv_back.setImageResource(R.mipmap.icon_back_turn);
                    } else if (scrollY >= 270 && scrollY < 560) {
                        iv_back.setImageResource(R.mipmap.shop_title_back_black);
                        tv_center_title.setTextColor(getResources().getColor(R.color.textSecondary));
                        top_bg.getBackground().mutate().setAlpha((scrollY - 100) / 3);
                        top_view.getBackground().mutate().setAlpha((scrollY - 100) / 3);
                    } else {
                        iv_back.setImageResource(R.mipmap.shop_title_back_black);
                        tv_center_title.setTextColor(getResources().getColor(R.color.textPrimary));
                        top_bg.getBackground().mutate().setAlpha(255);
                        top_view.getBackground().mutate().setAlpha(255);
                    }
                }
            });
        }

        // Identifiers are concatenated unencoded into one query string before encryption.
        param = "channel=" + PhoneUtil.getMetaValue(this, "UMENG_CHANNEL") + "&vestId=" + ConfigUtils.getVestId() + "&productId=" + ConstantsAttr.ProductId + "&version="
                + PhoneUtil.getCurrentVersionCode(this) + "&udid=" +
                SystemUtil.getIMEI(this) + "&osType=" +
                ConstantsAttr.phoneType;
        // The assignment inside the log call leaves param holding the encrypted string from here
        // on.
        LogUtils.e("传递的param", param = ApiSecretParamFactory.encryptRequestUrl(param));

        // Final copy of the starting URL for the anonymous client; isTrustedUrl compares every
        // navigation against it.
        final String pageUrl = url;
        webView.setWebViewClient(new WebViewClient() {
            // URLs that fail isTrustedUrl are handed to openOutside, and its result becomes the
            // return value. Trusted URLs on the first two listed hosts are loaded explicitly.
            // Anything else returns false, so the WebView loads it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("setWebViewClient", "url-->" + url);
                if (!WebLinkUtils.isTrustedUrl(url, pageUrl, "aliyuncs.com", "wsljf.com", "ggtheme.com")) {
                    return WebLinkUtils.openOutside(SingleWebViewActivity.this, url);
                }
                if (url.toString().contains("aliyuncs.com") || url.toString().contains("wsljf.com")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            // Request-based variant. Here the third listed host is the one loaded explicitly, and
            // untrusted URLs again go to openOutside.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i("setWebViewClient", "Loading-->");
                if (Build.VERSION.SDK_INT >= 21) {
                    Log.i("setWebViewClient", "Loading-->" + request.getUrl().toString());
                    if (!WebLinkUtils.isTrustedUrl(request.getUrl().toString(), pageUrl, "aliyuncs.com", "wsljf.com", "ggtheme.com")) {
                        return WebLinkUtils.openOutside(SingleWebViewActivity.this, request.getUrl().toString());
                    }
                    if (request.getUrl().toString().contains("ggtheme.com")) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }

            // Clears both flags at the start of every navigation, including reloads.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isErrorLoad = false;
                isPageFinished = false;
                Log.e("onProgressChanged--->", "  onPageStarted");
            }

            // The title is copied to the bar, then webViewReady() runs. isPageFinished is set
            // afterwards, so a dealSuccess arriving later calls re() instead.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.e("onProgressChanged--->", "  onPageFinished");
                if (view.getTitle() != null)
                    tv_center_title.setText(view.getTitle());
                webViewReady();
                isPageFinished = true;
            }

            // Subresource failures are ignored; only a main-frame failure switches to the error
            // panel.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) return;
                ivLoad.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                isErrorLoad = true;
                isPageFinished = false;
                Log.e("onProgressChanged--->", "  error");
            }
        });
    }


    /**
     * Enables JavaScript and DOM storage for the bridge-driven page.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void onSettingWebView(WebView webView) {
        WebSettings mSetting = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //设置在https里加载http的图片
        }
        // With no cache, every load fetches the page fresh.
        mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置不使用缓存
        mSetting.setJavaScriptEnabled(true);  //允许JavaScript执行
        mSetting.setPluginState(WebSettings.PluginState.ON);
        mSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mSetting.setUseWideViewPort(true);
        mSetting.setLoadWithOverviewMode(true);
        mSetting.setDomStorageEnabled(true);
        // Fixes text zoom at 100% so system font scaling does not change the page layout.
        mSetting.setTextZoom(100);//字号固定为100%,不随系统设置改变
    }

    /**
     * Convenience overload used by onResume and the retry tap.
     */
    private void activityLoadAll() {
        activityLoadAll("");
    }

    /**
     * 活动公共接口：数据交给js（调用方自己回调 functionName）
     */
    private void activityLoadAll(String functionName) {
        // Requests activity data with vest, product, OS, channel, device id and version code. The
        // request runs on the IO scheduler and delivers to the main thread, where dealSuccess
        // handles it. Errors go to SimpleSubscriber.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl).activityLoadAll(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"),
                SystemUtil.getIMEI(this), PhoneUtil.getCurrentVersionCode(this) + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        dealSuccess(resultEntity);
                    }
                });
    }

    /**
     * Saves the result JSON under "bigResultEntity" and rebuilds the three bridges from it; the
     * integration bridge also gets comType and the "activity_time" name. The bridges are
     * registered only on API 17 and above.
     */
    @JavascriptInterface
    private void dealSuccess(ResultEntity resultEntity) {
        String resultJson = resultEntity.getResultJson().toString();
        PreferencesUtils.putString("bigResultEntity", resultJson);
        paramInterface = new ParamInterface(param, AppBaseData.getGenderStr(App.context()), this);
        prizeInterface = new PrizeInterface(this);
        integrationCenterInterface = new IntegrationCenterInterface(this, resultJson, AdConfigRecommends.getInstance().getRecommendModel("activity_time").getNameCn(), comType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(paramInterface, "ParamInterface");
            webView.addJavascriptInterface(prizeInterface, "PrizeInterface");
            webView.addJavascriptInterface(integrationCenterInterface, "IntegrationCenterInterface");
        }
        // If the page is already loaded, re() tells it that fresh data and bridges are in place.
        if (isPageFinished) {
            loadUrl("javascript:re()");
        }
    }

    /**
     * Tells the page it has loaded by calling its webViewReady().
     */
    private void webViewReady() {
        loadUrl("javascript:webViewReady()");
    }

    /**
     * Each return to this screen, for example after an ad or dialog, fetches the data again and
     * rebuilds the bridges.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityLoadAll();
    }

    /**
     * 活动领取积分
     */
    private void activityReceive(String id, String functionName) {


        // Posts the receive request for id. On success it first refreshes data through
        // activityLoadAll, then loads functionName if it is non-empty. No callback runs on
        // failure.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl).activityReceive(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"),
                SystemUtil.getIMEI(this), PhoneUtil.getCurrentVersionCode(this) + "", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // 接口请求成功
                        activityLoadAll(functionName);
                        if (!TextUtils.isEmpty(functionName)) {
                            loadUrl(functionName);
                        }
                    }

                });

    }


    /**
     * 活动参与
     */
    private void activityAttend(String id, String functionName) {


        // Same flow as activityReceive, but it calls the attend endpoint.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl).activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"),
                SystemUtil.getIMEI(this), PhoneUtil.getCurrentVersionCode(this) + "", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // 接口请求成功
                        activityLoadAll(functionName);
                        if (!TextUtils.isEmpty(functionName)) {
                            loadUrl(functionName);
                        }
                    }

                });

    }


    /**
     * Posts a URL or script that the handler loads directly.
     */
    @Override
    public void addScore(String msg) {
        Message message = new Message();
        message.what = UPDATE_AD_SCORE;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Posts UPDATE_ADD_USER, which the handler receives without further action.
     */
    @Override
    public void receiveUserAward(String msg) {
        Message message = new Message();
        message.what = UPDATE_ADD_USER;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Packs six fields for the new-user dialog; index 0 is later used as the receive id.
     */
    @Override
    public void receiveUserAward(String method, String rewardName, String params, String prizeName, String closeDialogCallBack, String prizeImg, String partientId) {
        Message message = new Message();
        message.what = UPDATE_NEW_USER;
        message.obj = method + Separation_Character + rewardName + Separation_Character + params + Separation_Character + prizeName +
                Separation_Character + prizeImg + Separation_Character + partientId;
        handler.sendMessage(message);
    }

    /**
     * Stored as method---rewardName---params; the handler reads index 2 as the id and index 0 as
     * the callback.
     */
    @Override
    public void receiveAward(String params, String method, String rewardName) {
        // 0 为参数,1 为方法,2 为方法名
        Message message = new Message();
        message.what = UPDATE_RECEVIE_AWARD;
        message.obj = method + Separation_Character + rewardName + Separation_Character + params;
        handler.sendMessage(message);
    }

    /**
     * Stored as method---jsFunctionName---params; the handler parses index 1 as ad JSON.
     */
    @Override
    public void seeVideo(String params, String method, String jsFunctionName) {
        Message message = new Message();
        message.what = UPDATE_WATCH_VIDEO;
        message.obj = method + Separation_Character + jsFunctionName + Separation_Character + params;
        handler.sendMessage(message);
    }

    /**
     * Passes the raw prize JSON on, to be parsed on the main thread.
     */
    @Override
    public void prizeCallBack(String msg) {
        Message message = new Message();
        message.what = UPDATE_GET_PRIZE;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * This overload takes no action.
     */
    @Override
    public void prizeCallBack(int isOver, String methodName, int culmulativeSuccess, String taskId, String params, String documents, String rewardType) {

    }

    /**
     * Asks the page to reload itself through reloads().
     */
    @Override
    public void initPageFailRetry() {
        Message message = new Message();
        message.what = UPDATE_RELOAD_PAGE;
        handler.sendMessage(message);
    }


    /**
     * Reveals the WebView once the page says its content is drawn.
     */
    @Override
    public void hideLoadingAnimation() {
        Message message = new Message();
        message.what = UPDATE_HIDE_LOADING_ANIM;
        handler.sendMessage(message);
    }

    /**
     * Opens UpdateActivity with baseInfo under "url". It calls startActivity directly instead of
     * going through the handler.
     */
    @Override
    public void download(String baseInfo) {

        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("url", baseInfo);
        startActivity(intent);
    }

    /**
     * Goes through the two-argument toWebView, so the new screen gets NEW_USER true and IS_SIGN
     * false.
     */
    @Override
    public void jumpToNextPage(String url) {
        toWebView(this, url);
    }

    @Override
    public void onToDetailRead(String json) {
        Message message = new Message();
        message.what = UPDATE_TO_DETAIL;
        message.obj = json;
        handler.sendMessage(message);
    }

    /**
     * Leads to the main screen and closes this one.
     */
    @Override
    public void prizeToReadCallBack() {

        Message message = new Message();
        message.what = UPDATE_LOOK_BOOK;
        handler.sendMessage(message);
    }

    /**
     * msg is the JavaScript function name run after the rewarded ad succeeds.
     */
    @Override
    public void prizeVideoCallBack(String msg) {

        Message message = new Message();
        message.what = UPDATE_LOOK_VIDEO;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Posts a message that becomes an UpdateBook event.
     */
    @Override
    public void onRefreshBookshelf() {

        Message message = new Message();
        message.what = REFRESH_BOOKSHELF;
        handler.sendMessage(message);
    }


    /**
     * Packs six fields joined by Separation_Character for SignListActivity.
     */
    @Override
    public void checkIn(String rewardName, String methodName, String closeDialogCallBack, String showVideoCallBack, String prizeImg, String prizeBg) {
        Message message = new Message();
        message.what = UPDATE_CHECK_IN;
        message.obj = rewardName + Separation_Character + methodName + Separation_Character + closeDialogCallBack + Separation_Character + showVideoCallBack + Separation_Character + prizeImg + Separation_Character + prizeBg;
        handler.sendMessage(message);
    }


    /**
     * Accepts both URLs and "javascript:" snippets. The load runs on the UI thread, and empty
     * strings are ignored.
     */
    private void loadUrl(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(msg)) return;
                Log.i("loadUrl-->", msg);
                webView.loadUrl(msg);
            }
        });

    }

    /**
     * 字符串拼接时候下空的传输
     *
     * @param msg
     */
    private String setEmptyString(String msg) {
        // Example: "" or null gives IS_EMPTY, and "gold" stays "gold".
        return !TextUtils.isEmpty(msg) ? msg : IS_EMPTY;
    }

    /**
     * json is treated as a URI to view, not parsed.
     */
    @Override
    public void getCoupons(String json) {
        Message message = new Message();
        message.what = UPDATE_TO_Coupons;
        message.obj = json;
        handler.sendMessage(message);
    }

    /**
     * The back button walks WebView history the same way as the hardware back key.
     */
    private void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
        // The retry tap reloads the page and fetches the data again, which also re-registers the
        // bridges.
        llNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                activityLoadAll();
            }
        });
    }

    /**
     * With type "0" and fromRead set, this screen only finishes. Otherwise MainActivity opens: "0"
     * and "1" map to checkPosition 0, "2" maps to checkPosition 1, and any other type, such as
     * "5", leaves position -1 and adds no extra. For example, "2" gives position 2, which puts
     * checkPosition 1.
     */
    @Override
    public void toFinish(String type) {

        if (!type.equals("0") || !fromRead) {
            Intent intent = new Intent(this, MainActivity.class);
            int position = -1;
            switch (type) {
                case "0":
                    position = 0;
                    break;
                case "1":
                    position = 1;
                    break;
                case "2":
                    position = 2;
                    break;
            }

            switch (position) {
                case 0:
                    intent.putExtra("checkPosition", 0);
                    break;
                case 1:
                    intent.putExtra("checkPosition", 0);
                    break;
                case 2:
                    intent.putExtra("checkPosition", 1);
                    break;
            }
            startActivity(intent);
        }
        finish();

    }

    /**
     * Steps back through page history when there is any, and only otherwise finishes.
     */
    private void backToMain() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    /**
     * Back presses are consumed so they navigate the WebView first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backToMain();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The isRegistered check keeps unregister from running for a subscriber that is not
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets only URL and IS_SIGN, so NEW_USER and FROM_READ read as false.
     */
    public static void toWebView(Context context, String url, boolean isSign) {
        Intent intent = new Intent(context, SingleWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(IS_SIGN, isSign);
        context.startActivity(intent);
    }

    /**
     * Despite the name, this opens AgreementHtmlActivity rather than this screen.
     */
    public static void toWebView(Context context) {
        context.startActivity(new Intent(context, AgreementHtmlActivity.class));
    }

    /**
     * This default passes newUser true, so without IS_SIGN the comType is "0".
     */
    public static void toWebView(Context context, String url) {
        toWebView(context, url, false, true, false);
    }

    /**
     * Full form used by the overload above; each flag becomes an intent extra read in initView.
     */
    public static void toWebView(Context context, String url, boolean isSign, boolean newUser, boolean fromRead) {
        Intent intent = new Intent(context, SingleWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(NEW_USER, newUser);
        intent.putExtra(IS_SIGN, isSign);
        intent.putExtra(FROM_READ, fromRead);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread. A non-empty function name from the event is loaded into the
     * page, for example a callback run after a video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSignEvent(RedPackageEvent updateSignView) {
        Log.e("UpdateSignEvent---》", "刷新---看完视频");
        if (!TextUtils.isEmpty(updateSignView.getFunctionName())) {
            loadUrl(updateSignView.getFunctionName());
        }
    }

    /**
     * 养肥积分的广告控制，视频加原生
     *
     * @param json
     * @return
     */
    public static String caculateAdType(JSONObject json) {
        // Draws one choice for the "adNativeInfo" array and one for "adVideoInfo", returning them
        // as "native---video", for example "0---1". A missing array yields 0.
        JSONArray nativeAdInfo = json.optJSONArray("adNativeInfo");
        JSONArray videoAdInfo = json.optJSONArray("adVideoInfo");

        int nativeAdType = getAdType(nativeAdInfo);

        int videoAdType = getAdType(videoAdInfo);

        String result = nativeAdType + Separation_Character + videoAdType;

        Log.i("caculateAdType-->", result);
        return result;
    }

    /**
     * 随机获取广告
     *
     * @param jsonArray
     * @return
     */
    public static int getAdType(JSONArray jsonArray) {
        // Math.random()*9+1 lies in [1,10), so times 10 and truncated it gives 10 to 99.
        int i2 = (int) ((Math.random() * 9 + 1) * 10);
        // A null array means choice 0.
        if (jsonArray == null) return 0;
        if (jsonArray.length() > 0) {
            if (jsonArray.length() > 0) {
                // Only the first element's "rate" is used; a missing rate reads as 0, which always
                // gives 1.
                int rate = jsonArray.optJSONObject(0).optInt("rate");
                Log.e("caculateAdType", i2 + Separation_Character + rate);
                // Example with rate 60: draws 10 to 59 (50 of 90 values) return 0, and 60 to 99
                // return 1.
                if (rate > i2) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }

        } else {
            return 0;
        }
    }
}
