/*
 * Loads the catalogue once, from the downloaded files when LocalBookManager reports a local copy
 * and otherwise from the server, then picks the start chapter and hands over to onSectionsLoaded.
 * Chapter texts are fetched one at a time by requestSection into the shared mContents, which
 * serves both opening and fetching ahead. Every chapter change sends a reading log through
 * heartbeat and prefetches the next chapter. saveReadLocation writes the server's ids to the shelf
 * row, and the row's id is what restores the position next time.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.app.Activity;
import android.text.TextUtils;

import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.event.HaveReadBean;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.talnodex.common.bean.ChapterContentBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.ChapterListBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.https.LocalBookManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads an online book: the catalogue and each chapter's text come from the server (the next
 * chapter is fetched ahead), or from a downloaded book's files while there is no connection. The
 * position goes to the server's reading log and, for a book kept in the shelf database, to its
 * row. At the end of the book comes the recommendation page.
 */
public class ReadPresenter extends BaseReadPresenter {

    private final String mBookStatus;
    private final int mStartIndex;
    private final String mStartChapterId;
    /**
     * The catalogue, position for position with mSectionNames.
     */
    private List<ChapterListBean> mChapters = new ArrayList<>();
    private BookTb mBookTb;
    /**
     * True when the catalogue came from the downloaded files; chapter texts then come from there
     * too.
     */
    private boolean mLocal;
    /**
     * Start of the span that the next heartbeat reports as read time.
     */
    private long mReadTime = System.currentTimeMillis();

