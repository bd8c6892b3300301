package com.talnodex.common.https;

import java.util.List;

/**
 * A page of the reading history: {code, msg, data: {list: [...]}}.
 */
public class PageBookReadLogBean {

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

        public static class ListBean {

            private String bookId;
            private String bookName;
            private String author;
            private String cover;
            private String volumeId;
            private String chapterId;
            private String chapterIndex;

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVolumeId() {
                return volumeId;
            }

            public void setVolumeId(String volumeId) {
                this.volumeId = volumeId;
            }

            public String getChapterId() {
                return chapterId;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public String getChapterIndex() {
                return chapterIndex;
            }

            public void setChapterIndex(String chapterIndex) {
                this.chapterIndex = chapterIndex;
            }
        }
    }
}
