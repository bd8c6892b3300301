/*
 * Sends one user-behavior record through HttpDataManager without waiting: the request runs on
 * RxJava's io scheduler, callbacks arrive on the Android main thread, errors get
 * SimpleSubscriber's base handling and the ResultBean is ignored.
 */
package com.talnodex.common.util;

import com.common.theone.https.rx.SimpleSubscriber;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserBehaviorUtils {
    public static void syncUserBehavior(String novel_id, String chapter_id, String intention_grade, String from_source, String deviceId, String model, String first_come) {
        HttpDataManager.getInstance().syncUserBehavior(novel_id, chapter_id, intention_grade, from_source, deviceId, model, first_come)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs, so callers never learn that a sync failed.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResultBean s) {


                    }
                });
    }
}