    /**
     * @param chapterIndex 0-based chapter to open when chapterId is not in the catalogue, -1 for
     *                     none
     */
    ReadPresenter(Activity activity, String bookId, String bookStatus, int chapterIndex, String chapterId) {
        super(activity, bookId);
        mBookStatus = bookStatus;
        mStartIndex = chapterIndex;
        mStartChapterId = chapterId;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        // Null when the book has no shelf row; then no position is restored or saved.
        mBookTb = DBManger.getInstance().loadBookTbById(mBookId);
        if (LocalBookManager.hasNeedLocalBook(mActivity, File.separator, mBookId)) {
            mLocal = true;
            onCatalog(LocalBookManager.loadChapterList(File.separator, mBookId));
            return;
        }
        addSubscription2Destroy(HttpDataManager.getInstance().getNewBookCatalog(mBookId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<List<ChapterListBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<ChapterListBean>> result) {
                        // Any code other than "0" is treated like an empty catalogue.
                        onCatalog("0".equals(result.getCode()) ? result.getData() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError("章节加载失败");
                        }
                    }
                }));
    }

    private void onCatalog(List<ChapterListBean> chapters) {
        if (chapters == null || chapters.isEmpty()) {
            getView().showError("章节加载失败");
            return;
        }
        mChapters = chapters;
        // Without a position from the caller, the shelf row's one is used.
        String chapterId = mStartChapterId;
        if (TextUtils.isEmpty(chapterId) && mStartIndex < 0 && mBookTb != null) {
            chapterId = mBookTb.getLatestReadSectionId();
        }
        // The index is clamped into the catalogue: with 10 chapters, -1 gives 0 and 15 gives 9. A
        // matching chapterId then overrides it, with the last match winning; a null id matches
        // nothing.
        int start = Math.max(0, Math.min(mStartIndex, mChapters.size() - 1));
        for (int i = 0; i < mChapters.size(); i++) {
            mSectionNames.add(mChapters.get(i).getChapterName());
            if (mChapters.get(i).getChapterId().equals(chapterId)) {
                start = i;
            }
        }
        // The shelf row's page is kept when the chapter opened is the one it was left in.
        boolean saved = mBookTb != null && mChapters.get(start).getChapterId().equals(mBookTb.getLatestReadSectionId());
        onSectionsLoaded(start, saved ? mBookTb.getLatestReadPage() : 0);
    }

    @Override
    protected void loadSection(int chapter, int page) {
        requestSection(chapter, true, page);
    }

    /**
     * Fetches a chapter's text; open shows it once it is there.
     */
    private void requestSection(final int chapter, final boolean open, final int page) {
        // Positions outside the catalogue, such as the chapter after the last one when
        // prefetching, are ignored.
        if (chapter < 0 || chapter >= mChapters.size()) {
            return;
        }
        // Text already fetched, including by a prefetch, is reused without a request.
        if (mContents.containsKey(chapter)) {
            if (open) {
                showSection(chapter, page);
            }
            return;
        }
        if (mLocal) {
            ChapterListBean local = mChapters.get(chapter);
            // Local texts are read on the calling thread and stored before the chapter is opened.
            mContents.put(chapter, LocalBookManager.loadContent(File.separator, mBookId, local.getChapterId(), local.getVolumeId()));
            if (open) {
                showSection(chapter, page);
            }
            return;
        }
        addSubscription2Destroy(HttpDataManager.getInstance().getBookContent(mBookId, mChapters.get(chapter).getChapterId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ChapterContentBean>() {
                    @Override
                    public void onNext(ChapterContentBean bean) {
                        // A reply counts only with code "0" and non-null content. Otherwise the
                        // server's message is shown, and only for a chapter being opened, so a
                        // failed prefetch stays silent and is requested again next time.
                        if ("0".equals(bean.getCode()) && bean.getData() != null && bean.getData().getContent() != null) {
                            mContents.put(chapter, bean.getData().getContent());
                            if (open) {
                                showSection(chapter, page);
                            }
                        } else if (open && isViewAttached()) {
                            getView().showError(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (open && isViewAttached()) {
                            getView().showError("章节加载失败");
                        }
                    }
                }));
    }

    /**
     * Each chapter reached is logged, and the next one fetched ahead.
     */
    @Override
    protected void onSectionChanged(int chapter) {
        heartbeat(chapter);
        requestSection(chapter + 1, false, 0);
    }

    /**
     * Logs chapter lastIndex as the reading position, with the seconds read since the last log.
     */
    @Override
    public void heartbeat(int lastIndex) {
        if (lastIndex < 0 || lastIndex >= mChapters.size()) {
            return;
        }
        ChapterListBean chapter = mChapters.get(lastIndex);
        long now = System.currentTimeMillis();
        // Whole seconds since the previous log, truncated: 95,400 ms gives 95. The clock restarts
        // even if the log fails to send.
        long seconds = (now - mReadTime) / 1000;
        mReadTime = now;
        // syncReadLog fills dealUserReadBookLog by position: bookId, volumeId, chapterId,
        // chapterName, chapterIndex, pageIndex, paragraphId, readTimeLength, type (0 = reading),
        // firstWare. Not tied to destroy, so the log sent on leaving still goes out.
        HttpDataManager.getInstance().syncReadLog(mBookId, chapter.getVolumeId(), chapter.getChapterId(), chapter.getChapterName(),
                String.valueOf(chapter.getChapterIndex()), mPage, null, seconds, 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean result) {
                        // The shelf reloads its last-read bar once the log has reached the server.
                        if ("0".equals(result.getCode())) {
                            EventBus.getDefault().post(new HaveReadBean(0));
                        }
                    }
                });
    }

    /**
     * For a book kept in the shelf database: the server's chapter index and ids, as MainActivity
     * syncs them.
     */
    @Override
    public void saveReadLocation() {
        if (mBookTb == null || mChapters.isEmpty()) {
            return;
        }
        // mChapter is a catalogue position; what is stored is the server's chapter index and id,
        // and onCatalog restores by id.
        ChapterListBean chapter = mChapters.get(mChapter);
        mBookTb.setLatestReadSection(chapter.getChapterIndex());
        mBookTb.setLatestReadSectionId(chapter.getChapterId());
        mBookTb.setLastVolumeId(chapter.getVolumeId());
        mBookTb.setLatestReadPage(mPage);
        mBookTb.setLatestReadTimestamp(System.currentTimeMillis());
        mBookTb.setSectionCount(mChapters.size());
        // The row is marked as not yet synced.
        mBookTb.setHasSyncStatus(false);
        DBManger.getInstance().updateBookTb(mBookTb);
    }

    @Override
    public void onBookEnd() {
        // nextSection calls this only with a non-empty catalogue, so the current entry exists; the
        // recommendation page gets the last chapter's ids.
        ChapterListBean chapter = mChapters.get(mChapter);
        mActivity.startActivity(FinishReadingRecommendActivity.newIntent(mActivity, mBookId, mBookStatus,
                chapter.getChapterId(), chapter.getVolumeId()));
    }
}
