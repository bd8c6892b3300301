/*
 * Screen shown when the reader reaches the end of a book. It reads the book id, status, chapter id
 * and volume id from its launch intent and shows status images based on the status code. It then
 * loads a four-column grid of recommended books from HttpDataManager. Clicks reach onViewClicked
 * through the ButterKnife binding class: back, go to the main screen, or send one request for more
 * chapters. Tapping a recommendation logs an analytics event and opens that book's detail screen.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.GlideApp;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.cynetro.xsdqfree.view.ShapeTextView;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 结束阅读推荐页面
 */
public class FinishReadingRecommendActivity extends AppCompatActivity implements OnSwitchFragmentListener {
    /**
     * Keys for the intent extras written by newIntent and read back in onCreate; the two sides
     * must use the same strings.
     */
    private static final String K_EXTRA_BOOK_ID = "book_id";
    private static final String K_EXTRA_BOOK_STATUS = "book_status";
    private static final String K_EXTRA_CHAPTER_ID = "chapterId";
    private static final String K_EXTRA_VOLUME_ID = "volumeId";
    ImageView ivBack;
    ImageView ivStatus;
    ImageView tvStatus;
    ShapeTextView tvGoLookBook;
    RecyclerView rvRecommendBook;
    ShapeTextView tvUrgeMore;
    private String bookId;
    private String isFinish;
    private String chapterId = "";
    private String volumeId = "";
    /**
     * Cleared on the first urge tap and never set back while this instance lives, so only one urge
     * request goes out per screen.
     */
    private boolean canHurryUp = true;

    /**
     * Builds the launch intent. bookId must be a decimal number, because getRecommendBook parses
     * it with Long.parseLong.
     */
    public static Intent newIntent(Context context, String bookId, String bookStatus, String chapterId, String volumeId) {
        Intent intent = new Intent(context, FinishReadingRecommendActivity.class);
        intent.putExtra(K_EXTRA_BOOK_ID, bookId);
        intent.putExtra(K_EXTRA_BOOK_STATUS, bookStatus);
        intent.putExtra(K_EXTRA_VOLUME_ID, volumeId);
        intent.putExtra(K_EXTRA_CHAPTER_ID, chapterId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_reading_recommend);
        // Fills the view fields and click handlers; it must run after setContentView and before
        // any field below is used.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        rvRecommendBook.setLayoutManager(new GridLayoutManager(this, 4));
        // Turns off the list's own scrolling so it scrolls along with its parent instead of
        // separately.
        rvRecommendBook.setNestedScrollingEnabled(false);
        bookId = getIntent().getStringExtra(K_EXTRA_BOOK_ID);
        isFinish = getIntent().getStringExtra(K_EXTRA_BOOK_STATUS);
        // These replace the empty-string defaults and become null when the extra is absent; the
        // null is then sent to insertFeedBack as is.
        chapterId = getIntent().getStringExtra(K_EXTRA_CHAPTER_ID);
        volumeId = getIntent().getStringExtra(K_EXTRA_VOLUME_ID);
        // "01" shows the loading-status images and the urge button, and "03" shows the finish
        // images and hides the button. Any other value, including null, leaves the layout's
        // defaults.
        if ("01".equals(isFinish)) {
            ivStatus.setImageResource(R.mipmap.icon_status_loading);
            tvStatus.setImageResource(R.mipmap.icon_tv_status_loading);
            tvUrgeMore.setVisibility(View.VISIBLE);
        } else if ("03".equals(isFinish)) {
            ivStatus.setImageResource(R.mipmap.icon_status_finish);
            tvStatus.setImageResource(R.mipmap.icon_tv_status_finish);
            tvUrgeMore.setVisibility(View.GONE);
        }
        // Runs on every create, so a rotation issues the request again.
        getRecommendBook();
    }

    @Override
    public void onSwitch(int position) {

    }

