/*
 * Hosts the app's main screen, a five-tab bottom bar whose fragments are created only when a tab
 * is first chosen, tagged with the tab view's id, and switched by showing one and hiding the rest
 * in a single transaction. On create it looks up any fragments the FragmentManager restored, sizes
 * the status-bar spacer, runs a privacy, update and reward-dialog decision chain, opens the store
 * tab and registers a connectivity receiver. That receiver sends unsynced reading progress from
 * the local database to the server and marks the rows synced on success. Each resume refreshes
 * sign-in data that is cached and pushed into the shelf and mine fragments. The first resume
 * allowed by the shared canShow flag also fills a read-history banner. Back presses go to child
 * fragments first, then to one of three exit flows chosen by remote switches.
 */
package com.cynetro.xsdqfree.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.UpdateApkFactory;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.html.LotteryNewActivity;
import com.cynetro.xsdqfree.activitys.html.TaskCenterFragment;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.AdNativeCallBack;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.event.BookStoreTopEvent;
import com.cynetro.xsdqfree.event.CaseTopEvent;
import com.cynetro.xsdqfree.fragments.MineFragment;
import com.cynetro.xsdqfree.fragments.bookShelf.CaseNewFragment;
import com.cynetro.xsdqfree.interfaces.OnBookCaseEditListener;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.presentation.bookstores.BookstoresFragment;
import com.cynetro.xsdqfree.presentation.classify.ClassifyFragment;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.AdInfoUtils;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.FormatTime;
import com.cynetro.xsdqfree.util.GlideApp;
import com.cynetro.xsdqfree.util.InputMethodUtils;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.view.QuitAppDialog;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.SyncBook;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.https.PageBookReadLogBean;
import com.talnodex.common.util.GenderUtil;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.SystemUtil;
import com.talnodex.common.util.UserBehaviorUtils;
import com.talnodex.common.util.WifiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both listener interfaces so child fragments can reach the bottom bar through
 * getBottomGroup and onVisible, and can ask for a tab switch or the reward-window animation
 * through onSwitch.
 */
