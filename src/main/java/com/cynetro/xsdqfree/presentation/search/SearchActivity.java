/*
 * Searches books by the keyword typed into etSearch and lists the results in a RecyclerView
 * through BookAdapter, PAGE_SIZE results per request. Tapping search stores the trimmed text in
 * key and loads page 1. The adapter's load-more callback then asks for page + 1 with that same
 * key. Each response is turned item by item into Book objects, which replace the list on page 1 or
 * are appended on later pages, and page moves forward only after a response arrives. Tapping a
 * result opens its detail screen with the keyword and the result's position.
 */
package com.cynetro.xsdqfree.presentation.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.presentation.book.BookAdapter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.InputMethodUtils;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.bean.ChannelDetailBean;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索：按关键字分页查找书籍，点击进入书籍详情
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Sent as the request's page size and also used to spot the last page: a response with fewer
     * than 15 books ends load-more.
     */
    private static final int PAGE_SIZE = 15;

    private EditText etSearch;
    private View llNoData;
    /**
     * Starts with an empty list so it can be attached to the RecyclerView in onCreate, before any
     * search has run.
     */
    private BookAdapter adapter = new BookAdapter(new ArrayList<Book>());
    /**
     * The last submitted keyword. Load-more requests reuse it, so editing the box without tapping
     * search does not change what later pages are fetched for.
     */
    private String key;
    /**
     * Number of the last page that loaded. It is set only on success, so a failed load-more asks
     * for the same next page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        llNoData = findViewById(R.id.ll_no_data);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppRouter.showBookDetailActivity(view.getContext(), (Book) adapter.getItem(position),
                        "搜索结果", "search_to_book_detail", "", key, "" + position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has loaded, this requests page 3.
                search(page + 1);
            }
        }, recyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                key = etSearch.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected here.
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入书名或作者");
                    return;
                }
                InputMethodUtils.hideSoftInput(this);
                // A new search always restarts at page 1, which replaces the current results.
                search(1);
                break;
        }
    }

    private void search(final int pageNum) {
        // The null arguments leave the other search filters unset. The request runs on the io
        // scheduler and the callbacks run on the main thread, where the adapter and views may be
        // touched.
        HttpDataManager.getInstance().getSearchBook(null, key, null, pageNum, PAGE_SIZE, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ChannelDetailBean>() {
                    @Override
                    public void onNext(ChannelDetailBean bean) {
                        List<Book> books = new ArrayList<>();
                        for (ChannelDetailBean.DataBean.ListBean item : bean.getData().getList()) {
                            Book book = new Book();
                            book.setId(item.getBookId());
                            book.setName(item.getBookName());
                            book.setAuthor(item.getBookAutor());
                            book.setBookTypeId(item.getBookTypeId());
                            book.setBookTypeName(item.getCategoryName());
                            book.setDescribe(item.getBookIntro());
                            book.setCoverUrl(item.getBookImg());
                            book.setBookWordNum(item.getWordCount());
                            book.setFinished(item.getBookStatus());
                            books.add(book);
                        }
                        // Recorded before the adapter is updated, so the next load-more continues
                        // from this page.
                        page = pageNum;
                        if (pageNum == 1) {
                            adapter.setNewData(books);
                            // The empty view reflects only the first page; appended pages never
                            // change it.
                            llNoData.setVisibility(books.size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            adapter.addData(books);
                        }
                        // For example, 15 books keep load-more open and 7 books end it. A final
                        // page of exactly 15 leads to one more request, whose shorter result then
                        // ends it.
                        if (books.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Also runs when page 1 fails; the previous results and page stay as they
                        // were.
                        adapter.loadMoreFail();
                        ToastUtil.showToast("网络不给力，加载失败");
                    }
                });
    }
}
