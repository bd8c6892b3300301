/*
 * Maps BookTb entities to and from rows of the BOOK_TB SQLite table for greenDAO's AbstractDao,
 * using a String primary key. Properties lists 24 columns with ordinals 0 to 23. createTable
 * declares the same columns in the same order. bindValues writes ordinal n to statement parameter
 * n+1, and readEntity reads it from cursor column offset+n. All four must therefore keep one
 * column order. Nullable String and Integer fields become SQL NULL when null, while the primitive
 * int, long and boolean columns are NOT NULL, with booleans stored as 1 or 0. The key is the
 * entity's own id text, not the SQLite rowid.
 */
package com.cynetro.xsdqfree.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cynetro.xsdqfree.db.BookTb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookTbDao extends AbstractDao<BookTb, String> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_TB";

    /**
     * Properties of entity BookTb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key. Its ordinal 0 becomes statement index 1 and
         * cursor column offset+0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property IsFinished = new Property(5, String.class, "isFinished", false, "IS_FINISHED");
        /**
         * Primitive-typed properties such as this int map to NOT NULL columns. The Integer-typed
         * ones (LatestReadSection, SectionCount) are nullable.
         */
        public final static Property ReadNumber = new Property(6, int.class, "readNumber", false, "READ_NUMBER");
        public final static Property LatestReadTimestamp = new Property(7, long.class, "latestReadTimestamp", false, "LATEST_READ_TIMESTAMP");
        public final static Property LatestReadSection = new Property(8, Integer.class, "latestReadSection", false, "LATEST_READ_SECTION");
        public final static Property LatestReadSectionId = new Property(9, String.class, "latestReadSectionId", false, "LATEST_READ_SECTION_ID");
        public final static Property LatestReadPage = new Property(10, int.class, "latestReadPage", false, "LATEST_READ_PAGE");
        /**
         * boolean properties are stored as INTEGER 1 for true and 0 for false, both on write and
         * on read.
         */
        public final static Property HasUpdate = new Property(11, boolean.class, "hasUpdate", false, "HAS_UPDATE");
        public final static Property SectionCount = new Property(12, Integer.class, "sectionCount", false, "SECTION_COUNT");
        public final static Property Sort = new Property(13, int.class, "sort", false, "SORT");
        public final static Property CreateTimestamp = new Property(14, long.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static Property UpdateTimestamp = new Property(15, long.class, "updateTimestamp", false, "UPDATE_TIMESTAMP");
        public final static Property AbsloutPath = new Property(16, String.class, "absloutPath", false, "ABSLOUT_PATH");
        public final static Property IsTxt = new Property(17, String.class, "isTxt", false, "IS_TXT");
        public final static Property Md5Txt = new Property(18, String.class, "md5Txt", false, "MD5_TXT");
        public final static Property CharsetName = new Property(19, String.class, "charsetName", false, "CHARSET_NAME");
        public final static Property SelfType = new Property(20, boolean.class, "selfType", false, "SELF_TYPE");
        public final static Property IsDownload = new Property(21, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property HasSyncStatus = new Property(22, boolean.class, "hasSyncStatus", false, "HAS_SYNC_STATUS");
        public final static Property LastVolumeId = new Property(23, String.class, "lastVolumeId", false, "LAST_VOLUME_ID");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then hands null to each
     * loaded entity.
     */
    private DaoSession daoSession;


    public BookTbDao(DaoConfig config) {
        super(config);
    }

    public BookTbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "BOOK_TB", so an
        // existing table is left alone. With false, SQLite fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_TB\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER_URL\" TEXT," + // 2: coverUrl
                "\"DESCRIBE\" TEXT," + // 3: describe
                "\"AUTHOR\" TEXT," + // 4: author
                "\"IS_FINISHED\" TEXT," + // 5: isFinished
                "\"READ_NUMBER\" INTEGER NOT NULL ," + // 6: readNumber
                "\"LATEST_READ_TIMESTAMP\" INTEGER NOT NULL ," + // 7: latestReadTimestamp
                "\"LATEST_READ_SECTION\" INTEGER," + // 8: latestReadSection
                "\"LATEST_READ_SECTION_ID\" TEXT," + // 9: latestReadSectionId
                "\"LATEST_READ_PAGE\" INTEGER NOT NULL ," + // 10: latestReadPage
                "\"HAS_UPDATE\" INTEGER NOT NULL ," + // 11: hasUpdate
                "\"SECTION_COUNT\" INTEGER," + // 12: sectionCount
                "\"SORT\" INTEGER NOT NULL ," + // 13: sort
                "\"CREATE_TIMESTAMP\" INTEGER NOT NULL ," + // 14: createTimestamp
                "\"UPDATE_TIMESTAMP\" INTEGER NOT NULL ," + // 15: updateTimestamp
                "\"ABSLOUT_PATH\" TEXT," + // 16: absloutPath
                "\"IS_TXT\" TEXT," + // 17: isTxt
                "\"MD5_TXT\" TEXT," + // 18: md5Txt
                "\"CHARSET_NAME\" TEXT," + // 19: charsetName
                "\"SELF_TYPE\" INTEGER NOT NULL ," + // 20: selfType
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 21: isDownload
                "\"HAS_SYNC_STATUS\" INTEGER NOT NULL ," + // 22: hasSyncStatus
                "\"LAST_VOLUME_ID\" TEXT);"); // 23: lastVolumeId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error. With false, SQLite fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookTb entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a null field would keep the previous entity's value at that
        // index instead of NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Indexes are ordinal plus one: id (ordinal 0) binds at 1, and lastVolumeId (ordinal
            // 23) binds at 24.
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindString(6, isFinished);
        }
        // Primitive fields are bound with no null check, since they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(7, entity.getReadNumber());
        stmt.bindLong(8, entity.getLatestReadTimestamp());

        Integer latestReadSection = entity.getLatestReadSection();
        if (latestReadSection != null) {
            // The Integer is unboxed to a long for binding. A null instead leaves index 9 cleared,
            // which stores NULL.
            stmt.bindLong(9, latestReadSection);
        }

        String latestReadSectionId = entity.getLatestReadSectionId();
        if (latestReadSectionId != null) {
            stmt.bindString(10, latestReadSectionId);
        }
        stmt.bindLong(11, entity.getLatestReadPage());
        // true binds 1L and false binds 0L. readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getHasUpdate() ? 1L : 0L);

        Integer sectionCount = entity.getSectionCount();
        if (sectionCount != null) {
            stmt.bindLong(13, sectionCount);
        }
        stmt.bindLong(14, entity.getSort());
        stmt.bindLong(15, entity.getCreateTimestamp());
        stmt.bindLong(16, entity.getUpdateTimestamp());

        String absloutPath = entity.getAbsloutPath();
        if (absloutPath != null) {
            stmt.bindString(17, absloutPath);
        }

        String isTxt = entity.getIsTxt();
        if (isTxt != null) {
            stmt.bindString(18, isTxt);
        }

        String md5Txt = entity.getMd5Txt();
        if (md5Txt != null) {
            stmt.bindString(19, md5Txt);
        }

        String charsetName = entity.getCharsetName();
        if (charsetName != null) {
            stmt.bindString(20, charsetName);
        }
        stmt.bindLong(21, entity.getSelfType() ? 1L : 0L);
        stmt.bindLong(22, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(23, entity.getHasSyncStatus() ? 1L : 0L);

        String lastVolumeId = entity.getLastVolumeId();
        if (lastVolumeId != null) {
            stmt.bindString(24, lastVolumeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookTb entity) {
        // Same column-to-index mapping as the DatabaseStatement overload, for Android's
        // SQLiteStatement. Both overloads must change together or writes will differ by path.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindString(6, isFinished);
        }
        stmt.bindLong(7, entity.getReadNumber());
        stmt.bindLong(8, entity.getLatestReadTimestamp());

        Integer latestReadSection = entity.getLatestReadSection();
        if (latestReadSection != null) {
            stmt.bindLong(9, latestReadSection);
        }

        String latestReadSectionId = entity.getLatestReadSectionId();
        if (latestReadSectionId != null) {
            stmt.bindString(10, latestReadSectionId);
        }
        stmt.bindLong(11, entity.getLatestReadPage());
        stmt.bindLong(12, entity.getHasUpdate() ? 1L : 0L);

        Integer sectionCount = entity.getSectionCount();
        if (sectionCount != null) {
            stmt.bindLong(13, sectionCount);
        }
        stmt.bindLong(14, entity.getSort());
        stmt.bindLong(15, entity.getCreateTimestamp());
        stmt.bindLong(16, entity.getUpdateTimestamp());

        String absloutPath = entity.getAbsloutPath();
        if (absloutPath != null) {
            stmt.bindString(17, absloutPath);
        }

        String isTxt = entity.getIsTxt();
        if (isTxt != null) {
            stmt.bindString(18, isTxt);
        }

        String md5Txt = entity.getMd5Txt();
        if (md5Txt != null) {
            stmt.bindString(19, md5Txt);
        }

        String charsetName = entity.getCharsetName();
        if (charsetName != null) {
            stmt.bindString(20, charsetName);
        }
        stmt.bindLong(21, entity.getSelfType() ? 1L : 0L);
        stmt.bindLong(22, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(23, entity.getHasSyncStatus() ? 1L : 0L);

        String lastVolumeId = entity.getLastVolumeId();
        if (lastVolumeId != null) {
            stmt.bindString(24, lastVolumeId);
        }
    }

    @Override
    protected final void attachEntity(BookTb entity) {
        super.attachEntity(entity);
        // Gives every entity this DAO attaches a reference to the session passed at construction.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from
        // column offset+0, the ID. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookTb readEntity(Cursor cursor, int offset) {
        // Builds a new BookTb from cursor columns offset+0 to offset+23, passed in the order of
        // BookTb's constructor parameters. With offset 0, id comes from column 0 and lastVolumeId
        // from column 23. With offset 5, every column shifts by 5.
        BookTb entity = new BookTb( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // describe
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isFinished
                cursor.getInt(offset + 6), // readNumber
                cursor.getLong(offset + 7), // latestReadTimestamp
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // latestReadSection
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // latestReadSectionId
                cursor.getInt(offset + 10), // latestReadPage
                cursor.getShort(offset + 11) != 0, // hasUpdate
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // sectionCount
                cursor.getInt(offset + 13), // sort
                cursor.getLong(offset + 14), // createTimestamp
                cursor.getLong(offset + 15), // updateTimestamp
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // absloutPath
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isTxt
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // md5Txt
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // charsetName
                cursor.getShort(offset + 20) != 0, // selfType
                cursor.getShort(offset + 21) != 0, // isDownload
                cursor.getShort(offset + 22) != 0, // hasSyncStatus
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // lastVolumeId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BookTb entity, int offset) {
        // Overwrites all 24 fields of an existing entity in place from the same column layout as
        // the constructing readEntity. Every field is replaced, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFinished(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadNumber(cursor.getInt(offset + 6));
        entity.setLatestReadTimestamp(cursor.getLong(offset + 7));
        entity.setLatestReadSection(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLatestReadSectionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatestReadPage(cursor.getInt(offset + 10));
        entity.setHasUpdate(cursor.getShort(offset + 11) != 0);
        entity.setSectionCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSort(cursor.getInt(offset + 13));
        entity.setCreateTimestamp(cursor.getLong(offset + 14));
        entity.setUpdateTimestamp(cursor.getLong(offset + 15));
        entity.setAbsloutPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsTxt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMd5Txt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCharsetName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSelfType(cursor.getShort(offset + 20) != 0);
        entity.setIsDownload(cursor.getShort(offset + 21) != 0);
        entity.setHasSyncStatus(cursor.getShort(offset + 22) != 0);
        entity.setLastVolumeId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final String updateKeyAfterInsert(BookTb entity, long rowId) {
        // rowId is ignored because the key is the entity's text id, which must already be set
        // before insert.
        return entity.getId();
    }

    @Override
    public String getKey(BookTb entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookTb entity) {
        // Unlike getKey, this requires a non-null entity. It reports whether the entity already
        // has an id, not whether a row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh BookTb rows through this DAO.
        return true;
    }

}
