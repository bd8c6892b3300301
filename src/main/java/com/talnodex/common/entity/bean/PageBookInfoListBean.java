/*
 * Holds one book entry of a list as private fields with getter and setter pairs: the catalogue
 * values of a book, its labels, a ranking type with an optional fraction, and shelf, text and
 * audio flags. No method computes anything, and each getter returns its field as stored. Five
 * getters are declared to return Object although their fields and setters use String, so callers
 * reading those values must cast.
 */
package com.talnodex.common.entity.bean;

import java.util.List;

/**
 * No superclass or shared interface with the detail or bookshelf beans is declared, so moving data
 * between them means copying each field by hand.
 */
public class PageBookInfoListBean {


    private long id;
    private String name;
    private String author;
    private String icon;
    private int serializeStatus;
    private String introduction;
    private int wordCount;
    private long categoryId;
    private String categoryName;
    private double score;
    private double heat;
    private String lastUpdateTime;
    private int chapterCount;
    private String firstChapterId;
    private String firstChapterName;
    private String firstChapterContent;
    private String secondChapterId;
    private String secondChapterName;
    private String lastChapterId;
    private String lastChapterName;
    /**
     * The setter keeps the given list reference and the getter returns it, so both sides share one
     * list; the field is null until set.
     */
    private List<LabelVoListBean> labelVoList;

    /**
     * Defaults to 0 and is not interpreted anywhere in this class.
     */
    private int rankingType;
    /**
     * A boxed Double, so unlike score it may be null; unboxing a null fraction into a double
     * throws NullPointerException.
     */
    private Double fraction;

    /**
     * All flags default to false until their setters run.
     */
    private boolean upStatus;
    private boolean cpExpire;
    private boolean haveText;
    private boolean haveAudio;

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

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public Double getFraction() {
        return fraction;
    }

    public void setFraction(Double fraction) {
        this.fraction = fraction;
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

    /**
     * Declared apart from the other flags; it also defaults to false.
     */
    private boolean bookshelfFlag;

    public boolean isBookshelfFlag() {
        return bookshelfFlag;
    }

    public void setBookshelfFlag(boolean bookshelfFlag) {
        this.bookshelfFlag = bookshelfFlag;
    }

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

    /**
     * A primitive double, so score is 0.0 when never set, whereas getFraction can return null.
     */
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

    /**
     * The return type is Object although the field and setter use String. The value is always a
     * String or null, so a cast to String succeeds, but code that expects a String will not
     * compile without the cast.
     */
    public Object getLastUpdateTime() {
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

    /**
     * Has the same Object return over a String field as getLastUpdateTime, unlike
     * getFirstChapterName and getSecondChapterId, which return String.
     */
    public Object getFirstChapterId() {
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

    /**
     * Returns Object while getSecondChapterId returns String, so the second chapter's id and name
     * come back with different static types.
     */
    public Object getSecondChapterName() {
        return secondChapterName;
    }

    public void setSecondChapterName(String secondChapterName) {
        this.secondChapterName = secondChapterName;
    }

    /**
     * Both last-chapter getters return Object; a caller that needs Strings must cast each one.
     */
    public Object getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public Object getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public List<LabelVoListBean> getLabelVoList() {
        return labelVoList;
    }

    public void setLabelVoList(List<LabelVoListBean> labelVoList) {
        this.labelVoList = labelVoList;
    }



}
