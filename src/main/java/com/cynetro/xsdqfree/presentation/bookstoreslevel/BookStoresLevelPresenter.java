/*
 * Loads one category's books page by page for the list base class. doLoadData and doLoadMoreData
 * both request the bookshop list for id and the parsed parent id at the given page and size. They
 * convert each returned entry into a Book and deliver the list on the main thread. Both overwrite
 * count with the size of the latest page, which getCount returns. start adds a click listener that
 * opens the detail screen for the tapped book, and createAdapter shows the rows through
 * BookAdapter.
 */
package com.cynetro.xsdqfree.presentation.bookstoreslevel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.base.BaseListContract;
import com.cynetro.xsdqfree.base.BaseListPresenter;
import com.cynetro.xsdqfree.presentation.book.BookAdapter;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookshelfListBean;
import com.talnodex.common.entity.bean.ReadListBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookStoresLevelPresenter extends BaseListPresenter<BaseListContract.View, Book> {
  private String id;
  private String pId;
  /**
   * Holds the size of the most recent response only, not a running total. After pages of 15, 15
   * and 4 books it is 4.
   */
  private int count;

  public BookStoresLevelPresenter(String id, String pId) {
    this.id = id;
    this.pId = pId;
  }

  @Override
  public void start() {
    super.start();
    // The listener needs the view, so if no view is attached when start runs, this presenter adds
    // no click handling.
    if (isViewAttached()) {
      getView().addOnItemTouchListener(new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
          // The item is cast to Book because createAdapter builds the rows from Book data. The
          // position is passed as text together with fixed labels, so the fourth row sends "3".
          AppRouter.showBookDetailActivity(view.getContext(), (Book) adapter.getItem(position), "书城二级分类列表",
              "BookStoresLevelListGoToDetail", "1003-1001", "书城书单", position + "");
        }
      });
    }
  }

  /**
   * Integer.parseInt(pId) throws NumberFormatException when pId is null or not a whole number.
   * That happens while the observable is being built, before any request is sent.
   */
  @Override protected Observable<List<Book>> doLoadData(boolean pullToRefresh, int page, int pageSize) {
    return HttpDataManager.getInstance()
        .getBookShopList(id, Integer.parseInt(pId), page, pageSize)
        .map(new Func1<ResultBean<ReadListBean>, List<Book>>() {
          @Override public List<Book> call(ResultBean<ReadListBean> resultBean) {
            // getData() and getDatalist() are used without null checks, so the response must carry
            // a data list. An empty list yields an empty page and sets count to 0.
            List<PageBookshelfListBean> datalist =
                resultBean.getData().getDatalist();

            count = datalist.size();

            List<Book> mlist = new LinkedList<>();

            for (int i = 0; i < datalist.size(); i++) {
              Book book = new Book();
              // Numeric fields become strings here and for the category id and serialize status,
              // so id 1024 is stored as "1024".
              book.setId((String.valueOf(datalist.get(i).getId())));
              book.setName((datalist.get(i).getName()));
              book.setAuthor((datalist.get(i).getAuthor()));
              book.setBookTypeId(String.valueOf(datalist.get(i).getCategoryId()));
              book.setBookTypeName(datalist.get(i).getCategoryName());
              book.setDescribe((datalist.get(i).getIntroduction()));
              book.setCoverUrl(datalist.get(i).getIcon());
              book.setBookWordNum(datalist.get(i).getWordCount());
              book.setChapterCount(datalist.get(i).getChapterCount());
              book.setFinished(String.valueOf(datalist.get(i).getSerializeStatus()));
              mlist.add(book);
            }
            return mlist;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Uses the same request and the same field mapping as doLoadData; the only difference is the
   * page number the base class passes.
   */
  @Override protected Observable<List<Book>> doLoadMoreData(int page, int pageSize) {
    return HttpDataManager.getInstance()
        .getBookShopList(id, Integer.parseInt(pId), page, pageSize)
        .map(new Func1<ResultBean<ReadListBean>, List<Book>>() {
          @Override public List<Book> call(ResultBean<ReadListBean> resultBean) {
            List<PageBookshelfListBean> datalist =
                resultBean.getData().getDatalist();

            count = datalist.size();

            List<Book> mlist = new LinkedList<>();

            for (int i = 0; i < datalist.size(); i++) {
              Book book = new Book();
              book.setId((String.valueOf(datalist.get(i).getId())));
              book.setName((datalist.get(i).getName()));
              book.setAuthor((datalist.get(i).getAuthor()));
              book.setBookTypeId(String.valueOf(datalist.get(i).getCategoryId()));
              book.setBookTypeName(datalist.get(i).getCategoryName());
              book.setDescribe((datalist.get(i).getIntroduction()));
              book.setCoverUrl(datalist.get(i).getIcon());
              book.setBookWordNum(datalist.get(i).getWordCount());
              book.setChapterCount(datalist.get(i).getChapterCount());
              book.setFinished(String.valueOf(datalist.get(i).getSerializeStatus()));
              mlist.add(book);
            }
            return mlist;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override protected CommonAdapter<Book> createAdapter(List<Book> data) {
    return new BookAdapter(data);
  }

  @Override protected long getCount() {
    return count;
  }

  @Override protected int getPageSize() {
    return 15;
  }
}
