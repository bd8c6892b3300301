/*
 * Shows the selectable withdrawal amount options and keeps a single-choice selection through each
 * GradeInfo's checked flag. Binding a checked item records it in selectedGrade and draws it with
 * the pink style and tick. Clicking a row clears the recorded item's flag, checks the clicked one,
 * rebinds the whole list and reports the position to the listener.
 */
package com.telrelia.withdraw.ui.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.model.GradeInfo;
import com.telrelia.withdraw.ui.base.BaseRecyclerAdapter;

public class GradeAdapter extends BaseRecyclerAdapter<GradeInfo> {

    private OnGradeSelectListener listener;

    public void setOnGradeSelectListener(OnGradeSelectListener gradeListener) {
        this.listener = gradeListener;
    }

    /**
     * Updated only during binding, so it points at whichever checked item was bound most recently.
     */
    private GradeInfo selectedGrade;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_withdraw_amount_layout;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        View itemView = holder.itemView;
        GradeInfo itemData = items.get(position);

        ConstraintLayout clRoot = (ConstraintLayout) holder.findView(R.id.cl_root);
        TextView tvValue = (TextView) holder.findView(R.id.tv_value);
        TextView tvGold = (TextView) holder.findView(R.id.tv_gold_count);
        ImageView imgNewcomers = (ImageView) holder.findView(R.id.img_newcomers);
        ImageView imgSelect = (ImageView) holder.findView(R.id.img_select);

        tvValue.setText(itemData.getMoney() + "元");
        tvGold.setText(itemData.getGold() + "金币");
        // INVISIBLE rather than GONE keeps the badge's space, so rows keep the same layout whether
        // or not the badge shows.
        imgNewcomers.setVisibility(itemData.isNewPeople() ? View.VISIBLE : View.INVISIBLE);

        if (itemData.isChecked()) {
            selectedGrade = itemData;
            imgSelect.setVisibility(View.VISIBLE);
            clRoot.setBackgroundResource(R.drawable.bg_stroke_pink_10dp);
            tvValue.setTextColor(Color.parseColor("#ffef3c58"));
            // The gold line uses the same colour as the value with a lower alpha byte (80 instead
            // of ff) in the ARGB string.
            tvGold.setTextColor(Color.parseColor("#80ef3c58"));
        } else {
            imgSelect.setVisibility(View.INVISIBLE);
            clRoot.setBackgroundResource(R.drawable.bg_stroke_gray_10dp);
            tvValue.setTextColor(Color.parseColor("#ff000000"));
            tvGold.setTextColor(Color.parseColor("#80000000"));
        }

        itemView.setOnClickListener(v -> {
            // For example, if item 0 is checked and item 2 is tapped, item 0 is unchecked and item
            // 2 checked. The full refresh rebinds both, and selectedGrade becomes item 2. If no
            // checked item has been bound yet, only the tapped item is checked.
            if (selectedGrade != null) {
                selectedGrade.setChecked(false);
            }
            itemData.setChecked(true);
            notifyDataSetChanged();
            if (listener != null) {
                // position is the value captured when this row was bound.
                listener.onGradeSelected(position);
            }
        });
    }


    public interface OnGradeSelectListener {
        void onGradeSelected(int position);
    }

}
