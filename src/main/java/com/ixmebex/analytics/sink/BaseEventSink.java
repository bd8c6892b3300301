/*
 * Shared upload machinery for event sinks: subclasses save event JSON rows in LogDatabase and then
 * call startUpload, scheduleUpload or executeUpload. Each upload reads one batch, sends it through
 * ApiClient and, on success, deletes the sent rows and starts the next batch. Two flags coordinate
 * the work: uploading blocks a second request while one is in flight, and uploadTaskScheduled
 * marks a pending or running chain so a second one isn't started. uploadIndex counts the rounds of
 * the current chain.
 */
package com.ixmebex.analytics.sink;

import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.api.ApiClient;
import com.ixmebex.analytics.db.entity.TableBatchLog;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.analytics.storage.LogDatabase;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventSink implements EventSink {
    /**
     * 日志上传标志
     */
    protected volatile boolean uploading = false;
    /**
     * 上传索引
     */
    protected int uploadIndex;
    /**
     * 定时器任务
     */
    protected ScheduledExecutorService scheduler;
    /**
     * 上传定时器任务
     */
    protected boolean uploadTaskScheduled;

    protected BaseEventSink() {
        // A single-thread executor, so the events, saves and uploads posted to it run one at a
        // time in the order they were submitted.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Sends one batch unless a request is already in flight. On an error or a non-zero result
     * code, both flags and the round counter are reset, so the next schedule or flush can start a
     * fresh chain; the rows stay stored for that retry.
     */
    protected void uploadBatch(final List<TableBatchLog> logs, EventBatchLogCondition condition) {
        if (uploading) {
            Log.d("PageOperation", "addBatchLog: isUploadIng");
            return;
        }
        Log.d("uploadLog", "addBatchLog: " + logs.size());
        uploading = true;
        ApiClient.getInstance().uploadEventBatch(condition,
                new ResponseObserver<ResultBean>() {
                    @Override
                    protected void onError(String message) {
                        Logger.logErrorLong("TheOneSDK", "onError---> " + message);
                        uploadTaskScheduled = false;
                        uploadIndex = 0;
                        uploading = false;
                    }

                    @Override
                    protected void onSuccess(ResultBean resultBean) {
                        uploading = false;
                        if (resultBean.getCode() == 0) {
                            // Result code 0 means the batch was accepted: its rows are removed and
                            // startUpload runs again to send the next batch of the same chain.
                            LogDatabase.getInstance().deleteBatchLogs(logs);
                            startUpload();
                        } else {
                            uploadTaskScheduled = false;
                            uploadIndex = 0;
                        }
                    }
                });
    }

    /**
     * Wraps the event name and its parameter map in an envelope with the channel, the current time
     * in milliseconds and the app version, serialized by Gson. Any exception yields null, which
     * callers treat as nothing to save.
     */
    protected String toEventJson(String event, TheoneEvent theoneEvent) {
        try {
            EventBatchLogCondition.EventsBean eventsBean = new EventBatchLogCondition.EventsBean();
            eventsBean.setChannel(ConfigUtils.getChannel());
            eventsBean.setTimestamp(System.currentTimeMillis());
            eventsBean.setVersion(ConfigUtils.getVersionName());
            eventsBean.setSdkVersion("3.0.7-beta");
            eventsBean.setEvent(event);
            eventsBean.setExt(theoneEvent);

            return new Gson().toJson(eventsBean);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按配置的上报间隔延迟执行上传任务
     */
    protected void scheduleUpload() {
        // A pending or running chain makes this a no-op, so repeated calls add just one delayed
        // task; with a flush interval of 15000, UploadTask runs about 15 seconds later.
        if (scheduler != null && !scheduler.isShutdown() && !uploadTaskScheduled) {
            uploadTaskScheduled = true;
            int configTimeMillis = TheoneConfigure.getConfigOptions().getFlushInterval();
            scheduler.schedule(new UploadTask(), configTimeMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 执行上传
     */
    protected void executeUpload() {
        if (scheduler != null && !scheduler.isShutdown()) {
            Logger.logDebugLong("TheOneSDK", "executeUploadTask---> isHasUploadLogTask: " + uploadTaskScheduled + " currentThreadName: " + Thread.currentThread().getName());
            if (!uploadTaskScheduled) {
                uploadTaskScheduled = true;
                scheduler.execute(new UploadTask());
            }
        }
    }

    protected void startUpload() {
        //正在上传
        if (uploading) {
            Log.d("PageOperation", "startUploadLog: isUploadIng");
            return;
        }

        Logger.logDebugLong("TheOneSDK", "startUploadLog --->  mUploadIndex: " + uploadIndex + " isHasUploadTask: " + uploadTaskScheduled + " currentThreadName: " + Thread.currentThread().getName());
        // Caps a chain at 50 rounds, then ends it and clears the flags, leaving the remaining rows
        // for a later trigger. With a flush size of 50, one chain sends at most 2500 rows.
        if (uploadIndex >= 50) {
            //mUploadIndex值重置为0
            uploadTaskScheduled = false;
            uploadIndex = 0;
            return;
        }

        uploadIndex++;

        long count = LogDatabase.getInstance().countBatchLogs();
        Logger.logDebugLong("TheOneSDK", "queryBatchLogTotalCount---> count: " + count);
        long maxEventLogTransSize = TheoneConfigure.getConfigOptions().getMaxCacheSize();
        // Trims the store to the cache limit before sending: with 1030 rows and a limit of 1000,
        // the rows returned by queryBatchLogs(30) are deleted.
        if (count > maxEventLogTransSize) { //超过了指定的数量
            List<TableBatchLog> deleteLogs = LogDatabase.getInstance().queryBatchLogs(count - maxEventLogTransSize);
            LogDatabase.getInstance().deleteBatchLogs(deleteLogs);
        } else if (count == 0) {
            Logger.logInfo("TheOneSDK", "本地日志已全部上报");
            uploadTaskScheduled = false;
            uploadIndex = 0;
            return;
        }

        int eventLogPostSize = TheoneConfigure.getConfigOptions().getFlushSize(); // 一次上传条数
        List<TableBatchLog> batchLogList = LogDatabase.getInstance().queryBatchLogs(eventLogPostSize);
        if (batchLogList == null || batchLogList.isEmpty()) {
            uploadTaskScheduled = false;
            uploadIndex = 0;
            return;
        }

        JSONArray eventLogJArray = new JSONArray();
        // Rows whose text is not valid JSON are left out of the array but stay in batchLogList, so
        // a successful upload deletes them too.
        for (TableBatchLog log : batchLogList) {
            try {
                JSONObject jsonObject = new JSONObject(log.getLog());
                eventLogJArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }

        if (eventLogJArray.length() == 0) {
            return;
        }
        EventBatchLogCondition result = new EventBatchLogCondition();
        Log.d("PageOperation", "startUploadLog: " + eventLogJArray.toString());
        result.setEvents(eventLogJArray.toString());
        uploadBatch(batchLogList, result);
    }

    /**
     * Runs startUpload on the scheduler thread; it serves both the delayed trigger and the
     * immediate one.
     */
    class UploadTask implements Runnable {

        @Override
        public void run() {
            startUpload();
        }
    }
}
