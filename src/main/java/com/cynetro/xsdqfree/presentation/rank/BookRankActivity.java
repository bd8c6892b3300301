/*
 * Shows the ranking lists of one channel: the left list holds list names, and the right list holds
 * the books of the checked one. onCreate picks the toolbar title and page code from the channel
 * extra and calls loadRanks. That fetches the page config, fills rankNames and ranks in the same
 * order and shows the list whose first book matches the ranking-type extra. showRank checks one
 * name and turns that list's PageBookInfoListBean entries into Book objects for the right-hand
 * adapter. Both lists are indexed by the same tap position.
 */
package com.cynetro.xsdqfree.presentation.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.presentation.bookstoressecond.CategoriesLeftAdapter;
import com.cynetro.xsdqfree.presentation.bookstoressecond.CategoryBookAdapter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.talnodex.common.bean.RankBookBean;
import com.talnodex.common.bean.RankClassifyBean;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.VestPagePositionListBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 排行榜：左侧为频道的各个榜单，右侧为所选榜单的书籍
 */
public class BookRankActivity extends AppCompatActivity {

    private static final String K_EXTRA_CHANNEL = "channel";
    private static final String K_EXTRA_RANKING_TYPE = "ranking_type";

    /**
     * Index-aligned with rankNames: entry i holds the books for name i.
     */
    private List<VestPagePositionListBean> ranks = new ArrayList<>();
    private List<RankClassifyBean> rankNames = new ArrayList<>();
    /**
     * Receives rankNames when fields are initialised, before any names are loaded.
     */
    private CategoriesLeftAdapter leftAdapter = new CategoriesLeftAdapter(rankNames);
    private CategoryBookAdapter bookAdapter = new CategoryBookAdapter(new ArrayList<Book>());

    /**
     * @param channel     1 boys, 2 girls, other values the recommended lists
     * @param rankingType the list shown first (PageBookInfoListBean.rankingType), else the first one
     */
    public static Intent newIntent(Context context, int channel, int rankingType) {
        Intent intent = new Intent(context, BookRankActivity.class);
        intent.putExtra(K_EXTRA_CHANNEL, channel);
        intent.putExtra(K_EXTRA_RANKING_TYPE, rankingType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank);
        // A missing extra gives 0, which falls through to the recommended title and page code.
        int channel = getIntent().getIntExtra(K_EXTRA_CHANNEL, 0);
        // Channel 1 gives 男生榜, 2 gives 女生榜, and any other value gives 排行榜.
        ToolbarHelper.initToolbar(this, R.id.toolbar, true, channel == 1 ? "男生榜" : channel == 2 ? "女生榜" : "排行榜");
        RecyclerView rvRank = findViewById(R.id.rv_categories);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showRank(position);
            }
        });
        RecyclerView rvBook = findViewById(R.id.rv_recommend_book);
        rvBook.setLayoutManager(new LinearLayoutManager(this));
        rvBook.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position goes along as the source index text.
                AppRouter.showBookDetailActivity(view.getContext(), (Book) adapter.getItem(position),
                        "排行榜", "rank_to_book_detail", "", "", "" + position);
            }
        });
        // Uses the same 1, 2 or other mapping as the title, so the page code always matches the
        // toolbar.
        loadRanks(channel == 1 ? AppConstant.PAGE_CODE_SHUCHENG_BOY_LIST
                : channel == 2 ? AppConstant.PAGE_CODE_SHUCHENG_GIRL_LIST : AppConstant.PAGE_CODE_SHUCHENG_RECOMMEND_LIST);
    }

    private void loadRanks(String code) {
        HttpDataManager.getInstance().getPageConfigList(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<RankBookBean>>() {
                    @Override
                    public void onNext(ResultBean<RankBookBean> resultBean) {
                        List<VestPagePositionListBean> list = resultBean.getData().getVestPagePositionList();
                        // A missing or empty config returns early, leaving both lists empty.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // -1 when no type was passed. The list whose first book has this type is
                        // shown; with no match the first list is. Several matches leave the last
                        // one, because the loop overwrites selected. For example, first-book types
                        // 3, 5, 5 with type 5 give index 2.
                        int type = getIntent().getIntExtra(K_EXTRA_RANKING_TYPE, -1);
                        int selected = 0;
                        for (int i = 0; i < list.size(); i++) {
                            RankClassifyBean bean = new RankClassifyBean();
                            bean.setName(list.get(i).getPositionName());
                            rankNames.add(bean);
                            List<PageBookInfoListBean> books = list.get(i).getPageBookInfoList();
                            if (books != null && books.size() > 0 && books.get(0).getRankingType() == type) {
                                selected = i;
                            }
                        }
                        // Added after the names in the same order, so index i means the same list
                        // in both.
                        ranks.addAll(list);
                        showRank(selected);
                    }
                });
    }

    /**
     * The position must be a valid index into ranks. Every name is rewritten so exactly one is
     * checked, then the right-hand list is rebuilt.
     */
    private void showRank(int position) {
        for (int i = 0; i < rankNames.size(); i++) {
            rankNames.get(i).setChecked(i == position);
        }
        leftAdapter.notifyDataSetChanged();
        List<Book> books = new ArrayList<>();
        List<PageBookInfoListBean> beans = ranks.get(position).getPageBookInfoList();
        // A null book list yields an empty list, since the loop checks beans before reading its
        // size.
        for (int i = 0; beans != null && i < beans.size(); i++) {
            Book book = new Book();
            // The numeric id and serialize status are turned into strings because Book stores them
            // as text.
            book.setId(String.valueOf(beans.get(i).getId()));
            book.setName(beans.get(i).getName());
            book.setAuthor(beans.get(i).getAuthor());
            book.setDescribe(beans.get(i).getIntroduction());
            book.setCoverUrl(beans.get(i).getIcon());
            book.setBookTypeName(beans.get(i).getCategoryName());
            book.setBookWordNum(beans.get(i).getWordCount());
            book.setFinished(String.valueOf(beans.get(i).getSerializeStatus()));
            books.add(book);
        }
        // Replaces the right-hand list, so books from the previous list do not remain.
        bookAdapter.setNewData(books);
    }
}
