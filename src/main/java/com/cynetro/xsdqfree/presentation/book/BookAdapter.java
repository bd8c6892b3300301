/*
 * Binds each Book to item_book. Glide loads the cover into iv_cover and shows the default book
 * image until it arrives. The text fields come straight from the Book, except the author line,
 * which joins author, category, finished status and formatted word count.
 */
package com.cynetro.xsdqfree.presentation.book;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.util.StringUtil;
import com.talnodex.common.entity.Book;

import java.util.List;

/**
 * Book list rows: cover, title, intro and author · category (when known) · status · words.
 */
public class BookAdapter extends CommonAdapter<Book> {

    public BookAdapter(List<Book> data) {
        super(R.layout.item_book, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, Book item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The placeholder also replaces the cover left over in a recycled row until the new image
        // loads.
        Glide.with(mContext).load(item.getCoverUrl()).placeholder(R.mipmap.icon_default_book).into(imageView);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_describe, item.getDescribe())
                .setText(R.id.tv_author, item.getAuthor()
                        + (TextUtils.isEmpty(item.getBookTypeName()) ? "" : " · " + item.getBookTypeName())
                        + " · " + StringUtil.getFinishString(mContext, item.isFinished())
                        + " · " + StringUtil.formatDownloads(item.getBookWordNum()) + "字");
    }
}
