package com.talnodex.common.entity;

/**
 * Book info of an offline book, read from its info.txt; icon is the path of its pic.jpg.
 */
public class LocalBookBean {

    private String name;
    private String author;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
