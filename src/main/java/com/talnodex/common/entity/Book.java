/*
 * Carries one book's catalogue data, its counts and scores, its label list and, for a book read
 * from a local text file, that file's path and checksum. Values come in through the setters and go
 * out through the getters. Several fields have setters only, so within this class they are
 * write-only: type id, click, collection and recommend counts, score, heat, listen type, labels
 * and creation time. Being Serializable, a whole Book can be handed between screens, so every
 * field it holds, the label list included, must stay serialisable.
 */
package com.talnodex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A book as the screens pass it around (detail, reader, shelf). Local .txt books carry isTxt "1",
 * their file path and its MD5.
 */
public class Book implements Serializable {

    private String id;
    private String name;
    private String author;
    private String coverUrl;
    private String describe;
    private String bookTypeId;
    private String bookTypeName;
    /**
     * Kept as text, not a boolean; isFinished hands back the raw string, so callers must compare
     * it themselves and allow for null.
     */
    private String finished;
    /**
     * Primitive counts default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private long bookWordNum;
    /**
     * Boxed so it can be null when no count was given; unboxing getChapterCount into an int on
     * null throws NullPointerException.
     */
    private Integer chapterCount;
    private long clickNum;
    private long collectionNum;
    private long recommendNum;
    private double score;
    private double heat;
    private boolean cpExpire;
    private String listenType;
    /**
     * Every element must be Serializable, as BSLabelBean is, or serialising the whole book fails
     * with NotSerializableException.
     */
    private List<BSLabelBean> bookLabelVoList;
    private String bookFrom;
    private String createDateTime;
    private int styleType;
    /**
     * Absolute file path of a local book; stays null for any book whose path was never set.
     */
    private String absloutPath;
    private String isTxt;
    private String md5Txt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setBookTypeId(String bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    /**
     * Returns the stored text unchanged, which may be null.
     */
    public String isFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public long getBookWordNum() {
        return bookWordNum;
    }

    public void setBookWordNum(long bookWordNum) {
        this.bookWordNum = bookWordNum;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setClickNum(long clickNum) {
        this.clickNum = clickNum;
    }

    public void setCollectionNum(long collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setRecommendNum(long recommendNum) {
        this.recommendNum = recommendNum;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public void setCpExpire(boolean cpExpire) {
        this.cpExpire = cpExpire;
    }

    public void setListenType(String listenType) {
        this.listenType = listenType;
    }

    public void setBookLabelVoList(List<BSLabelBean> bookLabelVoList) {
        this.bookLabelVoList = bookLabelVoList;
    }

    public String getBookFrom() {
        return bookFrom;
    }

    public void setBookFrom(String bookFrom) {
        this.bookFrom = bookFrom;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getAbsloutPath() {
        return absloutPath;
    }

    public void setAbsloutPath(String absloutPath) {
        this.absloutPath = absloutPath;
    }

    public String getIsTxt() {
        return isTxt;
    }

    public void setIsTxt(String isTxt) {
        this.isTxt = isTxt;
    }

    public String getMd5Txt() {
        return md5Txt;
    }

    public void setMd5Txt(String md5Txt) {
        this.md5Txt = md5Txt;
    }
}
