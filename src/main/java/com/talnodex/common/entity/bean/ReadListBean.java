/*
 * Wraps one list of shelf entries; getDatalist stays null until a parser fills it.
 */
package com.talnodex.common.entity.bean;

import java.util.List;

/**
 * A page of books of one store position.
 */
public class ReadListBean {

    private List<PageBookshelfListBean> datalist;

    public List<PageBookshelfListBean> getDatalist() {
        return datalist;
    }
}