    /**
     * One handler for the back, go-to-books and urge views, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_go_look_book:
                Intent intent = new Intent(this, MainActivity.class);
                // The main activity reads checkPosition to choose a tab. This screen then finishes
                // so that back does not return here.
                intent.putExtra("checkPosition", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_urge_more:
                // The button is greyed out and the flag cleared before the request is sent, so a
                // second tap only shows the success toast, even if the first request failed.
                if (canHurryUp) {
                    canHurryUp = false;
                    tvUrgeMore.setBackgroundResource(R.drawable.bg_gray_bottom_radius);
                    tvUrgeMore.setTextColor(ContextCompat.getColor(this, R.color.urge_again_color));
                    urgeMoreBook();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.text_urge_more_book_success));
                }
                break;
        }
    }

    /**
     * 书籍催更
     */
    private void urgeMoreBook() {
        // Sends the urge request with the book, chapter and volume ids on an IO thread and handles
        // the result on the main thread. Errors go only to SimpleSubscriber's default handling,
        // and the user sees no message.
        HttpDataManager.getInstance().insertFeedBack(bookId, chapterId, null, null, "", null, 2, volumeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        ToastUtil.showToast(getResources().getString(R.string.text_urge_more_book_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void getRecommendBook() {
        // Throws NumberFormatException before any request is made if bookId is null or not
        // numeric. AppConstant.BOOK_NUM sets how many books to ask for.
        HttpDataManager.getInstance().getRecommendBookInDetail(Long.parseLong(bookId), AppConstant.BOOK_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<List<PageBookInfoListBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<PageBookInfoListBean>> listResultBean) {
                        List<PageBookInfoListBean> recommendBookListBean = listResultBean.getData();
                        // A new adapter is built for each successful response and replaces any
                        // earlier one. Its rows show the cover, title and author.
                        CommonAdapter recommendBookAdapter = new CommonAdapter<PageBookInfoListBean>(R.layout.item_bookcase_book_recommand, recommendBookListBean) {
                            @Override
                            protected void convert(CommonViewHolder helper, PageBookInfoListBean pageBookInfoListBean) {
                                GlideApp.with(mContext)
                                        .load(pageBookInfoListBean.getIcon())
                                        .placeholder(R.mipmap.icon_default_book)
                                        .into((ImageView) helper.getView(R.id.iv_cover));
                                helper.setText(R.id.tv_title, pageBookInfoListBean.getName());
                                helper.setText(R.id.tv_sub_title, pageBookInfoListBean.getAuthor());
                                helper.getView(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                                // Registering the cover as a child click target sends cover taps
                                // to the child listener below; taps elsewhere on the row go to the
                                // item listener.
                                helper.addOnClickListener(R.id.iv_cover);
                            }
                        };
                        // Indexes the same list given to the adapter, so position matches the
                        // tapped row. Only author, id, name and cover are copied into the Book
                        // passed to the detail screen.
                        recommendBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                CountEventHelper.countEvent(FinishReadingRecommendActivity.this,
                                        "endPage_similarRecommend_click",
                                        "阅读结束页同类推荐点击数");
                                Book book = new Book();
                                book.setAuthor(recommendBookListBean.get(position).getAuthor());
                                book.setId(String.valueOf(recommendBookListBean.get(position).getId()));
                                book.setName(recommendBookListBean.get(position).getName());
                                book.setCoverUrl(recommendBookListBean.get(position).getIcon());
                                AppRouter.showBookDetailActivity(view.getContext(), book,"阅读结束--推荐列表","readfinish","","","");
                            }
                        });

                        // Does the same work as the item listener, including the same analytics
                        // event, so both tap areas behave alike.
                        recommendBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                CountEventHelper.countEvent(FinishReadingRecommendActivity.this,
                                        "endPage_similarRecommend_click",
                                        "阅读结束页同类推荐点击数");
                                Book book = new Book();
                                book.setAuthor(recommendBookListBean.get(position).getAuthor());
                                book.setId(String.valueOf(recommendBookListBean.get(position).getId()));
                                book.setName(recommendBookListBean.get(position).getName());
                                book.setCoverUrl(recommendBookListBean.get(position).getIcon());
                                AppRouter.showBookDetailActivity(view.getContext(), book,"阅读结束--推荐列表","readfinish","","","");
                            }
                        });
                        // The grid stays empty until this point; on error no adapter is ever set.
                        rvRecommendBook.setAdapter(recommendBookAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
