/*
 * Read-only record of a book and the reading position in it: its ids, name, author, icon, serial
 * status, volume, chapter and time read.
 */
package com.talnodex.common.entity.bean;

/**
 * The user's last-read book inside the shelf page.
 */
public class UserReadBookLogVo {

    /**
     * The book id is a number here while the chapter fields are text, so mixing them with other
     * beans needs conversion.
     */
    private long id;
    private String name;
    private String author;
    private String icon;
    /**
     * An int code that defaults to 0 when absent; its meaning is set by whatever code reads it.
     */
    private int serializeStatus;
    private String volumeId;
    private String chapterId;
    private String chapterIndex;
    private String chapterName;
    /**
     * The time read arrives as text, not as a number.
     */
    private String readTimeLength;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getReadTimeLength() {
        return readTimeLength;
    }
}
