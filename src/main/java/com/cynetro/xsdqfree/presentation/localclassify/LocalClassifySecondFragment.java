/*
 * Shows the .txt files and folders of one directory, lets the user tick files, and adds the ticked
 * ones to the bookshelf database. Browsing starts at the SD root. Tapping a folder or the path bar
 * asks the presenter to load that directory, and the presenter returns the list through
 * refreshPage. Each non-folder entry carries a status string that dealData, the tap and button
 * handlers and the adapter all read and write through the shared fileList. selecCount and
 * allTxtCount drive the "放入书架(n)" label and the select-all toggle text.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.event.UpdateBook;
import com.cynetro.xsdqfree.mvp.MvpFragment;
import com.cynetro.xsdqfree.rx.ProgressCancelListener;
import com.cynetro.xsdqfree.rx.ProgressDialogHandler;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.FileUtil;
import com.cynetro.xsdqfree.util.StringUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.Files;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalClassifySecondFragment extends MvpFragment<LocalClassifySecondContract.Presenter>
        implements LocalClassifySecondContract.View, View.OnClickListener, LocalClassSecondAdapter.OnCaseItemClick {

    /**
     * Argument keys that newInstance writes; createPresenter reads the id back from the arguments.
     */
    private static final String BUNDLE_P_NAME = "pName";
    private static final String BUNDLE_P_ID = "pId";
    private LocalClassSecondAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_result;//空结果页面
    private View view;
    private TextView txtSelectAll, tvSelectedCount, bookPath;
    private String dirPath, path;
    private TextView tv_back;
    private LinearLayout ll_dirpath;
    private ProgressDialogHandler mProgressDialogHandler;


    private int selecCount = 0;//选中的数量
    private int allTxtCount = 0;//未加入书架的txt总数
    /**
     * Entries on screen; refreshPage swaps this reference for the presenter's list and hands it to
     * the adapter again.
     */
    List<Files> fileList = new ArrayList<Files>();

    /**
     * Stores the name and id as arguments; the id later chooses between the intelligent search and
     * folder browsing in createPresenter and the presenter.
     */
    public static LocalClassifySecondFragment newInstance(String pName, String pId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_P_NAME, pName);
        bundle.putString(BUNDLE_P_ID, pId);
        LocalClassifySecondFragment bookCaseFragment = new LocalClassifySecondFragment();
        bookCaseFragment.setArguments(bundle);
        return bookCaseFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        ll_no_result = view.findViewById(R.id.ll_no_result);
        bookPath = view.findViewById(R.id.tv_dirpath);
        ll_dirpath = view.findViewById(R.id.ll_dirpath);
        tv_back = view.findViewById(R.id.tv_back);
        txtSelectAll = view.findViewById(R.id.tv_select_all);
        tvSelectedCount = view.findViewById(R.id.tv_selected_count);

        txtSelectAll.setOnClickListener(this);
        tvSelectedCount.setOnClickListener(this);
        setRecyclerView();
        // Both fields start at the SD root; dirPath then follows navigation, while path stays the
        // root and is what createPresenter passes to the presenter.
        path = FileUtil.getSDRoot();
        dirPath = path;
        bookPath.setText(dirPath);
        ll_dirpath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SD root is the upper bound: at the root a tap on the path bar only shows a
                // toast and loads nothing.
                if (FileUtil.getSDRoot().equals(dirPath)) {
                    ToastUtil.showToast("当前已处于根目录！");
                    return;
                }
                // Otherwise dirPath becomes FileUtil.getPathParent of the current folder, the
                // label is updated and that folder is reloaded.
                dirPath = FileUtil.getPathParent(dirPath);
                bookPath.setText(dirPath);
                getPresenter().loadData(dirPath);//拉取文件列表
            }
        });
        // The adapter starts on the empty fileList; refreshPage later gives it each new list.
        adapter = new LocalClassSecondAdapter(fileList);
        adapter.setItemClick(this);
        recyclerView.setAdapter(adapter);
        tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_normal));
        // Serves showLoading by showing or dismissing a progress dialog; the cancel callback does
        // nothing.
        mProgressDialogHandler = new ProgressDialogHandler(getActivity(), new ProgressCancelListener() {
            @Override
            public void onCancelProgress() {

            }
        }, true);

        // The first load of the root runs after start; loadData shows the dialog and lists the
        // folder on a worker thread.
        getPresenter().start();
        getPresenter().loadData(dirPath);//拉取文件列表


    }


    /**
     * Shelf txt books, refilled by selectAllTxt; dealData uses the list only to return early when
     * it is null or empty.
     */
    List<BookTb> txtList = new ArrayList<>();

    /**
     * 查询所有的txt书籍
     */
    private void selectAllTxt() {
        // Cleared, then replaced by the DB result, which dealData allows to be null.
        txtList.clear();
        txtList = DBManger.getInstance().selectAllTxt("1");
    }

    /**
     * 数据处理
     */
    private void dealData() {
        // The count is reset before the early return, so an empty shelf leaves allTxtCount at 0
        // and the statuses as the presenter delivered them.
        allTxtCount = 0;
        selectAllTxt();
        if (txtList == null || txtList.size() == 0)
            return;


        for (Files files : fileList) {
            // Folders carry no status and are skipped; a file with an empty or missing path is set
            // to "0".
            if (!files.getDir()) {
                //不是文件夹
                if (TextUtils.isEmpty(files.getPath()) || !FileUtil.checkFilePathExists(files.getPath())) {
                    //文件不存在 设为非加入书架模式
                    files.setFileStatus("0");
                    continue;
                }
                // Shelf membership is matched by content hash rather than path, so a copy at
                // another path also shows as added; when the hash is empty the status stays
                // unchanged.
                String md5 = FileUtil.getFileMD5(files.getPath());
                if (!TextUtils.isEmpty(md5)) {
                    //判断文件是否已经加入了书架
                    boolean isSaved = DBManger.getInstance().selectTxtByMd5(md5);
                    if (isSaved) {
                        //文件是否存在数据库中
                        files.setFileStatus("2");
                        //0表示没有加入书架 1表示已选中未加入  2 表示加入了书架
                    } else {
                        files.setFileStatus("0");
                    }
                }
            }
        }

        // Every file not marked "2", including those with no status, counts toward allTxtCount;
        // for example, three files with one already on the shelf give 2.
        for (Files files : fileList) {
            if (!files.getDir()) {
                if (TextUtils.isEmpty(files.getFileStatus()) || !("2".equals(files.getFileStatus())))
                    allTxtCount++;
            }
        }

    }

    /**
     * 刷新页面
     *
     * @param fileList
     */
    @Override
    public void refreshPage(List<Files> fileList) {
        // A new list starts a fresh selection: the label, color, toggle text and both counters are
        // reset.
        tvSelectedCount.setText("放入书架(0)");
        tvSelectedCount.setTextColor(0x80009CFF);
        txtSelectAll.setText("全选");
        selecCount = 0;
        allTxtCount = 0;
        // With a null list the labels and counters are still reset, but the old entries stay on
        // screen.
        if (null != fileList) {
            this.fileList.clear();
            this.fileList = fileList;
            if (fileList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                ll_no_result.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                ll_no_result.setVisibility(View.VISIBLE);
            }
            // dealData runs before the adapter receives the list, so rows are drawn with current
            // statuses.
            dealData();

            adapter.setData(this.fileList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoading(Boolean isLoading) {
        // A dismiss sends its message and then drops the handler reference; once it is null, both
        // branches do nothing.
        if (isLoading) {
            if (mProgressDialogHandler != null) {
                mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
            }
        } else {
            if (mProgressDialogHandler != null) {
                mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                mProgressDialogHandler = null;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.local_second_layout_list;
    }


    @Override
    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
    }

    /**
     * 展示Loading
     */
    @Override
    public void showLoading() {

    }

    /**
     * 展示内容
     */
    @Override
    public void showContent() {

    }

    /**
     * 展示错误
     *
     * @param msg 错误
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();

    }

    /**
     * Create a Presenter instance.
     */
    @Override
    public LocalClassifySecondContract.Presenter createPresenter() {
        // The intelligent id hides the path bar because that mode searches from the root; any
        // other id shows it for folder browsing.
        String pId = getArguments().getString(BUNDLE_P_ID);
        if (pId.equals(ConstantsAttr.IntelligentBookId)) {//智能分析界面
            ll_dirpath.setVisibility(View.GONE);
        } else {//读取sd卡界面
            ll_dirpath.setVisibility(View.VISIBLE);
        }
        return new LocalClassifySecondPresenter(pId, path);
    }

    public void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    Files files;

    @Override
    public void onClick(int position) {
        // files ends up as the tapped entry itself, so the status changes below alter fileList in
        // place.
        files = new Files();
        files = fileList.get(position);
        // A folder tap opens that folder; the label and color updates below still run with the
        // unchanged count.
        if (files.getDir()) {
            //是文件夹 点击跳转
            dirPath = files.getPath();
            bookPath.setText(dirPath);
            getPresenter().loadData(dirPath);//拉取文件列表

        } else {
            // The first branch only unticks status "1" and lowers the count; the else branch ticks
            // the file and raises it.
            if (!TextUtils.isEmpty(files.getFileStatus()) && files.getFileStatus() != "0") {
                if (files.getFileStatus().equals("1")) {
                    files.setFileStatus("0");
                    adapter.notifyDataSetChanged();
                    selecCount--;
                }
            } else {
                files.setFileStatus("1");
                adapter.notifyDataSetChanged();
                selecCount++;
            }
        }
        tvSelectedCount.setText("放入书架(" + selecCount + ")");
        // The toggle reads "取消全选" once the count reaches allTxtCount; for example, allTxtCount 2
        // and two ticked files.
        if (allTxtCount == selecCount) {
            txtSelectAll.setText("取消全选");
        } else {
            txtSelectAll.setText("全选");
        }

        // The button color shows whether any file is ticked.
        if (selecCount == 0) {
            tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_normal));
        } else {
            tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_select));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                // The toggle's current label decides the action; both paths zero the count, and
                // selectAll then recounts from zero.
                if (txtSelectAll.getText().toString().equals("全选")) {
                    selecCount = 0;
                    selectAll();
                    tvSelectedCount.setText("放入书架(" + selecCount + ")");
                    txtSelectAll.setText("取消全选");
                    adapter.notifyDataSetChanged();
                } else {
                    selecCount = 0;
                    cancelAll();
                    txtSelectAll.setText("全选");
                    tvSelectedCount.setText("放入书架(" + selecCount + ")");
                    adapter.notifyDataSetChanged();
                }
                if (selecCount == 0) {
                    tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_normal));
                } else {
                    tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_select));
                }

                break;
            case R.id.tv_selected_count:
                // Each existing file with a non-empty hash that is in the ticked state is saved; a
                // successful saveBook lowers the count and marks the file "2", while a failed save
                // keeps the tick.
                if (selecCount > 0) {
                    tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_select));
                    for (Files files1 : fileList) {
                        if (!files1.getDir()) {
                            if (!TextUtils.isEmpty(files1.getFileStatus())) {
                                if (FileUtil.checkFilePathExists(files1.getPath()) && !TextUtils.isEmpty(FileUtil.getFileMD5(files1.getPath())))
                                    if ("1" == files1.getFileStatus()) {
                                        if (saveBook(files1)) {
                                            selecCount--;
                                            files1.setFileStatus("2");
                                        }

                                    }

                            }
                        }
                    }

                }
                if (selecCount == 0) {
                    tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_normal));
                } else {
                    tvSelectedCount.setTextColor(getActivity().getResources().getColor(R.color.color_bottom_select));
                }

                tvSelectedCount.setText("放入书架(" + selecCount + ")");
                // UpdateBook(0) is posted on the default EventBus whether or not anything was
                // saved; dealData then recounts against the updated shelf.
                EventBus.getDefault().post(new UpdateBook(0));
                dealData();
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 保存书籍
     *
     * @param files1
     * @return
     */
    private boolean saveBook(Files files1) {
        Book book = new Book();
        // Returns false with a toast when the hash is empty, treating that as a missing file, or
        // when the hash is already in the DB, treating that as a duplicate.
        if (TextUtils.isEmpty(FileUtil.getFileMD5(files1.getPath()))) {
            //检查路径是否存在
            ToastUtil.showToast("该书籍地址已不存在：" + files1.getPath());
            return false;
        } else {
            //检查要加入书架的书籍是否已经存在
            boolean isTxtEx = DBManger.getInstance().selectTxtByMd5(FileUtil.getFileMD5(files1.getPath()));
            if (isTxtEx) {
                ToastUtil.showToast(files1.getName() + "已加入书架");
                return false;
            }

        }

        // The new record's id is "txt_" plus StringUtil.getTxtTempId(), and the stored hash is
        // what selectTxtByMd5 matches on later.
        book.setName(files1.getName());
        book.setAbsloutPath(files1.getPath());
        book.setId("txt_" + StringUtil.getTxtTempId());
        book.setIsTxt("1");
        book.setMd5Txt(FileUtil.getFileMD5(files1.getPath()));
        DBManger.getInstance().saveBookTb(book);
        return true;

    }

    /**
     * 全选
     */
    private void selectAll() {
        // Ticks and counts every file not marked "2"; because the caller zeroed the count first,
        // the result equals the number of files ticked here.
        for (Files files : fileList) {
            if (!files.getDir()) {
                if (TextUtils.isEmpty(files.getFileStatus()) || ("2" != files.getFileStatus())) {
                    files.setFileStatus("1");
                    selecCount++;
                }
            }
        }
    }

    /**
     * 取消全选
     */
    private void cancelAll() {
        // Unticks the same set of files without touching the count, which the caller has already
        // zeroed.
        for (Files files : fileList) {
            if (!files.getDir()) {
                if (TextUtils.isEmpty(files.getFileStatus()) || ("2" != files.getFileStatus())) {
                    files.setFileStatus("0");
                }
            }
        }
    }

    /**
     * 加载txt文件路径
     *
     * @param data
     */
    @Override
    public void loadPath(String data) {

    }
}
