/*
 * Records the stack trace of any uncaught exception in LogDatabase and tries to upload the stored
 * crash logs before passing the crash on to the handler that was installed earlier. init must be
 * called to install this handler, and it also uploads logs left over from earlier crashes. On a
 * crash, recordCrash saves the trace and starts an upload on the IO scheduler, while
 * uncaughtException waits up to one second for the upload callback to set the shared reported
 * flag. A successful upload deletes exactly the rows that were sent.
 */
package com.ixmebex.analytics.crash;

import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.db.entity.TableCrashBatchLog;
import com.ixmebex.analytics.log.DeviceInfo;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.storage.LogDatabase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    /**
     * This is the handler that was present before init. Each crash is forwarded to it after the
     * wait, so the previous crash handling still takes place.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Written by the upload callback on an IO thread and read by the crashing thread, hence
     * volatile.
     */
    private static volatile boolean reported;

    private CrashHandler(){

    }

    public static CrashHandler getInstance(){
        if (instance == null){
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(){
        // Captured before the replacement; otherwise the saved handler would be this object and
        // forwarding would call back into itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        //在sdk init的时候也检测一下是否有崩溃日志需要上报
        uploadCrashLogs();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //异常处理
        recordCrash(e);
        long start = System.currentTimeMillis();
        //最多等待1秒上报结果
        while(!reported){
            long now = System.currentTimeMillis();
            long offset = now - start;
            if(offset < 1000){
                continue;
            }
            break;
        }
        if(defaultHandler != null){
            defaultHandler.uncaughtException(t,e);
        }
    }

    private void recordCrash(Throwable e){
        if(e == null) {
            return;
        }
        // Any failure in saving or uploading is swallowed, so the crash still reaches
        // defaultHandler.
        try {
            String crashInfo = Log.getStackTraceString(e);
            Log.e("DCrashHandler","theone 程序发生崩溃=============> \n" + crashInfo);
            // The trace is saved before the upload, so it survives if the request fails or the
            // process ends first, and it can be sent again on the next init.
            LogDatabase.getInstance().saveCrashLog(crashInfo);
            //保存崩溃日志后，尝试上报下
            uploadCrashLogs();
        }catch (Exception ex){
        }

    }

    /**
     * 上报崩溃日志
     */
    private void uploadCrashLogs(){
        // Cleared before each attempt, so the flag reflects only this upload.
        reported = false;
        try {
            JSONArray jsonArray = new JSONArray();

            // Holds up to ten of the newest crash logs, and is final because the success callback
            // deletes this same list.
            final List<TableCrashBatchLog> list = LogDatabase.getInstance().queryCrashLogs();

            for (TableCrashBatchLog log : list){
                JSONObject json = new JSONObject();
                json.put("crashTime",String.valueOf(log.getCrash_time()));
                json.put("crashInfo",String.valueOf(log.getCrash_log()));
                json.put("reportTime",String.valueOf(System.currentTimeMillis()));
                json.put("packageName",DeviceInfo.getPackageName(TheoneConfigure.getContext()));
                json.put("versionName",DeviceInfo.getVersionName(TheoneConfigure.getContext()));
                json.put("deviceType",DeviceInfo.getDeviceType());
                json.put("osVersion",DeviceInfo.getOsVersion());
                jsonArray.put(json);
            }
            Logger.logDebugLong("DCrashHandler","reportCrashLog=====> " + jsonArray.toString());
            // When no logs are stored, no request is made and reported stays false.
            if(jsonArray.length() == 0){
                return;
            }
            // The result is delivered on a background thread, so it still arrives while the
            // crashing thread (possibly the main thread) is blocked in the wait loop.
            BaseFactory.getInstance().reportCrashLog(jsonArray.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<ResultBean>(){
                        @Override
                        public void onError(Throwable e) {
                            Logger.logErrorLong("TheOneSDK","崩溃日志上传失败======>" + e.getMessage());
                            reported = true;
                        }
                        @Override
                        public void onNext(ResultBean resultBean) {
                            Logger.logErrorLong("TheOneSDK","崩溃日志上传成功======>");
                            // Rows are deleted only after a successful response; on error they
                            // remain for a later attempt.
                            LogDatabase.getInstance().deleteCrashLogs(list);
                            reported = true;
                        }
                    });
        }catch (Exception e){
        }
    }

}
