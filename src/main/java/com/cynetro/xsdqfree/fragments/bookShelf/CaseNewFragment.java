/*
 * Shows the bookshelf screen: a grid of shelf books, a most-recently-read header, a banner, a
 * recommendation list with male and female channels, today's reading time and a sign-in icon. A
 * load starts in loadData. getData picks a database query by the saved sort order, onNext keeps
 * only the local txt books, and loadNewChapter then appends server entries through
 * getBookShelfInfo, or downloaded books through localData when offline. addListAd lines up the
 * per-book info list with bookList and may insert an ad cell. bookList, itemBln and recommend are
 * handed to CaseNewAdapter in initData, so later changes must be followed by notifyDataSetChanged.
 * The fragment registers with EventBus in onCreate, and EventBus events trigger reloads.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.privacy.PermissionUtils;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.html.TaskMainActivity;
import com.cynetro.xsdqfree.adapter.BookSortAdapter;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.BookUnRead;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.cynetro.xsdqfree.event.CaseTopEvent;
import com.cynetro.xsdqfree.event.HaveReadBean;
import com.cynetro.xsdqfree.event.ManagerBook;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.event.UserSelectGender;
import com.cynetro.xsdqfree.interfaces.OnBookCaseEditListener;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.presentation.book.BookAdapter;
import com.cynetro.xsdqfree.presentation.localclassify.LocalClassifyActivity;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.AdInfoUtils;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.DisplayUtil;
import com.cynetro.xsdqfree.util.FileUtil;
import com.cynetro.xsdqfree.util.GlideApp;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.view.MaskableImageView;
import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.ResultEntity;
import com.talnodex.common.bean.BookReadLogModel;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.CheckInStatusModel;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.talnodex.common.entity.bean.VestPagePositionListBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;
import com.talnodex.common.util.WifiUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the shelf adapter's tap and long-press listener, as the import and delete click
 * listener, and as the pull-to-refresh listener. initData sets the first two on the adapter and
 * initRefresh sets the last.
 */
