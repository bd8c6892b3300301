/*
 * Hosts the page view and both menus, and acts as the View for whichever presenter the intent
 * selects: a BookTb extra means an imported file, otherwise the Book extra means an online book.
 * The presenter drives it through setPageAdapter, setSectionListAdapter, openSection and the
 * loading calls, while the PageLoader reports page and chapter changes straight back to the
 * presenter. An openSection that arrives before the page view is prepared is parked in
 * mPendingChapter and mPendingPage and replayed by onPrepare. The position is saved on pause and
 * again through the presenter on destroy, and a broadcast receiver keeps the loader's battery and
 * clock figures current.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.ad.AdFactory;
import com.cynetro.xsdqfree.ad.FactoryCallBack;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.reader.PageLoader;
import com.cynetro.xsdqfree.reader.PageLoaderAdapter;
import com.cynetro.xsdqfree.reader.PageView;
import com.cynetro.xsdqfree.util.FormatTime;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookSectionItem;

/**
 * The reader, for online books (ReadPresenter: chapters from the server) and imported .txt books
 * (LocalReadPresenter: chapters cut from the file). The PageView's PageLoader draws the pages over
 * the presenter's PageLoaderAdapter; a tap in the middle opens the menu (previous/next chapter,
 * chapter list). Readers who are not members and not in an ad-free window get a bottom banner, ad
 * pages and a button to watch a video for an ad-free window.
 */
public class LocalReadActivity extends AppCompatActivity implements LocalReadContract.View, PageView.TouchListener, View.OnClickListener {

    /**
     * Intent extra keys; newIntent writes them and onCreate reads them, so both sides must use the
     * same strings.
     */
    private static final String K_EXTRA_BOOK = "book";
    private static final String K_EXTRA_BOOK_TB = "book_tb";
    private static final String K_EXTRA_CHAPTER_INDEX = "chapter_index";
    private static final String K_EXTRA_CHAPTER_ID = "chapter_id";

    LinearLayout payItem;
    TextView tvPrice;
    TextView tvCoins;
    Button btnSubmit;
    FrameLayout mBannerContainer;
    LinearLayout tipItem;
    FrameLayout bannerContainer;
    RelativeLayout rlBtnReward;
    ImageView ivBtnReward;
    TextView tvBtnReward;

    PageView mPageView;
    PageLoader mPageLoader;
    LocalReadContract.Presenter mPresenter;
    private View mTopMenu;
    private View mBottomMenu;
    private RecyclerView mRvSection;
    private TextView mTvSection;
    private ProgressBar mPbLoading;
    /**
     * -1 means no open is waiting; onPrepare resets it after replaying one.
     */
    private int mPendingChapter = -1;
    private int mPendingPage;

    /**
     * Battery broadcasts carry the level in EXTRA_LEVEL, with 0 when it is absent; the only other
     * action registered, the minute tick, refreshes the loader's clock.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                mPageLoader.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
            } else {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * An online book at chapter chapterId (else chapterIdx, 0-based; null for the start or the
     * shelf row's position). The trailing tags (where the book was opened from) are not used by
     * the reader.
     */
    public static Intent newIntent(Context context, Book book, Integer chapterIdx, String chapterId, String from, String eventId,
                                   String volumeId, String sourceCode, String sourceName, String sourceIndex) {
        // A null index is stored as -1, which ReadPresenter reads as no index; a chapterId that
        // matches a catalogue entry wins over the index.
        Intent intent = new Intent(context, LocalReadActivity.class);
        intent.putExtra(K_EXTRA_BOOK, book);
        intent.putExtra(K_EXTRA_CHAPTER_INDEX, chapterIdx == null ? -1 : chapterIdx);
        intent.putExtra(K_EXTRA_CHAPTER_ID, chapterId);
        return intent;
    }

    /**
     * Same as above with the index boxed; isNet, like the trailing tags, is not stored.
     */
    public static Intent newIntent(Context context, Book book, int chapterIdx, String chapterId, String from, String eventId,
                                   String volumeId, boolean isNet, String sourceCode, String sourceName, String sourceIndex) {
        return newIntent(context, book, Integer.valueOf(chapterIdx), chapterId, from, eventId, volumeId, sourceCode, sourceName, sourceIndex);
    }

