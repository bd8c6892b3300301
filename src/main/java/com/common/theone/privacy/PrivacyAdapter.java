/*
 * Binds each privacy item to a row with a title, a tip and a switch, and reports switch changes
 * through OnItemClick. A row's switch shows the value stored under the item's id when one exists,
 * and the item's own default otherwise.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.PrivacySet;
import com.common.theone.utils.data.PreferencesUtils;

import java.util.List;

public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PrivacySet> mList;
    private OnItemClick onItemClick;

    public PrivacyAdapter(Context context, List<PrivacySet> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CViewHolder) {
            CViewHolder item = (CViewHolder) holder;
            // An empty or null stored value means this item was never toggled, so the item's
            // default is used below.
            String value = PreferencesUtils.getString(mList.get(position).getId());
            // The listener is cleared before setChecked so that restoring a recycled row does not
            // fire a change and rewrite the preference; it is attached again after the texts are
            // set.
            item.switch_private_setting.setOnCheckedChangeListener(null);
            if (TextUtils.isEmpty(value)){
                item.switch_private_setting.setChecked(mList.get(position).isValue());
            }else{
                // Any stored text other than "true" turns the switch off.
                item.switch_private_setting.setChecked("true".equals(value));
            }


            item.tv_toggle_title.setText(mList.get(position).getLabel());
            item.tv_toggle_tip.setText(mList.get(position).getLabel1());
            // The position captured here is the one at bind time; the activity checks it against
            // the list size before using it.
            item.switch_private_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if (onItemClick!=null){
                       onItemClick.onClickListener(position,isChecked);
                   }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sdk_privacy_item, parent, false));
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Holds the three row views, found once for each inflated row.
     */
    class CViewHolder extends RecyclerView.ViewHolder {
        TextView tv_toggle_title;
        TextView tv_toggle_tip;
        Switch switch_private_setting;

        public CViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_toggle_title = itemView.findViewById(R.id.tv_toggle_title);
            tv_toggle_tip = itemView.findViewById(R.id.tv_toggle_tip);
            switch_private_setting = itemView.findViewById(R.id.switch_private_setting);

        }
    }

    public interface OnItemClick{
        void onClickListener(int position,boolean checked);
    }
}
