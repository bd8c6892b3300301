/*
 * Maps entity classes to SQLite tables by reflection: columns() picks the instance fields, table()
 * opens the writable database and creates the class's table on first use, and query, save and
 * delete build SQL from the simple class name and field names. All public methods are synchronized
 * on this instance, so only one call at a time touches createdTables.
 */
package com.ixmebex.libs.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmebex.libs.database.annotation.PrimaryKey;
import com.ixmebex.libs.database.listener.IDBListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 以实体类为表的简单存储：表名为类名，列为类的字段，主键由 {@link PrimaryKey} 标记；表在首次使用时创建
 */
public class SQLiteDB {

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();

    SQLiteDB(SQLiteDBConfig config) {
        final IDBListener listener = config.getDbListener();
        // SQLiteOpenHelper runs onCreate or onUpgrade lazily, on the first getWritableDatabase
        // call, so the listener hooks fire from table() rather than here.
        helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                listener.onDbCreateHandler(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                listener.onUpgradeHandler(db, oldVersion, newVersion);
            }
        };
    }

    public synchronized long queryTotal(Class<?> clazz) {
        // table() creates the table if needed, so a class that was never stored counts 0 instead
        // of failing.
        return DatabaseUtils.queryNumEntries(table(clazz), clazz.getSimpleName());
    }

    /**
     * @param where 条件语句（WHERE 之后的部分），值用 ? 占位
     * @param args  占位参数
     */
    public synchronized <T> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> list = new ArrayList<>();
        // where is appended after WHERE exactly as given, so it must not be empty; to read every
        // row pass "1=1" with null args.
        Cursor cursor = table(clazz).rawQuery("SELECT * FROM " + clazz.getSimpleName() + " WHERE " + where, args);
        try {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor, as TableBatchLog has by default.
                T item = clazz.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (field.getType() == String.class) {
                        field.set(item, cursor.getString(index));
                    } else {
                        // Every non-String field is handed a Long; Field.set accepts that for long
                        // fields but rejects it for int with IllegalArgumentException.
                        field.set(item, cursor.getLong(index));
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 插入一条记录（自增主键由数据库生成）；返回行号
     */
    public synchronized long save(Object object) {
        Class<?> clazz = object.getClass();
        SQLiteDatabase db = table(clazz);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(clazz)) {
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                // The autoincrement key is left out so SQLite assigns it; the object's own field
                // stays unchanged, and the returned row id is the way to learn the key.
                if (key != null && key.isAutoGenerate()) {
                    continue;
                }
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(object));
                } else {
                    values.put(field.getName(), field.getLong(object));
                }
            }
            // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be
            // inserted.
            return db.insert(clazz.getSimpleName(), null, values);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按主键删除这些对象对应的记录
     */
    public synchronized void delete(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // All elements must be of the first element's class, since key is that class's Field and
        // Field.get on another type throws IllegalArgumentException.
        Class<?> clazz = list.get(0).getClass();
        Field key = primaryKey(clazz);
        SQLiteDatabase db = table(clazz);
        // All deletes run in one transaction; if an exception escapes before
        // setTransactionSuccessful, endTransaction rolls them all back.
        db.beginTransaction();
        try {
            for (Object object : list) {
                // The key is bound as text, e.g. id 42 becomes "42" in "id = ?".
                db.delete(clazz.getSimpleName(), key.getName() + " = ?", new String[]{String.valueOf(key.get(object))});
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 打开数据库，并确保实体类对应的表存在
     */
    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String name = clazz.getSimpleName();
        if (!createdTables.contains(name)) {
            // For TableBatchLog this builds CREATE TABLE IF NOT EXISTS TableBatchLog (id INTEGER
            // PRIMARY KEY AUTOINCREMENT, log TEXT); IF NOT EXISTS keeps a table left by an earlier
            // run as it is, even if the class has since gained fields.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i > 0 ? ", " : "").append(field.getName());
                sql.append(field.getType() == String.class ? " TEXT" : " INTEGER");
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.isAutoGenerate() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(name);
        }
        return db;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static, transient and synthetic fields are not stored, so marking a field transient
            // keeps it out of the table.
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.getAnnotation(PrimaryKey.class) != null) {
                return field;
            }
        }
        // Only the first annotated field is used; a class without one fails here before any delete
        // runs.
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }
}
