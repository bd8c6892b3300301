/*
 * Drives the book detail screen. It fetches the book's details and a recommendation list from
 * HttpDataManager, maps the response beans to Book and BookDetail entities, and hands them to the
 * attached view. The details response also decides whether the book is off sale; in that case the
 * presenter asks the server to remove it and shows a dialog instead. openRead and downloadBook
 * read the bookModel and bookDetail stored from that response, so they depend on the details
 * having arrived. Shelf adds go to the server, while downloads go through LocalBookManager and
 * then the local book table.
 */
package com.cynetro.xsdqfree.presentation.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.base.BaseRxPresenter;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.bean.BookDetailBean;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookChapter;
import com.talnodex.common.entity.BookDetail;
import com.talnodex.common.entity.BookSectionItem;
import com.talnodex.common.entity.HttpResult;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.https.DownloadCallBack;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.https.LocalBookManager;

import java.util.LinkedList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDetailPresenter extends BaseRxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter {

    private boolean isFromSearch;
    /**
     * sourceCode, sourceName and sourceIndex are passed unchanged to every showReadActivity call
     * in openRead.
     */
    private String sourceCode;
    private String sourceName;
    private String sourceIndex;
    /**
     * The book handed in. Its id keys every server request, and it is the book the reader opens;
     * the copy built from the details response never replaces it.
     */
    private Book book;
    /**
     * When non-null, loadData shows this adapter and skips both network requests.
     */
    private CommonAdapter<BookSectionItem> bookSectionAdapter;
    /**
     * Raw data of the last handled details response; openRead reads the saved reading position
     * from it. It stays null until a response is handled.
     */
    private BookDetailBean.DataBean bookModel;
    /**
     * Entity built from the same response and passed to setData; downloadBook reads the zip URL
     * and the book from it.
     */
    private BookDetail bookDetail;


    public BookDetailPresenter(Book book,boolean isFromSearch,String sourceCode,String sourceName,String sourceIndex) {
        this.book = book;
        this.isFromSearch = isFromSearch;
        this.sourceCode = sourceCode;
        this.sourceName = sourceName;
        this.sourceIndex = sourceIndex;
    }

    /**
     * bookModel and bookDetail are set only while a view is attached, so a response that arrives
     * after detach leaves them unchanged. With no view attached the requests still go out.
     */
    @Override
    public void loadData() {
        if (isViewAttached()) {
            if (bookSectionAdapter != null) {
                getView().setListAdapter(bookSectionAdapter);
                getView().showContent();
                return;
            } else {
                getView().showLoading();
            }
        }

        // The request runs on the io scheduler and delivers on the main thread, so the view
        // callbacks below run on the UI thread.
        HttpDataManager.getInstance().getBookInfo(book.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BookDetailBean>() {
                    @Override
                    public void onNext(BookDetailBean detail) {
                        if (isViewAttached()) {

                            //判断是否下架
                            if (detail.getData().isSalesState()) {
                                // Returns before bookModel and bookDetail are assigned, so later
                                // openRead and downloadBook calls see their earlier values, which
                                // are null if nothing was loaded before.
                                removeUndercarriageBook();
                                getView().showUndercarriageDialog();
                                return;
                            }

                            BookDetailBean.DataBean dataBean = detail.getData();
                            BookDetailBean.DataBean.BookBean bookBean = dataBean.getBook();
                            bookModel = dataBean;
                            bookDetail = new BookDetail();
                            // This local Book shadows the field; the field keeps the book passed
                            // to the constructor.
                            Book book = new Book();
                            // The numeric id becomes a string, for example 1024 becomes "1024".
                            book.setId(String.valueOf(bookBean.getBookId()));
                            book.setName(bookBean.getBookName());
                            book.setAuthor(bookBean.getBookAutor());
                            book.setBookTypeId(bookBean.getBookTypeId());
                            book.setBookTypeName(bookBean.getBookTypeName());
                            book.setDescribe(bookBean.getBookIntro());
                            book.setCoverUrl(bookBean.getBookImg());
                            book.setBookWordNum(bookBean.getBookWordNum());
                            book.setChapterCount(bookBean.getChapterCount());
                            book.setClickNum(bookBean.getClickNum());
                            book.setCollectionNum(bookBean.getCollectionNum());
                            book.setFinished(bookBean.isFinish());
                            book.setRecommendNum(bookBean.getRecommendNum());
                            book.setBookFrom(bookBean.getBookFrom());
                            BookDetailBean.DataBean.LatestChapterBean latestChapterBean = dataBean.getLatestChapter();
                            // The latest chapter is copied field by field, so getLatestChapter
                            // must return a non-null bean here.
                            BookChapter latestChapter = new BookChapter();
                            latestChapter.setChapterId(latestChapterBean.getChapterId());
                            latestChapter.setChapterName(latestChapterBean.getChapterName());
                            latestChapter.setChapterIndex(latestChapterBean.getChapterIndex());
                            latestChapter.setCreateTime(latestChapterBean.getCreateTime());
                            latestChapter.setUpdateTime(latestChapterBean.getUpdateTime());
                            bookDetail.setBook(book);
                            bookDetail.setChapterCount(dataBean.getChapterCount());
                            bookDetail.setLatestChapter(latestChapter);
                            bookDetail.setFirstChapterName(dataBean.getFirstChapterName());
                            bookDetail.setChapterContent(dataBean.getChapterContent());
                            bookDetail.setSecondChapterId(dataBean.getSecondChapterId());
                            bookDetail.setSecondChapterIndex(dataBean.getSecondChapterIndex());
                            bookDetail.setAddShelf(dataBean.isAddShelf());
                            // The user chapter id, chapter index and volume id are the saved
                            // reading position that openRead later resumes from.
                            bookDetail.setUserChapterId(dataBean.getUserChapterId());
                            bookDetail.setUserChapterIndex(dataBean.getUserChapterIndex());
                            bookDetail.setSecondVolumeId(dataBean.getSecondVolumeId());
                            bookDetail.setUserVolumeId(dataBean.getUserVolumeId());
                            bookDetail.setBookZipUrl(dataBean.getBookZipUrl());
                            getView().setData(bookDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request replaces the screen with the error state and its
                        // message.
                        if (isViewAttached()) {
                            getView().showError(e.getMessage());
                        }
                    }
                });

        // Started at once, without waiting for the details, so both requests run side by side; the
        // cached-adapter branch returns before reaching here.
        loadRecommendBooks();
    }

    /**
     * 加载推荐书籍
     */
    private void loadRecommendBooks() {
        // book.getId must parse as a long, for example "1024" becomes 1024L; otherwise parseLong
        // throws before any request is made.
        addSubscription2Destroy(HttpDataManager.getInstance()
                .getRecommendBookInDetail(Long.parseLong(book.getId()),AppConstant.BOOK_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<PageBookInfoListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }
                    // Failures are ignored, so the recommendation list simply stays unset.
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(ResultBean<List<PageBookInfoListBean>> listBean) {
                        if (isViewAttached()) {
                            List<PageBookInfoListBean> books = listBean.getData();
                            // Each bean is mapped to a Book in list order; an empty list still
                            // reaches setRecommendBooks as an empty list.
                            List<Book> data = new LinkedList<>();
                            for (int i = 0; i < books.size(); i++){
                                Book book = new Book();
                                book.setId(String.valueOf(books.get(i).getId()));
                                book.setName(books.get(i).getName());
                                book.setAuthor(books.get(i).getAuthor());
                                book.setDescribe(books.get(i).getIntroduction());
                                book.setCoverUrl(books.get(i).getIcon());
                                book.setBookWordNum(books.get(i).getWordCount());
                                book.setChapterCount(books.get(i).getChapterCount());
                                // The numeric serialize status is stored as text, for example 1
                                // becomes "1".
                                book.setFinished(String.valueOf(books.get(i).getSerializeStatus()));
                                data.add(book);
                            }
                            getView().setRecommendBooks(data);
                        }
                    }
                }));
    }

    @Override
    public void openRead(Context context) {
        try {
            // With no saved chapter id the reader opens with a null index and chapter. Otherwise
            // the saved index is parsed, for example "12" becomes 12, and passed with the chapter
            // and volume ids to resume there.
            if (TextUtils.isEmpty(bookModel.getUserChapterId())) {
                AppRouter.showReadActivity(context, book, null, null, "书籍详情--免费阅读","book_detail_free_to_reader", "", sourceCode, sourceName, sourceIndex);
            } else {
                AppRouter.showReadActivity(context, book, Integer.parseInt(bookModel.getUserChapterIndex()), bookModel.getUserChapterId(), "书籍详情--免费阅读", "book_detail_free_to_reader",bookModel.getUserVolumeId(), sourceCode, sourceName, sourceIndex);

            }
        } catch (Exception e) {
            // Any exception, such as bookModel still being null or an index that is not an
            // integer, falls back to opening with no position.
            AppRouter.showReadActivity(context, book, null, null, "书籍详情--免费阅读", "book_detail_free_to_reader","", sourceCode, sourceName, sourceIndex);
        }

    }

    @Override
    public void addBookShelf() {

        // Only success is reported to the view; onError is not overridden, so failures get
        // SimpleSubscriber's default handling.
        HttpDataManager.getInstance().addBookShelf(String.valueOf(book.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<HttpResult>() {

                    @Override
                    public void onNext(HttpResult value) {
                        if (isViewAttached()) {
                            getView().addBookShelfSuccess();
                        }
                    }
                });
    }

    /**
     * Downloads the book's zip; once it is unpacked, the book is kept in the shelf database as
     * downloaded (the shelf with no connection). The callbacks come on the download's thread.
     */
    @Override
    public void downloadBook() {
        // bookDetail must already hold a handled details response. The book saved below is the one
        // built from that response, not the field.
        final Book detailBook = bookDetail.getBook();
        LocalBookManager.downloadBook(bookDetail.getBookZipUrl(), detailBook.getId(), new DownloadCallBack() {
            @Override
            public void success() {
                // The row is saved first, then reloaded by id, so the download flag is set on the
                // stored row and written back with updateBookTb.
                DBManger.getInstance().saveBookTb(detailBook);
                BookTb bookTb = DBManger.getInstance().loadBookTbById(detailBook.getId());
                bookTb.setIsDownload(true);
                DBManger.getInstance().updateBookTb(bookTb);
                toast("下载完成");
            }

            @Override
            public void error() {
                toast("下载失败");
            }

            // Progress updates are ignored; the user hears only of completion or failure.
            @Override
            public void progress(int process) {
            }
        });
    }

    /**
     * Posting to the main looper lets callers on any thread, including the download callbacks,
     * show the message.
     */
    private static void toast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void removeUndercarriageBook() {

        // Called only from the details response when the book is off sale. A successful reply is
        // ignored, while a failure replaces the screen with the error state even though the
        // off-sale dialog is already up.
        HttpDataManager.getInstance().removeUndercarriageBook(book.getId()
                , false, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {

                    @Override
                    public void onNext(ResultBean value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError(e.getMessage());
                        }
                    }
                });
    }


}
