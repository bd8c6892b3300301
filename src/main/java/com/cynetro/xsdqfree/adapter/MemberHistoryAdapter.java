/*
 * Binds one purchase record per row into the caller's layout, which must contain tv_title,
 * tv_money and tv_time.
 */
package com.cynetro.xsdqfree.adapter;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.bean.MemberHistoryBean;

import java.util.List;

/**
 * Rows of the member purchase history: goods, price and time.
 */
public class MemberHistoryAdapter extends CommonAdapter<MemberHistoryBean.DataBean.DatalistBean> {

    public MemberHistoryAdapter(int layoutResId, List<MemberHistoryBean.DataBean.DatalistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MemberHistoryBean.DataBean.DatalistBean item) {
        // The holder's setters return the holder, so the three texts chain. A price of 30 shows as
        // "¥30", and the time string is shown without formatting.
        helper.setText(R.id.tv_title, item.getGoodsName())
                .setText(R.id.tv_money, "¥" + item.getPrice())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
