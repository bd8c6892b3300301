/*
 * Plain holder for the last-read book: all ten fields are public Strings filled through setters,
 * with no getters. chapterIndex and readTime are text as well, so comparing or sorting by them
 * needs parsing first.
 */
package com.talnodex.common.bean;

/**
 * The last-read book on the shelf page; the shelf screen reads the public fields directly.
 */
public class BookReadLogModel {

    /**
     * The setters only assign, so writing a field directly has the same effect.
     */
    public String author;
    public String bookName;
    public String bookStatus;
    public String volumeId;
    public String cover;
    public String bookId;
    public String chapterId;
    public String chapterIndex;
    public String chapterName;
    public String readTime;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
