/*
 * Holds a chapter's id, volume id, index and name, with plain getters and setters.
 */
package com.talnodex.common.entity.bean;

/**
 * One chapter of a book's catalogue.
 */
public class ChapterListBean {

    private String chapterId;
    private String volumeId;
    /**
     * An int that defaults to 0 when unset, which a caller cannot tell apart from a real index of
     * 0.
     */
    private int chapterIndex;
    private String chapterName;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * Returns the name as stored, which may be null.
     */
    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
