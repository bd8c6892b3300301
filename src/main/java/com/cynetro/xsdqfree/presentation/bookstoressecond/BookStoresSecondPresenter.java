/*
 * Supplies the rows for one tab of the second-level bookstore page. Both load methods request the
 * recommendation list for the parent id and tab position, store its size in count and deliver on
 * the main thread. The first load also inserts local rows into tab 0, while the more-load returns
 * the server list unchanged. The adapter is built with the same parent id, ad views and position.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.base.BaseListContract;
import com.cynetro.xsdqfree.base.BaseListPresenter;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnodex.common.entity.BookStoresSecondBean;
import com.talnodex.common.entity.BookStoresSecondListBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.GenderUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookStoresSecondPresenter
    extends BaseListPresenter<BaseListContract.View, BookStoresSecondListBean> {

  private String pId;
  private List<NativeExpressADView> list = new ArrayList<>();
  /**
   * Set from the server list before any local rows are inserted, so tab 0's header and style 40
   * row are not counted.
   */
  private int count;
  private int position;

  public BookStoresSecondPresenter(String pId, List<NativeExpressADView> list,int position) {
    this.pId = pId;
    this.list = list;
    this.position = position;
  }

  @Override public void start() {
    super.start();
    isViewAttached();
  }

  @Override protected Observable<List<BookStoresSecondListBean>> doLoadData(boolean pullToRefresh,
      int page, int pageSize) {
    return HttpDataManager.getInstance()
        .getRecommendTypeTwo(pId,position)
        .map(new Func1<BookStoresSecondBean, List<BookStoresSecondListBean>>() {
          @Override
          public List<BookStoresSecondListBean> call(BookStoresSecondBean bookStoresSecondBean) {

            List<BookStoresSecondListBean> list = bookStoresSecondBean.getData().getList();
            count = list.size();
            BookStoresSecondListBean secondListBean = new BookStoresSecondListBean();
            // Only tab 0 gets local rows. A header of style 20 (0 + 20) goes at index 0. A style
            // 40 row goes at index 2, after the header and the first server item. With no server
            // items the list has size 1, so the style 40 row goes at the end instead.
            if(position==0){
              secondListBean.setStyleType(position+20);
              list.add(0, secondListBean);
              // The style 40 row is added only when no user preference is set and the gender
              // switch is on. The empty branch covers every other combination.
              if(GenderUtil.isSetUserLike()||!SwitchUtil.isShowGender()){
              }else{
                BookStoresSecondListBean bookStoresSecondListBean = new BookStoresSecondListBean();
                bookStoresSecondListBean.setStyleType(40);
                list.add(Math.min(2, list.size()),bookStoresSecondListBean);
              }
            }
            return list;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override protected Observable<List<BookStoresSecondListBean>> doLoadMoreData(int page,
      int pageSize) {
    // Returns the server list without local rows, so pages loaded later carry no header or style
    // 40 row.
    return HttpDataManager.getInstance()
        .getRecommendTypeTwo(pId,position)
        .map(new Func1<BookStoresSecondBean, List<BookStoresSecondListBean>>() {
          @Override
          public List<BookStoresSecondListBean> call(BookStoresSecondBean bookStoresSecondBean) {
            List<BookStoresSecondListBean> list = bookStoresSecondBean.getData().getList();
            count = list.size();
            return list;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override protected BaseQuickAdapter createAdapter(List<BookStoresSecondListBean> data) {
    return new BookStoresSecondAdapter(data, pId, list,position);
  }

  @Override protected long getCount() {
    return count;
  }

  @Override protected int getPageSize() {
    return 20;
  }
}
