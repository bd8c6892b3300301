/*
 * Binds one book per row of a ranked category list. The cover loads by URL with a cross-fade and a
 * default-book placeholder, and the text fields come from the Book. The rank number is the row
 * position plus one, and the first three rows each get their own rank colour.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.util.StringUtil;
import com.talnodex.common.entity.Book;

import java.util.List;

/**
 * <p>
 * 书籍列表
 */
public class CategoryBookAdapter extends CommonAdapter<Book> {

    public CategoryBookAdapter(List<Book> list) {
        super(R.layout.list_item_category_book, list);
    }

    @Override
    protected void convert(CommonViewHolder helper, Book item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        TextView tvRank = helper.getView(R.id.tv_rank);

        Glide.with(mContext)
                .load(item.getCoverUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.icon_default_book)
                .into(imageView);

        // The rank is the adapter position plus one, turned into text by appending an empty
        // string, so position 0 shows "1". Completion status and word count each get a " · "
        // prefix, and the count is formatted by StringUtil before "字" is appended.
        helper.setText(R.id.tv_rank, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_author, item.getAuthor())
                .setText(R.id.tv_is_finish, " · " + StringUtil.getFinishString(mContext, item.isFinished()))
                .setText(R.id.tv_tag, item.getBookTypeName())
                .setText(R.id.tv_word_count, " · " + StringUtil.formatDownloads(item.getBookWordNum()) + "字")
                .setText(R.id.tv_title, item.getName());
        // Every branch sets a colour because a reused row keeps the colour it was given for an
        // earlier position. Rows past the third go back to the normal text colour.
        if (helper.getAdapterPosition() == 0) {
            tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_first));
        } else if (helper.getAdapterPosition() == 1) {
            tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_second));
        } else if (helper.getAdapterPosition() == 2) {
            tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_third));
        } else {
            tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_color_first));
        }

    }
}
