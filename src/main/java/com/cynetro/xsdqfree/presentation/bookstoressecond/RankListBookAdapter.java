/*
 * Shows a vertical list of ranking boards, where each row holds a board name and a nested
 * two-column grid of its books. For each board, the book entries are copied into Book objects and
 * handed to a new RankListItemBookAdapter. Tapping a book with a non-empty id records a click
 * event chosen by channelType and opens the book detail screen.
 */
package com.cynetro.xsdqfree.presentation.bookstoressecond;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.DensityUtil;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.bean.PageBookInfoListBean;
import com.talnodex.common.entity.bean.VestPagePositionListBean;

import java.util.ArrayList;
import java.util.List;

public class RankListBookAdapter extends RecyclerView.Adapter<RankListBookAdapter.ViewHolder> {
    List<VestPagePositionListBean> data;
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before binding a new
     * holder, so it is available in onBindViewHolder and in the click listeners.
     */
    private Context mContext;
    /**
     * Chooses which click event is recorded: 1 logs the male board event, and any other value logs
     * the female one.
     */
    private int channelType;
    public RankListBookAdapter(List<VestPagePositionListBean> data,int channelType) {
        this.data = data;
        this.channelType = channelType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list_book, parent, false);
        // Each row is as wide as the screen minus 34dp; on a 1080px screen at density 3 that is
        // 1080 - 102 = 978px. The cast relies on the layout params that inflation supplies when
        // the parent is passed.
        int width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.width = width - DensityUtil.dp2px(mContext, 34);
        v.setLayoutParams(lp);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VestPagePositionListBean info = data.get(position);
        if (info != null) {
            //标题 榜名称
            holder.tvRankTitle.setText(info.getPositionName());
            //更多榜点击
            holder.tvMoreRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TODO: 更多榜点击事件没做
                }
            });
            //榜内书籍列表
            holder.rvItemRank.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Each bind builds a new book list and a new adapter, replacing whatever the reused
            // row held before. The board's book list must be non-null.
            List<PageBookInfoListBean> pageBookInfoList = info.getPageBookInfoList();
            List<Book> bookList = new ArrayList<>();
            for (int i = 0; i < pageBookInfoList.size(); i++){
                Book entity = new Book();
                entity.setId(String.valueOf(pageBookInfoList.get(i).getId()));
                entity.setName(pageBookInfoList.get(i).getName());
                entity.setAuthor(pageBookInfoList.get(i).getAuthor());

                entity.setDescribe(pageBookInfoList.get(i).getIntroduction());
                entity.setCoverUrl(pageBookInfoList.get(i).getIcon());
                entity.setBookWordNum(pageBookInfoList.get(i).getWordCount());
                // Serialize status is stored as its string form in the finished field.
                // Introduction maps to describe and icon maps to the cover URL.
                entity.setFinished(String.valueOf(pageBookInfoList.get(i).getSerializeStatus()));
                bookList.add(entity);
            }
            RankListItemBookAdapter mRankBookAdapter = new RankListItemBookAdapter(bookList);
            mRankBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    Book item =(Book) adapter.getItem(position);
                    // A book whose id string is empty is ignored: no event is logged and no screen
                    // opens.
                    if (item.getId().length() == 0) {
                        return;
                    }
                    if (channelType == 1){//男  书城列表点击量：
                        CountEventHelper.countEvent(mContext,"bookstores_maleListBook_click","书城男生排行榜书籍点击数");
                    }else{//女  书城列表点击量：
                        CountEventHelper.countEvent(mContext,"bookstores_femaleListBook_click","书城女生排行榜书籍点击数");
                    }
                    AppRouter.showBookDetailActivity(mContext, item,"书城列表--榜单"," BookStoresListGoToDetail","","","");
                }
            });
            holder.rvItemRank.setAdapter(mRankBookAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * Looks up the title, more-link and nested list views once per row view, so binding does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRankTitle, tvMoreRank;
        RecyclerView rvItemRank;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRankTitle = itemView.findViewById(R.id.tv_rank_title);
            tvMoreRank = itemView.findViewById(R.id.tv_more_rank);
            rvItemRank = itemView.findViewById(R.id.rv_item_rank);
        }
    }
}
