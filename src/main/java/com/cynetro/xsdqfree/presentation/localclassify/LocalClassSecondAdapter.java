/*
 * Binds a list of Files to item_local_file rows and passes row taps, by position, to an
 * OnCaseItemClick listener. The list is held by reference, and setData swaps it without notifying,
 * so the caller refreshes the view after changing it. Each row's look depends on whether the entry
 * is a folder and on its status string.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.entity.Files;

import java.util.List;

/**
 * Rows of folders and .txt files. A file's status: "0" not on the shelf, "1" selected, "2" on the
 * shelf.
 */
public class LocalClassSecondAdapter extends RecyclerView.Adapter<LocalClassSecondAdapter.ViewHolder> {

    /**
     * The list the caller passes in; its entries' status values decide how each row looks on the
     * next bind.
     */
    private List<Files> data;
    private OnCaseItemClick itemClick;

    public LocalClassSecondAdapter(List<Files> data) {
        this.data = data;
    }

    public void setData(List<Files> data) {
        this.data = data;
    }

    /**
     * Must be set before rows can be tapped, since each row's click calls it directly.
     */
    public void setItemClick(OnCaseItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Files files = data.get(position);
        holder.tvName.setText(files.getName());
        // A folder shows no status text and no check mark, whatever its status string holds.
        if (files.getDir()) {
            holder.tvStatus.setText("");
            holder.ivSelect.setVisibility(View.GONE);
        } else if ("2".equals(files.getFileStatus())) {
            holder.tvStatus.setText("已加入书架");
            holder.ivSelect.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setText("");
            holder.ivSelect.setVisibility(View.VISIBLE);
            // Any other status, including null, shows a check mark; only "1" draws it as selected.
            holder.ivSelect.setImageResource("1".equals(files.getFileStatus()) ? R.mipmap.icon_book_selected : R.mipmap.icon_book_normal);
        }
        // A new listener is set on each bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Receives the adapter position; the caller looks the entry up in its own list.
     */
    public interface OnCaseItemClick {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStatus;
        ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
