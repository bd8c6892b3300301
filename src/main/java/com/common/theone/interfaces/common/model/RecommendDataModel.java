/*
 * Extends ResultBean with a list of RecommendListModel entries, so one response object carries
 * both the inherited result fields and the entries; the list stays null until setList is called.
 */
package com.common.theone.interfaces.common.model;

import com.common.theone.https.entity.ResultBean;

import java.io.Serializable;
import java.util.List;

public class RecommendDataModel extends ResultBean implements Serializable {
    private List<RecommendListModel> list;

    public List<RecommendListModel> getList() {
        return list;
    }

    public void setList(List<RecommendListModel> list) {
        this.list = list;
    }
}
