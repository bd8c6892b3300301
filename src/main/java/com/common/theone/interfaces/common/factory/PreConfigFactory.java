/*
 * Fetches the pre-ad configuration off the main thread and reports the result on the main thread.
 * A code-0 response is cached in ACache under "preAdConfig" only when it holds a non-empty list,
 * and onSuccess fires for any code 0; a non-zero code or stream error calls onError.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.cache.ACache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreConfigFactory {

    /**
     * Returns a new instance on every call; the class holds no state, so any instance behaves the
     * same.
     */
    public static PreConfigFactory getInstance(){
        return new PreConfigFactory();
    }

    public void preData(FactoryCallBack callBack){
        // subscribeOn runs the request on the io scheduler, and observeOn delivers onNext and
        // onError on the Android main thread, so the callback may touch UI.
        BaseFactory.getInstance().preAdConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<BasePreConfigModel>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack!=null){
                    callBack.onError();
                }
            }

            @Override
            public void onNext(ResultBean<BasePreConfigModel> response) {
                if(response.getCode() == 0){
                    // The whole ResultBean is stored, not just its data, and an empty or missing
                    // list leaves any earlier cached entry untouched.
                    if(response.getData()!=null&&response.getData().getPreAdConfigs()!=null&&!response.getData().getPreAdConfigs().isEmpty()){
                        ACache.get(TheoneSDKApplication.getContext()).put("preAdConfig",response);
                    }
                    if (callBack!=null){
                        callBack.onSuccess();
                    }
                }else{
                    if (callBack!=null){
                        callBack.onError();
                    }
                }
            }
        });
    }
}
