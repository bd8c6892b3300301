/*
 * Holds the settings a SQLiteDB is built from: the application context, a fixed database name,
 * version 1, and a listener for create and upgrade events. Only the listener can be changed after
 * construction.
 */
package com.ixmebex.libs.database;

import android.content.Context;

import com.ixmebex.libs.database.listener.IDBListener;

/**
 * 数据库配置：库名、版本、回调
 */
public class SQLiteDBConfig {

    private Context context;
    private String dbName = "ixmebex_sdk.db";
    private int version = 1;
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived config does
        // not hold an Activity; a null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
