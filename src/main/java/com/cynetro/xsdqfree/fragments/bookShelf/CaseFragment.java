/*
 * Bookshelf screen that lists imported books from the local database in one of four persisted sort
 * orders, appends server-recommended books after them, and supports an edit mode for multi-select
 * deletion. The parallel lists bookList, itemBln (selection flag per book) and recommend
 * (recommendation flag per book) are handed to CaseAdapter by reference in initData, so they are
 * only ever cleared and refilled, never reassigned, and must stay index-aligned after every
 * change. loadData picks an Observable through getData, fills the lists on the main thread, then
 * getBookShelfInfo appends recommendations. Edit mode is signalled by the edit toolbar's
 * visibility, and several handlers branch on that state. EventBus events from elsewhere trigger
 * reloads.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.theone.privacy.PermissionUtils;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.ButterFragment;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.html.TaskMainActivity;
import com.cynetro.xsdqfree.adapter.BookSortAdapter;
import com.cynetro.xsdqfree.adapter.CaseAdapter;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.cynetro.xsdqfree.event.HaveReadBean;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.event.UpdateSignEvent;
import com.cynetro.xsdqfree.event.UserSelectGender;
import com.cynetro.xsdqfree.interfaces.OnBookCaseEditListener;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.presentation.localclassify.LocalClassifyActivity;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.DensityUtil;
import com.cynetro.xsdqfree.util.FileUtil;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.jalvono.extract.entity.ActivityLoadAllBean;
import com.jalvono.extract.entity.ResultEntity;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's item-click, long-click and sign-click callback and as a back handler so
 * the back key can leave edit mode before the host handles it.
 */
