/*
 * Shows one book's detail screen and hands loading and actions to a BookDetailPresenter. onCreate
 * reads the Book and source extras written by newIntent, records a count event, shows the name at
 * once and attaches the presenter. onResume asks it to reload every time, and it answers through
 * setData, setRecommendBooks, showUndercarriageDialog, addBookShelfSuccess or showError. Clicks go
 * through onViewClicked to add to the shelf, download or open the reader. onDestroy detaches and
 * destroys the presenter, ending the callback window that attachView opened.
 */
package com.cynetro.xsdqfree.presentation.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.presentation.book.BookAdapter;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.view.ExpandableTextView;
import com.cynetro.xsdqfree.view.MyScrollView;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 书籍详情：简介、目录、第一章、推荐，加入书架与阅读
 */
public class BookDetailActivity extends AppCompatActivity implements BookDetailContract.View {

    /**
     * Extra keys used both by newIntent and by onCreate, so a key changed in one place only reads
     * back as null.
     */
    private static final String K_EXTRA_BOOK = "book";
    private static final String K_EXTRA_FROM = "from";
    private static final String K_EXTRA_EVENT_ID = "event_id";
    private static final String K_EXTRA_SOURCE_CODE = "source_code";
    private static final String K_EXTRA_SOURCE_NAME = "source_name";
    private static final String K_EXTRA_SOURCE_INDEX = "source_index";

    ImageView ivCover;
    TextView tvReadCount;
    ShapeTextView tvIsFinish;
    TextView tvAuthor;
    TextView tvWordCount;
    TextView tvUpdateTime;
    AppCompatImageView ivCatalogArrow;
    RelativeLayout llBookDetailCatalog;
    ExpandableTextView tvDescribe;
    RecyclerView rvRecommendBook;
    TextView tvWordCountCopyright;
    TextView tvCreateDateCopyright;
    TextView tvBookFrom;
    RelativeLayout flDownloadBook;
    RelativeLayout flAddBookcase;
    RelativeLayout flOpenBook;
    TextView tvAddBook;
    TextView tv_title;
    TextView tv_center_title;
    View top_view;
    MyScrollView scrollView;
    RelativeLayout top_bg;
    ImageView iv_back;
    TextView tvDescribeTitle;
    TextView tvCatalogTitle;
    TextView tvCatalogCount;
    TextView tvRecommendTitle;
    TextView tvCopyrightTitle;
    FrameLayout flAd;
    RelativeLayout rlAd;
    TextView tvFirstContent;
    TextView tvFirstTitle;
    TextView tvFirstGo;
    LinearLayout ll_quick;

    private BookDetailContract.Presenter presenter;
    /**
     * Takes the server's shelf flag in setData and becomes true after a successful add.
     * onViewClicked checks it to skip sending another add request.
     */
    private boolean isAddShelf;

    /**
     * The book is read back with getSerializableExtra, so it travels as a Serializable. from and
     * eventId go to the count event, and the three source strings go to the presenter.
     */
    public static Intent newIntent(Context context, Book book, String from, String eventId,
                                   String sourceCode, String sourceName, String sourceIndex) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(K_EXTRA_BOOK, book);
        intent.putExtra(K_EXTRA_FROM, from);
        intent.putExtra(K_EXTRA_EVENT_ID, eventId);
        intent.putExtra(K_EXTRA_SOURCE_CODE, sourceCode);
        intent.putExtra(K_EXTRA_SOURCE_NAME, sourceName);
        intent.putExtra(K_EXTRA_SOURCE_INDEX, sourceIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // onCreate expects the book extra that newIntent sets; its name is shown before any detail
        // arrives.
        Book book = (Book) intent.getSerializableExtra(K_EXTRA_BOOK);
        CountEventHelper.countEvent(this, intent.getStringExtra(K_EXTRA_EVENT_ID), intent.getStringExtra(K_EXTRA_FROM));
        tv_title.setText(book.getName());
        tv_center_title.setText(book.getName());
        rvRecommendBook.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling so it moves with the surrounding layout
        // instead of scrolling by itself.
        rvRecommendBook.setNestedScrollingEnabled(false);
        // The presenter keeps the Book and the source values passed here and later reports back
        // through this view.
        presenter = new BookDetailPresenter(book, false, intent.getStringExtra(K_EXTRA_SOURCE_CODE),
                intent.getStringExtra(K_EXTRA_SOURCE_NAME), intent.getStringExtra(K_EXTRA_SOURCE_INDEX));
        presenter.attachView(this);
    }

    /**
     * Loaded each time the screen comes to the front, so the read button opens the chapter just read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadData();
    }

    @Override
    public void setData(BookDetail data) {
        Book book = data.getBook();
        Glide.with(this).load(book.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(ivCover);
        tv_title.setText(book.getName());
        tv_center_title.setText(book.getName());
        tvAuthor.setText(book.getAuthor());
        tvIsFinish.setText(StringUtil.getFinishString(this, book.isFinished()));
        tvWordCount.setText(StringUtil.formatDownloads(book.getBookWordNum()) + "字");
        tvDescribe.setText(book.getDescribe());
        tvCatalogCount.setText("共" + data.getChapterCount() + "章");
        if (data.getLatestChapter() != null) {
            tvUpdateTime.setText("更新至 " + data.getLatestChapter().getChapterName());
        }
        tvFirstTitle.setText(data.getFirstChapterName());
        tvFirstContent.setText(data.getChapterContent());
        tvWordCountCopyright.setText("字数：" + book.getBookWordNum());
        tvBookFrom.setText("来源：" + book.getBookFrom());
        // The download button shows only when the detail has a non-empty zip url; a null or empty
        // url hides it.
        flDownloadBook.setVisibility(TextUtils.isEmpty(data.getBookZipUrl()) ? View.GONE : View.VISIBLE);
        isAddShelf = data.isAddShelf();
        if (isAddShelf) {
            tvAddBook.setText("已在书架");
        }
    }

    @Override
    public void setRecommendBooks(List<Book> books) {
        BookAdapter adapter = new BookAdapter(books);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppRouter.showBookDetailActivity(view.getContext(), (Book) adapter.getItem(position),
                        "书籍详情--推荐", "book_detail", "", "", "");
            }
        });
        rvRecommendBook.setAdapter(adapter);
    }

    /**
     * The chapter list is shown by the reader, not here.
     */
    @Override
    public void setListAdapter(BaseQuickAdapter listAdapter) {
    }

    @Override
    public void showUndercarriageDialog() {
        new MaterialDialog.Builder(this)
                .content("该书已下架")
                .positiveText("确认")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void addBookShelfSuccess() {
        isAddShelf = true;
        tvAddBook.setText("已在书架");
        ToastUtil.showToast("已加入书架");
        EventBus.getDefault().post(new UpdateBook(0));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast("网络不给力，加载失败");
    }

    /**
     * The catalog row and the read button share one action. An add request is skipped once
     * isAddShelf is true, but taps made before the success callback still send requests.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fl_add_bookcase:
                if (!isAddShelf) {
                    presenter.addBookShelf();
                }
                break;
            case R.id.fl_download_book:
                presenter.downloadBook();
                break;
            case R.id.ll_book_detail_catalog:
            case R.id.fl_open_book:
                presenter.openRead(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter.destroy();
    }
}
