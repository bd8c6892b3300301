/*
 * Binds each price's name and amount into item_member_price and passes taps on to the listener set
 * through setItemClick. setData swaps in a new list.
 */
package com.cynetro.xsdqfree.adapter;

import android.view.View;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.entity.MarketingBean;

import java.util.List;

/**
 * Grid of the member prices; the recommended (chosen) one is shown selected, and a tap is passed
 * to the item click listener with its position.
 */
public class MemberPriceAdapter extends CommonAdapter<MarketingBean.MarketingBeanInfo> {

    /**
     * Must be set before the first tap, or the click handler throws NullPointerException.
     */
    private OnItemClick itemClick;

    public MemberPriceAdapter(List<MarketingBean.MarketingBeanInfo> data) {
        super(R.layout.item_member_price, data);
    }

    public void setData(List<MarketingBean.MarketingBeanInfo> data) {
        // setNewData replaces the whole list and redraws every row.
        setNewData(data);
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(final CommonViewHolder helper, MarketingBean.MarketingBeanInfo item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        // Only items whose isRecommend() is true get the selected state.
        helper.itemView.setSelected(item.isRecommend());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows later inserts. It can be
                // RecyclerView.NO_POSITION (-1) while the list is being laid out again.
                itemClick.onClick(helper.getAdapterPosition());
            }
        });
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
