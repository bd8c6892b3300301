/*
 * Lists .txt files for the fragment off the main thread and passes the result back through a
 * Handler. loadData shows the progress dialog, records the folder and starts a worker thread. With
 * the intelligent id the thread uses FileUtil.searchFiles for ".txt" under the folder; with any
 * other id it uses FileUtil.getDirTxt on the folder. handleMessage gives the list to refreshPage
 * and then hides the dialog, each only while a view is attached. onDestroy drops pending messages.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.cynetro.xsdqfree.base.BaseRxPresenter;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.FileUtil;
import com.talnodex.common.entity.Files;

import java.util.ArrayList;
import java.util.List;

public class LocalClassifySecondPresenter extends BaseRxPresenter<LocalClassifySecondContract.View>
        implements LocalClassifySecondContract.Presenter {


    /**
     * pId is fixed for the presenter's life; path is replaced on every loadData.
     */
    private String pId, path;

    private static final int UPDATE_RELOAD_PAGE = 0;

    public LocalClassifySecondPresenter(String pId, String path) {
        this.pId = pId;
        this.path = path;
    }

    @Override
    public void loadData(String path) {
        getView().showLoading(true);
        this.path = path;
        loadAllFiles(path);

    }

    private void loadAllFiles(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listFile = new ArrayList<>();
                listFile = FileUtil.getDirTxt(path);

                // The id is checked on each load, so one presenter always stays in the same mode.
                if (ConstantsAttr.IntelligentBookId.equals(pId)) {//是智能分类
                    listFile = new ArrayList<>();
                    listFile = FileUtil.searchFiles(path, ".txt", true, listFile);
                } else {//手动分类手动搜索
                    listFile = new ArrayList<>();
                    listFile = FileUtil.getDirTxt(path);
                }

                // The list reaches the view only through the handler, which is bound to the thread
                // that built the presenter, rather than being set from the worker thread.
                Message msg = new Message();
                msg.what = UPDATE_RELOAD_PAGE;
                msg.obj = listFile;
                handler.sendMessage(msg);
            }
        }).start();
    }

    List<Files> listFile = null;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_RELOAD_PAGE:
                    if (isViewAttached()) {
                        getView().refreshPage((List<Files>) msg.obj);
                    }
                    break;
            }
            // The dialog is hidden after any message, whatever its code.
            if (isViewAttached()) {
                getView().showLoading(false);
            }
        }
    };

    private SearchTextFileTask mSearchTextFileTask;// 搜索文件的异步任务

    @Override
    public void onDestroy() {
        // Removes all pending messages so a late list is not delivered; a running worker thread is
        // not stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void attachView(LocalClassifySecondContract.View view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }

    /**
     * An AsyncTask variant that lists the current path with getDirTxt; a null or empty result only
     * hides the dialog and does not refresh the page.
     */
    private class SearchTextFileTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            getView().showLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            listFile = new ArrayList<>();
            listFile = FileUtil.getDirTxt(path);
            if (listFile != null && !listFile.isEmpty()) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            getView().showLoading(false);
            if (aBoolean) {
                if (isViewAttached()) {
                    //刷新页面数据
                    getView().refreshPage(listFile);
                }
            } else {
                getView().showLoading(false);
            }
        }
    }


}
