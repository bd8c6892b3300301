/*
 * Holds the detail view of one book as a serializable object: the book itself, its latest chapter
 * and total chapter count, its labels, download package info, and where the user last read or
 * listened. Two fields take their JSON keys from @SerializedName; under Gson the other fields use
 * their own names as keys. The only setter with logic is the label setter, which caps the list at
 * two entries; every other accessor reads or writes its field directly.
 */
package com.talnodex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookDetail implements Serializable {
    private Book book;

    /**
     * Read from the JSON key last_chapter rather than the field name.
     */
    @SerializedName("last_chapter")
    private BookChapter latestChapter;

    /**
     * Stored by setBookLabelVoList, which keeps at most the first two labels.
     */
    private List<BSLabelBean> bookLabelVoList;

    /**
     * 卷ID
     */
    private String volumeId;

    //用户在查询详情接口的时候有加入书架
    private boolean isAddShelf;
    /**
     * 书包下载地址
     */
    private String bookZipUrl;
    /**
     * Accessors are isZipStaus and setZipStaus; under Gson the JSON key is zipStaus as spelled.
     */
    private boolean zipStaus;

    private String zipDownLoadType;
    /**
     * 上次阅读记录的章节内容
     */
    private String chapterContent;
    /**
     * 第一章的名字
     */
    private String firstChapterName;
    /**
     * 第二卷的id
     */
    private String secondVolumeId;
    /**
     * 第二章的ID
     */
    private String secondChapterId;
    /**
     * Chapter indexes in this class are held as strings, not numbers, so callers parse them before
     * any arithmetic.
     */
    private String secondChapterIndex;
    /**
     * 用户上次阅读记录的ID
     */
    private String userChapterId;
    /**
     * 用户上次阅读记录的索引
     */
    private String userChapterIndex;

    private String userVolumeId;
    /**
     * 用户上次听书记录的ID
     */
    private String userListenChapterId;
    /**
     * 用户上次听书记录的索引
     */
    private String userListenChapterIndex;

    private String userListenVolumeId;

    /**
     * Kept as a string and returned unchanged; nothing in this class parses or formats it.
     */
    private String readCount;

    public List<BSLabelBean> getBookLabelVoList() {
        return bookLabelVoList;
    }

    public void setBookLabelVoList(List<BSLabelBean> bookLabelVoList) {
        // A list of five labels is stored as a subList view of its first two; a list of two or
        // fewer, or null, is stored as given. Because subList is backed by the caller's list, a
        // later structural change to that list leaves the stored view's behaviour undefined.
        if (bookLabelVoList != null && bookLabelVoList.size() > 2) {
            this.bookLabelVoList = bookLabelVoList.subList(0, 2);
        }else{
            this.bookLabelVoList=bookLabelVoList;
        }
    }

    /**
     * 阅读量
     * @return string
     */
    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getUserListenChapterIndex() {
        return userListenChapterIndex;
    }

    public void setUserListenChapterIndex(String userListenChapterIndex) {
        this.userListenChapterIndex = userListenChapterIndex;
    }

    public String getUserListenChapterId() {
        return userListenChapterId;
    }

    public void setUserListenChapterId(String userListenChapterId) {
        this.userListenChapterId = userListenChapterId;
    }

    public String getUserListenVolumeId() {
        return userListenVolumeId;
    }

    public void setUserListenVolumeId(String userListenVolumeId) {
        this.userListenVolumeId = userListenVolumeId;
    }

    public String getSecondVolumeId() {
        return secondVolumeId;
    }

    public void setSecondVolumeId(String secondVolumeId) {
        this.secondVolumeId = secondVolumeId;
    }

    public String getUserVolumeId() {
        return userVolumeId;
    }

    public void setUserVolumeId(String userVolumeId) {
        this.userVolumeId = userVolumeId;
    }

    /**
     * 上次阅读记录的章节内容
     */
    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getFirstChapterName() {
        return firstChapterName;
    }

    public void setFirstChapterName(String firstChapterName) {
        this.firstChapterName = firstChapterName;
    }

    public String getSecondChapterId() {
        return secondChapterId;
    }

    public void setSecondChapterId(String secondChapterId) {
        this.secondChapterId = secondChapterId;
    }

    public String getSecondChapterIndex() {
        return secondChapterIndex;
    }

    public void setSecondChapterIndex(String secondChapterIndex) {
        this.secondChapterIndex = secondChapterIndex;
    }

    public String getUserChapterId() {
        return userChapterId;
    }

    public void setUserChapterId(String userChapterId) {
        this.userChapterId = userChapterId;
    }

    public String getUserChapterIndex() {
        return userChapterIndex;
    }

    public void setUserChapterIndex(String userChapterIndex) {
        this.userChapterIndex = userChapterIndex;
    }

    /**
     * The field isAddShelf is exposed through isAddShelf and setAddShelf, so bean-style tools see
     * a property named addShelf while Gson uses the field name isAddShelf.
     */
    public boolean isAddShelf() {
        return isAddShelf;
    }

    public void setAddShelf(boolean addShelf) {
        isAddShelf = addShelf;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * Returns chapterCount, declared further down and read from the JSON key chapter_count; it
     * stays 0 when the key is absent.
     */
    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * 总章节数
     */
    @SerializedName("chapter_count")
    private int chapterCount;

    public BookChapter getLatestChapter() {
        return latestChapter;
    }

    public void setLatestChapter(BookChapter latestChapter) {
        this.latestChapter = latestChapter;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getBookZipUrl() {
        return bookZipUrl;
    }

    public void setBookZipUrl(String bookZipUrl) {
        this.bookZipUrl = bookZipUrl;
    }

    public boolean isZipStaus() {
        return zipStaus;
    }

    public void setZipStaus(boolean zipStaus) {
        this.zipStaus = zipStaus;
    }

    public String getZipDownLoadType() {
        return zipDownLoadType;
    }

    public void setZipDownLoadType(String zipDownLoadType) {
        this.zipDownLoadType = zipDownLoadType;
    }

    /**
     * Unlike the string counters above, heat and score are floats that default to 0 when not set.
     */
    private float heat;
    private float score;

    public float getHeat() {
        return heat;
    }

    public void setHeat(float heat) {
        this.heat = heat;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
