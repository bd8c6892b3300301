/*
 * Exposes a book's id, name, author and image as read-only text; with no setters or constructor,
 * the fields are filled only by reflection, as a JSON parser does.
 */
package com.talnodex.common.entity;

/**
 * Book sent by the H5 pages as JSON.
 */
public class BookInfoData {

    private String bookId;
    private String bookName;
    private String authorName;
    private String bookImg;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookImg() {
        return bookImg;
    }
}
