/*
 * Binds one book per row of a new-ranking list, loading the cover with a cross-fade and
 * placeholder and then filling in the author and trimmed title. Each row shows its layout position
 * plus one as a rank number. The first three rows also show a medal image and their own number
 * colour, while later rows hide the image and use a shared colour.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.support.v4.app.ActivityCompat;
import android.view.View;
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
public class NewRankBookAdapter extends CommonAdapter<Book> {

    public NewRankBookAdapter(List<Book> list) {
        super(R.layout.list_item_new_rank_book, list);
    }

    @Override
    protected void convert(CommonViewHolder helper, Book item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageView rankImg = helper.getView(R.id.iv_rank_img);

        Glide.with(mContext)
                .load(item.getCoverUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.icon_default_book)
                .into(imageView);

        // The title is trimmed so stray leading or trailing spaces do not show, which means a
        // non-null name is expected.
        helper.setText(R.id.tv_author, item.getAuthor())
                .setText(R.id.tv_title, item.getName().trim());

        TextView tvRank = (TextView) helper.getView(R.id.iv_rank);
        // Addition runs left to right, so position plus one is summed before the empty string
        // turns it into text; layout position 4 gives "5".
        tvRank.setText(helper.getLayoutPosition() + 1 + "".trim());
        switch (helper.getLayoutPosition()) {
            case 0:
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.icon_rank_one);
                tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_first));
                break;
            case 1:
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.icon_rank_two);
                tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_second));
                break;
            case 2:
                rankImg.setVisibility(View.VISIBLE);
                rankImg.setImageResource(R.mipmap.icon_rank_three);
                tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_third));
                break;
            default:
                // INVISIBLE keeps the image's space in the row. This branch must hide the image
                // because a reused row may still show a medal from one of the top three positions.
                rankImg.setVisibility(View.INVISIBLE);
                tvRank.setTextColor(ActivityCompat.getColor(mContext, R.color.text_rank_other));
                break;
        }

    }
}
