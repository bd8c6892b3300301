/*
 * Mutable description of one page position and its content lists: hot words, banners, label types,
 * bookshelf entries, book info and a read-log object. Positions nest through sonVestPagePositions,
 * a list of this same type, so one instance can be the root of a tree of any depth. Four members
 * are typed as Object, so their shape is not fixed here and readers must check and cast them at
 * run time. Accessors set and return fields directly, with no copying or validation.
 */
package com.talnodex.common.entity.bean;

import com.talnodex.common.entity.PageLabelTypeListBean;

import java.util.List;

public class VestPagePositionListBean {
    private List<String> hotWordsList;
    private int id;
    private String positionName;
    private String positionType;
    private String styleType;
    private int moreBtnType;
    private int pageResId;
    /**
     * Typed as Object, like pageCategoryList, resourceUrl and userBookShelfVoList, so a caller
     * must check the run-time type before casting.
     */
    private Object imageUrl;
    private List<PageBannerListBean> pageBannerList;
    private Object pageCategoryList;
    private List<PageLabelTypeListBean> pageLabelTypeList;
    private List<PageBookshelfListBean> pageBookshelfList;
    private Object resourceUrl;
    /**
     * Its accessors are named getUserReadBookLogVo and setUserReadBookLogVo, so the property name
     * seen through them differs from the field name userReadBookLog; code or mappers that work by
     * field name use userReadBookLog.
     */
    private UserReadBookLogVo userReadBookLog;
    private Object userBookShelfVoList;
    private List<PageBookInfoListBean> pageBookInfoList;
    /**
     * Child positions of the same type. Each child may hold its own children, so walking the tree
     * needs recursion or a stack, and the list is null when no setter has run.
     */
    private List<VestPagePositionListBean> sonVestPagePositions;

    public List<String> getHotWordsList() {
        return hotWordsList;
    }

    public void setHotWordsList(List<String> hotWordsList) {
        this.hotWordsList = hotWordsList;
    }

    public UserReadBookLogVo getUserReadBookLogVo() {
        return userReadBookLog;
    }

    public void setUserReadBookLogVo(UserReadBookLogVo userReadBookLog) {
        this.userReadBookLog = userReadBookLog;
    }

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

    public List<PageBannerListBean> getPageBannerList() {
        return pageBannerList;
    }

    public void setPageBannerList(List<PageBannerListBean> pageBannerList) {
        this.pageBannerList = pageBannerList;
    }

    public Object getPageCategoryList() {
        return pageCategoryList;
    }

    public void setPageCategoryList(Object pageCategoryList) {
        this.pageCategoryList = pageCategoryList;
    }

    public List<PageLabelTypeListBean> getPageLabelTypeList() {
        return pageLabelTypeList;
    }

    public void setPageLabelTypeList(List<PageLabelTypeListBean> pageLabelTypeList) {
        this.pageLabelTypeList = pageLabelTypeList;
    }

    public List<PageBookshelfListBean> getPageBookshelfList() {
        return pageBookshelfList;
    }

    public void setPageBookshelfList(List<PageBookshelfListBean> pageBookshelfList) {
        this.pageBookshelfList = pageBookshelfList;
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

    public Object getUserBookShelfVoList() {
        return userBookShelfVoList;
    }

    public void setUserBookShelfVoList(Object userBookShelfVoList) {
        this.userBookShelfVoList = userBookShelfVoList;
    }

    public List<PageBookInfoListBean> getPageBookInfoList() {
        return pageBookInfoList;
    }

    public void setPageBookInfoList(List<PageBookInfoListBean> pageBookInfoList) {
        this.pageBookInfoList = pageBookInfoList;
    }

    /**
     * Returns the stored list itself, so adding to it changes this position's children directly.
     */
    public List<VestPagePositionListBean> getSonVestPagePositions() {
        return sonVestPagePositions;
    }

    public void setSonVestPagePositions(List<VestPagePositionListBean> sonVestPagePositions) {
        this.sonVestPagePositions = sonVestPagePositions;
    }
}
