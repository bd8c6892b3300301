/*
 * Holds one shelf book as a plain bean. Every field has a getter and setter; the full constructor
 * fills all of them at once, and the empty one leaves defaults for setters to fill. Being
 * Serializable, it can be written with Java serialization, for example into an Intent extra. No
 * serialVersionUID is declared, so any change to the fields changes the computed one, and copies
 * written before the change can no longer be read back.
 */
package com.cynetro.xsdqfree.db;

import com.cynetro.xsdqfree.greendao.DaoSession;

import java.io.Serializable;

/**
 * A book on the shelf (table BOOK_TB, see BookTbDao): online books keep the server id, local txt
 * books use "txt_" ids with isTxt "1", their file path and md5. Field order is the column order.
 */
public class BookTb implements Serializable {
    private String id;
    private String name;
    private String coverUrl;
    private String describe;
    private String author;
    /**
     * A String flag, not a boolean, so compare it with equals.
     */
    private String isFinished;
    private int readNumber;
    private long latestReadTimestamp;
    /**
     * Boxed, so it can be null. Unboxing getLatestReadSection() into an int throws
     * NullPointerException while it is null.
     */
    private Integer latestReadSection;
    private String latestReadSectionId;
    /**
     * A primitive, so an entity made with the empty constructor starts at page 0.
     */
    private int latestReadPage;
    private boolean hasUpdate;
    /**
     * Boxed like latestReadSection and may be null, so unbox it with the same care.
     */
    private Integer sectionCount;
    private int sort;
    private long createTimestamp;
    private long updateTimestamp;
    private String absloutPath;
    /**
     * A String flag; the class comment gives "1" for local files. Testing with "1".equals(isTxt)
     * also copes with null.
     */
    private String isTxt;
    private String md5Txt;
    private String charsetName;
    private boolean selfType;
    private boolean isDownload;
    private boolean hasSyncStatus;
    private String lastVolumeId;

    /**
     * Leaves Strings and boxed numbers null, primitives at 0 and booleans false.
     */
    public BookTb() {
    }

    /**
     * Arguments follow the field order. Neighbouring arguments often share a type, such as the
     * five leading Strings and the trailing booleans, so a swapped pair compiles and silently
     * stores wrong data.
     */
    public BookTb(String id, String name, String coverUrl, String describe, String author,
            String isFinished, int readNumber, long latestReadTimestamp, Integer latestReadSection,
            String latestReadSectionId, int latestReadPage, boolean hasUpdate,
            Integer sectionCount, int sort, long createTimestamp, long updateTimestamp,
            String absloutPath, String isTxt, String md5Txt, String charsetName, boolean selfType,
            boolean isDownload, boolean hasSyncStatus, String lastVolumeId) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.describe = describe;
        this.author = author;
        this.isFinished = isFinished;
        this.readNumber = readNumber;
        this.latestReadTimestamp = latestReadTimestamp;
        this.latestReadSection = latestReadSection;
        this.latestReadSectionId = latestReadSectionId;
        this.latestReadPage = latestReadPage;
        this.hasUpdate = hasUpdate;
        this.sectionCount = sectionCount;
        this.sort = sort;
        this.createTimestamp = createTimestamp;
        this.updateTimestamp = updateTimestamp;
        this.absloutPath = absloutPath;
        this.isTxt = isTxt;
        this.md5Txt = md5Txt;
        this.charsetName = charsetName;
        this.selfType = selfType;
        this.isDownload = isDownload;
        this.hasSyncStatus = hasSyncStatus;
        this.lastVolumeId = lastVolumeId;
    }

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public long getLatestReadTimestamp() {
        return latestReadTimestamp;
    }

    public void setLatestReadTimestamp(long latestReadTimestamp) {
        this.latestReadTimestamp = latestReadTimestamp;
    }

    /**
     * May return null.
     */
    public Integer getLatestReadSection() {
        return latestReadSection;
    }

    public void setLatestReadSection(Integer latestReadSection) {
        // Accepts null, which clears the recorded section.
        this.latestReadSection = latestReadSection;
    }

    public String getLatestReadSectionId() {
        return latestReadSectionId;
    }

    public void setLatestReadSectionId(String latestReadSectionId) {
        this.latestReadSectionId = latestReadSectionId;
    }

    public int getLatestReadPage() {
        return latestReadPage;
    }

    public void setLatestReadPage(int latestReadPage) {
        this.latestReadPage = latestReadPage;
    }

    public boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * May return null.
     */
    public Integer getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(Integer sectionCount) {
        // Accepts null, which clears the count.
        this.sectionCount = sectionCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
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

    /**
     * Pass "1" for a local file book so that the flag test above holds.
     */
    public void setIsTxt(String isTxt) {
        this.isTxt = isTxt;
    }

    public String getMd5Txt() {
        return md5Txt;
    }

    public void setMd5Txt(String md5Txt) {
        this.md5Txt = md5Txt;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public boolean getSelfType() {
        return selfType;
    }

    public void setSelfType(boolean selfType) {
        this.selfType = selfType;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getHasSyncStatus() {
        return hasSyncStatus;
    }

    public void setHasSyncStatus(boolean hasSyncStatus) {
        this.hasSyncStatus = hasSyncStatus;
    }

    public String getLastVolumeId() {
        return lastVolumeId;
    }

    public void setLastVolumeId(String lastVolumeId) {
        this.lastVolumeId = lastVolumeId;
    }

    /** Called by BookTbDao when it attaches a row; the entity keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
