/*
 * Carries one feedback submission: the book, chapter and volume it refers to, the text, the
 * device's model, number and version, and three codes. Every field has a plain getter and setter.
 * By default fastjson leaves out null values, so unset strings and the two boxed codes are dropped
 * from the JSON, while type is always written and is 0 if never set.
 */
package com.talnodex.common.request.model;

/**
 * Feedback sent as a JSON body; fastjson writes it through the getters.
 */
public class UserFeedbackDto {

    private String bookId;
    private String chapterId;
    private String content;
    /**
     * Boxed, so it can be null; unboxing getFeedbackType into an int throws when it is unset.
     */
    private Integer feedbackType;
    private String phoneModel;
    /**
     * Kept as text, so leading zeros or a plus sign are kept.
     */
    private String phoneNum;
    private String phoneVersion;
    private Integer reportType;
    /**
     * A primitive, so it always has a value and is always sent.
     */
    private int type;
    private String volumeId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(Integer feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }
}
