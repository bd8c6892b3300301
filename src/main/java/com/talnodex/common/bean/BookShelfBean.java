/*
 * Models a bookshelf response: an outer envelope of code, msg, url and data, where data is a
 * BookShelfInfoModel carrying a list of page positions. Two getters on that model walk
 * vestPagePositionList and turn matching positions into view-ready objects. One builds a
 * BookReadLogModel from a reading-log position. The other builds a list of BookShelfInfo rows from
 * shelf positions. BookShelfInfo is the per-book row, and some of its getters format fields for
 * display, such as the trimmed remark, the listen percentage and the listen type code.
 */
package com.talnodex.common.bean;

import android.text.TextUtils;

import com.talnodex.common.entity.bean.PageBookshelfListBean;
import com.talnodex.common.entity.bean.UserReadBookLogVo;
import com.talnodex.common.entity.bean.VestPagePositionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope; data holds the shelf content, and url is typed as Object, so callers must
 * cast it to whatever they expect.
 */
public class BookShelfBean {

    private int code;
    private String msg;
    private Object url;
    private BookShelfInfoModel data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public BookShelfInfoModel getData() {
        return data;
    }

    public void setData(BookShelfInfoModel data) {
        this.data = data;
    }


    /**
     * Shelf payload. The id, code, name and describe fields are plain values, while the getters
     * for the recommend list and the read log compute their results from vestPagePositionList on
     * every call.
     */
    public static class BookShelfInfoModel {

        private String code;
        private String describe;
        private int id;
        private String name;

        private List<BookShelfInfo> recommendVoList;
        private BookReadLogModel readBookLog;
        /**
         * The source list that both derived getters scan; positions are matched on the string
         * values of positionType and styleType.
         */
        private List<VestPagePositionListBean> vestPagePositionList;

        /**
         * Builds the recent reading record from the position whose positionType is "4" and
         * styleType is "1". A new model is created on each call, so callers get a fresh object
         * every time.
         */
        public BookReadLogModel getReadBookLog() {
            BookReadLogModel logModel = new BookReadLogModel();
            // A null or empty position list gives null, while a list with no matching entry gives
            // the empty model created above, with every field at its default.
            if (vestPagePositionList == null || vestPagePositionList.size() == 0) return null;
            for (VestPagePositionListBean bean : vestPagePositionList) {
                // Every matching entry writes into the same logModel, so if several match, the
                // last one's values win. Id and serialize status become strings through
                // String.valueOf, e.g. id 1024 becomes "1024".
                if ("4".equals(bean.getPositionType()) && "1".equals(bean.getStyleType())) {
                    UserReadBookLogVo info = bean.getUserReadBookLogVo();
                    // A matching entry without a UserReadBookLogVo makes the whole call return
                    // null, even if an earlier match already filled logModel.
                    if (null == info) return null;
                    logModel.setAuthor(info.getAuthor());
                    logModel.setBookName(info.getName());
                    logModel.setBookStatus(String.valueOf(info.getSerializeStatus()));
                    logModel.setVolumeId(info.getVolumeId());
                    logModel.setCover(info.getIcon());
                    logModel.setBookId(String.valueOf(info.getId()));
                    logModel.setChapterId(info.getChapterId());
                    logModel.setChapterIndex(info.getChapterIndex());
                    logModel.setChapterName(info.getChapterName());
                    logModel.setReadTime(info.getReadTimeLength());
                }
            }
            return logModel;
        }

        public void setReadBookLog(BookReadLogModel readBookLog) {
            this.readBookLog = readBookLog;
        }

