/*
 * Binds each perk's local image and label into item_member_image.
 */
package com.cynetro.xsdqfree.adapter;

import android.widget.ImageView;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.bean.MemberImgBean;

import java.util.List;

/**
 * Grid of the member perks: icon and name.
 */
public class MemberImageAdapter extends CommonAdapter<MemberImgBean> {

    public MemberImageAdapter(List<MemberImgBean> data) {
        super(R.layout.item_member_image, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MemberImgBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // getSourceId is passed as a drawable resource id, so it must name a drawable resource of
        // this app.
        imageView.setImageResource(item.getSourceId());
        helper.setText(R.id.tv_title, item.getImgName());
    }
}
