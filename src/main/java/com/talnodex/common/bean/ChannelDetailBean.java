package com.talnodex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Book list reply (search, category and ranking lists): {data: {list: [...]}}.
 */
public class ChannelDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, as BookDetailBean.DataBean keeps a list of them.
         */
        public static class ListBean implements Serializable {

            private String bookId;
            private String bookName;
            private String bookAutor;
            private String bookTypeId;
            private String categoryName;
            private String bookIntro;
            private String bookImg;
            private String bookStatus;
            private long wordCount;
            private int chapterCount;
            private long clickNum;
            private long collectionNum;
            private long recommendNum;
            private long createTime;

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

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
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

            public String getBookStatus() {
                return bookStatus;
            }

            public void setBookStatus(String bookStatus) {
                this.bookStatus = bookStatus;
            }

            public long getWordCount() {
                return wordCount;
            }

            public void setWordCount(long wordCount) {
                this.wordCount = wordCount;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public long getClickNum() {
                return clickNum;
            }

            public void setClickNum(long clickNum) {
                this.clickNum = clickNum;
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

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
