/*
 * Exercises DBManger against a real database in the Robolectric application. Rows are written from
 * a Book through saveBookTb, changed through updateBookTb, and read back by id, by md5, by txt
 * flag and through the Rx loaders, whose first emission is taken with toBlocking().first(). setUp
 * clears the singleton by reflection so each test opens the database of its own fresh application.
 * Results are compared as id lists, so row order is part of every check.
 */
package com.cynetro.xsdqfree.db;

import com.talnodex.common.entity.Book;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shelf database the bookshelf, the local import and the offline shelf rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DBMangerTest {

    private DBManger db;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh application, so the database is opened again.
        Field instance = DBManger.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed to set is null.
        instance.set(null, null);
        db = DBManger.getInstance();
    }

    /**
     * Puts a book on the shelf and records reading on it, as the reader does.
     */
    private void shelve(String id, String name, int readNumber, long latestRead, boolean downloaded, boolean synced) {
        Book book = new Book();
        book.setId(id);
        book.setName(name);
        db.saveBookTb(book);
        // saveBookTb takes a Book, so reading counts, timestamps and flags need the stored BookTb;
        // the row is loaded and updated as a second step.
        BookTb bookTb = db.loadBookTbById(id);
        bookTb.setReadNumber(readNumber);
        bookTb.setLatestReadTimestamp(latestRead);
        bookTb.setIsDownload(downloaded);
        bookTb.setHasSyncStatus(synced);
        db.updateBookTb(bookTb);
    }

    private static List<String> ids(List<BookTb> list) {
        List<String> ids = new ArrayList<>();
        for (BookTb bookTb : list) {
            ids.add(bookTb.getId());
        }
        return ids;
    }

    @Test
    public void importedTxtIsSavedFoundByMd5AndDeleted() {
        Book book = new Book();
        book.setId("txt_1");
        book.setName("a.txt");
        book.setAbsloutPath("/sdcard/a.txt");
        book.setIsTxt("1");
        book.setMd5Txt("md5-a");
        db.saveBookTb(book);

        BookTb saved = db.loadBookTbById("txt_1");
        assertEquals("/sdcard/a.txt", saved.getAbsloutPath());
        assertTrue(db.selectTxtByMd5("md5-a"));
        assertFalse(db.selectTxtByMd5("md5-b"));
        assertEquals(Arrays.asList("txt_1"), ids(db.selectAllTxt("1")));
        // With a single row, this only checks that the imported book appears in the latest-read
        // list.
        assertEquals(Arrays.asList("txt_1"), ids(db.loadBookTbOrderLatestRead().toBlocking().first()));

        db.deleteBookTb(saved);
        assertNull(db.loadBookTbById("txt_1"));
        assertFalse(db.selectTxtByMd5("md5-a"));
    }

    @Test
    public void eachSortOrder() {
        shelve("1", "b", 5, 300, false, false);
        shelve("2", "c", 9, 100, false, false);
        shelve("3", "a", 1, 200, false, false);

        // Latest read, newest first: 300, 200, 100 gives 1, 3, 2.
        assertEquals(Arrays.asList("1", "3", "2"), ids(db.loadBookTbOrderLatestRead().toBlocking().first()));
        // Read count, highest first: 9, 5, 1 gives 2, 1, 3.
        assertEquals(Arrays.asList("2", "1", "3"), ids(db.loadBookTbOrderMostRead().toBlocking().first()));
        // Name ascending: a, b, c gives 3, 1, 2.
        assertEquals(Arrays.asList("3", "1", "2"), ids(db.loadBookTbOrderName().toBlocking().first()));

        // Manual order: the order the shelf manager saved.
        List<BookTb> manual = new ArrayList<>();
        manual.add(db.loadBookTbById("2"));
        manual.add(db.loadBookTbById("3"));
        manual.add(db.loadBookTbById("1"));
        // The list position becomes the stored sort order, so loadBookTb returns 2, 3, 1.
        db.updateBookTbSort(manual);
        assertEquals(Arrays.asList("2", "3", "1"), ids(db.loadBookTb().toBlocking().first()));

        // Deletes rows 2 and 3 and leaves row 1.
        db.deleteBookTbs(manual.subList(0, 2));
        assertEquals(Arrays.asList("1"), ids(db.loadBookTb().toBlocking().first()));
    }

    @Test
    public void offlineShelfAndPendingSync() {
        shelve("1", "a", 0, 100, true, false);
        shelve("2", "b", 0, 200, true, true);
        shelve("3", "c", 0, 300, false, false);

        // Only the downloaded rows 1 and 2, newest read first: 200 before 100.
        assertEquals(Arrays.asList("2", "1"), ids(db.loadDownLoadBookTb().toBlocking().first()));
        // Downloaded and not yet synced gives only row 1; row 3 is unsynced but was never
        // downloaded.
        assertEquals(Arrays.asList("1"), ids(db.loadUnUpdateDownLoadBookTb().toBlocking().first()));

        // After the progress upload the row is marked synced.
        BookTb pending = db.loadBookTbById("1");
        pending.setHasSyncStatus(true);
        db.updateBookTb(pending);
        assertTrue(db.loadUnUpdateDownLoadBookTb().toBlocking().first().isEmpty());
    }
}
