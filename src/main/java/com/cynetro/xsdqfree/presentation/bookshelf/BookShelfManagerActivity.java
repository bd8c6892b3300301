/*
 * Builds one list from the local txt rows in the database followed by the server shelf, and shows
 * it in a 3-column grid. Taps toggle books in selected, which drives the check icons, the removal
 * count and the select-all label. Removal splits the selection by id: ids containing "txt_" are
 * deleted from both local tables, and the rest go to the server in one comma-separated request.
 * ManagerBook(true) is then posted so the shelf reloads. The selection is cleared whenever the
 * list is replaced.
 */
package com.cynetro.xsdqfree.presentation.bookshelf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.event.ManagerBook;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 书架管理：列出书架上的书（本地导入的与服务端的），选中后移出书架
 */
public class BookShelfManagerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the same BookTb objects as the adapter's data; contains, remove and removeAll match
     * them through BookTb.equals.
     */
    private List<BookTb> selected = new ArrayList<>();
    private TextView tvSelectAll;
    private TextView tvDelete;
    /**
     * Created as a field, so each row binding reads the current selected list; mContext is the
     * adapter's own context.
     */
    private CommonAdapter<BookTb> adapter = new CommonAdapter<BookTb>(R.layout.item_case_book, new ArrayList<BookTb>()) {
        @Override
        protected void convert(CommonViewHolder helper, BookTb item) {
            ImageView cover = helper.getView(R.id.bookCover);
            // A null or empty cover URL gets the local-cover image instead of a network load.
            if (TextUtils.isEmpty(item.getCoverUrl())) {
                Glide.with(mContext).load(R.mipmap.icon_local_cover).into(cover);
            } else {
                Glide.with(mContext).load(item.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(cover);
            }
            helper.setText(R.id.bookTitle, item.getName());
            ImageView select = helper.getView(R.id.bookSelect);
            // The check icon is always shown on this screen; its image depends only on whether the
            // book is in selected.
            select.setVisibility(View.VISIBLE);
            select.setImageResource(selected.contains(item) ? R.mipmap.icon_book_selected : R.mipmap.icon_book_normal);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_shelf_manager);
        ToolbarHelper.initToolbar(this, R.id.toolbar, true, "书架管理");
        tvSelectAll = findViewById(R.id.tv_select_all);
        tvDelete = findViewById(R.id.tv_delete);
        tvSelectAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                BookTb bookTb = adapter.getItem(position);
                // remove returns false when the book was not selected, so taps toggle: the first
                // adds the book, the second removes it.
                if (!selected.remove(bookTb)) {
                    selected.add(bookTb);
                }
                // The whole grid and both labels are refreshed, since the select-all label depends
                // on every row.
                showSelected();
            }
        });
        loadData();
    }

    /**
     * Local txt books from the database first, then the server shelf, as on the bookshelf tab.
     */
    private void loadData() {
        // Copied into a new list so server books can be appended; the database query runs
        // synchronously on the main thread.
        final List<BookTb> books = new ArrayList<>(DBManger.getInstance().selectAllTxt("1"));
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter may be touched.
        HttpDataManager.getInstance().getBookShelfInfo(null, ConstantsAttr.ProductId, null, ConstantsAttr.phoneType,
                SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BookShelfBean>() {
                    @Override
                    public void onNext(BookShelfBean bookShelfBean) {
                        // Only id, name and cover are known for server books; these BookTb objects
                        // exist only in this list.
                        for (BookShelfBean.BookShelfInfo info : bookShelfBean.getData().getRecommendVoList()) {
                            BookTb bookTb = new BookTb();
                            bookTb.setId(info.getBookId());
                            bookTb.setName(info.getBookName());
                            bookTb.setCoverUrl(info.getBookImg());
                            books.add(bookTb);
                        }
                        showBooks(books);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the local books are still shown.
                        showBooks(books);
                    }
                });
    }

    private void showBooks(List<BookTb> books) {
        // Cleared first so selected never holds books that are no longer in the list.
        selected.clear();
        adapter.setNewData(books);
        showSelected();
    }

    private void showSelected() {
        adapter.notifyDataSetChanged();
        tvDelete.setText("移出书架(" + selected.size() + ")");
        // A non-empty selection is required, so an empty list shows 全选 even though 0 equals 0.
        tvSelectAll.setText(selected.size() > 0 && selected.size() == adapter.getData().size() ? "取消全选" : "全选");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                // Same test as the label: when everything is selected a tap clears all, otherwise
                // it selects every book.
                boolean all = selected.size() > 0 && selected.size() == adapter.getData().size();
                selected.clear();
                if (!all) {
                    selected.addAll(adapter.getData());
                }
                showSelected();
                break;
            case R.id.tv_delete:
                // A tap with nothing selected does nothing.
                if (selected.size() > 0) {
                    deleteSelected();
                }
                break;
        }
    }

    /**
     * Local books leave the database, the others the server shelf; the bookshelf tab then reloads.
     */
    private void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        for (BookTb bookTb : selected) {
            // Ids containing "txt_" are local imports, so both their shelf row and their progress
            // row are removed.
            if (bookTb.getId().contains("txt_")) {
                DBManger.getInstance().deleteBookTb(bookTb);
                DBManger.getInstance().deleteRead(bookTb.getId());
            } else {
                // Comma-joined: selecting server books 12 and 34 gives "12,34".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bookTb.getId());
            }
        }
        // Order matters: removeAll must run while selected still holds the books, because
        // showBooks clears it. The grid updates before the server answers.
        adapter.getData().removeAll(selected);
        showBooks(adapter.getData());
        // With only local books selected no request is needed, so the reload event is posted at
        // once.
        if (ids.length() == 0) {
            EventBus.getDefault().post(new ManagerBook(true));
            return;
        }
        HttpDataManager.getInstance().delBookShelf(ids.toString(), null, ConstantsAttr.ProductId, null,
                ConstantsAttr.phoneType, SystemUtil.getAppVersion(), IMEIBean.getInstance().getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // Posted from onNext, so the shelf reloads only after the server has
                        // answered.
                        EventBus.getDefault().post(new ManagerBook(true));
                    }
                });
    }
}
