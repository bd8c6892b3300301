/*
 * An entity row for SQLiteDB: the table is named TableBatchLog, with an autoincrement id column
 * and a TEXT log column, and save skips id so SQLite assigns it.
 */
package com.ixmebex.analytics.db.entity;

import com.ixmebex.libs.database.annotation.PrimaryKey;

/**
 * 待上传的埋点日志，一行一个事件的 JSON
 */
public class TableBatchLog {
    /**
     * 日志的主键--自动生成
     */
    @PrimaryKey(isAutoGenerate = true)
    private long id;
    /**
     * 上传的日志内容
     */
    private String log;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
