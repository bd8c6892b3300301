/*
 * Binds Books to item_class_book, whose layout holds two alternative views. For each item,
 * styleType picks exactly one of them to be visible, and only that view's fields are filled.
 */
package com.cynetro.xsdqfree.presentation.book;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.util.StringUtil;
import com.talnodex.common.entity.Book;

import java.util.List;

/**
 * Category book list: books of styleType 0 are grid cells (cover and title), the others are full
 * rows with intro and author · status · words.
 */
public class ClassBookAdapter extends CommonAdapter<Book> {

    public ClassBookAdapter(List<Book> data) {
        super(R.layout.item_class_book, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, Book item) {
        boolean grid = item.getStyleType() == 0;
        // Both visibilities are set every time because rows are recycled: a grid row reused for a
        // full row must hide ll_item again.
        helper.getView(R.id.ll_item).setVisibility(grid ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_item).setVisibility(grid ? View.GONE : View.VISIBLE);
        // The cover target follows the visible view: iv_cover_top for styleType 0, iv_cover
        // otherwise.
        ImageView imageView = helper.getView(grid ? R.id.iv_cover_top : R.id.iv_cover);
        Glide.with(mContext).load(item.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(imageView);
        if (grid) {
            helper.setText(R.id.tv_title_top, item.getName());
        } else {
            // Unlike BookAdapter, no category part is added to the author line.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_describe, item.getDescribe())
                    .setText(R.id.tv_author, item.getAuthor()
                            + " · " + StringUtil.getFinishString(mContext, item.isFinished())
                            + " · " + StringUtil.formatDownloads(item.getBookWordNum()) + "字");
        }
    }
}
