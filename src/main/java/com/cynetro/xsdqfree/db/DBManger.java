/*
 * Singleton over one SQLite file. The constructor opens the file through greenDAO's helper, adds
 * BOOK_UN_READ with raw SQL, then builds one DaoSession whose BookTbDao serves every shelf query.
 * Methods returning Observable query only when subscribed, while the others run synchronously on
 * the calling thread. BOOK_UN_READ has no DAO, so its rows are written and removed with raw SQL
 * through the session's database.
 */
package com.cynetro.xsdqfree.db;

import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.greendao.BookTbDao;
import com.cynetro.xsdqfree.greendao.DaoMaster;
import com.cynetro.xsdqfree.greendao.DaoSession;
import com.talnodex.common.entity.Book;

import org.greenrobot.greendao.database.Database;

import java.util.List;

import rx.Observable;

/**
 * The shelf database: books in BOOK_TB (through greenDAO) and the local reading progress in
 * BOOK_UN_READ. The load methods return lists in the shelf's sort orders; callers choose the
 * scheduler.
 */
public class DBManger {

    private static final String DB_NAME = "xsdq_book.db";
    private static DBManger sInstance;
    private DaoSession daoSession;
    private BookTbDao bookTbDao;

    private DBManger() {
        // The anonymous subclass is needed because OpenHelper is abstract; its onCreate makes
        // BOOK_TB when the file is new. getWritableDb opens the file on the calling thread, so the
        // first getInstance call does disk work.
        Database db = new DaoMaster.OpenHelper(App.context(), DB_NAME) {
        }.getWritableDb();
        // IF NOT EXISTS lets this run on every start, for new and existing files alike. The table
        // is outside the greenDAO schema, so createAllTables never makes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"BOOK_UN_READ\" (\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"SECTION_INDEX\" INTEGER NOT NULL ,\"TOTAL\" INTEGER NOT NULL );");
        // One session serves the whole singleton, with the Session identity scope, so repeated
        // loads of the same id can hand back the same cached BookTb object.
        daoSession = new DaoMaster(db).newSession();
        bookTbDao = daoSession.getBookTbDao();
    }

    /**
     * Synchronized so that two threads calling at once cannot open the database twice.
     */
    public static synchronized DBManger getInstance() {
        if (sInstance == null) {
            sInstance = new DBManger();
        }
        return sInstance;
    }

    /**
     * 手动排序（sort 升序）
     */
    public Observable<List<BookTb>> loadBookTb() {
        return bookTbDao.queryBuilder().orderAsc(BookTbDao.Properties.Sort).rx().list();
    }

    /**
     * 最近阅读在前
     */
    public Observable<List<BookTb>> loadBookTbOrderLatestRead() {
        return bookTbDao.queryBuilder().orderDesc(BookTbDao.Properties.LatestReadTimestamp).rx().list();
    }

    /**
     * 阅读最多在前
     */
    public Observable<List<BookTb>> loadBookTbOrderMostRead() {
        return bookTbDao.queryBuilder().orderDesc(BookTbDao.Properties.ReadNumber).rx().list();
    }

    /**
     * 按书名
     */
    public Observable<List<BookTb>> loadBookTbOrderName() {
        return bookTbDao.queryBuilder().orderAsc(BookTbDao.Properties.Name).rx().list();
    }

    /**
     * 已下载的书（离线书架），最近阅读在前
     */
    public Observable<List<BookTb>> loadDownLoadBookTb() {
        return bookTbDao.queryBuilder().where(BookTbDao.Properties.IsDownload.eq(true))
                .orderDesc(BookTbDao.Properties.LatestReadTimestamp).rx().list();
    }

    /**
     * 已下载但阅读进度还没同步到服务器的书
     */
    public Observable<List<BookTb>> loadUnUpdateDownLoadBookTb() {
        // Both conditions are joined with AND: downloaded and not yet synced.
        return bookTbDao.queryBuilder().where(BookTbDao.Properties.IsDownload.eq(true),
                BookTbDao.Properties.HasSyncStatus.eq(false)).rx().list();
    }

