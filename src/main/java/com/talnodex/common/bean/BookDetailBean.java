/*
 * Wraps a response carrying a code, a message, a url value and a BookDetailInfoBean, and converts
 * that info into the nested DataBean view. getData is the bridge: each call builds a fresh
 * DataBean, copying flags, counts and chapter positions, plus a BookBean with the book's own
 * fields and a LatestChapterBean, and then turns the label list into BSLabelBean entries.
 * DataBean's getters then shape some values for display, such as formatting the read count and
 * stripping paragraph tags from chapter text. The raw info stays reachable through getData1, which
 * pairs with setData.
 */
package com.talnodex.common.bean;

import com.talnodex.common.entity.BSLabelBean;
import com.talnodex.common.entity.bean.BookDetailInfoBean;
import com.talnodex.common.entity.bean.LabelVoListBean;
import com.talnodex.common.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the data field feeds getData; code, msg and url are stored and returned without being read
 * by anything in this class.
 */
public class BookDetailBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Typed as Object, so this bean puts no shape on the value, and no method here inspects it.
     */
    private Object url;
    /**
     * Source for getData; when it is null, getData returns null rather than an empty DataBean.
     */
    private BookDetailInfoBean data;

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

    /**
     * Returns the raw info object exactly as setData stored it, with none of the mapping getData
     * applies; setData and getData1 are the matching pair for this field.
     */
    public BookDetailInfoBean getData1() {
        return data;
    }

    public void setData(BookDetailInfoBean dataBeanX) {
        this.data = dataBeanX;
    }
    /**
     * Written only by setBookData; getData builds its result from the data field and does not read
     * this one.
     */
    private DataBean bookData;

    /**
     * Maps the raw detail info onto the DataBean layout used by the UI.
     */
    public DataBean getData() {
        // Null data short-circuits before any object is built, so callers must null-check the
        // result of getData.
        if (data==null){
            return null;
        }
        // This local shadows the data field: from here on, bare data is the new DataBean being
        // filled and this.data is the source info. Mixing the two up would read from the result
        // instead of the source. Because the result is never stored in a field, changes a caller
        // makes to it are lost on the next getData call, which rebuilds it.
        DataBean data=new DataBean();
        data.setAddShelf(this.data.isBookshelfFlag());
        data.setReadFlag(this.data.isReadFlag());
        // Heat and score are narrowed to float by cast, because that is the type DataBean stores.
        data.setHeat((float) this.data.getHeat());
        data.setScore((float) this.data.getScore());
        data.setChapterContent(this.data.getFirstChapterContent());
        data.setChapterCount(this.data.getChapterCount());
        data.setSecondChapterId(this.data.getSecondChapterId());
        data.setSecondChapterIndex(this.data.getSecondChapterIndex());
        // The last-read chapter id and index are written three times: here as the user's reading
        // position, again into LatestChapterBean, and into the userListen fields below. Reading
        // and listening positions therefore start out equal in each freshly built DataBean.
        data.setUserChapterId(this.data.getLastReadChapterId());
        data.setUserChapterIndex(this.data.getLastReadChapterIndex());
        data.setBookZipUrl(this.data.getZipUrl());
        data.setHaveAudio(this.data.isHaveAudio());
        data.setHaveText(this.data.isHaveText());
        data.setSalesState(this.data.isUpStatus());
        data.setCpExpire(this.data.isCpExpire());
        // The LatestChapterBean fields left unset here, chapterIndex, readTimeLength and
        // createTime, keep their defaults of 0, null and 0.
        DataBean.LatestChapterBean latestChapterBean = new DataBean.LatestChapterBean();
        latestChapterBean.setParagraphId(this.data.getParagraphId());
        latestChapterBean.setChapterId(this.data.getLastChapterId());
        latestChapterBean.setChapterName(this.data.getLastChapterName());
        latestChapterBean.setUpdateTime(this.data.getLastUpdateTime());
        latestChapterBean.setLastReadChapterId(this.data.getLastReadChapterId());
        latestChapterBean.setLastReadChapterIndex(this.data.getLastReadChapterIndex());
        latestChapterBean.setLastReadChapterName(this.data.getLastReadChapterName());
        latestChapterBean.setLastReadChapterTime(this.data.getLastReadChapterTime());
        latestChapterBean.setLastReadVolumeId(this.data.getLastReadVolumeId());
        data.setLatestChapter(latestChapterBean);
        data.setFirstChapterName(this.data.getFirstChapterName());
        data.setReadCount(this.data.getReadUserCount());
        data.setUserListenChapterIndex(this.data.getLastReadChapterIndex());
        data.setUserListenChapterId(this.data.getLastReadChapterId());
        // BookBean receives identity, text and count fields only; collectionNum, recommendNum,
        // clickNum and createTime are not copied and stay 0, 0, 0 and null.
        DataBean.BookBean bookBean=new DataBean.BookBean();
        bookBean.setBookAutor(this.data.getAuthor());
        bookBean.setBookFrom(this.data.getBookFrom());
        // Numeric ids are turned into text with String.valueOf, so BookBean keeps bookId and
        // bookTypeId as strings.
        bookBean.setBookId(String.valueOf(this.data.getId()));
        bookBean.setBookImg(this.data.getIcon());
        bookBean.setBookIntro(this.data.getIntroduction());
        bookBean.setBookName(this.data.getName());
        bookBean.setBookWordNum(this.data.getWordCount());
        bookBean.setChapterCount(this.data.getChapterCount());
        bookBean.setUpdateTime(this.data.getLastUpdateTime());
        bookBean.setBookTypeId(String.valueOf(this.data.getCategoryId()));
        bookBean.setBookTypeName(this.data.getCategoryName());
        // The serialize status is stored as a string in isFinish and read back through isFinish(),
        // not through a boolean getter.
        bookBean.setFinish(String.valueOf(this.data.getSerializeStatus()));
        data.setBook(bookBean);
        // Labels are mapped last so that a missing list still returns a fully filled DataBean; in
        // that case bookLabelVoList stays null. An empty source list instead yields an empty
        // ArrayList.
        if (this.data.getLabelVoList()==null){
            return data;
        }
        List<BSLabelBean> labels=new ArrayList<>();
        // One BSLabelBean per entry, in source order, with the id converted to a string; duplicate
        // entries are kept as they are.
        for (LabelVoListBean labelVoListBean:this.data.getLabelVoList()){
            BSLabelBean bSLabelBean = new BSLabelBean();
            bSLabelBean.setLabelId(String.valueOf(labelVoListBean.getId()));
            bSLabelBean.setLabelName(labelVoListBean.getName());
            labels.add(bSLabelBean);
        }
        data.setBookLabelVoList(labels);
        return data;
    }

    /**
     * Stores into bookData only and leaves data untouched, so the next getData call still rebuilds
     * its result from the source info.
     */
    public void setBookData(DataBean data) {
        this.bookData = data;
    }


    /**
     * Display-side view built by getData. Fields that getData never fills, namely secondVolumeId,
     * userVolumeId, userListenVolumeId, redPaper, zipStaus, zipDownLoadType and RecommendBook,
     * keep their defaults until a caller sets them. The read-count and chapter-content getters
     * transform their values on every call rather than returning them as stored.
     */
    public static class DataBean implements Serializable {

        private String bookZipUrl;
        private String chapterContent;
        private String firstChapterName;
        private String secondChapterId;
        private String secondVolumeId;
        private String userChapterId;
        private String userVolumeId;
        private boolean isAddShelf;
        private boolean upStatus;
        private boolean readFlag;
        private BookBean book;
        private int chapterCount;
        /**
         * Raw count as set; its only getter returns a formatted string, so the stored int cannot
         * be read back through this class.
         */
        private int readCount;
        private float heat;
        private float score;
        private boolean redPaper;
        private LatestChapterBean latestChapter;
        private String userListenChapterIndex;
        private String userListenVolumeId;
        private String userListenChapterId;
        private String userChapterIndex;
        private String secondChapterIndex;
        /**
         * Field name starts with a capital letter; in this class it is reached only through
         * setRecommendBook.
         */
        private List<ChannelDetailBean.DataBean.ListBean> RecommendBook;
        private boolean zipStaus;
        private String zipDownLoadType;
        private boolean haveAudio;
        private boolean haveText;
        private boolean cpExpire;
        /**
         * Stays null when the source info has no label list; see the early return in getData.
         */
        private List<BSLabelBean> bookLabelVoList;

        public boolean isReadFlag() {
            return readFlag;
        }

        public void setReadFlag(boolean readFlag) {
            this.readFlag = readFlag;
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

        /**
         * Display count: a random value when the real count is at most 1,
         * otherwise the count scaled by 98, shown in units of ten thousand from 10000 up.
         */
        public String getReadCount() {
            // Worked examples: readCount 50 gives 4900, returned as "4900"; readCount 200 gives
            // 19600, which divides to 1.96 and is shown as "2.0万"; readCount 103 gives 10094,
            // which is shown as "1.0万".
            if (readCount <= 1) {
                return "" + StringUtil.getRandomReadCount();
            } else {
                // The product is computed in int arithmetic, so a readCount above 21913098 goes
                // past Integer.MAX_VALUE and can wrap; the wrapped value is then compared and
                // formatted as it is.
                int temp = 98 * readCount;
                // DecimalFormat with pattern "0.0" always prints one decimal and at least one
                // integer digit, using its default half-even rounding. That is why 1.96 becomes
                // "2.0", and the unit suffix is appended after formatting. Dividing the double by
                // the float 10000f promotes the division to double.
                return temp >= (10000) ?
                        new DecimalFormat("0.0").format((double) temp / 10000f) + "万"
                        : "" + temp;
            }

        }

        public List<BSLabelBean> getBookLabelVoList() {
            return bookLabelVoList;
        }

        public void setBookLabelVoList(List<BSLabelBean> bookLabelVoList) {
            this.bookLabelVoList = bookLabelVoList;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getUserListenChapterIndex() {
            return userListenChapterIndex;
        }

        public void setUserListenChapterIndex(String userListenChapterIndex) {
            this.userListenChapterIndex = userListenChapterIndex;
        }

        public String getUserListenChapterId() {
            return userListenChapterId;
        }

        public void setUserListenChapterId(String userListenChapterId) {
            this.userListenChapterId = userListenChapterId;
        }

        public String getUserListenVolumeId() {
            return userListenVolumeId;
        }

        public void setUserListenVolumeId(String userListenVolumeId) {
            this.userListenVolumeId = userListenVolumeId;
        }

        public float getHeat() {
            return heat;
        }

        public void setHeat(float heat) {
            this.heat = heat;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public boolean isRedPaper() {
            return redPaper;
        }

        public void setRedPaper(boolean redPaper) {
            this.redPaper = redPaper;
        }

        public String getBookZipUrl() {
            return bookZipUrl;
        }

        public void setBookZipUrl(String bookZipUrl) {
            this.bookZipUrl = bookZipUrl;
        }

        public boolean isZipStaus() {
            return zipStaus;
        }

        public void setZipStaus(boolean zipStaus) {
            this.zipStaus = zipStaus;
        }

        public String getZipDownLoadType() {
            return zipDownLoadType;
        }

        public void setZipDownLoadType(String zipDownLoadType) {
            this.zipDownLoadType = zipDownLoadType;
        }

        public String getSecondVolumeId() {
            return secondVolumeId;
        }

        public void setSecondVolumeId(String secondVolumeId) {
            this.secondVolumeId = secondVolumeId;
        }

        public String getUserVolumeId() {
            return userVolumeId;
        }

        public void setUserVolumeId(String userVolumeId) {
            this.userVolumeId = userVolumeId;
        }

        /**
         * Named for a sales state, but the getter and setter read and write upStatus; getData
         * fills it from the source's up status.
         */
        public boolean isSalesState() {
            return upStatus;
        }

        public void setSalesState(boolean upStatus) {
            this.upStatus = upStatus;
        }

        public String getChapterContent() {
            // Replacement order matters: "</p><p>" is turned into a newline first, so the "<p>"
            // pass only removes an opening tag with nothing before it. Example: "<p>a</p><p>b</p>"
            // becomes "a\nb", and the "</p>" pass removes the trailing closing tag. A null content throws
            // NullPointerException here, because getData copies firstChapterContent unchecked.
            return chapterContent

                    .replace("</p><p>", "\n")
                    .replace("<p>", "")
                    .replace("</p>", "")
                    .replace("<br><br>","\n");
        }

        public void setChapterContent(String chapterContent) {
            this.chapterContent = chapterContent;
        }

        public String getFirstChapterName() {
            return firstChapterName;
        }

        public void setFirstChapterName(String firstChapterName) {
            this.firstChapterName = firstChapterName;
        }

        public String getSecondChapterId() {
            return secondChapterId;
        }

        public void setSecondChapterId(String secondChapterId) {
            this.secondChapterId = secondChapterId;
        }

        public String getSecondChapterIndex() {
            return secondChapterIndex;


        }

        public void setSecondChapterIndex(String secondChapterIndex) {
            this.secondChapterIndex = secondChapterIndex;
        }

        public String getUserChapterId() {
            return userChapterId;
        }

        public void setUserChapterId(String userChapterId) {
            this.userChapterId = userChapterId;
        }

        public String getUserChapterIndex() {
            return userChapterIndex;
        }

        public void setUserChapterIndex(String userChapterIndex) {
            this.userChapterIndex = userChapterIndex;
        }

        /**
         * Reads the isAddShelf field, which getData sets from the source's bookshelf flag.
         */
        public boolean isAddShelf() {
            return isAddShelf;
        }

        public void setAddShelf(boolean addShelf) {
            isAddShelf = addShelf;
        }

        public BookBean getBook() {
            return book;
        }

        public void setBook(BookBean book) {
            this.book = book;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public LatestChapterBean getLatestChapter() {
            return latestChapter;
        }

        /**
         * Stores the list reference as given; nothing in this class copies it or exposes a getter
         * for it.
         */
        public void setRecommendBook(List<ChannelDetailBean.DataBean.ListBean> bookList) {
            this.RecommendBook = bookList;
        }

        public void setLatestChapter(LatestChapterBean latestChapter) {
            this.latestChapter = latestChapter;
        }

        /**
         * Book-level fields that getData copies from the source. chapterCount is a boxed Integer
         * and createTime a boxed Long, so both can hold null, unlike the long counters, which
         * default to 0.
         */
        public static class BookBean implements Serializable {

            private String bookId;
            private String bookName;
            private String bookAutor;
            private String bookTypeId;
            private String bookTypeName;
            private String bookIntro;
            private String bookImg;
            private long bookWordNum;
            private long collectionNum;
            private long recommendNum;
            private long clickNum;
            private Integer chapterCount;
            private Long createTime;
            private String updateTime;
            private String isFinish;
            private String bookFrom;
            private String channelName;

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

            public String getBookAutor() {
                return bookAutor;
            }

            public void setBookAutor(String bookAutor) {
                this.bookAutor = bookAutor;
            }

            public String getBookTypeId() {
                return bookTypeId;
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

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public String getBookImg() {
                return bookImg;
            }

            public void setBookImg(String bookImg) {
                this.bookImg = bookImg;
            }

            public long getBookWordNum() {
                return bookWordNum;
            }

            public void setBookWordNum(long bookWordNum) {
                this.bookWordNum = bookWordNum;
            }

            public long getCollectionNum() {
                return collectionNum;
            }

            public void setCollectionNum(long collectionNum) {
                this.collectionNum = collectionNum;
            }

            public long getRecommendNum() {
                return recommendNum;
            }

            public void setRecommendNum(long recommendNum) {
                this.recommendNum = recommendNum;
            }

            public long getClickNum() {
                return clickNum;
            }

            public void setClickNum(long clickNum) {
                this.clickNum = clickNum;
            }

            public Integer getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(Integer chapterCount) {
                this.chapterCount = chapterCount;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the stored String despite the is prefix. getData puts the serialize status
             * there as text, so callers compare strings rather than test a boolean.
             */
            public String isFinish() {
                return isFinish;
            }

            public void setFinish(String finish) {
                isFinish = finish;
            }

            public String getBookFrom() {
                return bookFrom;
            }

            public void setBookFrom(String bookFrom) {
                this.bookFrom = bookFrom;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }
        }

        /**
         * The latest chapter of the book and the user's last-read position are kept together in
         * this bean. Like its siblings, it implements Serializable, so a DataBean that holds one
         * can be serialized.
         */
        public static class LatestChapterBean implements Serializable {
            /**
             * getData fills the lastRead fields with the same values it puts into DataBean's
             * userChapter and userListen fields, so the three stay in step only when first built.
             */
            private String lastReadChapterId;
            private String lastReadVolumeId;
            private String lastReadChapterIndex;
            private String lastReadChapterName;
            private String lastReadChapterTime;
            private String readTimeLength;
            private String paragraphId;
            private String chapterId;
            /**
             * Primitive int, so it reads 0 when unset, and getData leaves it unset; the text
             * chapterId is the field getData fills instead.
             */
            private int chapterIndex;
            private String chapterName;
            /**
             * Primitive long that defaults to 0, whereas BookBean's createTime is a Long that
             * defaults to null.
             */
            private long createTime;
            /**
             * Filled by getData with the same last update time that goes into BookBean's
             * updateTime, so both report the same value for a freshly built DataBean.
             */
            private String updateTime;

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

            public String getLastReadChapterIndex() {
                return lastReadChapterIndex;
            }

            public void setLastReadChapterIndex(String lastReadChapterIndex) {
                this.lastReadChapterIndex = lastReadChapterIndex;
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

            public String getParagraphId() {
                return paragraphId;
            }

            public void setParagraphId(String paragraphId) {
                this.paragraphId = paragraphId;
            }

            public String getChapterId() {
                return chapterId;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public int getChapterIndex() {
                return chapterIndex;
            }

            public void setChapterIndex(int chapterIndex) {
                this.chapterIndex = chapterIndex;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

}
