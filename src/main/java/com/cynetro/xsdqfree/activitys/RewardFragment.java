/*
 * Hosts a reward-center web page in a WebView and bridges it to native screens, ads and a reward
 * backend. initViews shows a loading animation, loads the configured page URL and installs a
 * WebViewClient that routes links and tracks page state. Each onResume fetches activity-center
 * data; dealSuccess trims it, caches it in preferences and injects it into the page through three
 * interface objects registered on the WebView. The page calls back through the ParamCallBack,
 * PrizeCallBack and IntegrationCenterCallBack methods. Most of them pack their arguments into a
 * Message, joining multiple values with "---", and post it to handler; results go back to the page
 * as "javascript:..." URLs through loadUrl.
 */
package com.cynetro.xsdqfree.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.PreferencesUtils;
import com.google.gson.Gson;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.redpacket.HtmlDialogActivity;
import com.cynetro.xsdqfree.activitys.redpacket.NewUserActivity;
import com.cynetro.xsdqfree.activitys.redpacket.SignListActivity;
import com.cynetro.xsdqfree.activitys.redpacket.SingleWebViewActivity;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.event.RedPackageEvent;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.AppBaseData;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.WebLinkUtils;
import com.jalvono.extract.business.commonality.ParamCallBack;
import com.jalvono.extract.business.commonality.ParamInterface;
import com.jalvono.extract.business.integration.IntegrationCenterCallBack;
import com.jalvono.extract.business.integration.IntegrationCenterInterface;
import com.jalvono.extract.business.prize.PrizeCallBack;
import com.jalvono.extract.business.prize.PrizeInterface;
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

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the three callback interfaces so the injected ParamInterface, PrizeInterface and
 * IntegrationCenterInterface objects can reach native code through this fragment.
 */
public class RewardFragment extends ButterFragment implements IntegrationCenterCallBack, ParamCallBack, PrizeCallBack {

    /**
     * Message.what codes, one per kind of page request; handler's switch dispatches on them, so
     * each value must stay unique (they run 0x01 to 0x0F).
     */
    private static final int UPDATE_AD_SCORE = 0X01;
    private static final int UPDATE_CHECK_IN = 0X02;
    private static final int UPDATE_ADD_USER = 0X03;
    private static final int UPDATE_NEW_USER = 0X04;
    private static final int UPDATE_RECEVIE_AWARD = 0X05;
    private static final int UPDATE_WATCH_VIDEO = 0X06;
    private static final int UPDATE_GET_PRIZE = 0X07;
    private static final int UPDATE_RELOAD_PAGE = 0X08;
    private static final int UPDATE_ONEVENT = 0X09;
    private static final int UPDATE_LOOK_BOOK = 0X0A;
    private static final int UPDATE_LOOK_VIDEO = 0X0B;
    private static final int REFRESH_BOOKSHELF = 0X0C;
    private static final int UPDATE_TO_DETAIL = 0X0D;
    private static final int UPDATE_TO_Coupons = 0X0E;
    private static final int UPDATE_HIDE_LOADING_ANIM = 0X0F;

    /**
     * Delimiter placed between fields of multi-value message payloads and split on again in
     * handler. The split calls take it as a regex, and "---" matches literally. A field that
     * itself contains "---" would shift every later index.
     */
    public static String Separation_Character = "---";

    /**
     * Intent extra keys. Within this class, download puts the address under URL, and
     * setEmptyString returns IS_EMPTY as the placeholder for empty fields.
     */
    public static final String IS_SIGN = "isSign";
    public static final String FROM_READ = "fromRead";
    public static final String IS_EMPTY = "isEmpty";
    public static final String URL = "url";

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Error view shown when the main frame fails to load; tapping it retries.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Loading animation that stays visible until the page calls hideLoadingAnimation or a
     * main-frame error replaces it.
     */
    @BindView(R.id.iv_load)
    ImageView ivLoad;

