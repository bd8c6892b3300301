/*
 * Binds one book per cell of a board's nested grid: the cover with a cross-fade and placeholder,
 * the author, the trimmed title, and a rank number equal to the position plus one. The first three
 * cells each get their own rank background, and every later cell shares a fourth.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.talnodex.common.entity.Book;

import java.util.List;

/**
 * <p>
 * 书籍列表
 */
public class RankListItemBookAdapter extends CommonAdapter<Book> {

    public RankListItemBookAdapter(List<Book> list) {
        super(R.layout.list_item_rank_book_item, list);
    }

    @Override
    protected void convert(CommonViewHolder helper, Book item) {
        ImageView imageView = helper.getView(R.id.iv_cover);

        Glide.with(mContext)
                .load(item.getCoverUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.icon_default_book)
                .into(imageView);

        helper.setText(R.id.tv_author, item.getAuthor())
                .setText(R.id.tv_title, item.getName().trim());

        TextView tvRank = (TextView) helper.getView(R.id.iv_rank);
        // The sum runs before the empty string is appended, so position 3 shows "4".
        tvRank.setText(helper.getLayoutPosition() + 1 + "".trim());
        // Every position sets a background, so a reused cell never keeps a top-three background.
        switch (helper.getLayoutPosition()) {
            case 0:
                tvRank.setBackgroundResource(R.drawable.bg_rank_top1);
                break;
            case 1:
                tvRank.setBackgroundResource(R.drawable.bg_rank_top2);
                break;
            case 2:
                tvRank.setBackgroundResource(R.drawable.bg_rank_top3);
                break;
            default:
                tvRank.setBackgroundResource(R.drawable.bg_rank_top4);
                break;
        }

    }
}
