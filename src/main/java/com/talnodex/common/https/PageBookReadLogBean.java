/*
 * Three nested read-only levels: the reply, its page data, and one entry per book with its title,
 * author, cover and last reading position.
 */
package com.talnodex.common.https;

import java.util.List;

/**
 * A page of the reading history: {code, msg, data: {list: [...]}}.
 */
public class PageBookReadLogBean {

    private DataBean data;

    /**
     * Null when the reply carried no data, so check it before calling getList.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Every field, ids included, is text and is filled only by reflective parsing, since
             * there are no setters.
             */
            private String bookId;
            private String bookName;
            private String author;
            private String cover;
            private String volumeId;
            private String chapterId;
            /**
             * The chapter index is text here, unlike the int index in ChapterListBean.
             */
            private String chapterIndex;

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthor() {
                return author;
            }

            public String getCover() {
                return cover;
            }

            public String getVolumeId() {
                return volumeId;
            }

            public String getChapterId() {
                return chapterId;
            }

            public String getChapterIndex() {
                return chapterIndex;
            }
        }
    }
}
