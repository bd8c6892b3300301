/*
 * Binds each category name into a left-column text row and styles it by its checked flag. A
 * checked item gets the bg_left_rv background and the main app color; any other item gets a
 * transparent background and the text_rank_select color.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.talnodex.common.bean.RankClassifyBean;

import java.util.List;

public class CategoriesLeftAdapter extends CommonAdapter<RankClassifyBean> {

  public CategoriesLeftAdapter(List<RankClassifyBean> data) {
    super(R.layout.list_item_category_left, data);
  }

  @Override protected void convert(CommonViewHolder holder, RankClassifyBean item) {
    TextView tv = holder.getView(R.id.item_tv_content);
    tv.setText(item.getName());
    if (item.isChecked()) {
      tv.setBackgroundResource( R.mipmap.bg_left_rv);
      tv.setTextColor(mContext.getResources().getColor(R.color.color_app_main));
    } else {
      // Both branches set the background and the text color because rows are recycled. Without
      // this, a reused row that was checked would keep its highlight.
      tv.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.transparent));
      tv.setTextColor(mContext.getResources().getColor(R.color.text_rank_select));
    }
  }
}
