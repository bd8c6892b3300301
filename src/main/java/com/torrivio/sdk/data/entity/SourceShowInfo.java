/*
 * Tracks how many times a source has been shown in the current hour and day, plus the last show
 * timestamp and its hour-level and day-level markers. The class does no rollover itself: counts
 * and timestamps change only through the setters, so comparing the hour and day markers with the
 * current time and resetting counts is up to the caller.
 */
package com.torrivio.sdk.data.entity;

/**
 * @Desc: 广告平台展示信息
 */

public class SourceShowInfo
{
    /** 每小时已经展示了多少次 */
    private int hourShowCount;
    /** 每天已经展示了多少次 */
    private int dayShowCount;
    /** 展示时间戳 */
    private long showTs;
    /** 上次展示时间戳（小时级别） */
    private long showHourTs;
    /** 上次展示时间戳（天级别） */
    private long showDayTs;

    /**
     * Counts are ints starting at 0; nothing here caps, increments or resets them.
     */
    public int getDayShowCount()
    {
        return dayShowCount;
    }

    public int getHourShowCount()
    {
        return hourShowCount;
    }

    public long getShowDayTs()
    {
        return showDayTs;
    }

    public long getShowHourTs()
    {
        return showHourTs;
    }

    public long getShowTs()
    {
        return showTs;
    }

    public void setDayShowCount(int dayShowCount)
    {
        this.dayShowCount = dayShowCount;
    }

    public void setHourShowCount(int hourShowCount)
    {
        this.hourShowCount = hourShowCount;
    }

    /**
     * Stored as given; no check ties this value to showTs or showHourTs.
     */
    public void setShowDayTs(long showDayTs)
    {
        this.showDayTs = showDayTs;
    }

    public void setShowHourTs(long showHourTs)
    {
        this.showHourTs = showHourTs;
    }

    public void setShowTs(long showTs)
    {
        this.showTs = showTs;
    }
}
