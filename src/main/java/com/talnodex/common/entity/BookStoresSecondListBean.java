/*
 * Represents one row of a store page for a multi-type list adapter, along with the book entries
 * that row shows. getItemType maps the row's styleType onto a view type, sending unknown styles to
 * type 3. RecommendBookInfoModel carries per-book fields, mostly as public fields, and derives two
 * display values: a ranking caption from rankingType and fraction, and a listen-type code from the
 * audio and text flags. Rows are filled through setters by BookStoresSecondBean, and
 * checkbox-style state lives in isChecked and isSelect.
 */
package com.talnodex.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnodex.common.util.StringUtils;

import java.util.List;

public class BookStoresSecondListBean implements MultiItemEntity {
    //样式分类
    private int styleType;

    //id
    public String id;

    //样式布局所在的样式崔分类
    private int displayStyle = 3;
    /**
     * 样式显示名称
     */
    public String name;

    /**
     * 样式标示值
     */
    public String positionId;

    /**
     * 显示图片资源id
     */
    private int resourceId;

    /**
     * 是否被選擇
     */
    private boolean isChecked;
    /**
     * Kept apart from isChecked; the two flags are set and read independently.
     */
    private boolean isSelect;

    /**
     * 更多按钮类型
     */
    private int moreBtnType;
    /**
     * 子样式
     */
    private List<BookStoresSecondListBean> sonVestPagePositions;

    public BookStoresSecondListBean() {
    }

    /**
     * Builds a selectable item from a name, a resource id and an initial checked state; styleType
     * stays 0, so getItemType treats it as type 3.
     */
    public BookStoresSecondListBean(String name, int resourceId, boolean isChecked) {
        this.name = name;
        this.resourceId = resourceId;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<BookStoresSecondListBean> getSonVestPagePositions() {
        return sonVestPagePositions;
    }

    public void setSonVestPagePositions(List<BookStoresSecondListBean> sonVestPagePositions) {
        this.sonVestPagePositions = sonVestPagePositions;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * definedId is not a field of its own: getDefinedId and setDefinedId read and write
     * positionId.
     */
    public String getDefinedId() {
        return positionId;
    }

    public void setDefinedId(String definedId) {
        this.positionId = definedId;
    }


    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMoreBtnType() {
        return moreBtnType;
    }

    public void setMoreBtnType(int moreBtnType) {
        this.moreBtnType = moreBtnType;
    }

    /**
     * Public and without a getter; it stays null until setRecommendBookInfoVo runs, which
     * BookStoresSecondBean skips for rows without books.
     */
    public List<RecommendBookInfoModel> recommendBookInfoVo;


    /**
     * Most fields are public and filled through setters by BookStoresSecondBean; rankingType,
     * fraction and upStatus are private and reached only through accessors.
     */
    public static class RecommendBookInfoModel {
        public String bookId;
        public String bookName;
        public String authorName;
        public String bookImg;
        public String bookStatus;
        public String bookIntro;
        public String categoryName;
        public int chapterCount;
        public boolean cpExpire;
        public double score;
        public double heat;

        //榜单类型, 0-搜索热度；1-人气值; 2-粉丝值; 3-热度; 5-飙升值
        private int rankingType;

        /**
         * Boxed Double, so it can be null; getRankDesCount unboxes it for ranking types 0, 1, 2, 3
         * and 5, where a null value throws NullPointerException.
         */
        private Double fraction;//榜单数值

        /**
         * Set only by getTreeList in BookStoresSecondBean; models built by getList keep false.
         */
        private boolean upStatus;

        public boolean haveAudio;//是否有音频
        public boolean haveText;//是否有文字
        public String listenType;//听书类型

        public long wordCount;
        public String categoryId;
        public List<BSLabelBean> bookLabelVoList;

        public boolean isCpExpire() {
            return cpExpire;
        }

        public boolean isUpStatus() {
            return upStatus;
        }

        public void setUpStatus(boolean upStatus) {
            this.upStatus = upStatus;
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

        /**
         * Picks the number and suffix from rankingType: types 0, 1, 2, 3 and 5 format fraction
         * with a searches, popularity, fans, heat or rising suffix, and any other type, such as 4,
         * formats score with a points suffix. With rankingType 3 and fraction 1200.0 the result is
         * StringUtils.getReadCountStr(1200.0) followed by 热度.
         */
        public String getRankDesCount(){
            switch (rankingType){
                case 0:
                    return StringUtils.getReadCountStr(getFraction().doubleValue()) + "次搜索";
                case 1:
                    return StringUtils.getReadCountStr(getFraction().doubleValue()) + "人气值";
                case 2:
                    return StringUtils.getReadCountStr(getFraction().doubleValue()) + "粉丝值";
                case 3:
                    return StringUtils.getReadCountStr(getFraction().doubleValue()) + "热度";
                case 5:
                    return StringUtils.getReadCountStr(getFraction().doubleValue()) + "飙升值";
                default:
                    return StringUtils.getReadCountStr(score) + "分";
            }
        }

        /**
         * Recomputes listenType from the flags and stores it back: both flags give "2", audio only
         * "1", text only "0". With neither flag set the field is left as it was, so the result is
         * null unless setListenType or an earlier call with flags set put a value there.
         */
        public String getListenType() {
        if(isHaveAudio() && isHaveText()){
            listenType = "2";
        } else if(isHaveAudio() && !isHaveText()) {
            listenType = "1";
        } else if(isHaveText() && !isHaveAudio()) {
            listenType = "0";
        }
            return listenType;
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

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }


        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBookImg(String bookImg) {
            this.bookImg = bookImg;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setBookIntro(String bookIntro) {
            this.bookIntro = bookIntro;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setHeat(double heat) {
            this.heat = heat;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setBookLabelVoList(List<BSLabelBean> bookLabelVoList) {
            this.bookLabelVoList = bookLabelVoList;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public void setCpExpire(boolean cpExpire) {
            this.cpExpire = cpExpire;
        }

        public void setListenType(String listenType) {
            this.listenType = listenType;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

    }

    public void setRecommendBookInfoVo(List<RecommendBookInfoModel> recommendBookInfoVo) {
        this.recommendBookInfoVo = recommendBookInfoVo;
    }

    @Override
    public int getItemType() {
        // Twenty-two style codes pass through as their own view type; anything else, including the
        // default 0, becomes 3. For example styleType 4002 returns 4002, while 7 returns 3.
        int res = 0;
        if(styleType == 4
                || styleType == 5
                || styleType == 8
                || styleType == 996
                || styleType == 3
                || styleType == 999
                || styleType == 21
                || styleType == 22
                || styleType == 23
                || styleType == 20
                || styleType == 35
                || styleType == 40
                || styleType == 998
                || styleType == 51
                || styleType == 4002
                || styleType == 52
                || styleType == 60
                || styleType == 14
                || styleType == 2001
                || styleType == 11
                || styleType == 50
                || styleType == 4001){
            res = styleType;
        } else {
            res = 3;
        }
        return res;
    }
}
