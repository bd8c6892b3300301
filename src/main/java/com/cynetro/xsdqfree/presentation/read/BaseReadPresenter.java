/*
 * Holds the chapter names and texts that a subclass fills and serves them to the page loader
 * through mPageAdapter, which reads them by position. onSectionsLoaded wires the adapters into the
 * view and opens the first chapter through the subclass's loadSection, which ends in showSection
 * once the text is present. Chapter changes from the menu, the catalogue or the page loader's own
 * turning all pass through setCurrentSection, the one place mChapter changes, while mPage follows
 * onPageChange. On destroy the position is saved before destroy() and detachView() run.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.app.Activity;

import com.cynetro.xsdqfree.base.BaseRxPresenter;
import com.cynetro.xsdqfree.reader.PageLoaderAdapter;
import com.cynetro.xsdqfree.reader.TxtPage;
import com.cynetro.xsdqfree.util.FormatTime;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.talnodex.common.entity.BookSectionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the online and the local reader share: the chapter (section) list, the page adapter over
 * the loaded chapter texts, the position, opening chapters and the reading ads. Subclasses fill
 * mSectionNames and mContents and say how a chapter's text is fetched, how progress is kept and
 * what the end of the book does.
 */
public abstract class BaseReadPresenter extends BaseRxPresenter<LocalReadContract.View> implements LocalReadContract.Presenter {

    protected final Activity mActivity;
    protected final String mBookId;
    protected final List<String> mSectionNames = new ArrayList<>();
    /**
     * Chapter texts by position; the page loader also reads them from its preload threads.
     */
    protected final Map<Integer, String> mContents = new ConcurrentHashMap<>();
    /**
     * Position of the open chapter in mSectionNames; only setCurrentSection changes it, so it
     * starts at 0.
     */
    protected int mChapter;
    /**
     * Page within that chapter, as last reported by the page loader.
     */
    protected int mPage;
    private BookSectionAdapter mSectionAdapter;

    /**
     * Serves the page loader from the two shared collections; a chapter whose text is not yet in
     * mContents yields null here.
     */
    private final PageLoaderAdapter mPageAdapter = new PageLoaderAdapter() {
        @Override
        public int getSectionCount() {
            return mSectionNames.size();
        }

        @Override
        public String getSectionName(int section) {
            return mSectionNames.get(section);
        }

        @Override
        protected String getSectionContent(int section) {
            return mContents.get(section);
        }
    };

    BaseReadPresenter(Activity activity, String bookId) {
        mActivity = activity;
        mBookId = bookId;
    }

    /**
     * Fetches the chapter's text if it is not there yet, then opens it at page (past the end = its
     * last page).
     */
    protected abstract void loadSection(int chapter, int page);

    /**
     * Called once mSectionNames is filled: hands the lists to the view, loads the bottom banner
     * when it is switched on, unless the reader is a member or in an ad-free window, and opens the
     * chapter.
     */
    protected void onSectionsLoaded(int chapter, int page) {
        // One list item per chapter name, in the same order, so a list position is a chapter
        // position.
        List<BookSectionItem> items = new ArrayList<>();
        for (String name : mSectionNames) {
            BookSectionItem item = new BookSectionItem();
            item.setSectionName(name);
            items.add(item);
        }
        mSectionAdapter = new BookSectionAdapter(items);
        getView().setPageAdapter(mPageAdapter);
        getView().setSectionListAdapter(mSectionAdapter);
        getView().showContent();
        if (SwitchUtil.isShowReadBottomVideoAd() && !FormatTime.isNoShowReadAd() && !FormatTime.isNoShowBookReadAd(mBookId)) {
            getView().loadBannerAd(mBookId);
        }
        // Only the very start of the book, page 0 of chapter 0, shows the first-use tip.
        if (chapter == 0 && page == 0) {
            getView().showFirstTips();
        }
        loadSection(chapter, page);
    }

    /**
     * Opens a chapter whose text is loaded.
     */
    protected void showSection(int chapter, int page) {
        // Text fetched in the background may arrive after the screen has gone; then nothing is
        // opened.
        if (!isViewAttached()) {
            return;
        }
        setCurrentSection(chapter);
        getView().openSection(chapter, page);
    }

    /**
     * An item already marked current means no change, so the list refresh, the header text and
     * onSectionChanged run once per change. The old item is unmarked through mChapter before
     * mChapter moves, which carries the mark from the old item to the new one.
     */
    private void setCurrentSection(int chapter) {
        if (mSectionAdapter.getItem(chapter).getIsCurrent()) {
            return;
        }
        mSectionAdapter.getItem(mChapter).setIsCurrent(false);
        mChapter = chapter;
        mSectionAdapter.getItem(chapter).setIsCurrent(true);
        mSectionAdapter.notifyDataSetChanged();
        getView().setSectionDisplay(mSectionNames.get(chapter), chapter);
        onSectionChanged(chapter);
    }

    /**
     * The reader is now in chapter (once per change).
     */
    protected void onSectionChanged(int chapter) {
    }

    @Override
    public void openSection(int pos) {
        loadSection(pos, 0);
    }

    @Override
    public void nextSection() {
        // Past the last chapter the subclass's onBookEnd runs; with no chapters at all nothing
        // happens.
        if (mChapter + 1 < mSectionNames.size()) {
            openSection(mChapter + 1);
        } else if (!mSectionNames.isEmpty()) {
            onBookEnd();
        }
    }

    @Override
    public void prevSection() {
        // On the first chapter the call does nothing.
        if (mChapter > 0) {
            openSection(mChapter - 1);
        }
    }

    /**
     * The page loader went on into chapter pos; it is still loading when its text is not there.
     */
    @Override
    public void onChapterChange(int pos) {
        setCurrentSection(pos);
        // The loader moved on by itself; when the text is missing, it is fetched and the chapter
        // is opened at page 0.
        if (!mContents.containsKey(pos)) {
            loadSection(pos, 0);
        }
    }

    /**
     * The page loader went back into chapter pos, landing on its last page.
     */
    @Override
    public void onChapterChange(int pos, int pageCount) {
        setCurrentSection(pos);
        // With no pages the chapter is loaded and opened at Integer.MAX_VALUE, which by
        // loadSection's rule lands on its last page, as a backward turn expects.
        if (pageCount == 0) {
            loadSection(pos, Integer.MAX_VALUE);
        }
    }

    @Override
    public void onPageChange(int pos, int pageCount, int lineCount, TxtPage page) {
        mPage = pos;
    }

    @Override
    public void onDestroy() {
        // The position is written while mChapter and mPage still hold it.
        saveReadLocation();
        destroy();
        detachView();
    }
}