    /**
     * An online book from the shelf, at its row's last chapter if it has one.
     */
    public static Intent newIntent(Context context, BookTb bookTb, boolean isNet, String from, String eventId,
                                   String sourceCode, String sourceName, String sourceIndex) {
        Book book = new Book();
        book.setId(bookTb.getId());
        book.setName(bookTb.getName());
        book.setAuthor(bookTb.getAuthor());
        book.setCoverUrl(bookTb.getCoverUrl());
        book.setFinished(bookTb.getIsFinished());
        // Passing a null index leaves the row's latest section id as the only position, so the
        // presenter also restores the row's page when that chapter is found.
        return newIntent(context, book, null, bookTb.getLatestReadSectionId(), from, eventId, bookTb.getLastVolumeId(),
                sourceCode, sourceName, sourceIndex);
    }

    /**
     * An imported .txt book (BookTb.absloutPath).
     */
    public static Intent newIntent(Context context, BookTb bookTb, String from, String eventId,
                                   String sourceCode, String sourceName, String sourceIndex) {
        // Only the row goes into the intent, so onCreate finds it and picks LocalReadPresenter.
        Intent intent = new Intent(context, LocalReadActivity.class);
        intent.putExtra(K_EXTRA_BOOK_TB, bookTb);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);
        mPageView = findViewById(R.id.pv_read);
        mTopMenu = findViewById(R.id.ll_read_top);
        mBottomMenu = findViewById(R.id.ll_read_menu);
        mRvSection = findViewById(R.id.rv_section);
        mTvSection = findViewById(R.id.tv_read_section);
        mPbLoading = findViewById(R.id.pb_read_loading);
        mPageLoader = mPageView.getPageLoader();

