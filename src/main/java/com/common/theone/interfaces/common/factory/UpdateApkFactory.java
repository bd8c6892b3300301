/*
 * Checks the server for a newer app build and exposes the cached result. requestData stores the
 * VersionUpdateModel in ACache under "updateApk" when the server version is higher than the local
 * version code, and removes it on a code-0 answer without a newer build. getUpdateUrl,
 * hasVersionUpdate and isForcedUpdate read only that cache, so they reflect the last requestData
 * outcome. update makes the same request but opens UpdateDialogActivity instead of caching.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;
import com.ixmebex.update.UpdateDialogActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateApkFactory {
    public static final String TAG = "theone-->"+UpdateApkFactory.class.getSimpleName();

    public UpdateApkFactory(){
    }

    /**
     * The context argument is ignored; this behaves the same as the no-argument constructor.
     */
    public UpdateApkFactory(Context context){
    }

    public static UpdateApkFactory getInstance(){
        return new UpdateApkFactory();
    }

    /**
     * Returns an empty string when no cached update has a non-empty URL.
     */
    public String getUpdateUrl(){
        if (hasVersionUpdate()){
            return getVersionUpdateModel().getUpdateUrl();
        }
        return "";
    }

    public VersionUpdateModel getVersionUpdateModel(){
        // Reads the cache on every call and returns null when nothing was stored or the entry was
        // removed; the cast expects the VersionUpdateModel written by requestData.
        return (VersionUpdateModel) ACache.get(TheoneSDKApplication.getContext()).getAsObject("updateApk");
    }

    public boolean hasVersionUpdate(){
        VersionUpdateModel versionUpdateModel = getVersionUpdateModel();
        // A cached model counts as an update only when its URL is non-null and non-empty.
        if (versionUpdateModel!=null&&versionUpdateModel.getUpdateUrl() != null && versionUpdateModel.getUpdateUrl().length() != 0) {
            return true;
        }
        return false;
    }

    public boolean isForcedUpdate(){
        return isForcedUpdate(false);
    }

    /**
     * With no usable cached update the caller's default is returned, e.g. isForcedUpdate(true)
     * yields true on an empty cache.
     */
    public boolean isForcedUpdate(boolean defaultForce){
        if (hasVersionUpdate()){
            return  getVersionUpdateModel().isForcedUpdate();
        }
        return defaultForce;
    }

    public void requestData(FactoryCallBack callBack){
        BaseFactory.getInstance().appUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<VersionUpdateModel>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // callBack must be non-null: every path of this subscriber calls it without a
                // check.
                callBack.onError();
            }

            @Override
            public void onNext(ResultBean<VersionUpdateModel> response) {
                // The local version code is parsed as an int, e.g. local "12" against server
                // currentVersion 13 caches the model and reports success, while 13 against 13
                // takes the else branch.
                if(response.getCode() == 0&& Integer.parseInt(ConfigUtils.getVersionCode()) < response.getData().getCurrentVersion()){
                    ACache.get(TheoneSDKApplication.getContext()).put("updateApk",response.getData());
                    callBack.onSuccess();
                }else {
                    // Only a code-0 answer clears the cache; a non-zero code keeps any earlier
                    // cached update while still reporting onError.
                    if (response.getCode() == 0)
                        ACache.get(TheoneSDKApplication.getContext()).remove("updateApk");
                    callBack.onError();
                }
            }
        });
    }

    public void update(Context context,UpdateCallBack callBack){
        BaseFactory.getInstance().appUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<VersionUpdateModel>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack!=null)
                    callBack.update(false);
            }

            @Override
            public void onNext(ResultBean<VersionUpdateModel> response) {
                // Any exception here, such as a non-numeric local version code, null data or a
                // failed activity start, is logged and reported as update(false).
                try {
                    if (response.getCode() == 0 && Integer.parseInt(ConfigUtils.getVersionCode()) < response.getData().getCurrentVersion()) {
                        // The callback hears true before the dialog activity is started.
                        if (callBack!=null)
                            callBack.update(true);
                        Intent intent = new Intent(context,UpdateDialogActivity.class);
                        // The model travels to UpdateDialogActivity as the "update_data" extra.
                        intent.putExtra("update_data",response.getData());
                        context.startActivity(intent);
                    }else{
                        if (callBack!=null)
                            callBack.update(false);
                    }
                }catch (Exception e){
                    Log.d(TAG, "onNext: "+e.getMessage());
                    if (callBack!=null)
                        callBack.update(false);
                }
            }
        });
    }
}
