/*
 * Fetches the second-level categories for the parent id given at construction and hands them to
 * the attached view. The request runs on the RxJava io scheduler, and its result is delivered on
 * the Android main thread, where setClassificationState updates views.
 */
package com.cynetro.xsdqfree.presentation.classify;

import com.cynetro.xsdqfree.base.BaseRxPresenter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.talnodex.common.entity.ClassifySecondBean;
import com.talnodex.common.https.HttpDataManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassificationPresenter extends BaseRxPresenter<ClassificationContract.View> implements ClassificationContract.Presenter {

    /**
     * The parent category id passed to getLevelTwo on every load.
     */
    private String pId;

    public ClassificationPresenter(String pId) {
        this.pId = pId;
    }

    @Override
    public void start() {
        super.start();
    }


    @Override
    public void loadData() {
        // 获取书籍分类
        HttpDataManager
                .getInstance()
                .getLevelTwo(pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ClassifySecondBean>() {
                    @Override
                    public void onNext(ClassifySecondBean bean) {
                        // Skips the update when no view is attached, for example after the screen
                        // was left while the request ran.
                        if (isViewAttached()) {
                            getView().setClassificationState(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to SimpleSubscriber, and the view gets no
                        // callback on failure.
                        super.onError(e);
                        isViewAttached();
                    }
                });
    }
}