    public BookTb loadBookTbById(String id) {
        return bookTbDao.load(id);
    }

    /**
     * isTxt is compared as text; BookShelfManagerActivity passes "1" to get local txt books.
     */
    public List<BookTb> selectAllTxt(String isTxt) {
        return bookTbDao.queryBuilder().where(BookTbDao.Properties.IsTxt.eq(isTxt)).list();
    }

    /**
     * count() runs a COUNT query without loading rows; any match, even a duplicate, gives true.
     */
    public boolean selectTxtByMd5(String md5) {
        return bookTbDao.queryBuilder().where(BookTbDao.Properties.Md5Txt.eq(md5)).count() > 0;
    }

    /**
     * 加入书架
     */
    public void saveBookTb(Book book) {
        // Creation, update and latest-read times share one clock reading, so a newly added book
        // comes first in the latest-read order.
        long now = System.currentTimeMillis();
        BookTb bookTb = new BookTb();
        bookTb.setId(book.getId());
        bookTb.setName(book.getName());
        bookTb.setCoverUrl(book.getCoverUrl());
        bookTb.setDescribe(book.getDescribe());
        bookTb.setAuthor(book.getAuthor());
        bookTb.setIsFinished(book.isFinished());
        bookTb.setSectionCount(book.getChapterCount());
        bookTb.setLatestReadTimestamp(now);
        bookTb.setCreateTimestamp(now);
        bookTb.setUpdateTimestamp(now);
        bookTb.setAbsloutPath(book.getAbsloutPath());
        bookTb.setIsTxt(book.getIsTxt());
        bookTb.setMd5Txt(book.getMd5Txt());
        // insertOrReplace keys on the id, so adding a book already on the shelf overwrites its
        // whole row. Fields not set here, such as sort, read count and download flag, take
        // whatever a new BookTb holds.
        bookTbDao.insertOrReplace(bookTb);
    }

    public void updateBookTb(BookTb bookTb) {
        // update rewrites the row matched by the entity's id; it does not insert.
        bookTbDao.update(bookTb);
    }

    public void deleteBookTb(BookTb bookTb) {
        bookTbDao.delete(bookTb);
    }

    public void deleteBookTbs(List<BookTb> bookTbs) {
        // One transaction, so the whole list is removed together.
        bookTbDao.deleteInTx(bookTbs);
    }

    /**
     * 保存本地阅读进度
     */
    public void saveReadChapter(BookUnRead bookUnRead) {
        // BOOK_ID is the primary key, so a book keeps only its latest progress. The values are
        // bound as arguments rather than joined into the SQL.
        daoSession.getDatabase().execSQL("INSERT OR REPLACE INTO \"BOOK_UN_READ\" (\"BOOK_ID\",\"SECTION_INDEX\",\"TOTAL\") VALUES (?,?,?)",
                new Object[]{bookUnRead.getBookId(), bookUnRead.getSectionIndex(), bookUnRead.getTotal()});
    }

    public void deleteRead(String bookId) {
        // Deleting a book with no progress row simply affects nothing.
        daoSession.getDatabase().execSQL("DELETE FROM \"BOOK_UN_READ\" WHERE \"BOOK_ID\" = ?", new Object[]{bookId});
    }

    /**
     * 清除手动排序
     */
    public void clearBookTbSort() {
        // Every row gets sort 0 and all rows are written in one transaction. After that,
        // loadBookTb's sort key no longer tells books apart.
        List<BookTb> list = bookTbDao.loadAll();
        for (BookTb bookTb : list) {
            bookTb.setSort(0);
        }
        bookTbDao.updateInTx(list);
    }

    /**
     * 按列表顺序保存手动排序
     */
    public void updateBookTbSort(List<BookTb> bookTbs) {
        // Sort becomes the list position: the first book gets 0 and the third gets 2, so
        // loadBookTb returns them in this list's order. updateInTx only rewrites rows that already
        // exist.
        for (int i = 0; i < bookTbs.size(); i++) {
            bookTbs.get(i).setSort(i);
        }
        bookTbDao.updateInTx(bookTbs);
    }
}
