/*
 * Wraps the entry list; getData stays null until a parser fills it.
 */
package com.talnodex.common.entity;

import java.util.List;

/**
 * Category list: {code, msg, data: [{id, name}]}.
 */
public class ClassifySecondBean {

    private List<ClassifySecondDataBean> data;

    public List<ClassifySecondDataBean> getData() {
        return data;
    }
}
