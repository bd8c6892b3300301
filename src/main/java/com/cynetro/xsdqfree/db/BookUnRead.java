/*
 * Fields are set once in the constructor and only read afterwards. DBManger.saveReadChapter writes
 * the three values as one row keyed by bookId, which replaces any earlier row for that book.
 */
package com.cynetro.xsdqfree.db;

/**
 * Local reading progress of a book: the chapter last read and the chapter count (table
 * BOOK_UN_READ, kept by DBManger).
 */
public class BookUnRead {

    private String bookId;
    private int sectionIndex;
    private int total;

    public BookUnRead(String bookId, int sectionIndex, int total) {
        this.bookId = bookId;
        this.sectionIndex = sectionIndex;
        this.total = total;
    }

    public String getBookId() {
        return bookId;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getTotal() {
        return total;
    }
}