        // The BookTb extra is checked first and decides which presenter is built.
        BookTb bookTb = (BookTb) getIntent().getSerializableExtra(K_EXTRA_BOOK_TB);
        Book book = (Book) getIntent().getSerializableExtra(K_EXTRA_BOOK);
        if (bookTb != null) {
            mPresenter = new LocalReadPresenter(this, bookTb);
            mPageView.setBook(bookTb.getId(), bookTb.getName(), bookTb.getAuthor());
        } else {
            mPresenter = new ReadPresenter(this, book.getId(), book.isFinished(),
                    getIntent().getIntExtra(K_EXTRA_CHAPTER_INDEX, -1), getIntent().getStringExtra(K_EXTRA_CHAPTER_ID));
            mPageView.setBook(book.getId(), book.getName(), book.getAuthor());
        }
        ((TextView) findViewById(R.id.tv_read_title)).setText(bookTb != null ? bookTb.getName() : book.getName());
        mPageView.setAdContainer(mBannerContainer, AdInfoVos.getInstance().getAdInfoValue("read_native_ad_id"));
        mPageView.setTouchListener(this);
        // The presenter is the loader's page-change listener, which is how onChapterChange and
        // onPageChange reach it.
        mPageLoader.setOnPageChangeListener(mPresenter);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_prev_section).setOnClickListener(this);
        findViewById(R.id.tv_next_section).setOnClickListener(this);
        findViewById(R.id.tv_read_catalog).setOnClickListener(this);
        tipItem.setOnClickListener(this);
        rlBtnReward.setOnClickListener(this);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once; the time tick arrives each minute.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, filter);
        // attachView must come before loadData, which calls getView().showLoading() straight away.
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_prev_section:
                mPresenter.prevSection();
                break;
            case R.id.tv_next_section:
                mPresenter.nextSection();
                break;
            case R.id.tv_read_catalog:
                // The catalogue opens over the menu; onBackPressed or a row tap closes it.
                mRvSection.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_tip:
                tipItem.setVisibility(View.GONE);
                break;
            case R.id.rl_btn_reward:
                watchVideoForNoAd();
                break;
            default:
                break;
        }
    }

    /**
     * A reward video watched to the end (the reward verified) opens the ad-free window.
     */
    private void watchVideoForNoAd() {
        AdFactory.getInstance().loadSDKReward(this, AdInfoVos.getInstance().getAdInfoValue("sdk_csj_reward_videoEnd"), new FactoryCallBack() {
            @Override
            public void onSuccess() {
                FormatTime.setExpriredDate();
                // The banner is cleared and hidden and the reward button hidden at once, without
                // waiting for another chapter.
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
                rlBtnReward.setVisibility(View.GONE);
                // Paginated again without the ad pages.
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH) {
                    // Only a chapter fully laid out is reopened, at the loader's current chapter
                    // and page positions.
                    mPageLoader.openChapter(mPageLoader.getChapterPos(), mPageLoader.getPagePos());
                }
            }

            @Override
            public void onError() {
                // A failure only shows a toast; the ads stay as they are.
                ToastUtil.showToast("视频加载失败，请稍后再试");
            }
        });
    }

    @Override
    public void center() {
        // The bottom menu's visibility decides the toggle and the top menu is set to match, so the
        // two show and hide together through this method.
        boolean show = mBottomMenu.getVisibility() != View.VISIBLE;
        mTopMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        mBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPrepare() {
        // Replays the last openSection that arrived before the page view was ready; later arrivals
        // overwrite earlier ones, so only the newest is opened.
        if (mPendingChapter >= 0) {
            mPageLoader.openChapter(mPendingChapter, mPendingPage);
            mPendingChapter = -1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the catalogue first, then the menu, and only then leaves the reader.
        if (mRvSection.getVisibility() == View.VISIBLE) {
            mRvSection.setVisibility(View.GONE);
        } else if (mBottomMenu.getVisibility() == View.VISIBLE) {
            center();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground saves the position and logs the chapter the loader is showing,
        // without waiting for onDestroy.
        mPresenter.saveReadLocation();
        mPresenter.heartbeat(mPageLoader.getChapterPos());
    }

    @Override
    protected void onDestroy() {
        // The receiver, which calls into mPageLoader, is unregistered first; the presenter then
        // saves the position and tears down.
        unregisterReceiver(mReceiver);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setSectionListAdapter(BookSectionAdapter adapter) {
        // A row's position is the chapter position, because the presenter builds one item per
        // chapter in order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRvSection.setVisibility(View.GONE);
                // The catalogue is reached from the open menu, so this toggle closes the menu as
                // well.
                center();
                mPresenter.openSection(position);
            }
        });
        mRvSection.setLayoutManager(new LinearLayoutManager(this));
        mRvSection.setAdapter(adapter);
    }

    @Override
    public void setPageAdapter(PageLoaderAdapter adapter) {
        mPageLoader.setAdapter(adapter);
        // The loader gets the chapter count once, when the adapter is set; the list is complete by
        // then, because onSectionsLoaded runs after mSectionNames is filled.
        mPageLoader.setmChaperTotalNum(adapter.getSectionCount());
    }

    @Override
    public void setSectionDisplay(String name, int current) {
        mTvSection.setText(name);
        // Keeps the catalogue scrolled to the current chapter so it opens there.
        mRvSection.scrollToPosition(current);
    }

    /**
     * The unlock bar of a member chapter not bought yet.
     */
    @Override
    public void setDialog(BookSectionItem bookSection, boolean book) {
        // Shown only for a member chapter that is not paid for.
        payItem.setVisibility(bookSection.getIsVip() && !bookSection.getIsPay() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadBannerAd(String bookInfo) {
        String adId = AdInfoVos.getInstance().getAdInfoValue("read_banner_ad_id");
        // Without a configured banner id, neither the banner nor the reward button appears.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        rlBtnReward.setVisibility(View.VISIBLE);
        AdFactory.getInstance().loadSDKBanner(this, adId, bannerContainer, null);
    }

    @Override
    public void showFirstTips() {
        tipItem.setVisibility(View.VISIBLE);
    }

    /**
     * A jump to another chapter goes through skipToChapter, which drops the page lists kept for
     * the neighbours of the old one.
     */
    @Override
    public void openSection(int chapter, int page) {
        // Before the page view is prepared the loader cannot open chapters, so the request waits
        // for onPrepare.
        if (mPageView.isPrepare()) {
            if (chapter != mPageLoader.getChapterPos()) {
                mPageLoader.skipToChapter(chapter);
            }
            mPageLoader.openChapter(chapter, page);
        } else {
            mPendingChapter = chapter;
            mPendingPage = page;
        }
    }

    @Override
    public void loadView(boolean isLoading) {
        mPbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loadView(true);
    }

    @Override
    public void showContent() {
        loadView(false);
    }

    @Override
    public void showError(String msg) {
        loadView(false);
        ToastUtil.showToast(msg);
        // The loader is told the chapter failed after the spinner is hidden and the message shown.
        mPageLoader.chapterError();
    }
}
