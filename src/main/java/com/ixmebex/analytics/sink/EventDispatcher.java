/*
 * Forwards recorded events and flush requests to one sink, chosen from the configured strategy
 * when the singleton is first built.
 */
package com.ixmebex.analytics.sink;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.event.TheoneEvent;

public final class EventDispatcher {

    private EventSink sink;
    private static EventDispatcher instance;

    private EventDispatcher() {
        int configReportType = TheoneConfigure.getConfigOptions().getStrategy();
        // Strategy 0 picks RealtimeEventSink and 1 picks BatchEventSink. Any other value leaves
        // sink null, so flush and recordEvent then do nothing. The choice is made only once, so a
        // later strategy change does not swap the sink.
        switch (configReportType) {
            case 0: {
                sink = RealtimeEventSink.getInstance();
                break;
            }
            case 1: {
                sink = BatchEventSink.getInstance();
                break;
            }
            default: {

            }
        }
    }


    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void flush() {
        if (sink != null) {
            sink.flush();
        }
    }

    public void recordEvent(String event, TheoneEvent theoneEvent) {
        if (sink != null) {
            sink.recordEvent(event, theoneEvent);
        }
    }
}
