/*
 * Event sink that saves each recorded event and then tries to upload at once. recordEvent hands
 * the event to the shared single-thread scheduler, whose task builds the JSON with toEventJson,
 * saves it and calls startUpload. flush queues an immediate upload through executeUpload.
 */
package com.ixmebex.analytics.sink;

import android.text.TextUtils;

import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.storage.LogDatabase;

public final class BatchEventSink extends BaseEventSink {

    private static BatchEventSink instance;

    private BatchEventSink() {

    }

    /**
     * Creates the one shared instance on the first call.
     */
    public static BatchEventSink getInstance() {
        if (instance == null) {
            instance = new BatchEventSink();
        }
        return instance;
    }

    @Override
    public void flush() {
        executeUpload();
    }

    @Override
    public void recordEvent(String event, TheoneEvent theoneEvent) {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.execute(new BatchEventTask(event, theoneEvent));
        }
    }

    class BatchEventTask implements Runnable {
        private String event;
        private TheoneEvent theoneEvent;

        public BatchEventTask(String event, TheoneEvent theoneEvent) {
            this.event = event;
            this.theoneEvent = theoneEvent;
        }

        @Override
        public void run() {
            saveEvent(event, theoneEvent);
        }
    }

    public void saveEvent(String event, TheoneEvent theoneEvent) {
        String eventJson = toEventJson(event, theoneEvent);
        // A null or empty result from toEventJson means serialization failed, so nothing is
        // stored.
        if (TextUtils.isEmpty(eventJson)) return;

        LogDatabase.getInstance().saveBatchLog(eventJson);//存储到数据库
        long localBatchLogCount = LogDatabase.getInstance().countBatchLogs();
        // The count is read again after the save; zero means the store holds no rows, so no upload
        // starts.
        if (localBatchLogCount == 0) {
            Logger.logDebugLong("TheOneSDK", "localBatchLogList is empty --->");
            return;
        }

        startUpload();
    }
}