public class CaseFragment extends ButterFragment implements CaseAdapter.OnCaseItemClick, CaseAdapter.OnCaseLongClick, View.OnClickListener, FragmentBackHandler {
    @BindView(R.id.tv_case_title)
    TextView tvCaseTitle;
    @BindView(R.id.spinner_sort)
    Spinner spinnerSort;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_bookcase_edit)
    Toolbar toolbarBookcaseEdit;
    @BindView(R.id.bottom_item_delete)
    RelativeLayout bottomItemDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_import)
    LinearLayout rl_import;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_case)
    LinearLayout rl_case;
    @BindView(R.id.tv_select_count)
    TextView tvSelectedCount;
    @BindView(R.id.txt_select_all)
    TextView txtSelectAll;
    private CaseAdapter adapter;
    /**
     * Same instance the adapter renders; local books come first, then recommendations appended by
     * getBookShelfInfo.
     */
    private List<BookTb> bookList = new LinkedList<>();
    /**
     * Holds references taken from bookList; removals rely on BookTb equality matching those same
     * entries.
     */
    private List<BookTb> bookSelect = new LinkedList<>();
    /**
     * Selection flag for each bookList index; selectAll and cancelAll rebuild it to exactly
     * bookList.size() entries.
     */
    private List<Boolean> itemBln = new LinkedList<>();
    /**
     * Per-index flag for the adapter: false for local books, and for recommendations true when the
     * book was not added by the user.
     */
    private List<Boolean> recommend = new LinkedList<>();
    /**
     * Sort code: 0 manual order, 1 latest read (also the fallback), 2 most read, 3 by name;
     * refreshed from preferences by getData on every load.
     */
    private int bookcaseSort;

    /**
     * Inflated lazily once by getBottomEditBar and then reused; the three fields below are its
     * child views.
     */
    private View bottomEditBar;
    private View bottomItemBookShare;
    private View bottomItemSelectAll;
    private View bottomItemBookDetails;

    /**
     * Both listeners are set from the host context only when it implements OnBookCaseEditListener,
     * and otherwise stay null.
     */
    private OnBookCaseEditListener mEditListener;
    private OnSwitchFragmentListener onSwitchFragmentListener;

    /**
     * Reassigned by getData right before each subscription in loadData.
     */
    private Observable<List<BookTb>> listObservable;
    private GridLayoutManager gridLayoutManager;
    boolean isSign = false;//签到的状态

    private Activity activity;

    /**
     * Keeps only the latest delBookShelf subscription so onDestroy can cancel it.
     */
    private Subscription subscribe;

    private Dialog dialog;//刪除dialog
    private View view;//删除对话框布局
    ImageView im_select;
    /**
     * Whether the user ticked the option in the delete dialog to also remove local files; reset to
     * false each time the dialog opens.
     */
    private boolean isSelect = false;
    TextView dialog_cancel;
    TextView dialog_sure;
    private BookSortAdapter spinnerAdapter;


    public static CaseFragment newInstance() {
        // Creates the fragment without an arguments bundle; all state is loaded later from
        // preferences and the database.
        return new CaseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The second cast assumes the same host also implements OnSwitchFragmentListener.
        if (context instanceof OnBookCaseEditListener) {
            mEditListener = (OnBookCaseEditListener) context;
            onSwitchFragmentListener = (OnSwitchFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registered here and unregistered in onDestroy, so the @Subscribe methods stay active for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case;
    }

    @Override
    protected void initViews() {
        // Wires the header, search, import and select-all clicks, and the scroll behaviour of the
        // app bar; data and the adapter are set up later in initData.
        Log.e("CaseFragment", "initViews");
        // The font is loaded from assets every time the views are initialised.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "hanyicusongjian.ttf");
        tvCaseTitle.setTypeface(typeface);

        rl_case.setOnClickListener(this);
        rl_import.setOnClickListener(this);

        //获取配置是否显示签到
        if (ConstantsAttr.mapConfigs.get("isCheckIn") != null &&
                ConstantsAttr.mapConfigs.get("isCheckIn").isDisplay()) {
            // Sign-in is on only when the isCheckIn entry exists and reports isDisplay true; a
            // missing entry counts as off.
            setSignState(true);
        } else {
            setSignState(false);
        }

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.showSearchActivity(CaseFragment.this.getContext());
            }
        });
        ll_select_all.setOnClickListener(this);

        // Makes the app bar opaque while scrolling down and transparent again once the list rests
        // at the very top, unless edit mode is showing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward moves above 5 px per callback switch to the opaque bar; a dy of 3
                // or any upward scroll leaves it unchanged.
                if (dy>5) {
                    appBarLayout.getBackground().mutate().setAlpha(255);
                    ivEdit.setImageResource(R.mipmap.icon_more_edit);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // i.e. it is at the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    try {
                        // In edit mode the bar must stay opaque, so the reset is skipped.
                        if (toolbarBookcaseEdit != null && toolbarBookcaseEdit.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // mutate() gives this background its own drawable state, so changing alpha
                        // does not touch other users of the same drawable.
                        appBarLayout.getBackground().mutate().setAlpha(0);
                        ivEdit.setImageResource(R.mipmap.icon_blue_edit);
                    } catch (Exception e) {
                    }
                }
            }
        });
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to switch with the value 1.
                onSwitchFragmentListener.onSwitch(1);
            }
        });

        bottomItemDelete.setOnClickListener(this);
    }

    /**
     * 设置spinner选项工具
     */
    private void spinnerTool() {
        // The listener is attached before setAdapter and setSelection. When the initial selection
        // matches the sort already loaded by getData, setBookcaseSort sees no change and nothing
        // reloads.
        String[] bookcaseSpinner = getResources().getStringArray(R.array.bookcase_spinner);
        spinnerAdapter = new BookSortAdapter(getContext(), bookcaseSpinner);
        spinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The selected view is cast to TextView and restyled: accent colour, bold 16sp
                // text, and a drop-down icon on its right.
                TextView textView = (TextView) view;
                Drawable nav_up = ContextCompat.getDrawable(view.getContext(), R.drawable.icon_drop_down);
                // setCompoundDrawables draws a drawable only with its bounds set, so the bounds
                // are set from its minimum size first.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                textView.setCompoundDrawables(null, null, nav_up, null);
                textView.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                textView.setPadding(0, 0, 0, 0);
                textView.setCompoundDrawablePadding(DensityUtil.dp2px(view.getContext(), 8));
                textView.setTextSize(16);
                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                spinnerAdapter.setSelectedPosition(position);
                // Maps spinner position to sort code: 0→1, 1→2, 2→3, 3→0, and anything else→1.
                // getDefaultItem is the inverse mapping.
                switch (position) {
                    case 0:
                        setBookcaseSort(1);
                        break;
                    case 1:
                        setBookcaseSort(2);
                        break;
                    case 2:
                        setBookcaseSort(3);
                        break;
                    case 3:
                        setBookcaseSort(0);
                        break;
                    default:
                        setBookcaseSort(1);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerSort.setAdapter(spinnerAdapter);
        spinnerSort.setSelection(getDefaultItem(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayEvent(UpdateBook updateBook) {
        Log.e("PlayEvent---》", "刷新--准备");
        if (updateBook.getType() == 0) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReadEvent(HaveReadBean haveReadBean) {
        Log.e("ReadEvent---》", "刷新--准备");

        if (haveReadBean.getType() == 0) {
            Log.e("ReadEvent---》", "刷新--开始");

            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserSelectGender(UserSelectGender userSelectGender) {
        // Reloads only when the event reports a selection was made.
        if (userSelectGender.getSelect()) {
            Log.e("UserSelectGender", "书架---选择性别");
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSignEvent(UpdateSignEvent updateSignEvent) {
        Log.e("ReadEvent---》", "刷新--更新签到");
        if (updateSignEvent.isSign()) {
            Log.e("ReadEvent---》", "刷新--更新签到");

            setSignState(true);
        }

    }

    private void setSignState(boolean sign) {
        this.isSign = sign;
    }

    /**
     * Converts the sort code to a spinner position. For example, code 2 gives position 1, while
     * code 1 or an unknown code gives 0.
     */
    private int getDefaultItem() {
        switch (bookcaseSort) {
            case 0://手动排序
                return 3;
            case 2://阅读最多
                return 1;
            case 3://书名排序
                return 2;
            default:
                return 0;
        }
    }

    private void setBookcaseSort(int sort) {
        // Only a real change persists the new code, calls clearBookTbSort and reloads. For
        // example, picking "most read" while already on 2 does nothing.
        if (bookcaseSort != sort) {
            bookcaseSort = sort;
            PreferencesHelper.getInstance().setBookcaseSort(sort);
            DBManger.getInstance().clearBookTbSort();
            loadData(true);
        }
    }
    /**
     * 加载数据
     *
     * @param fresh 是否先清空已有数据
     */
    private void loadData(boolean fresh) {
        // getData re-reads the persisted sort code, so each load follows the stored preference,
        // not just the field.
        getData();
        // The query runs on the io scheduler, while the list changes and adapter notification
        // happen on the main thread the adapter needs.
        listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<BookTb>>() {
                    @Override
                    public void onNext(List<BookTb> list) {
                        // Every call in this file passes true, so each load starts from empty
                        // lists and cannot duplicate entries.
                        if (fresh) {//刷新数据
                            itemBln.clear();
                            bookSelect.clear();
                            bookList.clear();
                            recommend.clear();
                        }
                        // Only entries whose id contains "txt_" are shown from the database
                        // result; all others are dropped here.
                        List<BookTb> localList = new ArrayList<>();
                        for (BookTb tb : list){
                            if(tb.getId().contains("txt_")){
                                localList.add(tb);
                            }
                        }
                        bookList.addAll(localList);
                        // Resets every selection flag to false for the new list size. Then
                        // recommend gets one false per book, e.g. 4 local books give 4 false
                        // entries.
                        cancelAll();
                        for (int i = 0; i < bookList.size(); i++) {
                            recommend.add(false);
                        }
                        adapter.notifyDataSetChanged();
                        // Recommendations are fetched only after local books are in place, so they
                        // always follow the local entries in the grid.
                        loadNewChapter();
                    }
                });
    }


    /**
     * 切换编辑模式
     */
    private void toggleEditMenu() {
        // Leaving edit mode hides the toolbar and bottom bar, writes the adapter's current order
        // through updateBookTbSort, and returns the bar to transparent. Entering does the reverse
        // and keeps the bar opaque.
        if (toolbarBookcaseEdit != null && toolbarBookcaseEdit.getVisibility() == View.VISIBLE) {
            toolbarBookcaseEdit.setVisibility(View.GONE);
            mEditListener.onVisible(View.GONE);
            if (mEditListener != null) {
                getBottomEditBar(mEditListener.getBottomGroup()).setVisibility(View.GONE);
            }
            DBManger.getInstance().updateBookTbSort(adapter.getData());
            appBarLayout.getBackground().mutate().setAlpha(0);
            ivEdit.setImageResource(R.mipmap.icon_blue_edit);
            return;
        }
        //开启状态
        mEditListener.onVisible(View.VISIBLE);
        toolbarBookcaseEdit.setVisibility(View.VISIBLE);
        appBarLayout.getBackground().mutate().setAlpha(255);
        ivEdit.setImageResource(R.mipmap.icon_more_edit);
        if (mEditListener != null) {
            getBottomEditBar(mEditListener.getBottomGroup()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates with attachToRoot false and adds the bar to the given group only on the first call.
     * Later calls return the same view even if a different group is passed.
     */
    public View getBottomEditBar(ViewGroup bottomGroup) {
        if (bottomEditBar == null) {
            bottomEditBar = LayoutInflater.from(bottomGroup.getContext()).inflate(R.layout.layout_bookcase_bottom_edit_bar, bottomGroup, false);

            bottomItemBookShare = bottomEditBar.findViewById(R.id.bottom_item_book_share);
            bottomItemSelectAll = bottomEditBar.findViewById(R.id.bottom_item_select_all);
            bottomItemBookDetails = bottomEditBar.findViewById(R.id.bottom_item_book_details);

            bottomItemBookShare.setOnClickListener(this);
            bottomItemSelectAll.setOnClickListener(this);
            bottomItemBookDetails.setOnClickListener(this);

            bottomGroup.addView(bottomEditBar);
        }
        return bottomEditBar;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_item_delete:
                // The delete bar does nothing until at least one book is selected.
                if (bookSelect.size() > 0) {
                    showDeleteConfirmDialog();
                }
                break;
            case R.id.bottom_item_select_all:
            case R.id.ll_select_all:
                // The toggle state is read from the label text, so every path that changes the
                // selection must also reset the label to "全选" or "取消全选".
                if (txtSelectAll.getText().toString().equals("全选")) {
                    selectAll();
                    bookSelect.clear();
                    // Selects every entry in bookList, including recommendations appended from the
                    // server.
                    bookSelect.addAll(bookList);
                    bottomItemDelete.setVisibility(View.VISIBLE);
                    tvSelectedCount.setVisibility(View.VISIBLE);
                    tvSelectedCount.setText("删除所选  (" + bookSelect.size() + ")");
                    txtSelectAll.setText("取消全选");
                    adapter.notifyDataSetChanged();
                    Log.e("全选后", StringUtil.toJSon(itemBln));
                } else {
                    cancelAll();
                    bookSelect.clear();
                    bottomItemDelete.setVisibility(View.GONE);
                    tvSelectedCount.setVisibility(View.GONE);
                    txtSelectAll.setText("全选");
                    adapter.notifyDataSetChanged();
                    Log.e("取消全选后", StringUtil.toJSon(itemBln));
                }

                break;
            case R.id.bottom_item_book_details:
                break;
            // 书架管理
            case R.id.rl_case:
                MobclickAgent.onEvent(getActivity(), "showPopupWindow", "书架管理");
                // Toggles edit mode in either direction, then always shows the delete bar with the
                // current selection count.
                toggleEditMenu();
                bottomItemDelete.setVisibility(View.VISIBLE);
                tvSelectedCount.setVisibility(View.VISIBLE);
                tvSelectedCount.setText("删除所选  (" + bookSelect.size() + ")");
                // With an empty shelf both sizes are 0, so the label already reads "取消全选".
                if (bookSelect.size() == bookList.size()) {
                    txtSelectAll.setText("取消全选");
                }
                break;
            // 导入书籍
            case R.id.rl_import:
                // Importing opens the local file browser only after the storage permission check
                // in requestPermission passes.
                requestPermission();
                break;
        }
    }


    /**
     * 全选
     */
    private void selectAll() {
        // Rebuilt instead of updated in place, so the length always matches bookList after books
        // were added or removed.
        itemBln.clear();
        for (int i = 0; i < bookList.size(); i++) {
            itemBln.add(true);
        }
    }

    /**
     * 取消所有
     */
    private void cancelAll() {
        itemBln.clear();
        for (int i = 0; i < bookList.size(); i++) {
            itemBln.add(false);
        }
    }

    @Override
    public void onClick(final int position) {
        Log.i("onClick==>", position + "");

        // A position one past the last book, equal to bookList.size(), clears the selection,
        // leaves edit mode and switches the host to frame_main_book.
        if (position == bookList.size()) {
            toolbarBookcaseEdit.setVisibility(View.GONE);
            cancelAll();
            bookSelect.clear();
            if (mEditListener != null) {
                getBottomEditBar(mEditListener.getBottomGroup()).setVisibility(View.GONE);
            }
            mEditListener.onVisible(View.GONE);
            bottomItemDelete.setVisibility(View.GONE);
            tvSelectedCount.setVisibility(View.GONE);
            txtSelectAll.setText("全选");
            adapter.notifyDataSetChanged();
            onSwitchFragmentListener.onSwitch(R.id.frame_main_book);
        } else if (toolbarBookcaseEdit != null && toolbarBookcaseEdit.getVisibility() == View.VISIBLE) {
            Log.e("click1", "1");
            // In edit mode a tap flips the flag at this index and adds or removes the book from
            // bookSelect. itemBln must be as long as bookList for this lookup.
            if (itemBln.get(position)) {
                Log.e("click2", "2");
                itemBln.set(position, false);
                bookSelect.remove(bookList.get(position));
                bottomItemDelete.setVisibility(View.VISIBLE);
                tvSelectedCount.setVisibility(View.VISIBLE);
                tvSelectedCount.setText("删除所选  (" + bookSelect.size() + ")");
                adapter.notifyItemChanged(position);
            } else {
                Log.e("click3", "3");
                itemBln.set(position, true);
                bookSelect.add(bookList.get(position));
                bottomItemDelete.setVisibility(View.VISIBLE);
                tvSelectedCount.setVisibility(View.VISIBLE);
                tvSelectedCount.setText("删除所选  (" + bookSelect.size() + ")");
                adapter.notifyItemChanged(position);
            }

            Log.e("点击后", StringUtil.toJSon(itemBln));

            // Keeps the select-all label in step with the count. For example, selecting the 3rd of
            // 3 books shows "取消全选", and deselecting one shows "全选" again.
            if (bookSelect.size() == bookList.size()) {
                txtSelectAll.setText("取消全选");
            } else {
                txtSelectAll.setText("全选");
            }
        } else {
            // A book with no stored path opens in the online reader. A book with a path opens in
            // the local reader, unless the file is gone, in which case the delete prompt is shown.
            if (TextUtils.isEmpty(adapter.getData().get(position).getAbsloutPath())) {
                AppRouter.showReadActivity(activity, adapter.getData().get(position), true, "书架", "book_self_to_reader", "1001-1001",
                        "书架书单", position + "");
            } else {
                if (!FileUtil.checkFilePathExists(adapter.getData().get(position).getAbsloutPath())) {
                    showCollectionDialog(position);
                    // Returning here skips the full refresh below, because the dialog handles its
                    // own reload.
                    return;
                } else {
                    // 本地阅读
                    AppRouter.showLocalReadActivity(activity,
                            adapter.getData().get(position), "书架", "book_self_to_reader",
                            "1001-1001", "书架书单", position + "");
                }
            }
        }
        // Refreshes every cell after the edit-mode and open-book paths.
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirming deletes the entry at this adapter position from the database and reloads the
     * shelf from scratch; cancelling changes nothing.
     */
    private void showCollectionDialog(int position) {
        new MaterialDialog.Builder(getActivity()).title("温馨提示").content("无效图书，请删除")
                .positiveText("确认").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                DBManger.getInstance().deleteBookTb(adapter.getData().get(position));
                loadData(true);
                ToastUtil.showToast("已删除");
            }
        }).negativeText("取消").dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        }).show();
    }

    @Override
    public void onSignClick() {
        // The sign-in entry from the adapter opens the task screen.
        TaskMainActivity.newInstance(getActivity());
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only in edit mode: it leaves edit mode and clears every selection.
        // Otherwise false lets the host handle it.
        if (toolbarBookcaseEdit != null && toolbarBookcaseEdit.getVisibility() == View.VISIBLE) {
            toggleEditMenu();
            cancelAll();
            txtSelectAll.setText("全选");
            bookSelect.clear();
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }


    private void getData() {
        // Chooses the query from the stored sort code; 1 and any unknown code both use the
        // latest-read order.
        bookcaseSort = PreferencesHelper.getInstance().getBookcaseSort();
        switch (bookcaseSort) {
            case 1:
                listObservable = DBManger.getInstance().loadBookTbOrderLatestRead();
                break;
            case 2:
                listObservable = DBManger.getInstance().loadBookTbOrderMostRead();
                break;

            case 3:
                listObservable = DBManger.getInstance().loadBookTbOrderName();
                break;
            case 0:
                listObservable = DBManger.getInstance().loadBookTb();
                break;
            default:
                listObservable = DBManger.getInstance().loadBookTbOrderLatestRead();
                break;
        }
    }

    @OnClick({R.id.img_case_search})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_case_search:
                // The header search icon opens the same search screen as the search bar.
                AppRouter.showSearchActivity(getContext());
                break;
        }
    }

    @Override
    protected void initData() {
        Log.e("CaseFragment", "initData");
        // Any item in the edit toolbar's menu exits edit mode and clears the selection and the
        // delete bar.
        toolbarBookcaseEdit.inflateMenu(R.menu.bookcase_edit);
        toolbarBookcaseEdit.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                toggleEditMenu();
                bookSelect.clear();
                cancelAll();
                txtSelectAll.setText("全选");
                adapter.notifyDataSetChanged();
                bottomItemDelete.setVisibility(View.GONE);
                tvSelectedCount.setVisibility(View.GONE);
                return true;
            }
        });

        // Books are shown in a three-column grid.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // At this point the lists are normally still empty; they are filled in place by loadData
        // after the adapter is created.
        Log.e("size", bookList.size() + "--itemBln---" + itemBln.size() + "-recommend---" + recommend.size());
        // The adapter must exist before loadData, because its onNext calls
        // adapter.notifyDataSetChanged.
        adapter = new CaseAdapter(getActivity(), bookList, itemBln, recommend);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(this);
        adapter.setLongClick(this);

        loadData(true);

        spinnerTool();
        // The closing toggle call flips edit mode from whatever state the toolbar is in at this
        // point.
        toggleEditMenu();
    }


    private void showDeleteConfirmDialog() {
        // A new dialog view is inflated on every call, and the delete-files option starts
        // unticked.
        isSelect = false;
        // 设置自定义Dialog
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
        // 获取对应控件
        im_select = view.findViewById(R.id.im_select);
        dialog_cancel = view.findViewById(R.id.dialog_cancel);
        dialog_sure = view.findViewById(R.id.dialog_sure);
        dialog = new Dialog(getActivity(), R.style.AlertDialogWithBackground);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
        // 点击事件
        im_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the option and swaps the checkbox image to match.
                isSelect = !isSelect;
                if (isSelect) {
                    Glide.with(App.context()).load(R.mipmap.icon_select).into(im_select);
                } else {
                    Glide.with(App.context()).load(R.mipmap.icon_normal).into(im_select);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Files are removed only when the option is ticked, the book is marked isTxt "1",
                // and it has a stored path.
                if (isSelect) {
                    for (BookTb tb : bookSelect) {
                        if(!TextUtils.isEmpty(tb.getIsTxt()) && tb.getIsTxt().equals("1")){//本地书籍
                            if(tb.getAbsloutPath() != null) {
                                FileUtil.deleteFileWithPath(tb.getAbsloutPath());//删除本地文件
                            }
                        }
                    }
                }
                // Walks backwards so each removal does not shift indexes not yet visited. For
                // example, flags [T,F,T] remove recommend index 2, then index 0.
                for (int i = itemBln.size() - 1; i >= 0; i--) {
                    if (itemBln.get(i)) {
                        recommend.remove(i);
                    }
                }
                // A single selection uses deleteBookTb and a larger one uses deleteBookTbs; in
                // both cases the same books are removed from bookList.
                if (bookSelect.size() == 1) {
                    BookTb book = bookSelect.get(0);
                    bookList.remove(bookSelect.get(0));
                    DBManger.getInstance().deleteBookTb(book);
                } else {
                    DBManger.getInstance().deleteBookTbs(bookSelect);
                    bookList.removeAll(bookSelect);
                }
                StringBuffer stringBufferIds = new StringBuffer();
                StringBuffer delIds = new StringBuffer();//除之前的TXT文件以外的id 用于调用接口
                // delIds joins only ids without "txt_", adding a comma once it is non-empty. For
                // example, ids txt_1, 77, 88 give "77,88". Read records are deleted for every
                // selected id.
                for (int i = 0; i < bookSelect.size(); i++) {
                    if (i != 0) {
                        stringBufferIds.append(",");
                    }
                    if(!bookSelect.get(i).getId().contains("txt_"))
                    {
                        if (!TextUtils.isEmpty(delIds.toString())) {
                            delIds.append(",");
                        }
                        delIds.append(bookSelect.get(i).getId());
                    }
                    stringBufferIds.append(bookSelect.get(i).getId());
                    DBManger.getInstance().deleteRead(bookSelect.get(i).getId());
                }
                // 通知后台删除书架中的书籍
                delBookShelf(delIds.toString());
                // Dropping every true flag shrinks itemBln by the number of deleted books, so it
                // matches bookList's new length. For example, [T,F,T] becomes [F].
                while (itemBln.contains(true)) {
                    itemBln.remove((Boolean) true);
                }
                bookSelect.clear();
                adapter.notifyDataSetChanged();
                Log.e("移除后", StringUtil.toJSon(itemBln));
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据书籍id查找其在bookList中的索引
     *
     * @param sectionId 书籍id
     * @return 索引，找不到时为-1
     */
    private int indexOfSectionList(String sectionId) {
        // Linear search that compares ids with equals and returns the first match.
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).getId().equals(sectionId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载书架推荐书籍
     */
    private void loadNewChapter() {
        // Fetching recommendations is the only step run after a local load.
        getBookShelfInfo();
    }


    // 删除书架
    private void delBookShelf(String bookid) {
        // On a successful reply the host is asked to switch with the value 2.
        subscribe = HttpDataManager.getInstance().delBookShelf(bookid, SystemUtil.getAppVersion(),
                ConstantsAttr.phoneType, PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"),
                "SIGN_TOKEN_PLACEHOLDER", ConstantsAttr.ProductId, IMEIBean.getInstance().getImei())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bookShelfBean) {
                        onSwitchFragmentListener.onSwitch(2);
                    }
                });
    }

    // 获取书架信息
    private void getBookShelfInfo() {
        HttpDataManager.getInstance().getBookShelfInfo("APP_ID_PLACEHOLDER",
                SystemUtil.getAppVersion(), ConstantsAttr.phoneType, PhoneUtil.getMetaValue(App.context(), "UMENG_CHANNEL"),
                "SIGN_TOKEN_PLACEHOLDER", ConstantsAttr.ProductId, IMEIBean.getInstance().getImei())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<BookShelfBean>() {
                    @Override
                    public void onNext(BookShelfBean bookShelfBean) {
                        // Each recommendation becomes a minimal BookTb with only id, name and
                        // cover set, appended after the local books.
                        List<BookShelfBean.BookShelfInfo> shelfInfos = bookShelfBean.getData().getRecommendVoList();
                        for (int i = 0; i < shelfInfos.size(); i++) {
                            BookTb bookTb = new BookTb();
                            bookTb.setId(shelfInfos.get(i).getBookId());
                            bookTb.setName(shelfInfos.get(i).getBookName());
                            bookTb.setCoverUrl(shelfInfos.get(i).getBookImg());
                            bookList.add(bookTb);
                            recommend.add(!shelfInfos.get(i).isAddBySelf());
                            //true 为未自主添加
                        }
                        // The recommendations lengthened bookList, so the flags are rebuilt to the
                        // new size before the adapter redraws.
                        cancelAll();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void requestPermission() {
        // If PermissionUtils reports the permission was requested before and it is still denied,
        // the user is sent to system settings instead of being asked again.
        if (PermissionUtils.isApply(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToast("请先在系统设置里打开存储权限");
            return;
        }
        //存储权限申请判断
        PermissionUtils.savePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        MobclickAgent.onEvent(getActivity(), "showPopupWindow", "导入书籍");
                        Intent intent = new Intent(getActivity(), LocalClassifyActivity.class);
                        getActivity().startActivity(intent);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showToast("请开启存储权限");
                    }
                })
                .start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending backend delete so its callback cannot reach the host after
        // destruction.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The shared lists are emptied and any open delete dialog is dismissed with the fragment.
        bookSelect.clear();
        bookList.clear();
        itemBln.clear();
        recommend.clear();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLongClick(int position) {
    }

    public void setSignData(ResultEntity<ActivityLoadAllBean> resultEntity) {
    }

}
