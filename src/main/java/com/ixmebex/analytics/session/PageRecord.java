/*
 * Mutable pair of a page name and the wall-clock millisecond time its timing began, used for both
 * manual and automatic page spans.
 */
package com.ixmebex.analytics.session;

public class PageRecord {
    private String pageName;
    private long startTime;

    public String getPageName() {
        return pageName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public long getStartTime() {
        return startTime;
    }
}
