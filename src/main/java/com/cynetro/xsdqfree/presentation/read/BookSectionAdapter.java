/*
 * Binds each chapter entry of a book to a list row that shows the chapter name and a lock icon for
 * VIP chapters the user has not paid for. The name's final color comes from the adapter-wide color
 * set through setTextColor, or the primary text color while none is set. The current chapter is
 * the exception and always gets the read-section color.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.talnodex.common.entity.BookSectionItem;

import java.util.List;

public class BookSectionAdapter extends CommonAdapter<BookSectionItem> {

    /**
     * -1 means no custom color, and convert then falls back to the primary text color. A color int
     * equal to -1 (opaque white, 0xFFFFFFFF) is treated the same way.
     */
    private int textColor;

    public BookSectionAdapter(List<BookSectionItem> data) {
        super(R.layout.list_item_book_section, data);
        textColor = -1;
    }

    @Override
    protected void convert(CommonViewHolder holder, BookSectionItem item) {
        TextView name = holder.getView(R.id.tv_section_name);
        ImageView lockIV = holder.getView(R.id.iv_lock);
        name.setText(item.getSectionName());
        // The lock shows only when the chapter is VIP and unpaid; a free chapter, or a VIP one
        // already paid, hides it with GONE, so it takes no space.
        if (item.getIsVip() && !item.getIsPay()) {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.black2));
            lockIV.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.textPrimary));
            lockIV.setVisibility(View.GONE);
        }

        // This runs after the lock branch, so the color chosen there is replaced here for every
        // row.
        if (textColor == -1) {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.textPrimary));
        } else {
            name.setTextColor(textColor);
        }

        // The current chapter is checked last, so its highlight wins over both the custom and the
        // primary color.
        if (item.getIsCurrent()) {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.text_read_section));
        }

    }

    /**
     * set text color with recyclerView
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Rebinds every row so the new color reaches rows already on screen, not just rows bound
        // later.
        notifyDataSetChanged();
    }

}