        /**
         * Collects one BookShelfInfo for every book in every position whose positionType is "2"
         * and styleType is "500". Rows keep position order and then book order, and a new list is
         * returned on each call.
         */
        public List<BookShelfInfo> getRecommendVoList() {
            List<BookShelfInfo> listBanner = new ArrayList<>();
            // A null or empty position list gives null, whereas positions that are present but
            // never match give an empty list.
            if (vestPagePositionList == null || vestPagePositionList.size() == 0) return null;
            for (VestPagePositionListBean bean : vestPagePositionList) {
                if ("2".equals(bean.getPositionType()) && String.valueOf(500).equals(bean.getStyleType())) {
                    List<PageBookshelfListBean> list = bean.getPageBookshelfList();
                    for (PageBookshelfListBean info : list) {
                        // A null book inside a matching position ends the whole call with null,
                        // and any rows already added are dropped.
                        if (null == info) return null;
                        BookShelfInfo shelfInfo = new BookShelfInfo();
                        shelfInfo.setBookId(String.valueOf(info.getId()));
                        shelfInfo.setAuthor(info.getAuthor());
                        shelfInfo.setBookName(info.getName());
                        shelfInfo.setBookStatus(String.valueOf(info.getSerializeStatus()));
                        shelfInfo.setVolumeId(info.getVolumeId());
                        shelfInfo.setBookImg(info.getIcon());
                        shelfInfo.setChapterCount(info.getChapterCount());
                        shelfInfo.setLastChapterId(info.getChapterId());
                        shelfInfo.setAddBySelf(info.isAddBySelf());
                        int chapterIndex = 0;
                        // The chapter index arrives as a string; null maps to 0, otherwise
                        // Integer.parseInt needs a plain decimal number, e.g. "12" gives 12.
                        chapterIndex = (info.getChapterIndex() != null) ? Integer.parseInt(info.getChapterIndex()) : 0;
                        // The same index, and the same chapter id set above and below, are stored
                        // both as the last-read chapter and as the current chapter.
                        shelfInfo.setLastChapterIndex(chapterIndex);
                        shelfInfo.setChapterIndex(chapterIndex);
                        shelfInfo.setChapterId(info.getChapterId());

                        // These two flags feed getListenType, which turns them into a code.
                        shelfInfo.setHaveAudio(info.isHaveAudio());
                        shelfInfo.setHaveText(info.isHaveText());
                        //设置有声信息
                        shelfInfo.setListenTime(info.getReadTimeLength());
                        // The percent is stored raw; getListenPersent adds the display prefix when
                        // it is read.
                        shelfInfo.setListenPersent(info.getPercent());
                        shelfInfo.setListenChapterName(info.getChapterName());
                        shelfInfo.setCpExpire(info.isCpExpire());
                        shelfInfo.setUpStatus(info.isUpStatus());
                        listBanner.add(shelfInfo);
                    }
                }
            }
            return listBanner;
        }

        public void setRecommendVoList(List<BookShelfInfo> recommendVoList) {
            this.recommendVoList = recommendVoList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<VestPagePositionListBean> getVestPagePositionList() {
            return vestPagePositionList;
        }

        public void setVestPagePositionList(List<VestPagePositionListBean> vestPagePositionList) {
            this.vestPagePositionList = vestPagePositionList;
        }
    }

    /**
     * One shelf row. Volume id and last volume id share the lastVolumeId field, and several
     * getters derive display values instead of returning fields as stored.
     */
    public static class BookShelfInfo {
        private String bookId;
        private String bookImg;
        private int chapterCount;
        private String bookName;
        private String bookStatus;
        private String lastVolumeId;
        private boolean lastRead; //最近阅读
        private String lastChapterId;
        private int lastChapterIndex;
        /**
         * Starts as an empty string rather than null; getRecommendRemark treats null and empty the
         * same way.
         */
        private String recommendRemark = "";
        private String shelfType;
        private String author;
        /**
         * currentPos, isSelected and isAdShow are not filled by getRecommendVoList and stay at
         * their defaults (0 and false) until callers set them.
         */
        private int currentPos;
        private boolean isSelected;
        private boolean isAdShow;
        private boolean addBySelf;
        private boolean haveAudio;
        private boolean haveText;
        private String listenType;
        /**
         * Boxed Integer, so it reads null when never set, unlike lastChapterIndex, which defaults
         * to 0.
         */
        private Integer chapterIndex;
        private String chapterId;
        private String listenTime;
        private String listenPersent;
        private String listenChapterIndex;
        private String listenChapterId;
        private String listenChapterName;
        private boolean cpExpire;
        private boolean upStatus;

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

