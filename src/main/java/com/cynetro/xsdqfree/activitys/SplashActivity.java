/*
 * Runs app startup behind a splash screen: after the base SDK pre-initializes, it shows the
 * consent dialog until consent is stored, then initializes the remaining SDKs and reads ad config.
 * It then either loads a splash ad or skips it, and in both cases requests start-up data from the
 * server. Two flags, splashIsFinish and startAppIsRun, must both be set before jumpToMain moves
 * on. next then waits for the foreground via canJump, and jumpIndex, guarded by isFrist, picks one
 * destination (a book from the launch extras, a marketing book, the gender page or the main
 * screen) and finishes.
 */
package com.cynetro.xsdqfree.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.theone.base.InitCallback;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.callback.GatherCustomController;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.gender.GenderSelectActivity;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.AppBaseData;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.MarketBookBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.StartAppBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.UserBehaviorUtils;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private FrameLayout splashContainer;
    /**
     * Foreground gate for leaving: onResume sets it, onPause clears it, and next either jumps or,
     * when it is false, sets it so the following onResume jumps.
     */
    public boolean canJump = false;
    private DSplashAd mSplashAd;
    public ImmersionBar mImmersionBar;
    private static final String OPEN_RANK = "open_rank";
    private ImageView iv_splash;
    private RelativeLayout pbLoadingData;

    private LinearLayout lly_skipe;

    private TextView tvTime;

    /**
     * Lets jumpIndex run its body once, since several ad callbacks and the start-up response can
     * each reach next.
     */
    private boolean isFrist = true;

    /**
     * Set when the start-up request answers, with data or with an error.
     */
    private boolean startAppIsRun = false;

    /**
     * Set when the splash ad ends in any way, or at once when no ad is to be shown.
     */
    private boolean splashIsFinish = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mImmersionBar = ImmersionBar.with(this);
        pbLoadingData = findViewById(R.id.rly_progress);
        mImmersionBar.statusBarDarkFont(true).init();
        splashContainer = findViewById(R.id.splash_container);
        lly_skipe = findViewById(R.id.lly_skipe);
        tvTime = findViewById(R.id.tv_time);
        iv_splash = findViewById(R.id.iv_logo_top);
        // Consent is checked only after the pre-init callback, and every later start-up step
        // chains from showPrivate.
        TheoneSDKApplication.preInitSdk(getApplication(), new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                showPrivate();
            }
        });
    }

    private void showPrivate() {
        // A null read means the agree button of PrivateDialog has never stored its flag; any
        // stored value skips the dialog.
        if (PreferencesUtils.getString("hidePrivateDialog") == null) {
            PrivateDialog privateDialog = new PrivateDialog(SplashActivity.this);
            privateDialog.setCallBack(new PrivateDialog.CallBack() {
                @Override
                public void ok() {
                    initData();
                }

                @Override
                public void cancel() {
                    // Declining ends the process, so initData and the full SDK start never run.
                    System.exit(0);
                }
            });
            privateDialog.show();
        } else {
            initData();
        }
    }

    private void initData() {

        // Full SDK init runs only after consent; initSDK is called from its callback without
        // checking the status flag.
        TheoneSDKApplication.initSdk(App.context(), true, new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                initSDK();
            }
        });
    }

    private void initSDK() {
        Bugly.init(getApplicationContext(), getResources().getString(R.string.bugly_id), false);
        TorriVioSDK.init(App.context(), true);
        // Direct-download ads are turned off, and the custom controller denies location use to the
        // ad SDK.
        TorriVioSDK.setAllowDirectDownloadAd(false);
        TorriVioSDK.setCustomController(new GatherCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        });
        UMConfigure.init(App.context(), getResources().getString(R.string.youmeng_id),
                PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // Ad config is read last, after all SDKs are set up, since it decides whether a splash ad
        // is loaded.
        getAdConfig();
    }

    /*
     *
     * 加载开屏广告
     * */
    private void loadSplashAd() {
        mSplashAd = TorriVioService.splashAd("677bacb7e7610026");
        // The logo image is registered as the custom skip view; each ending callback below sets
        // splashIsFinish before jumpToMain, which then waits only on the start-up response.
        mSplashAd.setCustomSkipView(iv_splash)
                .showAd(this, splashContainer, new OnSplashAdEventListener() {
                    @Override
                    public void onAdShowLoadFail(int errCode, String errMsg) {
                        // 展示失败
                        splashIsFinish = true;
                        jumpToMain();
                        Log.e(TAG, "activity onAdShowError---> code: " + errCode + " msg: " + errMsg);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG, "activity onAdTimeOver--->");
                        // 倒计时完成，回调
                        splashIsFinish = true;
                        jumpToMain();
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "activity onAdShow--->");
                        String adverName = mSplashAd.getAdShowInfo().getPlatform();
                        // For the one platform name checked here the skip area stays hidden; for
                        // every other platform it is shown, and a tap on it ends the splash the
                        // same way a timeout does.
                        if (TextUtils.equals(adverName, "csjm")) {
                            lly_skipe.setVisibility(View.INVISIBLE);
                        } else {
                            lly_skipe.setVisibility(View.VISIBLE);
                            lly_skipe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 增加跳过点击热区
                                    Log.e(TAG, "activity onClick--->" + " ");
                                    splashIsFinish = true;
                                    jumpToMain();

                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "activity onAdClose--->");

                        // 闪屏点击关闭广告时回调
                        splashIsFinish = true;
                        jumpToMain();
                    }

                    @Override
                    public void onAdClick() {
                        // A click does not end the splash; leaving for the ad pauses this screen,
                        // and a later close or timeout is held by canJump until the user returns.
                        Log.e(TAG, "activity onAdClick--->");
                        // 闪屏点击广告时回调

                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {
                        Log.e(TAG, "onAdTick--->" + " " + millisUntilFinished);
                        // Rounds to whole seconds: 2499 ms gives 2.499, shown as 2s; 2500 ms gives
                        // 3s.
                        int timeLeft = Math.round(millisUntilFinished / 1000f);
                        tvTime.setText(String.format("%ds", timeLeft));
                    }

                    @Override
                    public void onAdShowLoaded() {
                    }
                });
    }

    /**
     * 获取广告配置
     */
    private void getAdConfig() {
        // The marketing book lookup runs only when the stored open-app flag and the remote
        // marketingUserFlag are both on; its answer lands in bookBean asynchronously.
        if (PreferencesUtils.getMarketOpenAppFlag()) {
            if (AdConfigs.getInstance().isAdConfigsDisplay("marketingUserFlag")) {
                UserBehaviorUtils.syncUserBehavior("", "", "", "", "",
                        "1001-1002-1005", "");
                getMarketBook();
            }
        }

        UserBehaviorUtils.syncUserBehavior("", "", "", "", "",
                "1001-1002-1001", "");
        // When no splash ad is allowed, the ad phase counts as done at once; with startAppIsRun
        // still false, jumpToMain only shows the loading bar until the start-up request answers.
        if (!SwitchUtil.isShowSplashAd(SplashActivity.this)) {
            // 不展示开屏广告，也要执行，新用户第一次打开app，插入一条数据表示开屏广告执行过。
            AppBaseData.setSplashFirstShow(SplashActivity.this);
            splashIsFinish = true;
            jumpToMain();
            getStartApp(AdConfigs.getInstance().isAdConfigsDisplay("newUserFlag"));
            return;
        }


        loadSplashAd();
        // The start-up request runs alongside the ad, so whichever of the two finishes last
        // triggers next.
        getStartApp(AdConfigs.getInstance().isAdConfigsDisplay("newUserFlag"));
    }

    /**
     * 进行主页等
     */
    private void jumpToMain() {
        // Ad done but start-up data pending: hide the ad area and the skip view, and show the
        // progress layout.
        if(splashIsFinish && !startAppIsRun){
            //显示加载条
            splashContainer.setVisibility(View.GONE);
            pbLoadingData.setVisibility(View.VISIBLE);
            lly_skipe.setVisibility(View.GONE);
        }

        // Both flags set: move on. The order in which they were set does not matter, since each
        // setter calls this method.
        if(startAppIsRun && splashIsFinish){
            next();
        }

    }

    /**
     * Filled by getMarketBook only for a response with code "0"; jumpIndex skips the marketing
     * branch while it is null.
     */
    MarketBookBean bookBean;

    private void jumpIndex() {
        if (isFrist) {
            isFrist = false;
            // A launch extra named extras carries JSON; a non-empty bookId in it opens the reader
            // directly and wins over every other destination.
            String extras = getIntent().getStringExtra("extras");
            Log.e(TAG, "jumpIndex111--------> extras: "+extras);
            if(extras != null) {
                try {
                    JSONObject obj = JSON.parseObject(extras);
                    //获取书籍id字段
                      String bookId =  obj.getString("bookId");
                    Log.e(TAG, "jumpIndex222--------> bookId: "+bookId);
                      if (!TextUtils.isEmpty(bookId)) {
                          // A book already in the local table is opened from its stored record;
                          // otherwise a Book holding only the id is passed.
                          BookTb bookTb = DBManger.getInstance().loadBookTbById(bookId);
                          if (bookTb != null) {
                              AppRouter.showReadActivity(this, bookTb, false,
                                      "book_detail_free_to_reader",
                                      "", "1014-1001", "推广功能", "0");
                          } else {
                              Book book = new Book();
                              book.setId(bookId);
                              AppRouter.showReadActivity(this, book, null,
                                      null, "书籍详情--免费阅读",
                                      "book_detail_free_to_reader",
                                      "", "1014-1001", "推广功能", "0");

                          }
                          finish();
                          return;
                      }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //营销书籍
            if(PreferencesUtils.getMarketOpenAppFlag()){
                if(bookBean!=null){
                    if(bookBean.isMarketingFlag()){
                        // The open-app flag is cleared before opening, so the marketing book is
                        // opened on one launch only.
                        PreferencesUtils.setMarketOpenAppFlag(false);
                        Book book = new Book();
                        book.setId(bookBean.getBookId());
                        UserBehaviorUtils.syncUserBehavior(bookBean.getBookId(), "", "", "", "", "1001-1002-1006", "");
                        AppRouter.showReadActivity(SplashActivity.this, book, null, null, "书籍详情--免费阅读",
                                "book_detail_free_to_reader",
                                "", "1014-1001", "推广功能", "0");
                        finish();
                        return;
                    }
                }
            }

            // 是否检查性别
            if (!AppBaseData.getGenderSelect(SplashActivity.this)
                    && AdConfigRecommends.getInstance().isRecommendDisplay("gender_select_page")) {
                CountEventHelper.countPrize(this, "GenderSelectEnter", "启动页");
                GenderSelectActivity.newInstance(this, false);
                finish();
                return;
            }

            // open_rank defaults to false; when true, a click event is counted and the main screen
            // receives the flag.
            boolean openRank = getIntent().getBooleanExtra(OPEN_RANK, false);
            // 从卸载弹窗进入，添加埋点
            if (openRank) {
                CountEventHelper.countEvent(this, "uninstallPrompt_click", "卸载提示点击数");
            }
            AppRouter.showMainActivity(this, true, openRank);
            finish();
        }
    }

    /**
     * 做跳转操作
     */
    private void next() {
        // Called from jumpToMain and onResume: in the foreground it jumps; otherwise it only sets
        // canJump, and the next onResume jumps.
        if (canJump) {
            jumpIndex();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the gate while paused keeps a jump from running while this screen is not in the
        // foreground.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is true here only if next ran while paused, so this completes the deferred jump.
        if (canJump) {
            next();
        }
        // Set after the check, so a plain resume only opens the gate and never jumps by itself.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home so the splash cannot be left by those keys while it is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getMarketBook() {

        HttpDataManager.getInstance().dealMarketingUserOld()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<MarketBookBean>>() {
                    @Override
                    public void onNext(ResultBean<MarketBookBean> resultBean) {
                        // 获取营销书籍结束
                        if ("0".equals(resultBean.getCode())) {
                            bookBean = resultBean.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * 开屏上报协议，首页等初始化信息
     * @param newUserFlag
     */
    private void getStartApp(boolean newUserFlag) {
        HttpDataManager.getInstance().startApp(newUserFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<StartAppBean>>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error counts as an answer too, so a failed request does not hold the
                        // splash on the loading bar.
                        startAppIsRun = true;
                        jumpToMain();
                    }

                    @Override
                    public void onNext(ResultBean<StartAppBean> startAppBeanResultBean) {
                        startAppIsRun = true;
                        jumpToMain();
                        // The unlock count is stored after jumpToMain has already run.
                        PreferencesHelper.getInstance().setUnlockNum(startAppBeanResultBean.getData().getStartUnlockNum());
                    }

                });
    }

}
