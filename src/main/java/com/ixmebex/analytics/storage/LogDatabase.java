/*
 * Wraps a SQLiteDB from the database library to store analytics event logs and crash logs as rows,
 * and to read and delete them after upload. The single instance opens the database in its
 * constructor, and only if TheoneConfigure already has a context. If it has none at that point,
 * database stays null, and every method returns 0 or null or does nothing. Failures inside queries
 * and saves are caught, so callers get 0 or null instead of an exception.
 */
package com.ixmebex.analytics.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.db.entity.TableBatchLog;
import com.ixmebex.analytics.db.entity.TableCrashBatchLog;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.libs.database.SQLiteDB;
import com.ixmebex.libs.database.SQLiteDBConfig;
import com.ixmebex.libs.database.SQLiteDBFactory;
import com.ixmebex.libs.database.listener.IDBListener;

import java.util.List;

public class LogDatabase {
    private static LogDatabase instance;

    private LogDatabase(){
        initDatabase();
    }

    /**
     * Created lazily without synchronisation, and the first call decides whether the database
     * exists for the life of the process.
     */
    public static LogDatabase getInstance(){
        if(instance == null){
            instance = new LogDatabase();
        }
        return instance;
    }

    private void initDatabase(){
        if(TheoneConfigure.getContext() == null){
            return;
        }
        if(database != null){
            return;
        }
        SQLiteDBConfig config = new SQLiteDBConfig(TheoneConfigure.getContext());
        config.setDbListener(new IDBListener() {
            @Override
            public void onDbCreateHandler(SQLiteDatabase db) {

            }

            @Override
            public void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrades only log the old and new versions; no tables are changed here.
                Logger.logErrorLong("TheOneSDK","onUpgradeHandler---> oldVersion： " + oldVersion + " newVersion： " + newVersion);
            }
        });
        database = SQLiteDBFactory.createSQLiteDB(config);
    }

    private SQLiteDB database ;

    public long countBatchLogs(){
        if(database == null){
            return 0;
        }
        try {
            return database.queryTotal(TableBatchLog.class);
        }catch (Exception e){

        }
        return 0;
    }

    /**
     * Returns the newest rows first by ordering on id descending. For example, with ids 1 to 8 and
     * a count of 3, it returns ids 8, 7 and 6.
     */
    public List<TableBatchLog> queryBatchLogs(int count){
        if(database == null){
            return null;
        }
        try {
            return database.query(TableBatchLog.class,"id > 0 order by id desc limit ? ",new String[]{count+""});
        }catch (Exception e){

        }
        return null;
    }

    /**
     * This long overload has no order clause, so SQLite decides which rows come back. Passing an
     * int argument selects the other overload instead.
     */
    public List<TableBatchLog> queryBatchLogs(long count){
        if(database == null){
            return null;
        }
        try {
            return database.query(TableBatchLog.class,"id > 0 limit ? ",new String[]{count+""});
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 保存埋点日志
     */
    public void saveBatchLog(String eventLogJson){
        if(database == null){
            return;
        }
        try {
            TableBatchLog batchLog = new TableBatchLog();
            batchLog.setLog(eventLogJson);
            long id = database.save(batchLog);
            Logger.logDebugLong("TheOneSDK"," insertLog---> id: " + id);
        }catch (Exception e){
            Logger.logErrorLong("TheOneSDK"," insertLog---> " + e);
        }
    }

    /**
     * 保存崩溃日志
     */
    public void saveCrashLog(String crashLogJson){
        if(database == null){
            return;
        }
        try {
            TableCrashBatchLog crashLog = new TableCrashBatchLog();
            crashLog.setCrash_log(crashLogJson);
            // Stores the capture time in milliseconds, which the crash uploader later sends as
            // crashTime.
            crashLog.setCrash_time(System.currentTimeMillis());
            long id = database.save(crashLog);
            Logger.logDebugLong("TheOneSDK"," insertCrashLog---> id: " + id);
        }catch (Exception e){
            Logger.logErrorLong("TheOneSDK"," insertLog---> " + e);
        }
    }

    /**
     * 删除上传的埋点日志
     */
    public void deleteBatchLogs(List<TableBatchLog> list){
        if(database != null) {
            database.delete(list);
        }
    }

    /**
     *查询前10条的崩溃日志
     */
    public List<TableCrashBatchLog> queryCrashLogs(){
        if(database == null){
            return null;
        }
        try {
            // With twelve stored crashes, this returns ids 12 down to 3, and the two oldest wait
            // for a later upload.
            return database.query(TableCrashBatchLog.class,"id > 0 order by id desc limit ? ",new String[]{"10"});
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 删除上传的崩溃日志
     */
    public void deleteCrashLogs(List<TableCrashBatchLog> list){
        // A null list is ignored, since queryCrashLogs can return null.
        if(list == null){
            return;
        }
        if(database != null) {
            database.delete(list);
        }
    }
}
