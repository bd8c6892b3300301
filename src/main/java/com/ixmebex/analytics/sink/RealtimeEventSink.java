/*
 * Event sink that saves each event on its single-thread scheduler and uploads once enough rows
 * pile up, otherwise after a delay. saveEvent compares the stored row count with the configured
 * bulk size. At or above that size it starts an upload chain at once; below it, it schedules one
 * after the flush interval.
 */
package com.ixmebex.analytics.sink;

import android.text.TextUtils;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.storage.LogDatabase;

public final class RealtimeEventSink extends BaseEventSink {

    private static RealtimeEventSink instance;

    private RealtimeEventSink() {

    }

    /**
     * Returns the shared instance, typed as BaseEventSink and created on the first call.
     */
    public static BaseEventSink getInstance() {
        if (instance == null) {
            instance = new RealtimeEventSink();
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
            scheduler.execute(new RealtimeEventTask(event, theoneEvent));
        }
    }

    class RealtimeEventTask implements Runnable {
        private String event;
        private TheoneEvent theoneEvent;

        public RealtimeEventTask(String event, TheoneEvent theoneEvent) {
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
        if (TextUtils.isEmpty(eventJson)) return;

        LogDatabase.getInstance().saveBatchLog(eventJson);
        int uploadLocalBatchLogConfigQuantity = TheoneConfigure.getConfigOptions().getFlushBulkSize();
        long localBatchLogCount = LogDatabase.getInstance().countBatchLogs();
        if (localBatchLogCount == 0) {
            Logger.logDebugLong("TheOneSDK", "localBatchLogList is empty --->");
            return;
        }

        // With a bulk size of 100, the 100th stored row calls startUpload directly unless a chain
        // is already pending. The 99th only schedules a delayed upload, and further calls while
        // that one waits add nothing.
        if (localBatchLogCount >= uploadLocalBatchLogConfigQuantity) {
            Logger.logDebugLong("TheOneSDK", " upload log realtime---> count: " + localBatchLogCount);
            if (!uploadTaskScheduled) {
                startUpload();
            }
        } else {
            scheduleUpload();
        }
    }
}
