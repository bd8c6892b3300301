/*
 * Gson model holding one list of page positions; it is null, not empty, when the reply lacks
 * vestPagePositionList.
 */
package com.talnodex.common.bean;

import com.talnodex.common.entity.bean.VestPagePositionListBean;

import java.util.List;

/**
 * A rank page: its positions, each with its books.
 */
public class RankBookBean {

    private List<VestPagePositionListBean> vestPagePositionList;

    public List<VestPagePositionListBean> getVestPagePositionList() {
        return vestPagePositionList;
    }
}
