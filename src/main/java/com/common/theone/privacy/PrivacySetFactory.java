/*
 * Fetches the privacy setting list through BaseFactory and opens the activity that shows it.
 * getInstance returns a new object on every call, and the factory keeps no state between calls.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.PrivacySet;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacySetFactory {

    public static PrivacySetFactory getInstance() {
        return new PrivacySetFactory();
    }

    public void requestData(PrivacyCallBack callBack){
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // callbacks may update views.
        BaseFactory.getInstance().getPrivacySet("PrivacySettingList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<List<PrivacySet>>>(){
                    @Override
                    public void onError(Throwable e) {
                        // A failed request and a response without success data both end in
                        // callBack.onError, so callers see a single failure path.
                        super.onError(e);
                        if (callBack!=null){
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<List<PrivacySet>> it) {
                        // Code 0 with non-null data is the only success case; an empty list still
                        // counts as success.
                        if(it.getCode()==0 && it.getData()!=null){
                            if (callBack!=null){
                                callBack.onSuccess(it.getData());
                            }
                        }else{
                            if (callBack!=null){
                                callBack.onError();
                            }
                        }

                    }
                });

    }

    public void setPrivacy(Context mContext){
        // Started without extra intent flags, so the context passed in is expected to be an
        // Activity.
        Intent intent = new Intent(mContext, PrivacyActivity.class);
        mContext.startActivity(intent);
    }
}
