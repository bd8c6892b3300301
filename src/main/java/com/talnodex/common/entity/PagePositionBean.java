/*
 * Describes one slot of a page layout: its id, name, type and style, a more-button code, a
 * resource id, and a set of content fields whose shapes vary by slot. Every field has a getter and
 * a setter with no checks, so the object can be filled by a parser or by hand and read back
 * unchanged. The content fields are untyped, so code that renders a slot must first pick the field
 * its position type uses and then cast it to the expected shape.
 */
package com.talnodex.common.entity;

import java.util.List;

/**
 * Page position entry as delivered by the server, with its list contents kept as untyped values.
 */
public class PagePositionBean {
    /**
     * The int fields default to 0 when absent, so a 0 can mean either a real value or a missing
     * one.
     */
    private int id;
    private String positionName;
    /**
     * Position and style types are kept as text, so comparisons against them must use equals, not
     * ==.
     */
    private String positionType;
    private String styleType;
    /**
     * Integer code for the "more" button; its meaning is set by the code reading it.
     */
    private int moreBtnType;
    /**
     * Stored as a plain int; nothing here checks it against any resource table.
     */
    private int pageResId;
    /**
     * These Object fields take whatever structure was parsed into them; callers must check and
     * cast before use.
     */
    private Object pageBookInfoList;
    private Object pageBannerList;
    private Object pageCategoryList;
    private Object pageBookshelfList;
    private Object userReadBookLog;
    private Object hotWordsList;
    /**
     * The URL fields are Object too, so even a single string must be cast before use.
     */
    private Object resourceUrl;
    private Object imageUrl;
    /**
     * The only list here with a declared element type.
     */
    private List<PageLabelTypeListBean> pageLabelTypeList;
    /**
     * Element type is left open, so items come back as plain Object.
     */
    private List<?> sonVestPagePositions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public int getMoreBtnType() {
        return moreBtnType;
    }

    public void setMoreBtnType(int moreBtnType) {
        this.moreBtnType = moreBtnType;
    }

    public int getPageResId() {
        return pageResId;
    }

    public void setPageResId(int pageResId) {
        this.pageResId = pageResId;
    }

    /**
     * May return null, a list or any other parsed shape; check with instanceof before casting to
     * avoid ClassCastException.
     */
    public Object getPageBookInfoList() {
        return pageBookInfoList;
    }

    public void setPageBookInfoList(Object pageBookInfoList) {
        this.pageBookInfoList = pageBookInfoList;
    }

    public Object getPageBannerList() {
        return pageBannerList;
    }

    public void setPageBannerList(Object pageBannerList) {
        this.pageBannerList = pageBannerList;
    }

    public Object getPageCategoryList() {
        return pageCategoryList;
    }

    public void setPageCategoryList(Object pageCategoryList) {
        this.pageCategoryList = pageCategoryList;
    }

    public Object getPageBookshelfList() {
        return pageBookshelfList;
    }

    public void setPageBookshelfList(Object pageBookshelfList) {
        this.pageBookshelfList = pageBookshelfList;
    }

    public Object getUserReadBookLog() {
        return userReadBookLog;
    }

    public void setUserReadBookLog(Object userReadBookLog) {
        this.userReadBookLog = userReadBookLog;
    }

    public Object getHotWordsList() {
        return hotWordsList;
    }

    public void setHotWordsList(Object hotWordsList) {
        this.hotWordsList = hotWordsList;
    }

    public Object getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(Object resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this bean.
     */
    public List<PageLabelTypeListBean> getPageLabelTypeList() {
        return pageLabelTypeList;
    }

    public void setPageLabelTypeList(List<PageLabelTypeListBean> pageLabelTypeList) {
        this.pageLabelTypeList = pageLabelTypeList;
    }

    public List<?> getSonVestPagePositions() {
        return sonVestPagePositions;
    }

    /**
     * Accepts a list of any element type, so nothing stops mixed items from being stored together.
     */
    public void setSonVestPagePositions(List<?> sonVestPagePositions) {
        this.sonVestPagePositions = sonVestPagePositions;
    }
}
