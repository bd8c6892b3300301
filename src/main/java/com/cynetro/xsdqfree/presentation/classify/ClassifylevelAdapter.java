/*
 * Binds a list of second-level classify items to text cells. The selected item is drawn bold white
 * on a tab background and the rest in normal secondary color on a transparent one. Taps go to an
 * optional OnItemClickListener together with the item's position.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.entity.ClassifySecondDataBean;

import java.util.List;

public class ClassifylevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<ClassifySecondDataBean> list;
    private Activity context;

    public ClassifylevelAdapter(Activity context, List<ClassifySecondDataBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each cell comes from item_flow_classify, inflated without a parent.
        View inflate = View.inflate(context, R.layout.item_flow_classify, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder h = (MyHolder) holder;
        TextView text = h.text;

        ClassifySecondDataBean dataBean = list.get(position);
        // Both branches set color, typeface and background, so a recycled holder never keeps the
        // previous item's selected look.
        boolean select = dataBean.getIsSelect();
        if(select) {
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            text.setBackgroundResource(R.drawable.bg_flow_tab);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.text_color_second));
            text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            text.setBackgroundResource(R.color.transparent);
        }

        text.setText(dataBean.getName());

        // The position is fixed at bind time, and every bind replaces the previous click listener
        // with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps do nothing.
                if (onItemClickListener != null) {
                    // 点击事件
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 自定义OnItemClickListener
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }



    class MyHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private TextView flow_tab;

        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.flow_text);
            flow_tab = itemView.findViewById(R.id.flow_tab);
        }
    }

    /**
     * Returns the same list the adapter reads, so changes to it show after the next refresh.
     */
    public List<ClassifySecondDataBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh afterwards.
     */
    public void setList(List<ClassifySecondDataBean> list) {
        this.list = list;
    }
}
