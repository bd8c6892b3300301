/*
 * Builds a new SQLiteDB from the given config on every call; nothing is cached.
 */
package com.ixmebex.libs.database;

/**
 * 按配置创建数据库
 */
public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config);
    }
}
