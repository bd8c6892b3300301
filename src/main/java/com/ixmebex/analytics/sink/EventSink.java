/*
 * Contract shared by sinks: record one named event, or force an upload.
 */
package com.ixmebex.analytics.sink;

import com.ixmebex.analytics.event.TheoneEvent;

public interface EventSink {
    void flush();

    void recordEvent(String event, TheoneEvent theoneEvent);
}