    /**
     * Encrypted query string of device and app parameters built in initViews; every ParamInterface
     * created in dealSuccess receives it.
     */
    private String param;
    /**
     * Passed unchanged to every IntegrationCenterInterface built in dealSuccess.
     */
    private String comType="2";
    /**
     * True from onPageFinished until the next onPageStarted or main-frame error. dealSuccess reads
     * it to decide between pushing data now with javascript:re() and leaving it for
     * onPageFinished.
     */
    private boolean isPageFinished = false;
    /**
     * These three are rebuilt on each successful data load. integrationCenterInterface staying
     * null until the first load also keeps onPageFinished from calling webViewReady too early.
     */
    private ParamInterface paramInterface;
    private PrizeInterface prizeInterface;
    private IntegrationCenterInterface integrationCenterInterface;
    private boolean isSign;//判断是否是签到
    private boolean isNewUser;//判断是否是新用户页面
    private boolean fromRead;//判断是否是从阅读页面过来的
    /**
     * Set only when the host context implements OnSwitchFragmentListener, so it may remain null.
     */
    private OnSwitchFragmentListener onSwitchFragmentListener;
    /**
     * Set on a main-frame load error and cleared when the next page load starts.
     */
    private boolean isErrorLoad = false;

    public static final String NEW_USER = "newUser";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded by instanceof, so a host that does not implement the interface
        // attaches without error.
        if (context instanceof OnSwitchFragmentListener) {
            onSwitchFragmentListener = (OnSwitchFragmentListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initViews() {
        // EventBus throws when an already-registered subscriber registers again, so the check lets
        // initViews run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starting state: only the loading animation is visible, and the page reveals itself later
        // through hideLoadingAnimation.
        webView.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.icon_load_view).into(ivLoad);
        ivLoad.setVisibility(View.VISIBLE);
        String url;
        // The page address comes from the remote recommend config entry "jifen_center_url".
        url = AdConfigRecommends.getInstance().getRecommendModel("jifen_center_url").getUrl();
        // Rewrites the "-72/" and "-85/" path segments to "-104/", so either configured form loads
        // the same path. An empty URL skips the rewrite and is passed to loadUrl as is.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("-72/", "-104/");
            url = url.replace("-85/", "-104/");
        }

        // Settings must be in place before loadUrl so JavaScript is enabled when the page starts
        // running.
        onSettingWebView(webView);

        webView.loadUrl(url);

        /**
         * 重新加载
         */
        llNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry refreshes the backend data and reloads the page. The reload passes through
                // onPageStarted, which clears the error and finished flags.
                activityLoadAll();
                webView.reload();
            }
        });


        //公共参数
        param = "channel=" + PhoneUtil.getMetaValue(getActivity(), "UMENG_CHANNEL") + "&vestId=" + ConfigUtils.getVestId() + "&productId=" + ConstantsAttr.ProductId + "&version=" + PhoneUtil.getCurrentVersionCode(getActivity()) + "&udid=" + SystemUtil.getIMEI(getActivity()) + "&osType=" + ConstantsAttr.phoneType;
        param = ApiSecretParamFactory.encryptRequestUrl(param);
        Log.e("传递的param",param);
        // Copied into a final local so the anonymous client can compare each link against the page
        // that was loaded.
        final String pageUrl = url;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("setWebViewClient", "url-->" + url);
                if (!WebLinkUtils.isTrustedUrl(url, pageUrl, "aliyuncs.com", "points-center.example", "ggtheme.com")) {
                    return WebLinkUtils.openOutside(getActivity(), url);
                }
                if (url.toString().contains("aliyuncs.com") || url.toString().contains("points-center.example")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i("setWebViewClient", "Loading-->");
                if (Build.VERSION.SDK_INT >= 21) {
                    Log.i("setWebViewClient", "Loading-->" + request.getUrl().toString());
                    if (!WebLinkUtils.isTrustedUrl(request.getUrl().toString(), pageUrl, "aliyuncs.com", "points-center.example", "ggtheme.com")) {
                        return WebLinkUtils.openOutside(getActivity(), request.getUrl().toString());
                    }
                    if (request.getUrl().toString().contains("ggtheme.com")) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    } else {
                        return false;
                    }
                } else {

                    return false;

                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // A new load starts clean, so an error or finished state from the previous load
                // does not carry over.
                isErrorLoad = false;
                isPageFinished = false;
                Log.e("onProgressChanged--->", "  onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.e("onProgressChanged--->", "  onPageFinished");
                // webViewReady runs only after the interfaces exist. If data arrives after the
                // page finishes, dealSuccess pushes it with javascript:re() instead, so either
                // order ends with the page holding data.
                isPageFinished = true;
                if (integrationCenterInterface != null)
                    webViewReady();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error view; a failed image or script
                // inside the page leaves the page shown.
                if (!request.isForMainFrame()) {
                    return;
                }
                if (webView != null) {
                    ivLoad.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                isPageFinished = false;
                isErrorLoad = true;
                Log.e("onProgressChanged--->", "  error");
            }
        });

    }


    /**
     * Enables JavaScript, which both the injected interfaces and the "javascript:" calls issued by
     * loadUrl depend on. Caching is off, so each load fetches the page fresh. On API 21 and up,
     * mixed-content compatibility mode lets a secure page load some insecure resources.
     */
    private void onSettingWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不使用网页缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //允许图片加载
        webSettings.setLoadsImagesAutomatically(true);

        //设置满屏一页
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100); // 默认值100
    }

    /*webView加载完成的时候调用*/
    private void webViewReady() {
        // Calls the page function webViewReady(). It is reached only from onPageFinished, once the
        // interfaces have been created.
        loadUrl("javascript:webViewReady()");
    }

    /*活动公共接口调用*/
    private void activityLoadAll() {
        // An empty follow-up script means nothing extra runs after the refresh.
        activityLoadAll("");
    }

    @JavascriptInterface
    private void activityLoadAll(final String str) {
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl).activityLoadAll(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(getActivity(), "UMENG_CHANNEL"), SystemUtil.getIMEI(getActivity()), PhoneUtil.getCurrentVersionCode(getActivity()) + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        dealSuccess(resultEntity);
                        if (!TextUtils.isEmpty(str)) {
                            loadUrl(str);
                        }
                    }
                });
    }

    /*公共接口数据分发给js*/
    @JavascriptInterface
    private void dealSuccess(ResultEntity resultEntity) {
        // Trims only the first activity's itemVoList before caching and injecting. remove()
        // changes the nested objects in place, so resultJson.toString() below already carries the
        // trimmed form. Every item loses itemType, templateVo and totalCountVo. Items coded "1_3"
        // keep their dateCountVo and childList, but each child loses those plus the same three
        // fields. Items coded "1_4" drop dateCountVo and childList, and all other items drop
        // dateCountVo.
        JSONObject resultJson = resultEntity.getResultJson();

        //移除JSONArray itemVoList中的itemType、templateVo、totalCountVo等字段
        try {
            JSONObject jsonObject = resultJson.optJSONObject("data");
            JSONArray activityVoList = jsonObject.optJSONArray("activityVoList");
            JSONObject jsonObject1 = activityVoList.optJSONObject(0);
            JSONArray array = jsonObject1.optJSONArray("itemVoList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                object.remove("itemType");
                object.remove("templateVo");
                object.remove("totalCountVo");
                if (object.optString("itemCode").equals("1_3")) {
                    JSONArray array1 = object.optJSONArray("childList");
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject object1 = array1.optJSONObject(j);
                        object1.remove("itemType");
                        object1.remove("templateVo");
                        object1.remove("totalCountVo");
                        object1.remove("dateCountVo");
                        object1.remove("childList");
                        array1.put(j, object1);
                    }
                } else if (object.optString("itemCode").equals("1_4")) {
                    object.remove("dateCountVo");
                    object.remove("childList");
                } else {
                    object.remove("dateCountVo");
                }
                try {
                    array.put(i, object);
                } catch (JSONException e) {
                }
                Log.i("object-->", object.toString());
            }
            Log.i("object-array->", array.toString());
        } catch (JSONException e) {
        }

        /*缓存公共接口数据*/
        PreferencesUtils.putString("bigResultEntity", resultJson.toString());
        Log.i("resultEntity", resultJson.toString());

        /*webview注入的model*/
        paramInterface = new ParamInterface(param, AppBaseData.getGenderStr(App.context()), this);
        prizeInterface = new PrizeInterface(this);
        integrationCenterInterface = new IntegrationCenterInterface(this, resultJson.toString(), AdConfigRecommends.getInstance().getRecommendModel("activity_time").getNameCn(), comType);
        /*js交互*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            webView.addJavascriptInterface(paramInterface, "ParamInterface");
            webView.addJavascriptInterface(prizeInterface, "PrizeInterface");
            webView.addJavascriptInterface(integrationCenterInterface, "IntegrationCenterInterface");
        }

        // If the page has already finished, the new JSON is set on the interface and re() is
        // called so the page re-renders. Otherwise the pending onPageFinished calls webViewReady.
        if (isPageFinished) {
            integrationCenterInterface.setRenderJsonObject(resultJson.toString());
            loadUrl("javascript:re()");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads activity data on every resume, including after returning from screens this
        // fragment opens, so the page reflects any new reward state.
        activityLoadAll();
    }

    /*领取奖励调用*/
    private void activityReceive(final String id, final String str) {
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityReceive(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(getActivity(), "UMENG_CHANNEL"), SystemUtil.getIMEI(getActivity()), PhoneUtil.getCurrentVersionCode(getActivity()) + "", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        activityLoadAll(str);
                    }
                });
    }

    /*观看视频接口*/
    private void activityAttend(final String id, final String str) {
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, PhoneUtil.getMetaValue(getActivity(), "UMENG_CHANNEL"), SystemUtil.getIMEI(getActivity()), PhoneUtil.getCurrentVersionCode(getActivity()) + "", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        activityLoadAll(str);
                    }
                });
    }

    /*加载js的方法*/
    private void loadUrl(final String msg) {

        // WebView calls have to run on its UI thread, so the script is posted through the
        // activity. Empty scripts and a missing webView are ignored.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg) && webView != null) {
                    Log.i("loadUrl-->", msg);
                    webView.loadUrl(msg);
                }
            }
        });

    }

    /**
     * Turns null or empty into "isEmpty" so every field in a "---" string keeps a visible slot. A
     * plain split drops trailing empty strings, so "a---" would give only ["a"] and shift the
     * field count.
     */
    private String setEmptyString(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        } else {
            return IS_EMPTY;
        }
    }

    /**
     * Runs on the main thread through EventBus. A non-empty function name is passed to loadUrl
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSignEvent(RedPackageEvent event) {
        Log.e("UpdateSignEvent---》", "刷新---看完视频");
        if (!TextUtils.isEmpty(event.getFunctionName()))
            loadUrl(event.getFunctionName());
    }

    /*ParamCallBack回调*/

    @Override
    public void addScore(String param) {
        Message message = new Message();
        message.what = UPDATE_AD_SCORE;
        message.obj = param;
        handler.sendMessage(message);
    }

    @Override
    public void receiveUserAward(String param) {
        Message message = new Message();
        message.what = UPDATE_ADD_USER;
        message.obj = param;
        handler.sendMessage(message);
    }

    @Override
    public void receiveUserAward(String itemId, String callBack, String title, String type, String price, String goodsId, String buyCallBack) {
        Message message = new Message();
        message.what = UPDATE_NEW_USER;
        message.obj = itemId + Separation_Character + callBack + Separation_Character + title + Separation_Character + type + Separation_Character + goodsId + Separation_Character + buyCallBack;
        handler.sendMessage(message);
    }

    @Override
    public void receiveAward(String itemId, String functionName, String params) {
        Message message = new Message();
        message.what = UPDATE_RECEVIE_AWARD;
        message.obj = functionName + Separation_Character + params + Separation_Character + itemId;
        handler.sendMessage(message);
    }

    @Override
    public void seeVideo(String itemId, String functionName, String params) {
        Message message = new Message();
        message.what = UPDATE_WATCH_VIDEO;
        message.obj = functionName + Separation_Character + params + Separation_Character + itemId;
        handler.sendMessage(message);
    }

    @Override
    public void download(String param) {
        Intent intent = new Intent(getActivity(), UpdateActivity.class);
        intent.putExtra(URL, param);
        startActivity(intent);
    }

    @Override
    public void jumpToNextPage(String param) {
        SingleWebViewActivity.toWebView(getActivity(), param);
    }

    @Override
    public void checkIn(String id, String callBack, String rewardType, String coins, String showVideo, String ruleId) {
        Message message = new Message();
        message.what = UPDATE_CHECK_IN;
        message.obj = id + Separation_Character + callBack + Separation_Character + rewardType + Separation_Character + coins + Separation_Character + showVideo + Separation_Character + ruleId;
        handler.sendMessage(message);
    }

    @Override
    public void toFinish(String param) {
        int position;

        // "0" coming from reading only closes the host. Otherwise MainActivity starts with
        // checkPosition: "0" and "1" map to 0, "2" maps to 1, and any other code adds no extra.
        // The host activity is finished in every path.
        if (param.equals("0") && fromRead) {
            position = -1;
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            switch (param) {
                case "0":
                    position = 0;
                    break;
                case "1":
                    position = 1;
                    break;
                case "2":
                    position = 2;
                    break;
                default:
                    position = -1;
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

        getActivity().finish();
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * fragment. Messages from all callbacks run there one at a time, in posting order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_AD_SCORE:
                    loadUrl(msg.obj.toString());
                    break;
                case UPDATE_CHECK_IN:
                    SignListActivity.newInstance(getActivity(), msg.obj.toString());
                    break;
                case UPDATE_NEW_USER:
                    Log.e("params-->", msg.obj.toString());
                    NewUserActivity.newInstance(getActivity(), msg.obj.toString());
                    // Opens the new-user screen and claims the item at the same time, with no
                    // follow-up script. Index 0 of the split payload is itemId.
                    activityReceive(msg.obj.toString().split(Separation_Character)[0], "");
                    break;
                case UPDATE_RECEVIE_AWARD:
                    String[] receviedParam = msg.obj.toString().split(Separation_Character);
                    // Index 2 is the item to claim, and index 0 is the script to run after the
                    // refresh.
                    activityReceive(receviedParam[2], receviedParam[0]);
                    break;
                case UPDATE_WATCH_VIDEO:/*广告*/
                    try {
                        // caculateAdType returns "native---video", and only the video part (index
                        // 1) picks the ad. A value equal to AdTypes.CSJ requests the CSj video ad;
                        // any other value requests the GDT one. Only onSuccess reports attendance
                        // for result[2] and then runs result[0]; onError does nothing, so no
                        // attendance is recorded.
                        String[] result = msg.obj.toString().split(Separation_Character);
                        Log.e("params-->", result[1]);
                        Log.e("params-->", msg.obj.toString());
                        JSONObject params = new JSONObject(result[1]);
                        Log.e("params-->", params.toString());
                        String calculateAdTypeResult = caculateAdType(params);
                        if (calculateAdTypeResult.split(Separation_Character)[1].equals("" + AdTypes.CSJ)) {
                            AdFactory.getInstance().requestCSjRedPacketFullScreenVideoAd(getActivity(), new FactoryCallBack() {
                                @Override
                                public void onSuccess() {
                                    Log.i("requestTTFeoAd", "CSj-->onSuccess");
                                    activityAttend(result[2], result[0]);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } else {
                            AdFactory.getInstance().requestGDTRedPacketFullScreenVideoAd(getActivity(), new FactoryCallBack() {
                                @Override
                                public void onSuccess() {
                                    Log.i("requestTTFeoAd", "GDT-->onSuccess");
                                    activityAttend(result[2], result[0]);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    } catch (JSONException e) {
                    }
                    break;
                case UPDATE_GET_PRIZE:/*转盘奖励*/
                    try {
                        Log.e("params-->", msg.obj.toString());
                        // msg.obj must be a JSON object whose nested "params" object carries the
                        // ad arrays used for the ad choice.
                        JSONObject newParams = new JSONObject(msg.obj.toString());
                        JSONObject params = newParams.optJSONObject("params");
                        Log.e("params-->", params.toString());
                        // The dialog string has 11 fields in this order: rewardName, prizeName,
                        // native ad type, rewardType, video ad type, close callback name, video
                        // callback name, prizeImg, prizeBg, documents, videoItemCode. optString
                        // yields "" for missing keys, and setEmptyString then turns that into
                        // "isEmpty".
                        String result = caculateAdType(params);

                        //如果有多个参数，中间用"---"隔开
                        String chipString = setEmptyString(newParams.optString("rewardName"))
                                + Separation_Character + setEmptyString(newParams.optString("prizeName"))
                                + Separation_Character + setEmptyString(result.split(Separation_Character)[0])
                                + Separation_Character + setEmptyString(newParams.optString("rewardType"))
                                + Separation_Character + setEmptyString(result.split(Separation_Character)[1])
                                + Separation_Character + setEmptyString(IntegrationCenterInterface.getReturnFunctionName(newParams.optString("closeDialogCallBack")))
                                + Separation_Character + setEmptyString(IntegrationCenterInterface.getReturnFunctionName(newParams.optString("showVideoCallBack")))
                                + Separation_Character + setEmptyString(newParams.optString("prizeImg"))
                                + Separation_Character + setEmptyString(newParams.optString("prizeBg"))
                                + Separation_Character + setEmptyString(newParams.optString("documents"))
                                + Separation_Character + setEmptyString(newParams.optString("videoItemCode"));

                        Log.i("chipString-->", chipString);
                        HtmlDialogActivity.newInstance(getActivity(), false, chipString);
                    } catch (JSONException e) {
                    }
                    break;
                case UPDATE_RELOAD_PAGE:/*JS拿不到公共接口数据，刷新webView*/
                    // Asks the page to reload itself when it could not obtain the shared data.
                    loadUrl("javascript:reloads()");
                    break;
                case UPDATE_ONEVENT:
                    // The -1 limit keeps trailing empty strings, so "click---" still splits into
                    // ["click", ""] and index 1 exists.
                    CountEventHelper.countPrize(getActivity(), msg.obj.toString().split(Separation_Character, -1)[0], msg.obj.toString().split(Separation_Character, -1)[1]);
                    break;
                case UPDATE_LOOK_BOOK:/*阅读更多*/
                    // Opens the main activity and closes the host activity.
                    AppRouter.showMainActivity(getActivity(), false);
                    getActivity().finish();
                    break;
                case UPDATE_LOOK_VIDEO:/*激励视频，看完后回调js*/
                    // The function name does two jobs. "replenishs" selects the replenishs reward
                    // ad slot and any other name the videoEnd slot. After the reward ad succeeds,
                    // the same name is called on the page as javascript:name().
                    String saveScoreName = (String) msg.obj;
                    String adId;
                    if ("replenishs".equals(saveScoreName)) {
                        adId = AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_replenishs");
                    } else {
                        adId = AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_videoEnd");
                    }

                    AdFactory.getInstance().loadSDKReward(getActivity(), adId, new FactoryCallBack() {
                        @Override
                        public void onSuccess() {
                            loadUrl("javascript:" + saveScoreName + "()");
                        }

                        @Override
                        public void onError() {
                        }
                    });
                    break;
                case REFRESH_BOOKSHELF:
                    // Posts UpdateBook(0) on EventBus for any subscribers.
                    EventBus.getDefault().post(new UpdateBook(0));
                    break;
                case UPDATE_TO_DETAIL:
                    // Parses BookInfoData JSON with Gson and copies author, name, id and cover
                    // into a BookTb. The reader then opens with fixed source labels for the wheel
                    // recommendation.
                    String bookInfoStr = (String) msg.obj;
                    Gson gson = new Gson();
                    BookInfoData dataBean = gson.fromJson(bookInfoStr, BookInfoData.class);
                    BookTb bookTb = new BookTb();
                    bookTb.setAuthor(dataBean.getAuthorName());
                    bookTb.setName(dataBean.getBookName());
                    bookTb.setId(dataBean.getBookId());
                    bookTb.setCoverUrl(dataBean.getBookImg());
                    AppRouter.showReadActivity(getActivity(), bookTb, true, "转盘推荐书籍", "redPacket_recommend_to_reader", "1008-1001", "活动--转盘", "0");
                    break;
                case UPDATE_TO_Coupons:
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    // An ACTION_VIEW intent on the given address lets the system choose the
                    // handler.
                    intent2.setData(Uri.parse((String) msg.obj));//msg.obj:一个url地址
                    startActivity(intent2);

                    break;
                case UPDATE_HIDE_LOADING_ANIM:
                    // Reveals the page and hides both the loading animation and the error view.
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                        ivLoad.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Returns "native---video" from getAdType applied to adNativeInfo and adVideoInfo. A missing
     * array gives 0 in its slot, so params with neither array yields "0---0".
     */
    public static String caculateAdType(JSONObject params) {
        JSONArray nativeInfoList = params.optJSONArray("adNativeInfo");//信息流
        JSONArray videoInfoList = params.optJSONArray("adVideoInfo");//视频
        int nativeAdId = getAdType(nativeInfoList);
        int videoAdId = getAdType(videoInfoList);

        String result = nativeAdId + Separation_Character + videoAdId;
        Log.i("caculateAdType-->", result);

        return result;
    }

    public static int getAdType(JSONArray nativeInfoList) {
        int result = 0;
        // Math.random() is in [0,1), so number is an int from 10 to 99. For example, 0.5 gives
        // (4.5+1)*10 = 55.
        int number = (int) ((Math.random() * 9 + 1) * 10);
        if (nativeInfoList != null && nativeInfoList.length() > 0) {
            if (nativeInfoList.length() > 0) {
                JSONObject infoBean = nativeInfoList.optJSONObject(0);
                // Only the first entry's rate counts: a rate above number yields 0, otherwise 1.
                // With rate 60, the values 10 to 59 (50 of 90) give 0. A rate of 100 or more
                // always gives 0, and a rate of 10 or less always gives 1.
                int rate = infoBean.optInt("rate");
                Log.e("caculateAdType", number + Separation_Character + rate);
                if (rate > number) {
                    result = 0;
                } else {
                    result = 1;
                }
            }
        }

        return result;
    }

    @Override
    public void prizeCallBack(int position, String rewardName, int rewardType, String documents, String prizeName, String prizeBg, String prizeImg) {

    }

    @Override
    public void prizeCallBack(String param) {
        Message message = new Message();
        message.what = UPDATE_GET_PRIZE;
        message.obj = param;
        handler.sendMessage(message);
    }

    @Override
    public void initPageFailRetry() {
        Message message = new Message();
        message.what = UPDATE_RELOAD_PAGE;
        handler.sendMessage(message);
    }

    @Override
    public void onEvent(String action, String params) {
        Message message = new Message();
        message.what = UPDATE_ONEVENT;
        message.obj = action + Separation_Character + params;
        handler.sendMessage(message);
    }

    @Override
    public void prizeToReadCallBack() {
        Message message = new Message();
        message.what = UPDATE_LOOK_BOOK;
        handler.sendMessage(message);
    }

    @Override
    public void prizeVideoCallBack(String functionName) {
        Message message = new Message();
        message.what = UPDATE_LOOK_VIDEO;
        message.obj = functionName;
        handler.sendMessage(message);
    }

    @Override
    public void onRefreshBookshelf() {
        Message message = new Message();
        message.what = REFRESH_BOOKSHELF;
        handler.sendMessage(message);
    }

    @Override
    public void onToDetailRead(String bookInfoStr) {
        Message message = new Message();
        message.what = UPDATE_TO_DETAIL;
        message.obj = bookInfoStr;
        handler.sendMessage(message);
    }

    @Override
    public void getCoupons(String param) {
        Message message = new Message();
        message.what = UPDATE_TO_Coupons;
        message.obj = param;
        handler.sendMessage(message);
    }

    @Override
    public void hideLoadingAnimation() {
        Message message = new Message();
        message.what = UPDATE_HIDE_LOADING_ANIM;
        handler.sendMessage(message);
    }

}
