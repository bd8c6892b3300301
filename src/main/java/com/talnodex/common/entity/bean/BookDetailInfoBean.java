/*
 * Carries one book's detail record as plain mutable state: every field is private and reached only
 * through its getter and setter, and no method validates, converts or derives anything. The fields
 * cover catalogue data (identity, author, category, counts, first, second and last chapter) and
 * reader-specific data (last read volume, chapter and paragraph, read time, read and shelf flags,
 * text and audio availability). Nothing links the two groups, so a caller fills each field
 * separately. A getter returns exactly what was stored, or the Java default for any field never
 * set.
 */
package com.talnodex.common.entity.bean;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances holding identical values are
 * unequal under equals and print in the Object default form.
 */
public class BookDetailInfoBean {

    /**
     * Identifiers here are Strings except id and categoryId, which are long; a String id stays
     * null until its setter runs.
     */
    private String paragraphId;

    /**
     * These four flags default to false, so a bean that was never filled reports no text, no audio
     * and both status flags off.
     */
    private boolean upStatus;
    private boolean cpExpire;
    private boolean haveText;
    private boolean haveAudio;
    /**
     * Defaults to 0; the setter stores any int, negatives included.
     */
    private int readUserCount;

    /**
     * All last-read fields are Strings, the time and read length too, so any parsing into dates or
     * numbers happens outside this class.
     */
    private String lastReadVolumeId;
    private String lastReadChapterId;
    private String lastReadChapterName;
    private String lastReadChapterTime;
    private String readTimeLength;
    private String lastReadType;
    private String bookFrom;
    private boolean readFlag;
    private boolean bookshelfFlag;
    /**
     * The setter stores the given list reference and the getter returns that same object, so a
     * change made through either is seen by every holder; the field is null until set.
     */
    private List<LabelVoListBean> labelVoList;
    private String zipUrl;

    public int getReadUserCount() {
        return readUserCount;
    }

    public void setReadUserCount(int readUserCount) {
        this.readUserCount = readUserCount;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans introspection names these properties
     * upStatus, cpExpire, haveText, haveAudio, readFlag and bookshelfFlag.
     */
    public boolean isUpStatus() {
        return upStatus;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }



    public boolean isCpExpire() {
        return cpExpire;
    }

    public void setCpExpire(boolean cpExpire) {
        this.cpExpire = cpExpire;
    }

    public boolean isHaveText() {
        return haveText;
    }

    public void setHaveText(boolean haveText) {
        this.haveText = haveText;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Chapter indexes are held as text, so ordering them needs parsing first: compared as Strings,
     * "10" sorts before "9".
     */
    private String lastReadChapterIndex;
    private String secondChapterIndex;

    public String getLastReadChapterIndex() {
        return lastReadChapterIndex;
    }

    public void setLastReadChapterIndex(String lastReadChapterIndex) {
        this.lastReadChapterIndex = lastReadChapterIndex;
    }

    public String getSecondChapterIndex() {
        return secondChapterIndex;
    }

    public void setSecondChapterIndex(String secondChapterIndex) {
        this.secondChapterIndex = secondChapterIndex;
    }




    /**
     * Primitive fields cannot hold null; id and categoryId default to 0 and accept any long, so 0
     * cannot be told apart from an id that was never set.
     */
    private long id;
    private String name;
    private String author;
    private String icon;
    private int serializeStatus;
    private String introduction;
    private int wordCount;
    private long categoryId;
    private String categoryName;
    /**
     * score and heat default to 0.0 and have no range check.
     */
    private double score;
    private double heat;
    private String lastUpdateTime;
    private int chapterCount;
    /**
     * Chapter references are split by position: the first has an id, a name and a content field,
     * the second has an id, a name and a separate index field, and the last has only an id and a
     * name.
     */
    private String firstChapterId;
    private String firstChapterName;
    private String firstChapterContent;
    private String secondChapterId;
    private String secondChapterName;
    private String lastChapterId;
    private String lastChapterName;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getHeat() {
        return heat;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public String getFirstChapterName() {
        return firstChapterName;
    }

    public void setFirstChapterName(String firstChapterName) {
        this.firstChapterName = firstChapterName;
    }

    public String getFirstChapterContent() {
        return firstChapterContent;
    }

    public void setFirstChapterContent(String firstChapterContent) {
        this.firstChapterContent = firstChapterContent;
    }

    public String getSecondChapterId() {
        return secondChapterId;
    }

    public void setSecondChapterId(String secondChapterId) {
        this.secondChapterId = secondChapterId;
    }

    public String getSecondChapterName() {
        return secondChapterName;
    }

    public void setSecondChapterName(String secondChapterName) {
        this.secondChapterName = secondChapterName;
    }

    public String getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    /**
     * Every last-read getter and setter works on its own field alone; none of them reads or
     * updates lastReadChapterIndex, which has its own pair.
     */
    public String getLastReadVolumeId() {
        return lastReadVolumeId;
    }

    public void setLastReadVolumeId(String lastReadVolumeId) {
        this.lastReadVolumeId = lastReadVolumeId;
    }

    public String getLastReadChapterId() {
        return lastReadChapterId;
    }

    public void setLastReadChapterId(String lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    public String getLastReadChapterName() {
        return lastReadChapterName;
    }

    public void setLastReadChapterName(String lastReadChapterName) {
        this.lastReadChapterName = lastReadChapterName;
    }

    /**
     * paragraphId is independent of lastReadChapterId; setting one leaves the other as it was.
     */
    public String getParagraphId() {
        return paragraphId;
    }

    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    public String getLastReadChapterTime() {
        return lastReadChapterTime;
    }

    public void setLastReadChapterTime(String lastReadChapterTime) {
        this.lastReadChapterTime = lastReadChapterTime;
    }

    public String getReadTimeLength() {
        return readTimeLength;
    }

    public void setReadTimeLength(String readTimeLength) {
        this.readTimeLength = readTimeLength;
    }

    public String getLastReadType() {
        return lastReadType;
    }

    public void setLastReadType(String lastReadType) {
        this.lastReadType = lastReadType;
    }

    public String getBookFrom() {
        return bookFrom;
    }

    public void setBookFrom(String bookFrom) {
        this.bookFrom = bookFrom;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isBookshelfFlag() {
        return bookshelfFlag;
    }

    public void setBookshelfFlag(boolean bookshelfFlag) {
        this.bookshelfFlag = bookshelfFlag;
    }

    public List<LabelVoListBean> getLabelVoList() {
        return labelVoList;
    }

    public void setLabelVoList(List<LabelVoListBean> labelVoList) {
        this.labelVoList = labelVoList;
    }
}
