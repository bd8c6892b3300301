/*
 * Holds a book id, chapter id, chapter index and volume id, all as text and all write-only here.
 */
package com.talnodex.common.entity;

/**
 * One reading position, uploaded as JSON by the reading-log sync.
 */
public class SyncBook {

    private String bookId;
    private String chapterId;
    /**
     * Unlike the int index in ChapterListBean, this one is text, so an int must be converted
     * before it is set.
     */
    private String chapterIndex;
    private String volumeId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }
}
