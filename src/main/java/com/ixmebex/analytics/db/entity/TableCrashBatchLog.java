package com.ixmebex.analytics.db.entity;

import com.ixmebex.libs.database.annotation.PrimaryKey;

/**
 * Crash log row. The id has no getter or setter and is filled only by the database on insert.
 */
public class TableCrashBatchLog {
    /**
     * 日志的主键--自动生成
     */
    @PrimaryKey(isAutoGenerate = true)
    private long id;
    /**
     * 上传的日志内容
     */
    private String crash_log;
    /**
     * 崩溃发生的时间
     */
    private long crash_time;


    public String getCrash_log() {
        return crash_log;
    }

    public long getCrash_time() {
        return crash_time;
    }

    public void setCrash_log(String crash_log) {
        this.crash_log = crash_log;
    }


    public void setCrash_time(long crash_time) {
        this.crash_time = crash_time;
    }

    @Override
    public String toString() {
        return "TableCrashBatchLog{" +
                "crash_log='" + crash_log + '\'' +
                ", crash_time=" + crash_time +
                '}';
    }
}