        public Integer getChapterIndex() {
            return chapterIndex;
        }

        public void setChapterIndex(Integer chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public boolean isAddBySelf() {
            return addBySelf;
        }

        public void setAddBySelf(boolean addBySelf) {
            this.addBySelf = addBySelf;
        }

        public String getListenType() {
            // Derives the code from haveAudio and haveText: audio with text gives "2", audio only
            // gives "1", and every other combination gives "0".
            if (isHaveAudio() && isHaveText()) {
                return "2";
            } else if (isHaveAudio() && !isHaveText()) {
                return "1";
            } else if (isHaveText() && isHaveAudio()) {
                return "0";
            }
            return "0";
        }

        public void setListenType(String listenType) {
            this.listenType = listenType;
        }

        public String getRecommendRemark() {
            // A null or empty remark returns "", so callers never see null.
            if (TextUtils.isEmpty(recommendRemark)) {
                return "";
            }
            // Longer remarks are cut to their first six chars, e.g. "ABCDEFGH" becomes "ABCDEF";
            // the length counts UTF-16 units.
            if (recommendRemark.length() > 6)
                return recommendRemark.substring(0, 6);
            return recommendRemark;
        }

        public void setRecommendRemark(String recommendRemark) {
            this.recommendRemark = recommendRemark;
        }

        public int getCurrentPos() {
            return currentPos;
        }

        public void setCurrentPos(int currentPos) {
            this.currentPos = currentPos;
        }

        public String getListenTime() {
            return listenTime;
        }

        public void setListenTime(String listenTime) {
            this.listenTime = listenTime;
        }

        public String getListenPersent() {
            // A null or empty percent gives "". Otherwise the value gets two leading spaces and
            // the prefix 已听, e.g. "40%" becomes "  已听40%".
            return TextUtils.isEmpty(listenPersent) ? "" : "  已听" + listenPersent;
        }

        public void setListenPersent(String listenPersent) {
            this.listenPersent = listenPersent;
        }

        public String getListenChapterId() {
            return listenChapterId;
        }

        public void setListenChapterId(String listenChapterId) {
            this.listenChapterId = listenChapterId;
        }

        public String getListenChapterIndex() {
            return listenChapterIndex;
        }

        public void setListenChapterIndex(String listenChapterIndex) {
            this.listenChapterIndex = listenChapterIndex;
        }

        public String getListenChapterName() {
            return listenChapterName;
        }

        public void setListenChapterName(String listenChapterName) {
            this.listenChapterName = listenChapterName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean getAdShow() {
            return isAdShow;
        }

        public void setAdShow(boolean adShow) {
            isAdShow = adShow;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        /**
         * Reads the same lastVolumeId field as getLastVolumeId, so the two getter and setter pairs
         * are interchangeable.
         */
        public String getVolumeId() {
            return lastVolumeId;
        }

        public void setVolumeId(String volumeId) {
            this.lastVolumeId = volumeId;
        }

        public String getLastVolumeId() {
            return lastVolumeId;
        }

        public void setLastVolumeId(String lastVolumeId) {
            this.lastVolumeId = lastVolumeId;
        }

        public boolean getShelfType() {
            // True only when shelfType equals "1"; null, empty or any other value gives false.
            if (TextUtils.isEmpty(shelfType))
                return false;
            return shelfType.equals("1");
        }

        public void setShelfType(String shelfType) {
            this.shelfType = shelfType;
        }

        public String getLastChapterId() {
            return lastChapterId;
        }

        public void setLastChapterId(String lastChapterId) {
            this.lastChapterId = lastChapterId;
        }

        public int getLastChapterIndex() {
            return lastChapterIndex;
        }

        public void setLastChapterIndex(int lastChapterIndex) {
            this.lastChapterIndex = lastChapterIndex;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookImg() {
            return bookImg;
        }

        public void setBookImg(String bookImg) {
            this.bookImg = bookImg;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public String getBookStatus() {
            return bookStatus;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }

        public boolean isLastRead() {
            return lastRead;
        }

        public void setLastRead(boolean lastRead) {
            this.lastRead = lastRead;
        }
    }
}
