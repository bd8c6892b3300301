/*
 * Binds the sections of a bookstore page in one RecyclerView, where each section's item type picks
 * its layout and how it is filled. convert runs two switches. The first handles sections that get
 * their content elsewhere: a banner from a remote recommend config, a preference prompt, and rank
 * lists fetched over HTTP. The second turns recommendBookInfoVo entries into Book objects and
 * shows them in nested RecyclerViews with their own adapters and detail-page clicks. The position
 * field (the tab index) picks the rank page code and the prompt visibility. refreshAd and its
 * listener share the container and nativeExpressADView fields, so the ad goes to whichever
 * container was stored most recently.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.model.RecommendListModel;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.gender.GenderSelectActivity;
import com.cynetro.xsdqfree.ad.AdTypes;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonMultipleAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.presentation.book.BookAdapter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talnodex.common.bean.RankBookBean;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookStoresSecondListBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.VestPagePositionListBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.GenderUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookStoresSecondAdapter extends CommonMultipleAdapter<BookStoresSecondListBean> {

    /**
     * Replaced by the constructor's adViews argument. Inside convert a local variable of the same
     * name shadows it, so there list means the Book list instead.
     */
    private List<NativeExpressADView> list = new ArrayList<>();
    /**
     * Loader built anew on every refreshAd call that gets past its guard; each call overwrites the
     * previous reference.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Ad view currently attached to container. It is destroyed before a newly loaded ad takes its
     * place, so only one is held at a time.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Rebuilt on every banner bind. The page click listener reads this field when the click
     * happens, so a page index maps onto the most recently built list.
     */
    private List<Book> bannerDatas = new ArrayList<>();
    /**
     * Set from the holder of the latest type 3 section bound while list ads are enabled. refreshAd
     * and its callbacks read it when they run, not when the load started, so a later bind can
     * redirect a pending ad into another row.
     */
    private FrameLayout container;
    private String pId;
    /**
     * Tab index given by the creator: 0, 1 and 2 choose the rank page code in getRankData, and
     * only 0 can show the preference prompt.
     */
    private int position;
    /**
     * Maps each item type code to a layout, and several codes share one. Types 3, 4 and 35 use the
     * three-book layout, 5 and 14 the five-book layout, 20 to 23 the header layout, and 4001, 51
     * and 52 the rank layout. convert then tells the shared layouts apart by item type.
     */
    public BookStoresSecondAdapter(List<BookStoresSecondListBean> data, String pageId, List<NativeExpressADView> adViews, int position) {
        super(data);
        list = adViews;
        pId = pageId;
        this.position = position;
        addItemType(3, R.layout.item_book_stores_three);
        addItemType(5, R.layout.item_book_stores_five);
        addItemType(4, R.layout.item_book_stores_three);
        addItemType(8, R.layout.item_book_stores_eight);
        addItemType(14, R.layout.item_book_stores_five);
        addItemType(20, R.layout.item_head_recycle_view);
        addItemType(21, R.layout.item_head_recycle_view);
        addItemType(22, R.layout.item_head_recycle_view);
        addItemType(23, R.layout.item_head_recycle_view);
        addItemType(35, R.layout.item_book_stores_three);
        addItemType(40,R.layout.item_set_love_view);
        addItemType( 4001,R.layout.item_bookstore_rank);
        addItemType(51,R.layout.item_bookstore_rank);
        addItemType(52,R.layout.item_bookstore_rank);
    }

    @Override
    protected void convert(CommonViewHolder holder, BookStoresSecondListBean bean) {
        // Not every registered layout yields a title view, hence the null check before the section
        // name is set.
        TextView tv_item_title = holder.getView(R.id.tv_item_title);
        // Fresh per bind, so books from an earlier bind of a recycled holder never reach the
        // nested adapter built below.
        List<Book> list = new ArrayList<>();
        if (tv_item_title != null) {
            tv_item_title.setText(bean.name);
        }
        // The cast requires the adapter's context to implement OnSwitchFragmentListener; any other
        // context makes every bind throw ClassCastException.
        OnSwitchFragmentListener switchListener = (OnSwitchFragmentListener) mContext;
        // This first switch covers sections whose content does not come from recommendBookInfoVo.
        switch (bean.getItemType()) {
            case 20:

                MZBannerView banner_view = holder.getView(R.id.banner_view);
                banner_view.setVisibility(View.VISIBLE);
                //设置指示器位置
                banner_view.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
                // The negative top padding moves the indicator up by ten pixels, and the right
                // padding keeps it off the edge.
                banner_view.setIndicatorPadding(0, -10, 60, 0);
                // getBannerData returns null when the config has no names or parsing throws. The
                // return then leaves convert entirely, which also skips the second switch and the
                // more-link wiring.
                bannerDatas = getBannerData();
                if (bannerDatas == null) {
                    return;
                }
                // position here is the banner page index, looked up in the bannerDatas field at
                // click time. The event records the book name before the detail page opens.
                banner_view.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        Book mBook = bannerDatas.get(position);
                        CountEventHelper.countEvent(mContext, "bookCity_top_banner1_click", mBook.getName());
                        AppRouter.showBookDetailActivity(mContext, mBook, "书架banner", "book_detail", "", "", "");
                    }
                });
                // The creator gives the banner a new BannerViewHolder per page, which binds each
                // Book's cover.
                banner_view.setPages(bannerDatas, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                //启动自动轮播
                banner_view.start();
                break;
            // Types 21 to 23 only get the title here. They are not handled in the second switch
            // either, so recommendations on them are ignored.
            case 21:
            case 22:
            case 23:

                break;
            case 40:
                ImageView iv_love = holder.getView(R.id.iv_set_love);
                // The prompt appears only when no reading preference is set and this adapter is on
                // tab 0. Tapping it opens gender selection with false as its second argument.
                boolean set = GenderUtil.isSetUserLike();
                if(set){
                    iv_love.setVisibility(View.GONE);
                }else {
                    if(position == 0){
                        iv_love.setVisibility(View.VISIBLE);
                        iv_love.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GenderSelectActivity.newInstance(mContext,false);
                            }
                        });
                    }else {
                        iv_love.setVisibility(View.GONE);
                    }
                }
                break;
            // Type 4001 shows the choice header and a grid, and passes the more link so
            // getRankData can attach the rank-page click.
            case 4001:
                LinearLayout chooseLayout = holder.getView(R.id.ll_choice_rank);
                chooseLayout.setVisibility(View.VISIBLE);
                RecyclerView rv = holder.getView(R.id.rv_item_rank);
                TextView tv_more = holder.getView(R.id.tv_more_rank);
                getRankData(rv,tv_more,1);
                break;
            // Types 51 and 52 hide the header and pass a null more view. That is valid only
            // because the type 2 path in getRankData never touches it.
            case 51:
            case 52:
                LinearLayout choiceLayout = holder.getView(R.id.ll_choice_rank);
                choiceLayout.setVisibility(View.GONE);
                RecyclerView rankRv = holder.getView(R.id.rv_rank_list);
                rankRv.setVisibility(View.VISIBLE);
                getRankData(rankRv,null,2);
                break;
            default:
        }
        // Sections without recommendations stop here, so the more link of an empty section stays
        // unwired.
        if (bean.recommendBookInfoVo == null || bean.recommendBookInfoVo.size() == 0) {
            return;
        }

        RecyclerView rv_book_five;
        RecyclerView rv_book_three;
        TextView tv_show_more = null;
        // Each case copies the same fields from every recommendation into a Book, and the cases
        // differ in layout manager, adapter and extras.
        switch (bean.getItemType()) {
            case 3:
                tv_show_more = holder.getView(R.id.tv_show_more);
                rv_book_three = holder.getView(R.id.rv_three_book);
                for (BookStoresSecondListBean.RecommendBookInfoModel item : bean.recommendBookInfoVo) {
                    Book book = new Book();
                    book.setAuthor(item.authorName);
                    book.setId(item.bookId);
                    book.setCoverUrl(item.bookImg);
                    book.setBookWordNum(item.wordCount);
                    book.setFinished(item.bookStatus);
                    book.setName(item.bookName);
                    book.setDescribe(item.bookIntro);
                    book.setBookTypeName(item.categoryName);
                    list.add(book);
                }
                // List ads load here only when the switch is on and the configured type is not one
                // of the two CSJ kinds. The container is stored first because refreshAd reads it.
                if (SwitchUtil.isShowBookStoreListAd()) {
                    container = holder.getView(R.id.container);
                    // 穿山甲类型的广告不在这里加载
                    if (SwitchUtil.getBookStoreListType() != AdTypes.CSJ
                            && SwitchUtil.getBookStoreListType() != AdTypes.CSJ_Native) {
                        refreshAd();
                    }
                }
                // Vertical list through BookAdapter. Taps on books with an empty id are ignored.
                rv_book_three.setLayoutManager(new LinearLayoutManager(mContext));
                BookAdapter listBookAdapter = new BookAdapter(list);
                rv_book_three.setAdapter(listBookAdapter);
                listBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = (Book) adapter.getItem(position);
                        if (item.getId().length() == 0) return;
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                break;
            // Same list as type 3 but with the more link hidden and no ad. The link is still
            // non-null, so its listener is set below while it stays hidden.
            case 35:
                tv_show_more = holder.getView(R.id.tv_show_more);
                tv_show_more.setVisibility(View.GONE);
                rv_book_three = holder.getView(R.id.rv_three_book);
                for (BookStoresSecondListBean.RecommendBookInfoModel item : bean.recommendBookInfoVo) {
                    Book book = new Book();
                    book.setAuthor(item.authorName);
                    book.setId(item.bookId);
                    book.setCoverUrl(item.bookImg);
                    book.setBookWordNum(item.wordCount);
                    book.setFinished(item.bookStatus);
                    book.setName(item.bookName);
                    book.setDescribe(item.bookIntro);
                    book.setBookTypeName(item.categoryName);
                    list.add(book);
                }
                rv_book_three.setLayoutManager(new LinearLayoutManager(mContext));
                BookAdapter bookAdapter = new BookAdapter(list);
                rv_book_three.setAdapter(bookAdapter);
                bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = (Book) adapter.getItem(position);
                        if (item.getId().length() == 0) return;
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                break;
            // Types 5 and 14 need at least one recommendation for get(0). The empty check above
            // guarantees that before this point.
            case 14:
            case 5:
                tv_show_more = holder.getView(R.id.tv_show_more);
                // 第一本书单独展示，其余放入列表
                for (int i = 0; i < bean.recommendBookInfoVo.size(); i++) {
                    BookStoresSecondListBean.RecommendBookInfoModel item = bean.recommendBookInfoVo.get(i);
                    if (i != 0) {
                        Book book = new Book();
                        book.setAuthor(item.authorName);
                        book.setId(item.bookId);
                        book.setCoverUrl(item.bookImg);
                        book.setBookWordNum(item.wordCount);
                        book.setFinished(item.bookStatus);
                        book.setName(item.bookName);
                        book.setDescribe(item.bookIntro);
                        book.setBookTypeName(item.categoryName);
                        list.add(book);
                    }
                }
                final BookStoresSecondListBean.RecommendBookInfoModel topItem = bean.recommendBookInfoVo.get(0);
                final Book topBook = new Book();
                topBook.setAuthor(topItem.authorName);
                topBook.setId(topItem.bookId);
                topBook.setCoverUrl(topItem.bookImg);
                topBook.setBookWordNum(topItem.wordCount);
                topBook.setFinished(topItem.bookStatus);
                topBook.setName(topItem.bookName);
                topBook.setDescribe(topItem.bookIntro);
                topBook.setBookTypeName(topItem.categoryName);
                ImageView iv_cover = holder.getView(R.id.iv_cover);
                // The cover fades in over the default book placeholder.
                Glide.with(mContext).load(topItem.bookImg).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.icon_default_book).into(iv_cover);
                // Suffix texts are built here: status comes from StringUtil.getFinishString and
                // the word count from StringUtil.formatDownloads, each after a separator.
                holder.setText(R.id.tv_describe, topItem.bookIntro).setText(R.id.tv_is_finish, " · " + StringUtil.getFinishString(mContext, topItem.bookStatus)).setText(R.id.tv_tag, topItem.categoryName).setText(R.id.tv_word_count, " · " + StringUtil.formatDownloads(topItem.wordCount) + "字").setText(R.id.tv_title, topItem.bookName);
                holder.getView(R.id.rl_item).setVisibility(View.VISIBLE);
                // The featured block opens the detail page for topBook. Unlike the list cases, it
                // has no empty-id check.
                holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.showBookDetailActivity(v.getContext(), topBook, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                rv_book_five = holder.getView(R.id.rv_five_book);
                // Nested scrolling is turned off so the grid scrolls with the outer list instead
                // of grabbing the gesture.
                rv_book_five.setLayoutManager(new GridLayoutManager(mContext, 2));
                rv_book_five.setNestedScrollingEnabled(false);
                // The cover is registered as a child click, so tapping the cover and tapping the
                // rest of the cell both reach the detail page through the two listeners below.
                CommonAdapter<Book> adapter = new CommonAdapter<Book>(R.layout.item_bookcase_book_recommand_five, list) {
                    @Override
                    protected void convert(com.cynetro.xsdqfree.adapter.CommonViewHolder helper, Book item) {
                        ImageView iv_cover = helper.getView(R.id.iv_cover);
                        Glide.with(mContext).load(item.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(iv_cover);
                        helper.setText(R.id.tv_title, item.getName());
                        helper.setText(R.id.tv_author, item.getAuthor());
                        helper.setText(R.id.tv_describe, item.getDescribe());
                        helper.addOnClickListener(R.id.iv_cover);
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = ((Book) adapter.getData().get(position));
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = ((Book) adapter.getData().get(position));
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                rv_book_five.setAdapter(adapter);
                break;
            // Type 4 shows every recommendation in a two-column grid through RankBookAdapter and
            // keeps the empty-id guard.
            case 4:
                tv_show_more = holder.getView(R.id.tv_show_more);
                rv_book_three = holder.getView(R.id.rv_three_book);
                for (BookStoresSecondListBean.RecommendBookInfoModel item : bean.recommendBookInfoVo) {
                    Book book = new Book();
                    book.setAuthor(item.authorName);
                    book.setId(item.bookId);
                    book.setCoverUrl(item.bookImg);
                    book.setBookWordNum(item.wordCount);
                    book.setFinished(item.bookStatus);
                    book.setName(item.bookName);
                    book.setDescribe(item.bookIntro);
                    book.setBookTypeName(item.categoryName);
                    list.add(book);
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                rv_book_three.setLayoutManager(gridLayoutManager);
                RankBookAdapter adapter2 = new RankBookAdapter(list);
                rv_book_three.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = (Book) adapter.getItem(position);
                        if (item.getId().length() == 0) return;
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                break;
            case 8:
                tv_show_more = holder.getView(R.id.tv_show_more);
                for (BookStoresSecondListBean.RecommendBookInfoModel item : bean.recommendBookInfoVo) {
                    Book book = new Book();
                    // Type 8 is the only case that skips null entries. The Book is created before
                    // the check and dropped when the entry is null.
                    if (item == null) continue;
                    book.setAuthor(item.authorName);
                    book.setId(item.bookId);
                    book.setCoverUrl(item.bookImg);
                    book.setBookWordNum(item.wordCount);
                    book.setFinished(item.bookStatus);
                    book.setName(item.bookName);
                    book.setDescribe(item.bookIntro);
                    book.setBookTypeName(item.categoryName);
                    list.add(book);
                }

                RecyclerView rv_eight_book = holder.getView(R.id.rv_eight_book);
                // Four columns for the compact cover-title-author cell. The author goes into the
                // sub-title view.
                rv_eight_book.setLayoutManager(new GridLayoutManager(mContext, 4));
                rv_eight_book.setNestedScrollingEnabled(false);
                CommonAdapter<Book> commonAdapter = new CommonAdapter<Book>(R.layout.item_bookcase_book_recommand, list) {
                    @Override
                    protected void convert(com.cynetro.xsdqfree.adapter.CommonViewHolder helper, Book item) {
                        ImageView iv_cover = helper.getView(R.id.iv_cover);
                        Glide.with(mContext).load(item.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(iv_cover);

                        helper.setText(R.id.tv_title, item.getName());
                        helper.setText(R.id.tv_sub_title, item.getAuthor());

                        helper.addOnClickListener(R.id.iv_cover);
                    }
                };
                commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = ((Book) adapter.getData().get(position));
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                commonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Book item = ((Book) adapter.getData().get(position));
                        AppRouter.showBookDetailActivity(view.getContext(), item, "书城列表--" + bean.name, " BookStoresListGoToDetail", "", "", "");
                    }
                });
                rv_eight_book.setAdapter(commonAdapter);
                break;
            default:
                break;
        }
        // Wired for every case that fetched it, including hidden ones. A tap records the section
        // name and opens the level page with the bean and its resource id as a string.
        if (tv_show_more != null) {
            tv_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountEventHelper.countEvent(v.getContext(), "bookstore_more_click", "更多-->" + bean.name);
                    AppRouter.showBookStoresLevelActivity(v.getContext(), bean, String.valueOf(bean.getResourceId()));
                }
            });
        }

    }
    /**
     * Loads one express ad into container. The guard skips the load when the container is already
     * visible with content. After onADClosed empties and hides it, the next bind loads again.
     */
    private void refreshAd() {
        // 已有广告在展示时不重复加载
        if (container.getVisibility() == View.VISIBLE && container.getChildCount() > 0) {
            return;
        }
        // The ad slot id is read from AdInfoVos under the book store list key, and the size is
        // full width with automatic height.
        nativeExpressAD = new NativeExpressAD(mContext, getMyADSize(),
                AdInfoVos.getInstance().getAdInfoValue("gdt_ad_book_store_list_id"),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.i(TAG, "onADLoaded: " + adList.size());
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        if (container.getVisibility() != View.VISIBLE) {
                            container.setVisibility(View.VISIBLE);
                        }
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }

                        nativeExpressADView = adList.get(0);
                        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
                        // 2 为视频广告
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            // Only video ads get the media listener, which just logs playback
                            // events.
                            nativeExpressADView.setMediaListener(mediaListener);
                        }
                        container.addView(nativeExpressADView);
                        // render is called after the view is attached, and its outcome is reported
                        // through onRenderSuccess or onRenderFail, which only log.
                        nativeExpressADView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        Log.i(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        Log.i(TAG, "onADClosed");
                        // Emptying and hiding the container both removes the ad and reopens the
                        // refreshAd guard for a later load.
                        if (container != null && container.getChildCount() > 0) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        Log.i(TAG, "onADLeftApplication");
                    }
                });
        nativeExpressAD.loadAD(1);
    }

    /**
     * Logs each video lifecycle step. The steps that carry state add getVideoInfo output for the
     * bound player.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(final NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(final NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    private ADSize getMyADSize() {
        int adWidth = -1; // -1表示使用屏幕宽度(MATCH_PARENT)，-2表示自适应高度(WRAP_CONTENT)
        int adHeight = -2;
        return new ADSize(adWidth, adHeight);
    }

    /**
     * Builds a log line such as "title:T,desc:D,patternType:1", and appends video info when the
     * pattern type is 2. eCPM values are logged separately. It returns null when the view has no
     * bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");
            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");
            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                infoBuilder.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPM = " + adData.getECPM() + " , " +
                    "eCPMLevel = " + adData.getECPMLevel());

            return infoBuilder.toString();
        }

        return null;
    }

    /**
     * Formats player state as {state:S,duration:D,position:P}, or returns null when there is no
     * player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" +
                    "state:" + videoPlayer.getVideoState() +
                    ",duration:" + videoPlayer.getDuration() +
                    ",position:" + videoPlayer.getCurrentPosition() +
                    "}";
        }
        return null;
    }

    /**
     * 从后台获取排行榜数据
     */
    private void getRankData(RecyclerView rv, TextView tv_more,int currentType) {
        String code = "";
        switch (position){
            case 0:code = AppConstant.PAGE_CODE_SHUCHENG_RECOMMEND_LIST;break;
            case 1:code = AppConstant.PAGE_CODE_SHUCHENG_BOY_LIST;break;
            case 2:code = AppConstant.PAGE_CODE_SHUCHENG_GIRL_LIST;break;
        }
        HttpDataManager.getInstance().getPageConfigList(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<RankBookBean>>(){
                    @Override
                    public void onNext(ResultBean<RankBookBean> rankBookBeanResultBean) {
                        Log.d("getRankData", "onNext: "+rankBookBeanResultBean);
                        // getData is assumed non-null. An empty or missing position list leaves
                        // the RecyclerView unchanged.
                        List<VestPagePositionListBean> list = rankBookBeanResultBean.getData().getVestPagePositionList();
                        if(list == null || list.size() == 0) return;
                        // Type 1 shows only the first position's books in a two-column grid.
                        // Serialize status is stored as its string form in the finished field.
                        if(currentType == 1){
                            rv.setLayoutManager(new GridLayoutManager(mContext,2));
                            List<PageBookInfoListBean> beans = list.get(0).getPageBookInfoList();
                            List<Book> list1 = new ArrayList<>();
                            for(int i = 0; i < beans.size(); i++){
                                Book book = new Book();
                                book.setId(String.valueOf(beans.get(i).getId()));
                                book.setName(beans.get(i).getName());
                                book.setAuthor(beans.get(i).getAuthor());
                                book.setDescribe(beans.get(i).getIntroduction());
                                book.setCoverUrl(beans.get(i).getIcon());
                                book.setBookWordNum(beans.get(i).getWordCount());
                                book.setFinished(String.valueOf(beans.get(i).getSerializeStatus()));
                                list1.add(book);
                            }
                            NewRankBookAdapter adapter = new NewRankBookAdapter(list1);
                            rv.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Book item = (Book) adapter.getItem(position);
                                    if (item.getId().length() == 0) return;
                                    CountEventHelper.countEvent(mContext, "bookstores_choiceListBook_click", "书城精选排行榜书籍点击数");
                                    AppRouter.showBookDetailActivity(mContext, item, "书城列表--榜单", " BookStoresListGoToDetail","","","");
                                }
                            });
                            // The more link opens the rank page with the fixed arguments 1 and 5.
                            tv_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppRouter.showBookRankActivity(mContext,1, 5);
                                }
                            });
                        }else {
                            // Type 2 hands the whole position list and the tab index to a
                            // horizontal RankListBookAdapter.
                            rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                            RankListBookAdapter rankListBookAdapter = new RankListBookAdapter(list,position);
                            rv.setAdapter(rankListBookAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handles the error first, and then the message is logged
                        // under the same tag as onNext.
                        super.onError(e);
                        Log.d("getRankData", "onNext: "+e.getMessage());
                    }
                });
    }

    /**
     * Creates the view for one banner page and keeps its image view, so onBind can load that
     * page's cover through Glide.
     */
    public static class BannerViewHolder implements MZViewHolder<Book> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Book data) {
            // 数据绑定
            Glide.with(context).load(data.getCoverUrl()).into(mImageView);
        }
    }

    /**
     * Builds banner books from three parallel comma-separated config strings: names from nameCn,
     * ids from url and covers from logUrl. For example "A,B", "11,22" and "c1,c2" give books {11,
     * A, c1} and {22, B, c2}. The name count drives the loop, so a shorter id or cover string
     * throws. That exception, like any other, is caught and turns into null.
     */
    private List<Book> getBannerData() {
        try {
            RecommendListModel model = AdConfigRecommends.getInstance().getRecommendModel("book_store_banner");
            String key = model.getNameCn();
            String value = model.getUrl();
            String coverUrl = model.getLogUrl();
            if (TextUtils.isEmpty(key)) {
                return null;
            }

            String[] utilKey = key.split(",");
            String[] utilValue = value.split(",");
            String[] utilCover = coverUrl.split(",");

            List<Book> list = new ArrayList<>();
            for (int i = 0; i < utilKey.length; i++) {
                Book book = new Book();
                book.setId(utilValue[i]);
                book.setName(utilKey[i]);
                book.setCoverUrl(utilCover[i]);
                list.add(book);
            }
            return list;
        } catch (Exception e) {
        }
        return null;
    }
}