public class CaseNewFragment extends ButterFragment implements CaseNewAdapter.OnCaseItemClick, CaseNewAdapter.OnCaseLongClick, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_case)
    RecyclerView recyclerView;//shelf book grid
    @BindView(R.id.mMZBanner)
    MZBannerView mMZBanner;//banner
    /*shelf books queried with RxJava*/
    private Observable<List<BookTb>> listObservable;
    /**
     * The same list object is passed to CaseNewAdapter. After a full load it holds the local txt
     * books first, then server or downloaded entries, plus an ad placeholder at index 3 when shelf
     * ads are on.
     */
    private List<BookTb> bookList = new LinkedList<>();//books on the shelf
    private List<BookTb> bookSelect = new LinkedList<BookTb>();//selected books
    /**
     * One selection flag per bookList entry, also shared with the adapter. cancelAll and selectAll
     * rebuild it to exactly bookList's length.
     */
    private List<Boolean> itemBln = new LinkedList<Boolean>();
    /**
     * getBookShelfInfo appends one flag per server entry and never one for txt books, so with two
     * txt books the first server entry is recommend index 0 but bookList index 2.
     */
    private List<Boolean> recommend = new LinkedList<Boolean>();//whether each book is a recommendation
    private GridLayoutManager gridLayoutManager;//shelf grid layout
    private CaseNewAdapter caseNewAdapter;//shelf adapter
    private BookSortAdapter spinnerAdapter;
    @BindView(R.id.rv_book)
    RecyclerView rvRecommend;
    @BindView(R.id.v_top_case_book)
    RelativeLayout rlTopCase;
    @BindView(R.id.rl_top_case_book_empty)
    RelativeLayout rlTopCaseEmpty;
    @BindView(R.id.rl_case_empty_go_bookstore)
    LinearLayout llCaseEmpty;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.spinner_sort)
    Spinner spinnerSort;
    @BindView(R.id.img_cover)
    MaskableImageView bookCover;
    @BindView(R.id.tv_title)
    TextView bookTitle;
    @BindView(R.id.txt_case_number)
    TextView tvCaseNumber;
    @BindView(R.id.txt_case_title)
    TextView tvCaseTitle;
    @BindView(R.id.txt_unread)
    TextView txtUnread;
    @BindView(R.id.nest_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.contentLayout)
    RelativeLayout rlContent;
    @BindView(R.id.rl_import)
    LinearLayout rl_import;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.iv_case_sign)
    ImageView ivCaseSignGift;
    /**
     * Set by each successful server load. It is an empty model when the server sends no read log,
     * and the header tap in OnClick reads its fields.
     */
    private BookReadLogModel bookTopModel;//most recently read book
    @BindView(R.id.cp_bookView)
    SwipeRefreshLayout contentView;
    @BindView(R.id.txt_user_time)
    TextView tvUserTime;
    @BindView(R.id.txt_user_time_unit)
    TextView tvUserTimeUnit;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    /**
     * Built with no data; setData fills it and attaches it to rvRecommend.
     */
    private BookAdapter bookRecommendAapter = new BookAdapter(null);
    /**
     * Assigned in onAttach only when the host activity implements OnBookCaseEditListener.
     */
    private OnBookCaseEditListener mEditListener;
    private Activity activity;
    /**
     * Written by getData from preferences: 0 default order, 1 latest read, 2 most read, 3 by name.
     */
    private int bookcaseSort;
    private String readTime;
    /**
     * Holds only the most recent delBookShelf request; each delete overwrites it, and onDestroy
     * cancels it if still running.
     */
    private Subscription subscribe;
    /**
     * Id of the placeholder BookTb that addListAd inserts into bookList for the ad cell.
     */
    public static final String BOOK_AD_ID = "book_ad_id";
    public static final String Man_DefinedId = "0b461c4d-e3c7-4e45-8361-518c9721806b";//male channel
    public static final String Woman_DefinedId = "9791a299-3c48-4849-a085-02bf8a043000";//female channel
    private String definedId = Man_DefinedId;
    private int page = 1;
    private int size = 15;
    /**
     * setData clears and refills this same list object, then passes it to
     * bookRecommendAapter.setNewData.
     */
    private List<Book> books = new LinkedList<>();
    private int count = 15;
    /**
     * Once a check-in response reports true, onResume stops asking the server again for the life
     * of the fragment.
     */
    private boolean isSign = false;
    /**
     * Banner and recommendation positions from the server. Only withPositions loads add to it, and
     * setData searches it for a channel.
     */
    private List<VestPagePositionListBean> vestPagePositionListBeans = new ArrayList<>();

    public static CaseNewFragment newInstance() {
        return new CaseNewFragment();
    }

    private OnSwitchFragmentListener onSwitchFragmentListener;

    /**
     * The host activity must implement both listener interfaces. If it implements
     * OnBookCaseEditListener but not OnSwitchFragmentListener the cast throws, and if it
     * implements neither, onSwitchFragmentListener stays null for the scroll and bookstore taps
     * that call it.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        if (mContext instanceof OnBookCaseEditListener) {
            mEditListener = (OnBookCaseEditListener) mContext;
            onSwitchFragmentListener = (OnSwitchFragmentListener) mContext;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_new;
    }

    /**
     * The activity is cached here for navigation calls that need it after detach checks.
     * Registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the static parts of the screen and resets the recommendation state to page 1 of the
     * male channel. The sign-gift icon is shown only when the remote "jifen_center_url" recommend
     * model is set to display.
     */
    @Override
    protected void initViews() {
        Log.e("CaseFragment", "initViews");
        // createFromAsset throws a RuntimeException if the font file is missing from assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "hanyicusongjian.ttf");
        tvCaseTitle.setTypeface(typeface);
        rl_import.setOnClickListener(this);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnLockVideo();
            }
        });
        if (AdConfigRecommends.getInstance().getRecommendModel("jifen_center_url").isDisplay()) {
            ivCaseSignGift.setVisibility(View.VISIBLE);
        } else {
            ivCaseSignGift.setVisibility(View.GONE);
        }
        // The cast requires view_top to sit inside a RelativeLayout; setting the height to the
        // status bar height keeps content below the bar.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams(); //current layout params
        linearParams.height = DisplayUtil.getStateBarHeight(getActivity());// match the status bar height
        view_top.setLayoutParams(linearParams); //apply the params back to the view
        view_top.setBackgroundColor(getResources().getColor(R.color.white));
        // mutate() gives this view its own drawable state, so setting alpha 0 does not change
        // other views that share the same color drawable.
        view_top.getBackground().mutate().setAlpha(0);
        ivCaseSignGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskMainActivity.newInstance(getActivity());
            }
        });
        page = 1;
        books = new LinkedList<>();
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        definedId = Man_DefinedId;
        // Any scroll tells the host to switch to the rl_home_reward target. The measured heights
        // are read but not used in the decision.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollviewh = v.getMeasuredHeight();
                // Fires on every scroll step where the vertical offset changed, so one fling calls
                // onSwitch many times.
                if (scrollY != oldScrollY) {
                    onSwitchFragmentListener.onSwitch(R.id.rl_home_reward);
                    Log.e("nestedScrollView-->", "\u6ed1\u52a8\u4e2d");
                }
            }
        });
        initRefresh();
    }

    /**
     * Sign-in status is fetched only while not yet signed and while the remote config shows the
     * gift icon. The reading time is refetched on every resume. onPageStart here pairs with
     * onPageEnd in onPause, so the analytics page duration covers the visible period.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isSign && AdConfigRecommends.getInstance().getRecommendModel("jifen_center_url").isDisplay()) {
            getCheckInStatus();
        }
        loadHeartbeatInfo();
        MobclickAgent.onPageStart("bookshelf_visitDuration");
        // readTime is checked for null because nothing in this class is shown assigning it before
        // the first resume.
        if (tvUserTime != null && readTime != null) {
            tvUserTime.setText(readTime);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bookshelf_visitDuration");
    }

    private void initRefresh() {
        // The spinner uses the accent color. Each onNext and onError turns refreshing off again
        // and re-enables the swipe.
        contentView.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        contentView.setOnRefreshListener(this);
    }

    /**
     * Only positions whose styleType parses to 999 fill the banner. If several match, each one
     * calls setPages again and the last one is what shows. If none match, the banner's visibility
     * is left unchanged. Integer.parseInt throws NumberFormatException for a non-numeric or null
     * styleType.
     */
    private void getBannerData(List<VestPagePositionListBean> vestPagePositionListBeans) {
        for (VestPagePositionListBean vestPagePositionListBean : vestPagePositionListBeans) {
            if (999 == Integer.parseInt(vestPagePositionListBean.getStyleType())) {//banner position
                List<PageBookInfoListBean> pageBookInfoListBeans = vestPagePositionListBean.getPageBookInfoList();
                mMZBanner.setVisibility(View.VISIBLE);
                // indicator position
                mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
                // indicator drawables
                mMZBanner.setIndicatorRes(R.drawable.bg_circle_grey, R.drawable.indicator_circle_blue);
                // spacing between indicator icons
                mMZBanner.setIndicatorPadding(0, 0, 0, 0);
                // The page index from MZBannerView indexes pageBookInfoListBeans, the same list
                // passed to setPages below. It builds a minimal Book with id, author, cover, name
                // and description for the detail screen.
                mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        Book book = new Book();
                        // The server id is numeric, so it is converted to a String for Book.
                        book.setId(String.valueOf(pageBookInfoListBeans.get(position).getId()));
                        book.setAuthor(pageBookInfoListBeans.get(position).getAuthor());
                        book.setCoverUrl(pageBookInfoListBeans.get(position).getIcon());
                        book.setName(pageBookInfoListBeans.get(position).getName());
                        book.setDescribe(pageBookInfoListBeans.get(position).getIntroduction());
                        CountEventHelper.countEvent(getActivity(),"bookshelf_banner_click","\u4e66\u67b6banner\u70b9\u51fb\u6570");
                        AppRouter.showBookDetailActivity(getActivity(), book, "\u4e66\u67b6banner","book_detail","","","");
                    }
                });
                mMZBanner.setPages(pageBookInfoListBeans, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                // Starts the automatic page turning after the pages are set.
                mMZBanner.start();
            }
        }
    }

    /**
     * Fetches the user's daily reading time on every resume and writes it straight into
     * tvUserTime.
     */
    private void loadHeartbeatInfo() {
        HttpDataManager.getInstance().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<UserInfoNewBean>>() {
                    @Override
                    public void onNext(ResultBean<UserInfoNewBean> resultBean) {
                        if (resultBean.getCode().equals("0")) {
                            // Whole units of 60 are shown with integer division: 150 displays 2,
                            // 60 displays 1, and anything below 60 displays 0.
                            long time = resultBean.getData().getDayReadTime();
                            if (time >= 60) {
                                tvUserTime.setText(time / 60 + "");
                            } else {
                                tvUserTime.setText("0");
                            }
                        } else {
                            tvUserTime.setText("0");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only reach the base subscriber; the previously shown time stays.
                        super.onError(e);
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayEvent(UpdateBook mUpdateBook) {
        Log.e("PlayEvent---\u300b", "\u5237\u65b0--\u51c6\u5907");
        // Only an UpdateBook with getType() == 0 reloads. loadData(false) does not refill the
        // recommendation section.
        if (mUpdateBook.getType() == 0) {
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ManagerBookEvent(ManagerBook managerBook) {
        Log.e("PlayEvent---\u300b", "\u5237\u65b0--\u51c6\u5907");
        if (managerBook.isManager()) {
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadEvent(HaveReadBean haveReadBean) {
        Log.e("ReadEvent---\u300b", "\u5237\u65b0--\u51c6\u5907");
        if (haveReadBean.getType() == 0) {
            Log.e("ReadEvent---\u300b", "\u5237\u65b0--\u5f00\u59cb");
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserSelectGender(UserSelectGender mUploadInfoEvent) {
        if (mUploadInfoEvent.getSelect()) {
            Log.e("UserSelectGender", "\u4e66\u67b6---\u9009\u62e9\u6027\u522b");
            loadData(false);
        }
    }

    /**
     * The flag is stored even when the icon is hidden. The icon picks the signed or unsigned image
     * only while the remote config allows it.
     */
    private void setSignState(boolean signed) {
        isSign = signed;
        if (AdConfigRecommends.getInstance().getRecommendModel("jifen_center_url").isDisplay()) {
            ivCaseSignGift.setVisibility(View.VISIBLE);
            if (isSign) {
                ivCaseSignGift.setImageResource(R.mipmap.icon_home_sign);
            } else {
                ivCaseSignGift.setImageResource(R.mipmap.icon_home_no_sign);
            }
        }else{
            ivCaseSignGift.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the saved sort value to another index: 0 gives 3, 2 gives 1, 3 gives 2, and 1 or any
     * other value gives 0.
     */
    private int getDefaultItem() {
        switch (bookcaseSort) {
            case 0:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sends the app version code and the "UMENG_CHANNEL" manifest value. There is no error
     * override, so a failed call leaves isSign false and the next onResume asks again.
     */
    private void getCheckInStatus() {
        HttpDataManager.getInstance().checkIn(PhoneUtil.getVersionCode(getActivity()), PhoneUtil.getMetaValue(getActivity(), "UMENG_CHANNEL")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<CheckInStatusModel>>() {
                    @Override
                    public void onNext(ResultBean<CheckInStatusModel> resultBean) {
                        setSignState(resultBean.getData().isChecked());
                    }
                });
    }

    /**
     * Rebuilds the shelf from scratch: local txt books from the database, then server (or offline)
     * entries appended by loadNewChapter. When withPositions is true, the online path also merges the
     * banner and recommendation positions and shows the male list. The lists are cleared inside
     * onNext, not before the query, so a second load racing the first can append twice.
     */
    private void loadData(final boolean withPositions) {
        // Must run first, because the subscription below uses the listObservable it assigns.
        getData();
        listObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<BookTb>>() {
                    @Override
                    public void onNext(List<BookTb> list) {
                        itemBln.clear();
                        bookSelect.clear();
                        bookList.clear();
                        recommend.clear();
                        List<BookTb> sList = new ArrayList<BookTb>();
                        // Only rows whose id contains "txt_" are kept from the database. Other
                        // books come back from the server or the download table in loadNewChapter,
                        // so they are not listed twice.
                        for (BookTb bookTb : list) {
                            if (bookTb.getId().contains("txt_")) {
                                sList.add(bookTb);
                            }
                        }
                        bookList.addAll(sList);
                        // Resizes itemBln to the txt-only bookList before the second phase appends
                        // more entries.
                        cancelAll();
                        loadNewChapter(withPositions);
                    }
                });
    }

    /**
     * Handles taps on the views named in its cases. The ids listed here are matched by view id,
     * and any other id does nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_data://tap to refresh
                onRefresh();
                break;
            // Reopens the last-read book from bookTopModel, which a server load must have set
            // first. chapterIndex is parsed and reduced by one, so "5" opens index 4; a
            // non-numeric value throws NumberFormatException.
            case R.id.rl_top_case_book://open the most recently read book
                Book book = new Book();
                book.setAuthor(bookTopModel.author);
                book.setName(bookTopModel.bookName);
                book.setId(bookTopModel.bookId);
                AppRouter.showReadActivity(v.getContext(), book, Integer.parseInt(bookTopModel.chapterIndex) - 1, bookTopModel.chapterId, "\u4e66\u67b6\u5934\u90e8\u6700\u8fd1\u9605\u8bfb\u4e66","book_detail",bookTopModel.volumeId,"1001-1003","\u4e66\u67b6\u63a8\u8350","0");
                break;
            case R.id.tv_case_empty_go_bookstore://go to the bookstore
                onSwitchFragmentListener.onSwitch(R.id.frame_main_book);
                break;
            case R.id.tv_man://male channel
                // The header tabs call setGenderRecommend, which recolors both tabs and reloads
                // the list from cached positions without a network call.
                setGenderRecommend(true);
                break;
            case R.id.tv_woman://female channel
                setGenderRecommend(false);
                break;
            default:
                break;
        }
    }

    /**
     * Resets paging to page 1 and refills the list from positions cached by a previous withPositions load.
     * If that list is still empty, the recommendation list does not change.
     */
    private void setGenderRecommend(boolean isMan) {
        // The selected tab gets the main app color and the other the secondary text color.
        // definedId and count are reset together with page.
        if (isMan) {
            tvMan.setTextColor(getResources().getColor(R.color.color_app_main));
            tvWoman.setTextColor(getResources().getColor(R.color.text_color_second));
            page = 1;
            definedId = Man_DefinedId;
            count = 15;
            // The string passed to setData must equal a sub-position name sent by the server, or
            // the list is left as it was.
            setData("\u7537\u9891");
        } else {
            tvMan.setTextColor(getResources().getColor(R.color.text_color_second));
            tvWoman.setTextColor(getResources().getColor(R.color.color_app_main));
            page = 1;
            definedId = Woman_DefinedId;
            count = 15;
            setData("\u5973\u9891");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_import://import books
                // Opening the import screen goes through the storage permission check first.
                requestPermission();
                break;
            case R.id.bottom_item_delete://delete
                // The confirmation dialog opens only when at least one book is selected, so the
                // dialog code can assume bookSelect is not empty.
                if (bookSelect.size() > 0) {
                    showDeleteConfirmDialog();
                }
                break;
            default:
                break;
        }
    }

    /*select all*/
    private void selectAll() {
        // Rebuilds the flags rather than setting them in place, so itemBln ends up exactly
        // bookList.size() long.
        itemBln.clear();
        for (int i = 0; i < bookList.size(); i++) {
            itemBln.add(true);
        }
    }

    /*clear selection*/
    private void cancelAll() {
        // loadData, getBookShelfInfo, localData and addListAd call this after changing bookList's
        // length, keeping one false flag per entry for the adapter.
        itemBln.clear();
        for (int i = 0; i < bookList.size(); i++) {
            itemBln.add(false);
        }
    }

    @Override
    public void onClick(final int position) {
        try {
            Log.i("onClick==>", position + "");
            // A position equal to bookList.size() is the cell after the last book and switches to
            // the bookstore tab.
            if (position == bookList.size()) {//last item opens the bookstore
                onSwitchFragmentListener.onSwitch(R.id.frame_main_book);
            } else {
                // An empty absolute path marks a non-file book. It is matched by id against the
                // adapter's info list: if a last chapter id is known, reading resumes there,
                // otherwise the book opens from the start. With no matching id, for example the ad
                // placeholder, nothing opens.
                if (TextUtils.isEmpty(caseNewAdapter.getData().get(position).getAbsloutPath())) {
                    for (BookShelfBean.BookShelfInfo bookInfoBean : caseNewAdapter.getListBeans()) {
                        if (caseNewAdapter.getData().get(position).getId().equals(bookInfoBean.getBookId())) {
                            if (bookInfoBean.getLastChapterId() != null && bookInfoBean.getLastChapterId().length() > 0) {
                                Book book = new Book();
                                book.setCoverUrl(caseNewAdapter.getData().get(position).getCoverUrl());
                                book.setId(caseNewAdapter.getData().get(position).getId());
                                book.setAuthor(caseNewAdapter.getData().get(position).getAuthor());
                                book.setName(caseNewAdapter.getData().get(position).getName());
                                AppRouter.showReadActivity(activity, book, bookInfoBean.getLastChapterIndex(), bookInfoBean.getLastChapterId(), "\u4e66\u67b6", "book_self_to_reader",bookInfoBean.getVolumeId(),true,"1001-1003","\u4e66\u67b6\u63a8\u8350",""+position);
                            } else {
                                AppRouter.showReadActivity(activity, caseNewAdapter.getData().get(position), true, "\u4e66\u67b6", "book_self_to_reader","1001-1003","\u4e66\u67b6\u63a8\u8350",""+position);
                            }
                        }
                    }
                } else {
                    // A file book whose file no longer exists is not opened. The dialog offers to
                    // delete it, and the early return skips the refresh below.
                    if (!FileUtil.checkFilePathExists(caseNewAdapter.getData().get(position).getAbsloutPath())) {
                        showCollectionDialog(position);
                        return;
                    }
                    AppRouter.showLocalReadActivity(activity, caseNewAdapter.getData().get(position), "\u4e66\u67b6", "book_self_to_reader","1001-1003","\u4e66\u67b6\u63a8\u8350",""+position);
                }
            }
            // Redraws the grid after any of the branches above.
            caseNewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Tells the user the book is invalid. Confirming deletes that BookTb row and rebuilds the
     * shelf with positions, and cancel does nothing.
     */
    private void showCollectionDialog(final int position) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .title("\u6e29\u99a8\u63d0\u793a")
                .content("\u65e0\u6548\u56fe\u4e66\uff0c\u8bf7\u5220\u9664")
                .positiveText("\u786e\u8ba4")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Reads the book at position when the button is pressed, so a reload
                        // between showing the dialog and confirming changes which entry is
                        // deleted.
                        DBManger.getInstance().deleteBookTb(caseNewAdapter.getData().get(position));
                        loadData(true);
                        ToastUtil.showToast("\u5df2\u5220\u9664");
                    }
                })
                .negativeText("\u53d6\u6d88")
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                }).show();
    }

    @Override
    public void onSignClick() {
        TaskMainActivity.newInstance(getActivity());
    }

    @Override
    public void onLongClick(int position) {
        MobclickAgent.onEvent(getActivity(), "showPopupWindow", "\u4e66\u67b6\u7ba1\u7406");
        AppRouter.showBookShelfManagerActivity(getContext());
    }

    /**
     * Chooses the database query from the saved sort order: 0 default order, 1 latest read, 2 most
     * read, 3 by name, and any other value falls back to latest read.
     */
    private void getData() {
        bookcaseSort = PreferencesHelper.getInstance().getBookcaseSort();
        switch (bookcaseSort) {
            case 0:
                listObservable = DBManger.getInstance().loadBookTb();
                break;
            case 1:

                listObservable = DBManger.getInstance().loadBookTbOrderLatestRead();
                break;
            case 2:

                listObservable = DBManger.getInstance().loadBookTbOrderMostRead();
                break;
            case 3:

                listObservable = DBManger.getInstance().loadBookTbOrderName();
                break;
            default:

                listObservable = DBManger.getInstance().loadBookTbOrderLatestRead();
                break;
        }
    }

    /**
     * Click events
     *
     * @param view
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_case_search://book search
                showUnLockVideo();
                break;
            case R.id.rl_case:
                MobclickAgent.onEvent(getActivity(), "showPopupWindow", "\u4e66\u67b6\u7ba1\u7406");
                AppRouter.showBookShelfManagerActivity(getContext());
                break;
            case R.id.view_history://reading history
                MobclickAgent.onEvent(getActivity(), "showPopupWindow", "\u9605\u8bfb\u8bb0\u5f55");
                AppRouter.showReadHistoryActivity(getContext());
                break;
        }
    }

    @Override
    protected void initData() {
        Log.e("CaseFragment", "initData");
        // The grid has 3 columns.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        //ad placeholders take the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // getListBeans() is lined up with bookList by addListAd.
                if (position < caseNewAdapter.getListBeans().size() && caseNewAdapter.getListBeans().get(position).getAdShow()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        /*create the adapter and attach it to the RecyclerView*/
        caseNewAdapter = new CaseNewAdapter((AppCompatActivity) getActivity(), bookList, itemBln, recommend);
        recyclerView.setAdapter(caseNewAdapter);

        /*register click listeners*/
        caseNewAdapter.setItemClick(this);
        caseNewAdapter.setLongClick(this);
        /*load the shelf data*/
        loadData(true);
    }

    /*delete confirmation dialog*/
    private View view;
    private Dialog dialog;
    TextView dialog_cancel;
    TextView dialog_sure;
    ImageView im_select;
    /**
     * Whether confirming should also delete the book files. It is reset to false each time the
     * dialog opens.
     */
    private boolean isSelect = false;

    private void showDeleteConfirmDialog() {
        isSelect = false;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
        im_select = view.findViewById(R.id.im_select);
        dialog_cancel = view.findViewById(R.id.dialog_cancel);
        dialog_sure = view.findViewById(R.id.dialog_sure);
        dialog = new Dialog(getActivity(), R.style.AlertDialogWithBackground);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
        im_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and swaps the checkbox image to match.
                isSelect = !isSelect;
                if (isSelect) {
                    Glide.with(App.context()).load(R.mipmap.icon_select).into(im_select);
                } else {
                    Glide.with(App.context()).load(R.mipmap.icon_normal).into(im_select);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {//also delete the local files
                    for (BookTb bookTb : bookSelect) {
                        // Files are removed only for books whose isTxt is "1" and whose path is
                        // non-null; online books have no file to delete.
                        if (!TextUtils.isEmpty(bookTb.getIsTxt())) {
                            if (bookTb.getIsTxt().equals("1")) {
                                if (bookTb.getAbsloutPath() != null) {
                                    FileUtil.deleteFileWithPath(bookTb.getAbsloutPath());
                                }
                            }
                        }

                    }
                }
                // A single selection uses the single-row delete, and more than one uses the batch
                // delete; both remove the same books from bookList.
                if (bookSelect.size() == 1) {
                    BookTb bookTb = bookSelect.get(0);
                    bookList.remove(bookSelect.get(0));
                    DBManger.getInstance().deleteBookTb(bookTb);
                } else {
                    DBManger.getInstance().deleteBookTbs(bookSelect);
                    bookList.removeAll(bookSelect);
                }
                StringBuffer shelf_id = new StringBuffer();
                StringBuffer cpbook = new StringBuffer();
                for (int i = 0; i < bookSelect.size(); i++) {
                    if (i != 0) {
                        shelf_id.append(",");
                    }
                    // Only non-txt ids go into cpbook. The comma is added only when cpbook is
                    // already non-empty, so selecting txt_a, 12 and 34 gives "12,34" with no empty
                    // slots.
                    if (!bookSelect.get(i).getId().contains("txt_")) {
                        if (!TextUtils.isEmpty(cpbook.toString())) {
                            cpbook.append(",");
                        }
                        cpbook.append(bookSelect.get(i).getId());
                    }
                    shelf_id.append(bookSelect.get(i).getId());
                    // The read record is removed for every selected id, txt books included.
                    DBManger.getInstance().deleteRead(bookSelect.get(i).getId());
                }

                // The server removal is sent even when cpbook is empty, as happens when only txt
                // books were selected.
                delBookShelf(cpbook.toString());

                // List.remove(Object) drops one true per call, so the loop repeats until no
                // selected flag is left.
                while (itemBln.contains(true)) {
                    itemBln.remove(true);
                }
                bookSelect.clear();
                caseNewAdapter.notifyDataSetChanged();
                Log.e("\u79fb\u9664\u540e", StringUtil.toJSon(itemBln));
                dialog.dismiss();
            }
        });
    }

    /**
     * Index of the shelf book with the given id
     *
     * @param id
     * @return index, or -1 if not found
     */
    private int indexOfSectionList(String id) {
        // Returns the first index whose id equals the given id, and -1 when bookList is empty or
        // has no match.
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    /**
     * Loads shelf info from the server, or from the local database when offline
     */
    private void loadNewChapter(final boolean withPositions) {
        // With no connection the offline path runs, and withPositions is not used there, so the
        // banner and recommendation positions are not refreshed offline.
        if (!WifiUtils.hasConnect(getContext())) {
            localData();
        } else {
            getBookShelfInfo(withPositions);
        }
    }

    /**
     * Sends the comma-separated ids with the app version, device type, channel, product values and
     * IMEI. The response body is ignored, and the subscription is kept only so onDestroy can
     * cancel it.
     */
    private void delBookShelf(String bookis) {
        subscribe = HttpDataManager.getInstance().delBookShelf(
                bookis,
                SystemUtil.getAppVersion(),
                ConstantsAttr.phoneType,
                PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"),
                "YOUR_PRODUCT_ID",
                ConstantsAttr.ProductId,
                IMEIBean.getInstance().getImei()
        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {

                    }
                });
    }

    /**
     * The online second phase of a load. It appends the server's shelf entries after the txt
     * books, fills the last-read header, updates the count and empty states, lines up the info
     * list through addListAd, and finally redraws the banner.
     */
    private void getBookShelfInfo(final boolean withPositions) {
        HttpDataManager.getInstance().getBookShelfInfo(
                "YOUR_CHANNEL_ID",//channel id
                SystemUtil.getAppVersion(),//app version
                ConstantsAttr.phoneType,//device type
                PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"),//distribution channel
                "YOUR_PRODUCT_ID",//product id
                ConstantsAttr.ProductId,
                IMEIBean.getInstance().getImei())//device identifier
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BookShelfBean>() {
                    @Override
                    public void onNext(BookShelfBean bookShelfBean) {
                        // Ends the pull-to-refresh spinner that onRefresh started.
                        contentView.setRefreshing(false);
                        contentView.setEnabled(true);

                        // Banner and recommendation positions are appended on every withPositions load and
                        // never cleared, so each pull-to-refresh adds duplicate entries. setData
                        // then runs once per duplicate.
                        if (withPositions) {
                            vestPagePositionListBeans.addAll(bookShelfBean.getData().getVestPagePositionList());
                            setData("\u7537\u9891");
                        }
                        rlContent.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        // Each entry here becomes one BookTb appended after the txt books, in
                        // server order.
                        List<BookShelfBean.BookShelfInfo> listBeans = bookShelfBean.getData().getRecommendVoList();
                        // Reset before the check so a response without a read log leaves an empty
                        // model rather than the previous book.
                        bookTopModel = new BookReadLogModel();

                        if (bookShelfBean.getData().getReadBookLog() != null) {
                            bookTopModel = bookShelfBean.getData().getReadBookLog();
                            rlTopCase.setVisibility(View.VISIBLE);
                            GlideApp.with(getActivity()).load(bookTopModel.cover).into(bookCover);
                            bookTitle.setText(bookTopModel.bookName);
                            // chapterIndex is shown exactly as the server sent it, while the
                            // header tap subtracts one.
                            txtUnread.setText("\u4e0a\u6b21\u9605\u8bfb\u81f3" + bookTopModel.chapterIndex + "\u7ae0");
                        } else {
                            rlTopCase.setVisibility(View.GONE);
                        }
                        // The empty-header panel depends only on the server list, not on the txt
                        // books.
                        if (listBeans.size() > 0) {
                            rlTopCaseEmpty.setVisibility(View.GONE);
                        } else {
                            rlTopCaseEmpty.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < listBeans.size(); i++) {
                            BookTb bookTb = new BookTb();
                            bookTb.setId(listBeans.get(i).getBookId());
                            bookTb.setName(listBeans.get(i).getBookName());
                            bookTb.setCoverUrl(listBeans.get(i).getBookImg());
                            // setSelfType and recommend both store the inverse of isAddBySelf, so
                            // true marks a book the user did not add.
                            bookTb.setSelfType(!listBeans.get(i).isAddBySelf());
                            recommend.add(!listBeans.get(i).isAddBySelf());
                            bookList.add(bookTb);
                        }
                        cancelAll();
                        // addListAd below pads and may extend this same list object after it has
                        // been handed to the adapter.
                        caseNewAdapter.setListBeans(listBeans);

                        // Evaluated before addListAd, so an empty shelf never gets an ad cell
                        // counted into this decision.
                        if (bookList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llCaseEmpty.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llCaseEmpty.setVisibility(View.GONE);
                        }
                        // The count is written before the ad placeholder is inserted, so it shows
                        // books only.
                        tvCaseNumber.setText("\u4e66\u67b6\u5171\u6709" + bookList.size() + "\u672c\u4e66");
                        addListAd(listBeans);

                        caseNewAdapter.notifyDataSetChanged();
                        // The banner is rebuilt on every online load, including reloads with
                        // withPositions false.
                        getBannerData(bookShelfBean.getData().getVestPagePositionList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (contentView != null) {
                            contentView.setRefreshing(false);
                            contentView.setEnabled(true);
                        }

                        if (bookList != null && bookList.size() > 0) {
                            if (rlContent != null) {
                                rlContent.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            if (rlContent != null) {
                                rlContent.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Looks in the cached positions for the parent position with the fixed name checked below,
     * then for the child whose name equals the given channel name. It rebuilds books from that
     * child's entries. If either name is not found, the recommendation list is left unchanged.
     */
    private void setData(String name) {
        for (VestPagePositionListBean vestPagePositionListBean : vestPagePositionListBeans) {
            if ("\u53e3\u7891\u5fc5\u8bfb".equals(vestPagePositionListBean.getPositionName())) {
                List<VestPagePositionListBean> sonVestPagePositions = vestPagePositionListBean.getSonVestPagePositions();
                for (VestPagePositionListBean bean : sonVestPagePositions) {
                    if (name.equals(bean.getPositionName())) {
                        List<PageBookInfoListBean> pageBookInfoListBeans = bean.getPageBookInfoList();
                        books.clear();
                        for (int i = 0; i < pageBookInfoListBeans.size(); i++) {
                            Book book = new Book();
                            book.setId(String.valueOf(pageBookInfoListBeans.get(i).getId()));
                            book.setName(pageBookInfoListBeans.get(i).getName());
                            book.setAuthor(pageBookInfoListBeans.get(i).getAuthor());
                            book.setBookTypeName(pageBookInfoListBeans.get(i).getCategoryName());
                            book.setDescribe(pageBookInfoListBeans.get(i).getIntroduction());
                            book.setCoverUrl(pageBookInfoListBeans.get(i).getIcon());
                            book.setBookWordNum(pageBookInfoListBeans.get(i).getWordCount());
                            // Numeric server fields for serialize status and category id are
                            // stored as Strings on Book.
                            book.setFinished(String.valueOf(pageBookInfoListBeans.get(i).getSerializeStatus()));
                            book.setScore(pageBookInfoListBeans.get(i).getScore());
                            book.setHeat(pageBookInfoListBeans.get(i).getHeat());
                            book.setCpExpire(pageBookInfoListBeans.get(i).isCpExpire());
                            book.setBookTypeId(String.valueOf(pageBookInfoListBeans.get(i).getCategoryId()));
                            books.add(book);
                        }

                        bookRecommendAapter.setNewData(books);
                        // The adapter and its click listener are attached again on every match;
                        // taps open the detail screen for the tapped Book.
                        rvRecommend.setAdapter(bookRecommendAapter);
                        bookRecommendAapter.notifyDataSetChanged();
                        bookRecommendAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                AppRouter.showBookDetailActivity(view.getContext(), (Book) adapter.getData().get(position), "\u4e66\u67b6\u63a8\u8350", "book_detail", "", "", "");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The offline second phase. Downloaded books are turned into info entries marked local with
     * shelfType "1", each gets a BookTb appended after the txt books, and the empty states are
     * updated the same way as the online path. The last-read header is always hidden here.
     */
    private void localData() {
        DBManger.getInstance().loadDownLoadBookTb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<BookTb>>() {
                    @Override
                    public void onNext(List<BookTb> listBeans) {
                        contentView.setRefreshing(false);
                        contentView.setEnabled(true);
                        rlContent.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        rlTopCase.setVisibility(View.GONE);
                        List<BookShelfBean.BookShelfInfo> ListBeans = new ArrayList<>();
                        if (listBeans != null && listBeans.size() > 0) {
                            rlTopCaseEmpty.setVisibility(View.GONE);
                            for (BookTb bookTb : listBeans) {
                                BookShelfBean.BookShelfInfo bookShelfInfo = new BookShelfBean.BookShelfInfo();
                                bookShelfInfo.setBookName(bookTb.getName());
                                bookShelfInfo.setVolumeId(bookTb.getLastVolumeId());
                                bookShelfInfo.setBookId(bookTb.getId());
                                bookShelfInfo.setBookImg(bookTb.getCoverUrl());
                                // Chapter index and count are copied only when non-null and
                                // otherwise keep BookShelfInfo's default values.
                                if (bookTb.getLatestReadSection() != null) {
                                    bookShelfInfo.setLastChapterIndex(bookTb.getLatestReadSection());
                                }
                                if (bookTb.getSectionCount() != null) {
                                    bookShelfInfo.setChapterCount(bookTb.getSectionCount());
                                }
                                bookShelfInfo.setLastChapterId(bookTb.getLatestReadSectionId());
                                bookShelfInfo.setShelfType("1");//local flag: 1 = local, 0 = not local
                                bookShelfInfo.setBookStatus(bookTb.getIsFinished());
                                ListBeans.add(bookShelfInfo);
                            }
                            for (int i = 0; i < ListBeans.size(); i++) {
                                BookTb bookTb = new BookTb();
                                bookTb.setId(ListBeans.get(i).getBookId());
                                bookTb.setName(ListBeans.get(i).getBookName());
                                bookTb.setCoverUrl(ListBeans.get(i).getBookImg());
                                bookTb.setSelfType(!ListBeans.get(i).getShelfType());
                                bookList.add(bookTb);
                            }
                            cancelAll();
                        } else {
                            // An empty download table leaves only the local txt books on the
                            // shelf.
                            rlTopCaseEmpty.setVisibility(View.VISIBLE);
                        }
                        // Set even when the list is empty; addListAd then pads it with empty
                        // entries to match the txt books.
                        caseNewAdapter.setListBeans(ListBeans);
                        if (bookList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            llCaseEmpty.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llCaseEmpty.setVisibility(View.GONE);
                        }
                        tvCaseNumber.setText("\u4e66\u67b6\u5171\u6709" + bookList.size() + "\u672c\u4e66");
                        addListAd(ListBeans);
                        caseNewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (contentView != null) {
                            contentView.setRefreshing(false);
                            contentView.setEnabled(true);
                        }
                        if (bookList != null && bookList.size() > 0) {
                            if (rlContent != null) {
                                rlContent.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            if (rlContent != null) {
                                rlContent.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Updates the book's latest-read chapter and saves an unread record on a new plain thread, so
     * the database writes stay off the UI thread. The try block covers only starting the thread;
     * an exception inside run() is not caught here.
     */
    private void setUnReadData(final BookTb mBookTb, final int mSectionIndex, final String mSectionId, final int total) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mBookTb.setLatestReadSection(mSectionIndex);
                    mBookTb.setLatestReadSectionId(mSectionId);
                    //save the local reading record
                    DBManger.getInstance().saveReadChapter(new BookUnRead(mBookTb.getId(), mSectionIndex, total));
                    DBManger.getInstance().updateBookTb(mBookTb);
                }
            }).start();
        } catch (Exception e) {
        }

    }

    /**
     * If the storage permission was asked for before and is still denied, a toast is shown and no
     * new prompt appears. Otherwise the request is recorded and both storage permissions are asked
     * for. On grant the import screen opens, and on denial nothing happens.
     */
    private void requestPermission() {
        if (PermissionUtils.isApply(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//requested before
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {//not granted
                ToastUtil.showToast("\u8bf7\u5148\u5728\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u6253\u5f00\u5b58\u50a8\u6743\u9650");
                return;
            }
        }
        PermissionUtils.savePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        MobclickAgent.onEvent(getActivity(), "showPopupWindow", "\u5bfc\u5165\u4e66\u7c4d");
                        Intent intent = new Intent(getActivity(), LocalClassifyActivity.class);
                        getActivity().startActivity(intent);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    /**
     * Cancels a pending server delete, stops event delivery and clears the lists shared with the
     * adapter. It also dismisses the delete dialog so it is not left attached to a finishing
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            if (!subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        bookSelect.clear();
        bookList.clear();
        itemBln.clear();
        recommend.clear();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setSignData(ResultEntity<ActivityLoadAllBean> mResultEntity) {

    }

    /**
     * banner Holder
     */
    public static class BannerViewHolder implements MZViewHolder<PageBookInfoListBean> {
        private ImageView bookCover;
        private TextView bookTitle;
        private TextView bookContent;

        @Override
        public View createView(Context context) {
            // page layout
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_home_top, null);
            bookCover = view.findViewById(R.id.bookCover);
            bookTitle = view.findViewById(R.id.bookTitle);
            bookContent = view.findViewById(R.id.txt_content);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PageBookInfoListBean data) {
            // bind data
            Glide.with(context).load(data.getIcon()).into(bookCover);
            bookTitle.setText(data.getName());
            bookContent.setText(data.getIntroduction());
        }
    }

    /**
     * Starts a full reload with positions and returns to recommendation page 1. The spinner is
     * turned on through post() so the call runs on a later pass of the UI thread; the load's
     * onNext or onError turns it off.
     */
    @Override
    public void onRefresh() {
        loadData(true);
        page = 1;
        contentView.post(new Runnable() {
            @Override public void run() {
                contentView.setRefreshing(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void caseTopEvent(CaseTopEvent event) {
        // Runs only while the views are bound: it scrolls to the top and then refreshes the whole
        // shelf.
        if (nestedScrollView != null) {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            onRefresh();
        }
    }

    /**
     * Opens the search page
     */
    private void showUnLockVideo() {
        // The returned value is not used; the search screen opens in every case.
        AdInfoUtils.isShowSearchLockVideoAd();
        AppRouter.showSearchActivity(getContext());
    }

    /**
     * Lines listBeans up with bookList by position (the local txt books first in bookList get empty
     * entries) and inserts an ad placeholder at position 3 of both when shelf ads are enabled
     */
    private void addListAd(List<BookShelfBean.BookShelfInfo> listBeans) {
        // Pads the front with empty entries so index i of listBeans describes bookList[i]. With 2
        // txt books and 3 server entries, 2 blanks go at index 0 and both lists have 5 entries.
        while (listBeans.size() < bookList.size()) {
            listBeans.add(0, new BookShelfBean.BookShelfInfo());
        }
        // Padding has already happened, so alignment holds whether or not shelf ads are on.
        if (!SwitchUtil.isShowBookCaseAd()) return;
        if (listBeans == null) return;
        // With 5 entries the ad goes in at index 3 of both lists, giving 6. With exactly 3, index
        // 3 is the end, so the ad is appended. cancelAll then grows itemBln to match.
        if (listBeans.size() >= 3){
            BookShelfBean.BookShelfInfo adItem = new BookShelfBean.BookShelfInfo();
            adItem.setAdShow(true);
            listBeans.add(3, adItem);
            BookTb adBook = new BookTb();
            adBook.setId(BOOK_AD_ID);
            bookList.add(3, adBook);
            cancelAll();
        }
    }
}
