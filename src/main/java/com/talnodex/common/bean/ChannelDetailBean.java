/*
 * Gson model of a book list reply, nested as data, then list, then one ListBean per book. Every
 * field is private with only a getter, so values come from parsing alone. A missing data or list
 * key leaves that level null, so check getData() and getList() before iterating.
 */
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

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, as BookDetailBean.DataBean keeps a list of them.
         */
        public static class ListBean implements Serializable {

            private String bookId;
            private String bookName;
            /**
             * bookAutor matches its JSON key as spelled; Gson maps by field name, so renaming the
             * field would leave the author null.
             */
            private String bookAutor;
            private String bookTypeId;
            private String categoryName;
            private String bookIntro;
            private String bookImg;
            private String bookStatus;
            /**
             * The counts are numbers, unlike BookReadLogModel's text fields; a missing key leaves
             * 0.
             */
            private long wordCount;
            private int chapterCount;
            private long clickNum;
            private long collectionNum;
            private long recommendNum;
            private long createTime;

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookAutor() {
                return bookAutor;
            }

            public String getBookTypeId() {
                return bookTypeId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookImg() {
                return bookImg;
            }

            public String getBookStatus() {
                return bookStatus;
            }

            public long getWordCount() {
                return wordCount;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public long getClickNum() {
                return clickNum;
            }

            public long getCollectionNum() {
                return collectionNum;
            }

            public long getRecommendNum() {
                return recommendNum;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
