/*
 * Binds each amount with a 元 suffix into the caller's layout and shows selection and completion
 * through view state.
 */
package com.cynetro.xsdqfree.adapter;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.bean.WithdrawalListBean;

import java.util.List;

/**
 * Grid of the withdraw amounts; the checked one is shown selected, an uncompleted one dimmed.
 */
public class WithdrawAdapter extends CommonAdapter<WithdrawalListBean.DataBean> {

    public WithdrawAdapter(int layoutResId, List<WithdrawalListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, WithdrawalListBean.DataBean item) {
        // An amount of 10 shows as "10元".
        helper.setText(R.id.tv_money, item.getAmount() + "元");
        helper.itemView.setSelected(item.isCheckedFlag());
        // Uncompleted items are drawn at half opacity, but alpha alone does not stop them taking
        // clicks.
        helper.itemView.setAlpha(item.isComplateFlag() ? 1f : 0.5f);
    }
}
