/*
 * Binds a list of ExChangeRecord objects into rows, showing the amount followed by 元, the status
 * message and the apply date. Layout and views come from BaseRecyclerAdapter's holder.
 */
package com.telrelia.withdraw.ui.adapter;

import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.model.ExChangeRecord;
import com.telrelia.withdraw.ui.base.BaseRecyclerAdapter;

public class ExChangeRecordAdapter extends BaseRecyclerAdapter<ExChangeRecord> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_record_layout;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ExChangeRecord item = items.get(position);
        TextView tvMoney = (TextView) holder.findView(R.id.tv_money);
        // The double is concatenated directly, so an amount of 10 appears as "10.0元" and 0.5 as
        // "0.5元", with no rounding.
        tvMoney.setText(item.getMoney() + "元");

        TextView tvMsg = (TextView) holder.findView(R.id.tv_msg);
        tvMsg.setText(item.getMsg());

        TextView tvApplyDate = (TextView) holder.findView(R.id.tv_apple_date);
        tvApplyDate.setText(item.getApplyDate());
    }
}
