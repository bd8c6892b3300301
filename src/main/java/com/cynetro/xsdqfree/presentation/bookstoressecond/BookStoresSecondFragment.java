/*
 * Shows one tab of the bookstore's second-level page as a vertical list whose rows come from
 * BookStoresSecondPresenter. The presenter is created once from the parent id, the tab position
 * and the ad views, and the root view is kept so a recreated view reuses the same list. Loading
 * starts when the tab is shown with no adapter yet. Reaching the bottom calls loadMoreBookData,
 * which requests the next page for the first row of item type 35 and appends those books into that
 * row. EventBus events either scroll to the top and refresh, or redraw every row.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.RecyclerViewItemDecoration;
import com.cynetro.xsdqfree.base.BaseListContract;
import com.cynetro.xsdqfree.base.BaseListFragment;
import com.cynetro.xsdqfree.event.BookStoreTopEvent;
import com.cynetro.xsdqfree.event.ScrollEventListener;
import com.cynetro.xsdqfree.event.SetLoveTypeEvent;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.view.LoadErrorView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnodex.common.entity.BookStoresSecondListBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookshelfListBean;
import com.talnodex.common.entity.bean.ReadListBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookStoresSecondFragment extends BaseListFragment<BaseListContract.Presenter> {

  /**
   * Root view from the first onCreateView. Later calls return it again, so the list, adapter and
   * scroll position carry over instead of being inflated afresh.
   */
  private View view;
  private BaseListContract.Presenter presenter;
  /**
   * Ad views passed in by newInstance. The no-argument constructor leaves this list empty, and
   * that constructor is the one Android uses when it recreates a fragment.
   */
  private List<NativeExpressADView> unifiedADData = new ArrayList<>();
  private static final String BUNDLE_P_NAME = "pName";
  private static final String BUNDLE_P_ID = "pId";
  private static final String BUNDLE_position = "position";
  /**
   * Next page to request for the type-35 row. It starts at 2, advances after each successful
   * more-load, and onRefresh sets it back to 2.
   */
  private int page = 2;
  /**
   * This field and resourceId select the request for the type-35 row. They stay null and 0 until
   * such a row is found.
   */
  private String definedId=null;
  private int resourceId;
  /**
   * Set before a more-load request and cleared on completion or error, so only one more-load runs
   * at a time.
   */
  private boolean isLoadingMore = false;

  public BookStoresSecondFragment(){
  }

  /**
   * The ad list goes in through the constructor because it is not stored in the arguments Bundle.
   */
  public BookStoresSecondFragment(List<NativeExpressADView> list) {
    this.unifiedADData = list;
  }

  public static BookStoresSecondFragment newInstance(String pName, String pId,
                                                     List<NativeExpressADView> unifiedADData,
                                                     int position) {
    Bundle args = new Bundle();
    args.putString(BUNDLE_P_NAME, pName);
    args.putString(BUNDLE_P_ID, pId);
    args.putInt(BUNDLE_position, position);
    BookStoresSecondFragment fragment = new BookStoresSecondFragment(unifiedADData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment registers in onCreate and unregisters in onDestroy, so events can still arrive
    // while the view is gone. Both handlers therefore check recyclerView for null.
    EventBus.getDefault().register(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The first call inflates through the base class. Every later call returns the saved root.
    if (view == null) {
      return super.onCreateView(inflater, container, savedInstanceState);
    }
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Base setup and the error-view hookup run only for a new root. A reused root skips them, so
    // listeners are not attached twice.
    if (this.view != view) {
      super.onViewCreated(view, savedInstanceState);
      loadErrorView.setErrorViewCreatedListener(new LoadErrorView.OnViewCreatedListener() {
        @Override public void onViewCreated(View errorView) {
          ((FrameLayout.LayoutParams) errorView.getLayoutParams()).topMargin =
              -getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
          errorView.requestLayout();
          errorView.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              onRetry(v);
            }
          });
        }
      });
      this.view = view;
      isFirstShow = true;
    }
  }

  @Override public void onShow(boolean isShowing) {
    // Loads only while the tab is visible and has no adapter yet. A tab that already has rows
    // keeps them when it is shown again.
    if (isShowing && recyclerView.getAdapter() == null) {
      loadData(false);
    }
  }

  @Override
  public void setRecyclerView(RecyclerView rv) {
    super.setRecyclerView(rv);
    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    rv.addItemDecoration(new RecyclerViewItemDecoration.Builder(getActivity())
        .color(ContextCompat.getColor(getActivity(), R.color.white)).thickness(20)
        .create());
    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(1) is false once the list cannot move further down. isLoadingMore
        // keeps the repeated scroll callbacks at the bottom from starting several requests.
        if (!recyclerView.canScrollVertically(1) && !isLoadingMore) {
          loadMoreView.showLoading();
          loadMoreBookData();
        }
        // A scroll event is posted on every onScrolled call, whatever the position.
        EventBus.getDefault().post(new ScrollEventListener(1));
      }
    });
  }

  @Override
  public BaseListContract.Presenter createPresenter() {
    // The presenter is cached, so repeated calls return the same instance and keep its loaded
    // state across view recreation. The arguments must have been set through newInstance.
    if (presenter == null) {
      Bundle bundle = getArguments();
      String pId = bundle.getString(BUNDLE_P_ID);
      int position = bundle.getInt(BUNDLE_position);
      presenter = new BookStoresSecondPresenter(pId, unifiedADData,position);
    }
    return presenter;
  }

  private void loadMoreBookData(){
    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
    // This is the adapter's own row list, so books appended to a row in onNext change that row in
    // place before replaceData redraws it.
    List<BookStoresSecondListBean> list = adapter.getData();
    // Only the first row of item type 35 is used. If none exists, definedId and resourceId keep
    // their earlier values, which are null and 0 on the first call.
    for (BookStoresSecondListBean bookStoresSecondListBean:list) {
      if(bookStoresSecondListBean.getItemType()==35){
        definedId= bookStoresSecondListBean.getDefinedId();
        resourceId= bookStoresSecondListBean.getResourceId();
        break;
      }
    }

    // Set before subscribing so that scroll callbacks arriving during the request do not start
    // another one.
    isLoadingMore = true;
    HttpDataManager.getInstance()
        .getBookShopList(definedId, resourceId, page, 15)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<ResultBean<ReadListBean>>() {
          @Override public void onNext(ResultBean<ReadListBean> resultBean) {

            // Each returned entry becomes a RecommendBookInfoModel. The numeric id and serialize
            // status are turned into strings.
            List<PageBookshelfListBean> datalist = resultBean.getData()
                .getDatalist();

            List<BookStoresSecondListBean.RecommendBookInfoModel> recommendBookInfoModelList =
                new ArrayList<>();
            for (int i = 0; i < datalist.size(); i++) {
              BookStoresSecondListBean.RecommendBookInfoModel recommendBookInfoModel =
                  new BookStoresSecondListBean.RecommendBookInfoModel();
              recommendBookInfoModel.authorName=datalist.get(i).getAuthor();
              recommendBookInfoModel.bookId=String.valueOf(datalist.get(i).getId());
              recommendBookInfoModel.bookImg=datalist.get(i).getIcon();
              recommendBookInfoModel.wordCount=datalist.get(i).getWordCount();
              recommendBookInfoModel.bookStatus=String.valueOf(datalist.get(i).getSerializeStatus());
              recommendBookInfoModel.bookName=datalist.get(i).getName();
              recommendBookInfoModel.bookIntro=datalist.get(i).getIntroduction();
              recommendBookInfoModel.categoryName=datalist.get(i).getCategoryName();
              recommendBookInfoModel.score=datalist.get(i).getScore();
              recommendBookInfoModel.heat=datalist.get(i).getHeat();
              recommendBookInfoModel.haveText=datalist.get(i).isHaveText();
              recommendBookInfoModel.haveAudio=datalist.get(i).isHaveAudio();
              recommendBookInfoModel.setChapterCount(datalist.get(i).getChapterCount());
              recommendBookInfoModel.setUpStatus(datalist.get(i).isUpStatus());
              recommendBookInfoModel.setCpExpire(datalist.get(i).isCpExpire());
              recommendBookInfoModelList.add(recommendBookInfoModel);
            }

            // Appends to the same first type-35 row found above, so that row grows by one page per
            // success, for example 15 more books.
            for (BookStoresSecondListBean bookStoresSecondListBean:list) {
              if(bookStoresSecondListBean.getItemType()==35){
                bookStoresSecondListBean.recommendBookInfoVo.addAll(recommendBookInfoModelList);
                break;
              }
            }
            adapter.replaceData(list);
            // page advances only here, after a successful page, so the next bottom scroll asks for
            // the following page.
            page++;
            adapter.notifyLoadMoreToLoading();
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            // Clears the flag and shows the footer's end state once the request completes,
            // including after a successful page.
            isLoadingMore = false;
            loadMoreView.showTheEnd();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // Clears the flag on failure. page is unchanged, so the next bottom scroll asks for
            // the same page again.
            isLoadingMore = false;
          }
        });
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // After a refresh, more-loads start over from page 2.
    page = 2;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bookStoreTopEvent(BookStoreTopEvent bookStoreTopEvent) {
    if (recyclerView != null) {
      recyclerView.scrollToPosition(0);
      this.onRefresh();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setLoveTypeEvent(SetLoveTypeEvent setLoveTypeEvent) {
    if (recyclerView != null) {
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}
