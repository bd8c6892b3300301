/*
 * Renders ClassifyCategoryEntity.Classify items as tappable chips whose colours follow each item's
 * isSelect flag. The adapter never changes the selection itself. It passes taps by position to
 * OnItemClickListener, and the owner flips isSelect through getList() and then calls
 * notifyDataSetChanged() so every chip is repainted.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;

import java.util.List;

public class CategoryTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity context;
    private List<ClassifyCategoryEntity.Classify> list;
    private ClassifyCategoryEntity.Classify selectDes;

    public CategoryTagAdapter(Activity context, List<ClassifyCategoryEntity.Classify> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(context, R.layout.flow_item, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView text = ((CategoryTagAdapter.MyHolder) holder).text;
        final ClassifyCategoryEntity.Classify classify =list.get(position);
        // Both branches set the colour and background because holders are recycled; without the
        // else, a chip once drawn as selected would keep its highlight.
        if(classify.isSelect){
            text.setTextColor(context.getResources().getColor(R.color.color_app_main));
            text.setBackground(context.getResources().getDrawable(R.drawable.bg_main_color));
        }else {
            text.setTextColor(context.getResources().getColor(R.color.reward_grey_color));
            text.setBackground(context.getResources().getDrawable(R.drawable.bg_white_six_radius));
        }
        text.setText(classify.classifyName);

        // A new listener is set on every bind and reads onItemClickListener only when tapped, so a
        // listener registered after binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws; an empty list shows no chips.
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView text;

        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.flow_text);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener     onItemClickListener;


    /**
     * item的点击事件监听
     */
    public interface OnItemClickListener {
        /**
         * 对点击事件进行监听。
         *
         * @param view     被点击的view对象。
         * @param position 被点击的位置。
         */
        void onItemClick(View view, int position);
    }

    /**
     * Returns the live list, not a copy, so callers can change isSelect in place.
     */
    public List<ClassifyCategoryEntity.Classify> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged() for the new items to
     * show.
     */
    public void setList(List<ClassifyCategoryEntity.Classify> list) {
        this.list = list;
    }
}
