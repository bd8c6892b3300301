/*
 * Binds one book per row of a ranking list with its cover, author and trimmed title. The first
 * three rows replace the rank number with a dedicated background image. Later rows show the number
 * on a rounded background.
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
public class RankBookAdapter extends CommonAdapter<Book> {

    public RankBookAdapter(List<Book> list) {
        super(R.layout.list_item_rank_book, list);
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

        // Each case sets both text and background because a reused row keeps whatever the previous
        // position left on it.
        TextView tvRank = (TextView) helper.getView(R.id.iv_rank);
        switch (helper.getLayoutPosition()) {
            case 0:
                // Text is cleared for the top three so that a reused row which last showed a
                // number now shows only the image.
                tvRank.setText("");
                tvRank.setBackgroundResource(R.mipmap.icon_rank_first);
                break;
            case 1:
                tvRank.setText("");
                tvRank.setBackgroundResource(R.mipmap.icon_rank_second);
                break;
            case 2:
                tvRank.setText("");
                tvRank.setBackgroundResource(R.mipmap.icon_rank_third);
                break;
            default:
                tvRank.setText("");
                // The number is summed before the empty string is appended, so position 5 shows
                // "6".
                tvRank.setText(helper.getLayoutPosition() + 1 + "".trim());
                tvRank.setBackgroundResource(R.drawable.bg_blue_two_radius);
                break;
        }

    }
}
