/*
 * Holds one chapter's id, name, index and two times, all set through setters; only the name can be
 * read back here.
 */
package com.talnodex.common.entity;

import java.io.Serializable;

public class BookChapter implements Serializable {

    private String chapterId;
    private String chapterName;
    private int chapterIndex;
    /**
     * createTime is a number while updateTime is text, so the two times arrive in different forms.
     */
    private long createTime;
    private String updateTime;

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
