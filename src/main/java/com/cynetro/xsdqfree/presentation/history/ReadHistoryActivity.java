/*
 * Lists the user's reading history page by page and opens the reader at the chapter last read.
 * onCreate sets up the list and its load-more listener, then loads page 1. loadData fetches one
 * page of PAGE_SIZE entries on an IO thread and, on the main thread, replaces the list for page 1
 * or appends to it otherwise. The page field keeps the last page that loaded, load-more always
 * asks for the one after it, and a short page ends paging.
 */
package com.cynetro.xsdqfree.presentation.history;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.https.PageBookReadLogBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 阅读记录：最近读过的书，点击从上次读到的章节继续阅读
 */
public class ReadHistoryActivity extends AppCompatActivity {

    /**
     * Sent with every request and also used as the end test: a page with fewer entries means there
     * are no more pages.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Last page that loaded. It is set only in onNext, so after a failed request for page 3 it
     * stays 2 and the next load-more asks for page 3 again.
     */
    private int page = 1;
    private View llNoData;
    /**
     * Each row shows the cover, name and author, plus the raw chapterIndex text in 上次阅读至第N章.
     */
    private CommonAdapter<PageBookReadLogBean.DataBean.ListBean> adapter =
            new CommonAdapter<PageBookReadLogBean.DataBean.ListBean>(R.layout.item_book, new ArrayList<PageBookReadLogBean.DataBean.ListBean>()) {
                @Override
                protected void convert(CommonViewHolder helper, PageBookReadLogBean.DataBean.ListBean item) {
                    Glide.with(mContext).load(item.getCover()).placeholder(R.mipmap.icon_default_book)
                            .into((ImageView) helper.getView(R.id.iv_cover));
                    helper.setText(R.id.tv_title, item.getBookName())
                            .setText(R.id.tv_describe, "上次阅读至第" + item.getChapterIndex() + "章")
                            .setText(R.id.tv_author, item.getAuthor());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        ToolbarHelper.initToolbar(this, R.id.toolbar, true, "阅读记录");
        llNoData = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds a Book with only id, name, author and cover, which is all the reader
                // receives about it here.
                PageBookReadLogBean.DataBean.ListBean bean = (PageBookReadLogBean.DataBean.ListBean) adapter.getItem(position);
                Book book = new Book();
                book.setId(bean.getBookId());
                book.setName(bean.getBookName());
                book.setAuthor(bean.getAuthor());
                book.setCoverUrl(bean.getCover());
                // chapterIndex is 1-based text; the reader takes a 0-based index.
                Integer chapterIdx = TextUtils.isEmpty(bean.getChapterIndex()) ? null : Integer.parseInt(bean.getChapterIndex()) - 1;
                // Stored text "3" opens index 2, and empty text passes null; the chapter id and
                // volume id go along as well. The row position is sent as text.
                AppRouter.showReadActivity(view.getContext(), book, chapterIdx, bean.getChapterId(), "阅读记录",
                        "read_history_to_reader", bean.getVolumeId(), "1002-1001", "阅读记录", "" + position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one that loaded, since page only moves forward
                // when a response arrives.
                loadData(page + 1);
            }
        }, recyclerView);
        loadData(1);
    }

    private void loadData(final int pageNum) {
        HttpDataManager.getInstance().pageBookReadHistory(pageNum, PAGE_SIZE, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<PageBookReadLogBean>() {
                    @Override
                    public void onNext(PageBookReadLogBean bean) {
                        List<PageBookReadLogBean.DataBean.ListBean> list = bean.getData().getList();
                        // page is updated before the list so the next load-more continues from
                        // this page.
                        page = pageNum;
                        if (pageNum == 1) {
                            adapter.setNewData(list);
                            // The no-data view depends only on the first page; appended pages
                            // never change it.
                            llNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            adapter.addData(list);
                        }
                        // With 15 entries load-more stays on, and with 7 it ends. A last page of
                        // exactly 15 leads to one more request, which comes back empty and ends
                        // paging then.
                        if (list.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs for a failed first page too, where it marks the load-more state as
                        // failed with nothing shown.
                        adapter.loadMoreFail();
                    }
                });
    }
}
