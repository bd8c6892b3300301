/*
 * Fills each withdrawal history row from its bean, showing the creation time, the type text, and
 * the amount followed by 元.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynetro.xsdqfree.R;
import com.talnodex.common.entity.PageWithdrawalBean;

import java.util.List;

public class WithdrawalHistoryAdapter extends BaseQuickAdapter<PageWithdrawalBean.DataBean, BaseViewHolder> {
    public WithdrawalHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<PageWithdrawalBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row being bound. The amount is concatenated as given, so its formatting
     * comes from the bean.
     */
    @Override
    protected void convert(BaseViewHolder helper, PageWithdrawalBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_status, item.getType());
        helper.setText(R.id.tv_money, item.getAmount() + "元");
    }
}
