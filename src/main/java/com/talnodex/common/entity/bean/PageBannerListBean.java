/*
 * Holds one banner entry as private fields behind getter and setter pairs, with no logic beyond
 * storing and returning values.
 */
package com.talnodex.common.entity.bean;

public class PageBannerListBean {

    private int pageResourceId;
    /**
     * url and the official book, defined and ranking fields are typed Object, so they accept any
     * value, null included, and callers must test and cast what they read back.
     */
    private Object url;
    private String bannerIcon;
    /**
     * categoryId is a long, and pageResourceId and type are ints, all defaulting to 0; nothing
     * here interprets type.
     */
    private long categoryId;
    private int type;
    private Object officialBookId;
    private Object definedId;
    private Object rankingId;
    private Object rankingType;

    public int getPageResourceId() {
        return pageResourceId;
    }

    public void setPageResourceId(int pageResourceId) {
        this.pageResourceId = pageResourceId;
    }

    /**
     * Returns the reference as stored; no conversion to String happens.
     */
    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public String getBannerIcon() {
        return bannerIcon;
    }

    public void setBannerIcon(String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getOfficialBookId() {
        return officialBookId;
    }

    public void setOfficialBookId(Object officialBookId) {
        this.officialBookId = officialBookId;
    }

    public Object getDefinedId() {
        return definedId;
    }

    public void setDefinedId(Object definedId) {
        this.definedId = definedId;
    }

    public Object getRankingId() {
        return rankingId;
    }

    public void setRankingId(Object rankingId) {
        this.rankingId = rankingId;
    }

    public Object getRankingType() {
        return rankingType;
    }

    public void setRankingType(Object rankingType) {
        this.rankingType = rankingType;
    }
}
