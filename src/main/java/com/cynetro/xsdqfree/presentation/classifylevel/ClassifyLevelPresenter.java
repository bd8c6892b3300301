/*
 * Loads pages of books for the classify screen and maps each server entry into a Book for
 * ClassBookAdapter. Both the first load and load-more call getSearchBook with the same filters.
 * Those filters are read from ConstantsAttr.categoryId, bookStatus and bookWords at call time, so
 * whatever the activity wrote last applies. Each request runs on the io scheduler and delivers its
 * result on the main thread.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.base.BaseListContract;
import com.cynetro.xsdqfree.base.BaseListPresenter;
import com.cynetro.xsdqfree.presentation.book.ClassBookAdapter;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.FormatTime;
import com.talnodex.common.bean.ChannelDetailBean;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.ClassifySecondDataBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassifyLevelPresenter extends BaseListPresenter<BaseListContract.View, Book> {

    private ClassifySecondDataBean classifySecondDataBean;
    /**
     * Size of the most recent response, written inside map on the io thread and returned by
     * getCount.
     */
    private int count;

    public ClassifyLevelPresenter(ClassifySecondDataBean classifySecondDataBean) {
        // Only stores the bean; the loading methods read ConstantsAttr instead.
        this.classifySecondDataBean = classifySecondDataBean;
    }

    public ClassifyLevelPresenter() {
    }

    @Override
    public void start() {
        super.start();
        // The click listener is registered only while a view is attached. A tap opens the detail
        // screen for the tapped Book, labelled with ConstantsAttr.categoryName.
        if (isViewAttached()) {
            getView().addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AppRouter.showClassfiyBookDetailActivity(view.getContext(), (Book) adapter.getItem(position), "分类列表-"+ConstantsAttr.categoryName, "ClassifyListGoToDetail", "", "", "");
                }
            });
        }
    }

    @Override
    protected Observable<List<Book>> doLoadData(boolean pullToRefresh, final int page, int pageSize) {

        return HttpDataManager.getInstance().getSearchBook(ConstantsAttr.categoryId, null, null, page, pageSize, ConstantsAttr.bookStatus, null, ConstantsAttr.bookWords)


                .map(new Func1<ChannelDetailBean, List<Book>>() {
                    @Override
                    public List<Book> call(ChannelDetailBean channelDetailBean) {

                        // getData() and getList() must be non-null or the mapping throws; an empty
                        // list gives count 0 and an empty page.
                        List<ChannelDetailBean.DataBean.ListBean> booksBeans = channelDetailBean.getData().getList();
                        count = booksBeans.size();


                        List<Book> books = new LinkedList<>();

                        for (int i = 0; i < booksBeans.size(); i++) {
                            Book book = new Book();
                            book.setId(booksBeans.get(i).getBookId());


                            book.setName(booksBeans.get(i).getBookName());
                            book.setAuthor(booksBeans.get(i).getBookAutor());
                            book.setBookTypeId(booksBeans.get(i).getBookTypeId());
                            book.setBookTypeName(booksBeans.get(i).getCategoryName());


                            book.setDescribe(booksBeans.get(i).getBookIntro());
                            book.setCoverUrl(booksBeans.get(i).getBookImg());

                            book.setBookWordNum(booksBeans.get(i).getWordCount());
                            book.setChapterCount(booksBeans.get(i).getChapterCount());
                            book.setClickNum(booksBeans.get(i).getClickNum());
                            book.setCollectionNum(booksBeans.get(i).getCollectionNum());
                            book.setCreateDateTime(FormatTime.secondToDate(booksBeans.get(i).getCreateTime()));
                            book.setFinished(booksBeans.get(i).getBookStatus());
                            book.setRecommendNum(booksBeans.get(i).getRecommendNum());

                            // Only the first three entries of a fresh load get style 0, the slots
                            // the fragment lays out three to a row. A 15-entry page yields three
                            // style-0 books and twelve style-1 books.
                            if (i < 3) {
                                book.setStyleType(0);
                            } else {
                                book.setStyleType(1);
                            }

                            books.add(book);
                        }
                        return books;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<List<Book>> doLoadMoreData(int page, int pageSize) {

        return HttpDataManager.getInstance().getSearchBook(ConstantsAttr.categoryId, null, null, page, pageSize, ConstantsAttr.bookStatus, null, ConstantsAttr.bookWords)
                .map(new Func1<ChannelDetailBean, List<Book>>() {
                    @Override
                    public List<Book> call(ChannelDetailBean channelDetailBean) {
                        List<ChannelDetailBean.DataBean.ListBean> booksBeans = channelDetailBean.getData().getList();
                        count = booksBeans.size();


                        List<Book> books = new LinkedList<>();

                        for (int i = 0; i < booksBeans.size(); i++) {
                            Book book = new Book();
                            book.setId(booksBeans.get(i).getBookId());
                            book.setName(booksBeans.get(i).getBookName());
                            book.setAuthor(booksBeans.get(i).getBookAutor());
                            book.setBookTypeId(booksBeans.get(i).getBookTypeId());
                            book.setBookTypeName(booksBeans.get(i).getCategoryName());

                            book.setDescribe(booksBeans.get(i).getBookIntro());
                            book.setCoverUrl(booksBeans.get(i).getBookImg());
                            book.setBookWordNum(booksBeans.get(i).getWordCount());
                            book.setChapterCount(booksBeans.get(i).getChapterCount());
                            book.setClickNum(booksBeans.get(i).getClickNum());
                            book.setCollectionNum(booksBeans.get(i).getCollectionNum());
                            book.setCreateDateTime(FormatTime.secondToDate(booksBeans.get(i).getCreateTime()));
                            book.setFinished(booksBeans.get(i).getBookStatus());

                            book.setRecommendNum(booksBeans.get(i).getRecommendNum());
                            book.setStyleType(1);

                            books.add(book);
                        }
                        return books;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<Book> books) {
        return new ClassBookAdapter(books);
    }

    @Override
    protected int getPageSize() {
        // Fifteen books per page.
        return 15;
    }

    @Override
    protected long getCount() {
        return count;
    }

}
