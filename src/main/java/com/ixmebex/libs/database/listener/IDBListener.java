/*
 * Callback pair that receives the open database when it is first created and when its version
 * number changes.
 */
package com.ixmebex.libs.database.listener;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库创建与升级回调
 */
public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase db);

    void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion);
}