public class MainActivity extends AppCompatActivity implements OnBookCaseEditListener, OnSwitchFragmentListener {
    static {
        // Runs once when the class is loaded, before any instance inflates its layout, so
        // AppCompat widgets can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }
    //是否为初次打开
    private static final String IS_FIRST = "is_first";
    /**
     * Intent extra key. When it is true, onCreate opens the rank screen on top of the main screen.
     */
    private static final String OPEN_RANK = "open_rank";
    /**
     * onNewIntent reads the literal "checkPosition", which is this same value. Its values 0 to 4
     * select tabs in the same order nowPosition uses.
     */
    public static final String checkPosition = "checkPosition";
    /**
     * Used both as the receiver's IntentFilter action and as the case label inside
     * MainActivityReceiver, so the two must stay identical.
     */
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    @BindView(R.id.frame_main_reward)
    FrameLayout frameReward;
    @BindView(R.id.linear_tool)
    LinearLayout linearTool;
    LinearLayout linearBottom;

    @BindView(R.id.img_main_case)
    AppCompatImageView imgMainCase;
    @BindView(R.id.img_main_book)
    AppCompatImageView imgMainBook;
    @BindView(R.id.img_main_reward)
    AppCompatImageView imgMainReward;
    @BindView(R.id.img_main_classify)
    AppCompatImageView imgMainClassify;
    @BindView(R.id.img_main_mine)
    AppCompatImageView imgMainMine;

    @BindView(R.id.txt_main_case)
    TextView txtMainCase;
    @BindView(R.id.txt_main_book)
    TextView txtMainBook;
    @BindView(R.id.txt_main_reward)
    TextView txtMainReward;
    @BindView(R.id.txt_main_classify)
    TextView txtMainClassify;
    @BindView(R.id.txt_main_mine)
    TextView txtMainMine;
    @BindView(R.id.view_top)
    View view_top;

    @BindView(R.id.rl_home_reward)
    RelativeLayout rlHomeReward;
    @BindView(R.id.iv_home_reward_close)
    ImageView ivHomeReward;

    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_close_bottom)
    ImageView ivCloseBottom;
    @BindView(R.id.tv_book_chapter)
    TextView tvBookChapter;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_read_continue)
    ShapeTextView tvReadContinue;
    @BindView(R.id.rv_left_read)
    RelativeLayout rlLeftRead;



    //记录当前所在第几个tab
    private int nowPosition = 0;

    //退出应用广告重试的次数.
    private int retryAdTimes = 0;
    /**
     * Taken from the IS_FIRST extra. While it stays true, onResume tries to fetch the read-history
     * banner; it is cleared once the fetch starts, and again when an entry arrives.
     */
    private boolean firstShow = false;

    private MineFragment mineFragment;
    private CaseNewFragment caseFragment;
    private BookstoresFragment bookstoresFragment;
    private TaskCenterFragment taskCenterFragment;
    private ClassifyFragment classifyFragment;
    private FragmentManager mFragmentManager;

    public ImmersionBar mImmersionBar;
    private QuitAppDialog quitAppDialog;

    /**
     * True from the start of the shrink animation until the restore animation ends, so a second
     * call to setBottomViewAnimator during that time does nothing.
     */
    private boolean isShowAnimator;
    /**
     * showPrivate and showReward set this to false to hold back the read-history banner while
     * their dialogs are up. onPause sets it back to true, so a later resume can show the banner.
     */
    private boolean canShow = true;

    /**
     * Last sign-in result from activityLoadAlls. switchFragment hands it to shelf or mine
     * fragments created after the result arrived.
     */
    private ResultEntity<ActivityLoadAllBean> resultEntitys;

    /**
     * The same list instance is passed to BookstoresFragment when that fragment is created.
     */
    private List<NativeExpressADView> unifiedADData = new ArrayList<>();

    boolean isGetData = false;
    private boolean isStartAnimator = false;

    /**
     * 退出应用的时间
     */
    private long exitTime = 0L;

    /**
     * Most recent quit-app native ad view. It is set on the dialog as soon as the dialog opens,
     * and it is null until the first load succeeds.
     */
    private View quitAdView;

    //还没有展示过插屏广告
    private boolean isNoShowInsertAd = true;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MainActivityReceiver mainActivityReceiver;

    /**
     * Builds the launch intent. isFirst enables the one-time read-history banner, and isRank opens
     * the rank screen right after the main screen is created.
     */
    public static Intent newIntent(Context context, boolean isFirst, boolean isRank) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(IS_FIRST, isFirst);
        intent.putExtra(OPEN_RANK, isRank);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);//页面直接显示，不要动画
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        firstShow = getIntent().getBooleanExtra(IS_FIRST, false);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments under the tag String.valueOf(tab
        // view id), the same tag switchFragment uses when adding them. Finding them here stops
        // switchFragment from adding a second copy. Any fragment not restored stays null and is
        // created on its first switch.
        caseFragment = (CaseNewFragment) mFragmentManager.findFragmentByTag(String.valueOf(R.id.frame_main_case));
        bookstoresFragment = (BookstoresFragment) mFragmentManager.findFragmentByTag(String.valueOf(R.id.frame_main_book));
        taskCenterFragment = (TaskCenterFragment) mFragmentManager.findFragmentByTag(String.valueOf(R.id.frame_main_reward));
        classifyFragment = (ClassifyFragment) mFragmentManager.findFragmentByTag(String.valueOf(R.id.frame_main_classify));
        mineFragment = (MineFragment) mFragmentManager.findFragmentByTag(String.valueOf(R.id.frame_main_mine));

        mImmersionBar = ImmersionBar.with(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams(); //取顶部占位控件当前的布局参数
        linearParams.height = DisplayUtil.getStateBarHeight(this) ;// 控件的高设成状态栏高度
        view_top.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        // Stores the device id in the shared singleton before the network calls below, which may
        // read it.
        IMEIBean.getInstance().setImei(SystemUtil.getIMEI(this));
        // Loads the small reward button's icon from the remote recommend entry
        // "reward_bottom_small_icon".
        Glide.with(this).load(AdConfigRecommends.getInstance().getRecommendModel("reward_bottom_small_icon").getLogUrl()).into(ivHomeReward);

        //展示隐私政策弹窗
        showPrivate();

        activityLoadAll();

        // The reward tab is always hidden. For the small reward window, the store-tab switch that
        // follows makes it visible again whenever the reward switch is on.
        imgMainReward.setVisibility(View.GONE);//福利中心隐藏
        frameReward.setVisibility(View.GONE);
        rlHomeReward.setVisibility(View.GONE);//首页福利中心小弹窗隐藏

        //首页默认书城页面
        switchFragment(R.id.frame_main_book);

        // With gender "0" the rank screen opens with first argument 2, and otherwise with 1; the
        // second argument, 5, is the same in both cases.
        if (getIntent().getBooleanExtra(OPEN_RANK, false)) {
            if ("0".equals(GenderUtil.getGender())) {
                AppRouter.showBookRankActivity(this, 2, 5);
            } else {
                AppRouter.showBookRankActivity(this, 1, 5);
            }
        }

        // Both preloads run on every create, and preloadAd itself checks its own switch.
        TorriVioSDK.preloadAd(this);
        preloadAd();

        // Listens for connectivity changes for the whole life of the activity, so reading progress
        // is synced each time the network comes back.
        mainActivityReceiver = new MainActivityReceiver();
        registerReceiver(mainActivityReceiver, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));
    }

    /**
     * 预加载原生广告
     */
    private void preloadAd() {
        // Requests two native ads, each with the size given and a null callback, so no result is
        // used here. Nothing is requested when the preload switch is off.
        if (SwitchUtil.isPreLoadAd()) {
            TorriVioService.nativeAd("9ef85aa867b99d81")
                    .setAdSize(330, 0)
                    .requestAd(this, null);

            TorriVioService.nativeAd("514b8484374d9f31")
                    .setAdSize(300, 0)
                    .requestAd(this, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses -1 as the default, so an intent without the extra, or with a value outside 0 to 4,
        // leaves the current tab unchanged.
        int checkPosition = intent.getIntExtra("checkPosition", -1);
        switch (checkPosition) {
            case 0:
                switchFragment(R.id.frame_main_case);
                break;
            case 1:
                switchFragment(R.id.frame_main_book);
                break;
            case 2:
                switchFragment(R.id.frame_main_reward);
                break;
            case 3:
                switchFragment(R.id.frame_main_classify);
                break;
            case 4:
                switchFragment(R.id.frame_main_mine);
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.frame_main_case,
            R.id.frame_main_book,
            R.id.frame_main_reward,
            R.id.frame_main_classify,
            R.id.frame_main_mine,
            R.id.rl_home_reward,
            R.id.iv_home_reward_close,
            R.id.iv_close_bottom,
            R.id.rv_left_read,
            R.id.tv_read_continue
    })
    void OnClick(View view) {
        // Tapping the shelf or store tab while it is already selected first posts a top event to
        // EventBus subscribers. switchFragment still runs and commits the same show/hide state
        // again.
        switch (view.getId()) {
            case R.id.frame_main_case:
                if (nowPosition == 0) {
                    EventBus.getDefault().post(new CaseTopEvent());
                }
                switchFragment(R.id.frame_main_case);
                break;
            case R.id.frame_main_book:
                if (nowPosition == 1) {
                    EventBus.getDefault().post(new BookStoreTopEvent());
                }
                switchFragment(R.id.frame_main_book);
                break;
            case R.id.frame_main_reward:
                switchFragment(R.id.frame_main_reward);
                break;
            case R.id.frame_main_classify:
                switchFragment(R.id.frame_main_classify);
                break;
            case R.id.frame_main_mine:
                switchFragment(R.id.frame_main_mine);
                break;
            case R.id.rl_home_reward:
                // Logs the entry event, then opens the web page whose URL comes from AdInfoUtils.
                CountEventHelper.countPrize(this, "PrizeInterEnter", "底部常驻小弹窗");
                LotteryNewActivity.toWebView(MainActivity.this, AdInfoUtils.iPhone11Url());
                break;
            case R.id.iv_home_reward_close:
                rlHomeReward.setVisibility(View.GONE);//首页福利中心小弹窗隐藏
                break;
            case R.id.iv_close_bottom:
                rlBottom.setVisibility(View.GONE);
                break;
            case R.id.rv_left_read:
            case R.id.tv_read_continue:
                // getReadHistory sets the tag only after a history entry arrives, so before that a
                // tap does nothing. The chapter index is parsed with Integer.parseInt, so a
                // non-numeric value throws NumberFormatException.
                if (view.getTag() != null) {
                    PageBookReadLogBean.DataBean.ListBean bean = (PageBookReadLogBean.DataBean.ListBean) view.getTag();
                    Book book = new Book();
                    book.setAuthor(bean.getAuthor());
                    book.setName(bean.getBookName());
                    book.setId(bean.getBookId());
                    AppRouter.showReadActivity(view.getContext(), book, Integer.valueOf(Integer.parseInt(bean.getChapterIndex())),
                            bean.getChapterId(), "首页阅读历史", "MainActivity",
                            bean.getVolumeId(), "阅读记录", "1002-1001", "0");

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any soft keyboard left open by a screen that was just closed.
        InputMethodUtils.hideSoftInput(this);
        // Refreshes the sign-in data on every resume, so the shelf and mine fragments get current
        // values after returning from other screens.
        activityLoadAlls();
        // Resumes any Glide requests paused on the application-wide request manager.
        Glide.with(App.context()).resumeRequests();
        // Both flags must hold. If a dialog cleared canShow, firstShow stays true and the fetch is
        // tried again on a later resume, after onPause has reset canShow.
        if (firstShow) {
            if (canShow) {
                getReadHistory();
                firstShow = false;
            }
        }

        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Re-enables the banner for the next resume; a dialog activity that paused this screen
        // cannot keep blocking it.
        canShow = true;
        MobclickAgent.onPause(this);
    }

    /**
     * When the reward switch is on, slides the small reward window 160px right and scales it to
     * 0.8 over 400ms. It holds for 1800ms, then restores it over 400ms, about 2.6 seconds in all.
     * The flag blocks restarts until the restore ends.
     */
    public void setBottomViewAnimator() {
        if (SwitchUtil.isShowReward() && !isShowAnimator) {
            isShowAnimator = true;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rlHomeReward, "translationX", 0F, 160F);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(rlHomeReward, "scaleX", 1F, 0.8F);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(rlHomeReward, "scaleY", 1F, 0.8F);
            set.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
            set.setDuration(400);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    isShowAnimator = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posts the restore step on the looper of the thread running the animator
                    // callbacks, the UI thread, so the views are changed on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimatorSet set = new AnimatorSet();
                            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(rlHomeReward, "translationX", 160F, 0F);
                            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(rlHomeReward, "scaleX", 0.8f, 1F);
                            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(rlHomeReward, "scaleY", 0.8f, 1.0F);
                            set.play(objectAnimator4).with(objectAnimator5).with(objectAnimator6);
                            set.setDuration(400);
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation, boolean isReverse) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    isShowAnimator = false;
                                }
                            });
                            set.start();
                        }
                    }, 1800);
                }
            });
            set.start();
        }
    }

    //查询签到信息
    private void activityLoadAlls() {
        // Makes the request on the io scheduler and handles the result on the main thread. The
        // result is cached first, so fragments created later still get it, and then it is pushed
        // to whichever of the two fragments already exist.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityLoadAlls(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), SystemUtil.getIMEI(this),
                        "" + PhoneUtil.getCurrentVersionCode(this)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity<ActivityLoadAllBean>>() {
                    @Override
                    public void onNext(ResultEntity<ActivityLoadAllBean> activityLoadAllBeanResultEntity) {
                        resultEntitys = activityLoadAllBeanResultEntity;
                        if (mineFragment != null) {
                            mineFragment.setSignData(activityLoadAllBeanResultEntity);
                        }
                        if (caseFragment != null) {
                            caseFragment.setSignData(activityLoadAllBeanResultEntity);
                        }
                    }
                });
    }

    /**
     * 检查版本更新
     */
    private void appUpdate() {
        // On success it shows the update dialog built from the factory's model. On error it does
        // nothing, so in that path the reward dialog after the update prompt is not reached.
        UpdateApkFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                update(UpdateApkFactory.getInstance().getVersionUpdateModel());
            }

            @Override
            public void onError() {

            }
        });
    }

    //展示隐私政策弹窗,如果不需要隐私政策弹窗,那么接着展示升级弹窗
    private void showPrivate() {
        // With no stored "hidePrivateDialog" value and the privacy text set to display, this only
        // clears canShow and starts neither the update nor the reward flow. In every other case
        // the update flow runs if its switch is on, and otherwise showReward runs.
        if (PreferencesUtils.getString("hidePrivateDialog") == null) {
            if (AdConfigRecommends.getInstance().getRecommendModel("index_private_txt").isDisplay()) {
                //展示隐私政策
                canShow = false;
            } else if (SwitchUtil.isShowMainUpdate()) {
                //接着展示升级弹窗
                appUpdate();

            } else {
                //福利中心
                showReward();
            }
        } else {
            //展示升级弹窗
            if (SwitchUtil.isShowMainUpdate()) {
                appUpdate();
            } else {
                //福利中心
                showReward();

            }
        }
    }


    /**
     * Reached directly from showPrivate, or from the update dialog's cancel button, so the reward
     * dialog only ever follows the update prompt and never overlaps it.
     */
    private void showReward() {
        //福利中心
        if (SwitchUtil.isShowReward() && FormatTime.isShowHomeDialog()) {
            // Only on a day that is not the first start day does the reward dialog hold back the
            // read-history banner. The dialog itself shows at most once a day.
            if (!FormatTime.isFirstStartDay()) {
                canShow = false;
            }
            HomeRewardDialogActivity.newInstance(MainActivity.this);
        }
    }

    /**
     * Shows the update prompt, which an outside touch cannot close. For a forced update the cancel
     * button is hidden and the dialog cannot be cancelled, so the only way out is the update
     * button, which starts UpdateActivity with the URL and finishes this activity.
     */
    private void update(final VersionUpdateModel versionBean) {
        View view = View.inflate(MainActivity.this, R.layout.dialog_updated_hint, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogVersionContents = view.findViewById(R.id.tv_dialog_version_contents);
        ImageView btnDialogCancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView btnDialogUpdate = view.findViewById(R.id.btn_dialog_update);

        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

        // The message is only set when it is non-empty; otherwise the layout's own text stays, and
        // no scrolling is enabled.
        if (versionBean != null && !TextUtils.isEmpty(versionBean.getMessage())) {
            tvDialogVersionContents.setText(versionBean.getMessage());
            tvDialogVersionContents.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        if (versionBean.isForcedUpdate()) {
            btnDialogCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            btnDialogCancel.setVisibility(View.VISIBLE);
        }


        // Cancel chains into the reward dialog before dismissing, keeping the privacy, update,
        // reward order.
        btnDialogCancel.setOnClickListener(v -> {
            showReward();
            dialog.dismiss();
        });

        btnDialogUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
            intent.putExtra("url", versionBean.getUpdateUrl());
            startActivity(intent);
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Resets all five tabs to the normal color and gray icon, then highlights only the chosen one
     * and logs its analytics event. The event is logged on every call, including reselecting the
     * current tab and the initial store switch in onCreate.
     */
    private void switchText(int checkedViewId) {

        txtMainCase.setTextColor(getResources().getColor(R.color.color_main_tab_normal));
        imgMainCase.setImageResource(R.mipmap.icon_main_case_gray);
        txtMainBook.setTextColor(getResources().getColor(R.color.color_main_tab_normal));
        imgMainBook.setImageResource(R.mipmap.icon_main_book_gray);

        txtMainReward.setTextColor(getResources().getColor(R.color.color_main_tab_normal));
        imgMainReward.setImageResource(R.mipmap.icon_main_reward_gray);

        txtMainClassify.setTextColor(getResources().getColor(R.color.color_main_tab_normal));
        imgMainClassify.setImageResource(R.mipmap.icon_main_classify_gray);
        txtMainMine.setTextColor(getResources().getColor(R.color.color_main_tab_normal));
        imgMainMine.setImageResource(R.mipmap.icon_main_mine_gray);
        switch (checkedViewId) {
            case R.id.frame_main_case:
                CountEventHelper.countMainBottomTab(this, "书架");
                txtMainCase.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_select));
                imgMainCase.setImageResource(R.mipmap.icon_main_case_blue);
                break;
            case R.id.frame_main_book:
                CountEventHelper.countMainBottomTab(this, "书城");
                txtMainBook.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_select));
                imgMainBook.setImageResource(R.mipmap.icon_main_book_blue);
                break;
            case R.id.frame_main_reward:
                CountEventHelper.countMainBottomTab(this, "福利");
                txtMainReward.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_select));
                imgMainReward.setImageResource(R.mipmap.icon_main_reward_blue);
                break;
            case R.id.frame_main_classify:
                CountEventHelper.countMainBottomTab(this, "分类");
                txtMainClassify.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_select));
                imgMainClassify.setImageResource(R.mipmap.icon_main_classify_blue);
                break;
            case R.id.frame_main_mine:
                CountEventHelper.countMainBottomTab(this, "我的");
                txtMainMine.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_select));
                imgMainMine.setImageResource(R.mipmap.icon_main_mine_blue);
                break;

        }
    }


    /**
     * Sets nowPosition in the same 0 to 4 order onNewIntent uses. It adds the tab's fragment under
     * the tag String.valueOf(view id) when none exists, and lets checkedTab commit the show/hide
     * state. Every tab except the reward tab may trigger the one-time interstitial. Each tab sets
     * the status-bar spacer's visibility and color, and sets dark status-bar text.
     */
    private void switchFragment(int checkedViewId) {
        switchText(checkedViewId);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        switch (checkedViewId) {
            case R.id.frame_main_case:
                nowPosition = 0;
                // A fragment created after the sign-in result arrived gets it from the cache; one
                // created before receives it later from activityLoadAlls.
                if (caseFragment == null) {

                    caseFragment = CaseNewFragment.newInstance();
                    if (resultEntitys != null) {
                        caseFragment.setSignData(resultEntitys);
                    }
                    ft.add(R.id.content_view, caseFragment, String.valueOf(checkedViewId));
                }
                showInsertAd();
                checkedTab(ft, checkedViewId);
                view_top.setBackgroundColor(getResources().getColor(R.color.white));
                view_top.setVisibility(View.GONE);
                mImmersionBar.statusBarView(view_top)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.frame_main_book:
                nowPosition = 1;
                if (bookstoresFragment == null) {
                    // Receives the shared ad list only at creation; a restored fragment does not
                    // get it from here.
                    bookstoresFragment = BookstoresFragment.newInstance(unifiedADData);
                    ft.add(R.id.content_view, bookstoresFragment, String.valueOf(checkedViewId));
                }
                showInsertAd();
                checkedTab(ft, checkedViewId);
                view_top.setVisibility(View.VISIBLE);
                view_top.setBackgroundColor(getResources().getColor(R.color.book_store_bg));
                mImmersionBar.statusBarView(view_top)
                        .statusBarDarkFont(true)
                        .init();

                // The small reward window is shown on the store and mine tabs when the reward
                // switch is on, and hidden on the reward tab. The shelf and category tabs leave it
                // as it was.
                if (SwitchUtil.isShowReward()) {
                    rlHomeReward.setVisibility(View.VISIBLE);//首页福利中心小弹窗显示
                } else {
                    rlHomeReward.setVisibility(View.GONE);//首页福利中心小弹窗隐藏
                }

                break;
            case R.id.frame_main_reward:
                nowPosition = 2;
                if (taskCenterFragment == null) {
                    // Creates the task-center page with false and the URL from AdInfoUtils.
                    taskCenterFragment = TaskCenterFragment.newInstance(false, AdInfoUtils.taskUrl());
                    ft.add(R.id.content_view, taskCenterFragment, String.valueOf(checkedViewId));
                }
                checkedTab(ft, checkedViewId);
                view_top.setVisibility(View.GONE);
                mImmersionBar.statusBarView(view_top)
                        .statusBarDarkFont(true)
                        .init();
                rlHomeReward.setVisibility(View.GONE);//首页福利中心小弹窗隐藏
                break;
            case R.id.frame_main_classify:
                nowPosition = 3;
                if (classifyFragment == null) {
                    classifyFragment = ClassifyFragment.newInstance();
                    ft.add(R.id.content_view, classifyFragment, String.valueOf(checkedViewId));
                }
                showInsertAd();
                checkedTab(ft, checkedViewId);
                view_top.setVisibility(View.VISIBLE);
                view_top.setBackgroundColor(getResources().getColor(R.color.white));
                mImmersionBar.statusBarView(view_top)
                        .statusBarDarkFont(true)
                        .init();
            break;
            case R.id.frame_main_mine:
                nowPosition = 4;
                if (mineFragment == null) {

                    mineFragment = new MineFragment();
                    if (resultEntitys != null) {
                        mineFragment.setSignData(resultEntitys);
                    }
                    ft.add(R.id.content_view, mineFragment, String.valueOf(checkedViewId));
                }
                showInsertAd();
                checkedTab(ft, checkedViewId);
                view_top.setVisibility(View.GONE);
                mImmersionBar.statusBarView(view_top)
                        .statusBarDarkFont(true)
                        .init();

                if (SwitchUtil.isShowReward()) {
                    rlHomeReward.setVisibility(View.VISIBLE);//首页福利中心小弹窗显示
                } else {
                    rlHomeReward.setVisibility(View.GONE);//首页福利中心小弹窗隐藏
                }
                break;
        }


    }

    /**
     * Shows the fragment whose tag matches the chosen tab and hides every other fragment the
     * manager holds. A fragment added in the same, still-pending transaction is not yet in
     * getFragments(), so it is left as added, which means visible. commitAllowingStateLoss avoids
     * an exception when this runs after the state has been saved.
     */
    private void checkedTab(FragmentTransaction ft, int checkedViewId) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment.getTag().equals(String.valueOf(checkedViewId))) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Child fragments get the back event first through BackHandlerHelper. Otherwise exactly one
     * branch runs. The exit-interstitial switch finishes the activity whether the ad loads or
     * fails. The quit-dialog switch stays on submit and falls back to default back on cancel.
     * Otherwise a press within 2000ms of the last one exits: a press at t shows a toast, one at
     * t+1500 exits, and one at t+2500 only shows the toast again.
     */
    @Override
    public void onBackPressed() {
         /*
         * 栈内所有Fragment不拦截back事件的时候,Activity可以响应back
         */
        if (!BackHandlerHelper.handleBackPress(this)) {
            if (SwitchUtil.isShowExitInsertAd()) {
                AdFactory.getInstance().loadSDKInterstitialAd(this, "1b92cf3072372374", new com.cynetro.xsdqfree.ad.FactoryCallBack() {
                    @Override
                    public void onSuccess() {
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                        MainActivity.this.finish();
                    }
                });

            } else if (SwitchUtil.isShowQuitAppAd()) {
                quitAppDialog = new QuitAppDialog(this);
                quitAppDialog.setOnClickListener(new QuitAppDialog.OnClickListener() {
                    @Override
                    public void onSubmit() {
                        quitAppDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        quitAppDialog.dismiss();
                        MainActivity.super.onBackPressed();
                    }
                }).show();
                // The dialog first gets the cached ad view, which is null on the first exit, and
                // then a fresh ad is requested that replaces it if the dialog is still showing.
                quitAppDialog.setAdView(quitAdView);
                requestQuitAppAd();

            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtil.showToast("再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    //上报用户行为事件
                    UserBehaviorUtils.syncUserBehavior("", "", "",
                            "", "", "1001-1002-1003", "");
                    // Runs only after the behavior event has been reported, so the report is made
                    // before the activity exits.
                    super.onBackPressed();
                }
            }

        }
    }

    /**
     * Gives fragments direct access to the bottom tab bar container.
     */
    @Override
    public ViewGroup getBottomGroup() {
        return linearTool;
    }

    @Override
    public void onVisible(int visibility) {
        // GONE is turned into INVISIBLE so the bar keeps its space in the layout, and any other
        // value makes it visible.
        if (visibility == View.GONE) {
            linearTool.setVisibility(View.INVISIBLE);
        } else {
            linearTool.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the store, shelf and category tab ids switch tabs, while rl_home_reward starts the
     * shrink-and-restore animation. Any other id, including the reward and mine tabs, is ignored.
     */
    @Override
    public void onSwitch(int switchId) {
        if (switchId == R.id.frame_main_book) {
            switchFragment(R.id.frame_main_book);
        } else if (switchId == R.id.frame_main_case) {
            switchFragment(R.id.frame_main_case);
        } else if (switchId == R.id.rl_home_reward) {
            isStartAnimator = true;
            setBottomViewAnimator();
        } else if (switchId == R.id.frame_main_classify) {
            switchFragment(R.id.frame_main_classify);
        }
    }

    //查询福利中心有哪些
    private void activityLoadAll() {
        // Sends the same parameters as activityLoadAlls to the load-all endpoint on the io
        // scheduler; the result that reaches onNext is not stored.
        ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl)
                .activityLoadAll(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType,
                        PhoneUtil.getMetaValue(this, "UMENG_CHANNEL"), SystemUtil.getIMEI(this),
                        "" + PhoneUtil.getCurrentVersionCode(this)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity activityLoadAllBeanResultEntity) {

                    }
                });
    }


    //请求退出应用广告
    private void requestQuitAppAd() {
        // Does nothing when the quit-ad switch is off. The GDT ad type reads the unit id from
        // "gdt_quit_app_native_id", and any other type uses "cjs_quit_app_native_id".
        if (!SwitchUtil.isShowQuitAppAd()) {
            return;
        }

        int showAdType = SwitchUtil.getShowQuitAppAdType();

        String cjsQuitAppId = AdInfoVos.getInstance().getAdInfoValue("cjs_quit_app_native_id");

        String mAdUnitId;
        if (showAdType == AdTypes.GDT.intValue()) {
            mAdUnitId = AdInfoVos.getInstance().getAdInfoValue("gdt_quit_app_native_id");
        } else {
            mAdUnitId = cjsQuitAppId;
        }
        AdFactory.getInstance().loadQuitNativeAd(mAdUnitId, this, showAdType, new AdNativeCallBack() {
            @Override
            public void onSuccess(View nativeAd) {
                // A success resets the retry count. It updates the dialog only while the dialog is
                // showing, and always caches the view for the next time the dialog opens.
                retryAdTimes = 0;
                if (quitAppDialog != null && quitAppDialog.isShowing()) {
                    quitAppDialog.setAdView(nativeAd);
                }
                quitAdView = nativeAd;

            }

            @Override
            public void onError() {
                // On failure it requests again while retryAdTimes is below 3, counting each retry,
                // and resets the counter once the limit is reached, so a later back press starts
                // again from zero.
                if (retryAdTimes < 3) {
                    requestQuitAppAd();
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


    /**
     * Requests the read history with the arguments (1, 1, 0) and uses only the first entry. Errors
     * and empty lists leave the banner untouched.
     */
    private void getReadHistory() {
        HttpDataManager.getInstance().pageBookReadHistory(1, 1, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PageBookReadLogBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PageBookReadLogBean pageBookReadLogBean) {
                        if (pageBookReadLogBean != null) {
                            PageBookReadLogBean.DataBean dataBean = pageBookReadLogBean.getData();
                            if (dataBean != null) {
                                List<PageBookReadLogBean.DataBean.ListBean> list = dataBean.getList();
                                if (list != null && list.size() > 0) {
                                    PageBookReadLogBean.DataBean.ListBean bean = list.get(0);
                                    GlideApp.with(MainActivity.this).load(
                                            bean.getCover())
                                            .transition(DrawableTransitionOptions
                                                    .withCrossFade())
                                            .placeholder(R.mipmap.icon_default_book)
                                            .into(ivCover);
                                    tvBookName.setText(bean.getBookName());
                                    tvBookChapter.setText("上次阅读到第"+bean.getChapterIndex()+"章");
                                    // The same entry is set as the tag on all three tappable
                                    // views, so OnClick can rebuild the Book and open the reader
                                    // at the saved chapter.
                                    tvReadContinue.setTag(bean);
                                    rlBottom.setTag(bean);
                                    rlLeftRead.setTag(bean);
                                    firstShow = false;
                                    // Hides the banner 10000ms after it has been filled, whether
                                    // or not it was tapped.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rlBottom.setVisibility(View.GONE);
                                        }
                                    }, 10000);
                                }
                            }
                        }
                    }
                });
    }


    class MainActivityReceiver extends BroadcastReceiver {

        private static final String TAG = "MainActivityReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only the connectivity action is handled. When a connection is present, the book rows
            // from DBManger are loaded on the io scheduler and handed to dealUserLog on the main
            // thread.
            switch (action) {
                case CONNECTIVITY_CHANGE_ACTION:
                    boolean isConnected = WifiUtils.hasConnect(context);
                    Log.d(TAG, "isConnected: " + isConnected);
                    if (isConnected) {
                        DBManger.getInstance().loadUnUpdateDownLoadBookTb()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<BookTb>>() {
                            @Override
                            public void onNext(List<BookTb> bookTbs) {
                                dealUserLog(bookTbs);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        });
                    }
                    break;
            }


        }
    }

    /**
     * Builds one SyncBook for each row with a non-empty last volume id, skips the rest, and posts
     * the list as a Gson JSON array. Only a response code of "0" marks those same rows synced and
     * saves them. Any other result leaves them as they were, so they are sent again after the next
     * connectivity change.
     */
    private void dealUserLog(List<BookTb> bookTbs) {
        if (bookTbs != null && bookTbs.size() > 0) {
            List<SyncBook> syncBooks = new ArrayList<>();
            for (BookTb bookTb : bookTbs) {
                if (!TextUtils.isEmpty(bookTb.getLastVolumeId())) {
                    SyncBook syncBook = new SyncBook();
                    syncBook.setBookId(bookTb.getId()); //书籍id
                    syncBook.setChapterId((bookTb.getLatestReadSectionId())); //章节id
                    syncBook.setChapterIndex((bookTb.getLatestReadSection().toString())); //章节序号
                    syncBook.setVolumeId(bookTb.getLastVolumeId());

                    syncBooks.add(syncBook);
                }
            }
            if (syncBooks.size() > 0) {
                String params =new Gson().toJson(syncBooks);
                Log.d("dealUserLog", "params: " + params);
                HttpDataManager.getInstance().dealUserLog(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<ResultBean>() {

                            @Override
                            public void onNext(ResultBean resultBean) {
                                if ("0".equals(resultBean.getCode())) {
                                    for (BookTb bookTb : bookTbs) {
                                        if (!TextUtils.isEmpty(bookTb.getLastVolumeId())) {
                                            bookTb.setHasSyncStatus(true);
                                            DBManger.getInstance().updateBookTb(bookTb);
                                            Log.d("dealUserLog", "更新成功: ");
                                        }
                                    }
                                }
                            }


                        });
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Releases ImmersionBar and unregisters the receiver registered in onCreate. Dismissing a
        // still-showing quit dialog keeps its window from outliving the activity.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        unregisterReceiver(mainActivityReceiver);
        if (quitAppDialog != null && quitAppDialog.isShowing()) {
            quitAppDialog.dismiss();
        }
    }


    /**
     * Only the first qualifying tab switch in this activity instance loads the interstitial, with
     * a null callback. The flag is cleared whether or not the ad loads, and the initial store
     * switch in onCreate uses up that one chance when the switch is on.
     */
    private void showInsertAd() {
        //默认只展示一次
        if (isNoShowInsertAd && SwitchUtil.isShowMainInsertAd()) {

            AdFactory.getInstance().loadSDKInterstitialAd(this, "012d7151faba004b", null);
            isNoShowInsertAd = false;
        }
    }
}
