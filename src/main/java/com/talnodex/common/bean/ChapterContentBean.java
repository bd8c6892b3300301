/*
 * Gson model with private fields and getters only; code is text, so compare it with equals, and
 * data and content stay null when absent.
 */
package com.talnodex.common.bean;

/**
 * Reply of getChapterContentById: {code ("0" = success), msg, data: {content, ...}}. The reader
 * pages data.content.
 */
public class ChapterContentBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
