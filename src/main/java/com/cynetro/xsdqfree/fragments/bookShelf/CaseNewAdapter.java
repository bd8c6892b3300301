/*
 * Feeds the bookshelf RecyclerView: one row per BookTb in data plus a trailing add-more-books
 * tile. listBeans runs parallel to data by position and supplies the per-row ad flag and chapter
 * progress, while listBln holds the per-row selected flags. The host activity registers click and
 * long-click callbacks through setters. Those callbacks are attached only while a row is bound, so
 * setters called later affect only rows bound afterwards. All rows use the same ContentViewHolder,
 * and onBindViewHolder switches between tile, native ad, ad placeholder and real book layouts by
 * position and content.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrivio.sdk.TorriVioService;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.util.GlideApp;
import com.cynetro.xsdqfree.view.MaskableImageView;
import com.talnodex.common.bean.BookShelfBean;

import java.util.ArrayList;
import java.util.List;

public class CaseNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppCompatActivity activity;
    /**
     * The list is held by reference, not copied, so the caller's later edits show up on the next
     * bind and count.
     */
    private final List<BookTb> data;
    private final List<Boolean> listBln;
    private final List<Boolean> recommend;
    /**
     * Can be shorter than data or hold nulls. Every read below is either bounds-checked or wrapped
     * in a try for that reason.
     */
    private List<BookShelfBean.BookShelfInfo> listBeans = new ArrayList<>();

    public String readTime = "";
    public boolean isSign = false;

    public CaseNewAdapter(AppCompatActivity activity, List<BookTb> data, List<Boolean> listBln, List<Boolean> recommend) {
        this.activity = activity;
        this.data = data;
        this.listBln = listBln;
        this.recommend = recommend;
    }

    public List<BookShelfBean.BookShelfInfo> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<BookShelfBean.BookShelfInfo> listBeans) {
        this.listBeans = listBeans;
        // listBeans must be non-null here, since size() is called on it at once.
        Log.d("listBeans","getAd: "+listBeans.size());
    }

    public List<Boolean> getListBln() {
        return listBln;
    }

    public List<BookTb> getData() {
        return data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder type, which is what lets
        // onBindViewHolder cast without checking.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_book, parent, false));
    }

    /**
     * Both stay null until the setters run, and each bind checks them before attaching a listener.
     */
    private OnCaseItemClick itemClick;
    private OnCaseLongClick longClick;

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bookCover)
        MaskableImageView bookCover;
        @BindView(R.id.bookUpdate)
        TextView bookUpdate;
        @BindView(R.id.bookTitle)
        TextView bookTitle;
        @BindView(R.id.bookSelect)
        AppCompatImageView bookSelect;
        @BindView(R.id.txt_unread)
        TextView txtUnread;
        @BindView(R.id.view_point)
        View vPoint;
        @BindView(R.id.fl_view)
        FrameLayout containerAd;
        @BindView(R.id.rl_item)
        View rl_item;
        @BindView(R.id.adContainer)
        ViewGroup adContainer;


        ContentViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class. Fields are
            // package-private so that class can assign them.
            ButterKnife.bind(this, view);
        }
    }

    public class HeadrViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_sign)
        ImageView ivCaseSignGift;
        @BindView(R.id.tv_user_time)
        TextView tvCaseReadTime;

        HeadrViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast always succeeds because onCreateViewHolder returns only ContentViewHolder.
            final ContentViewHolder contentVH = ((ContentViewHolder) holder);
        // the extra last item is the "add more books" tile
        if (position == data.size()){
                contentVH.bookSelect.setVisibility(View.INVISIBLE);
                contentVH.bookUpdate.setVisibility(View.INVISIBLE);
                contentVH.txtUnread.setVisibility(View.INVISIBLE);
                contentVH.vPoint.setVisibility(View.GONE);
                contentVH.bookTitle.setText("添加更多小说");
                contentVH.bookTitle.setVisibility(View.VISIBLE);
                contentVH.containerAd.setVisibility(View.GONE);
                contentVH.rl_item.setVisibility(View.VISIBLE);
                contentVH.adContainer.setVisibility(View.GONE);
                // A recycled holder may still carry a book's long-click listener, so it is cleared
                // here.
                contentVH.bookCover.setOnLongClickListener(null);

                Glide.with(activity).load(R.mipmap.icon_book_add).into(contentVH.bookCover);


                // The callback receives data.size() as its position, which lets the receiver tell
                // the tile from a book.
                if (itemClick != null) {
                    contentVH.bookCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClick.onClick(position);
                        }
                    });
                }
            } else {
                // Any failure reading listBeans is printed and binding falls through to the normal
                // book path below.
                try {
                    contentVH.rl_item.setVisibility(View.VISIBLE);
                    contentVH.adContainer.setVisibility(View.GONE);
                    // A position past the end of listBeans is treated as an ordinary book with no
                    // ad.
                    if (position < listBeans.size()) {
                        if (listBeans.get(position) != null) {
                            if (listBeans.get(position).getAdShow()) {
                                contentVH.rl_item.setVisibility(View.GONE);
                                contentVH.adContainer.setVisibility(View.VISIBLE);
                                showNativeAd(activity, contentVH.adContainer);
                                // Returning here skips cover, title and click listeners entirely,
                                // so an ad row never reports clicks to the callbacks.
                                return;
                            } else {
                                contentVH.rl_item.setVisibility(View.VISIBLE);
                                contentVH.adContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // An entry whose id is "book_ad_id" is a placeholder. It gets the default cover,
                // loses every label and shows containerAd instead.
                if("book_ad_id".equals(data.get(position).getId())){
                    GlideApp.with(App.context())
                            .load(R.mipmap.icon_default_book)
                            .placeholder(R.mipmap.icon_default_book)
                            .into(contentVH.bookCover);
                    contentVH.bookTitle.setVisibility(View.GONE);
                    contentVH.bookSelect.setVisibility(View.GONE);
                    contentVH.bookUpdate.setVisibility(View.GONE);
                    contentVH.txtUnread.setVisibility(View.GONE);
                    contentVH.vPoint.setVisibility(View.GONE);
                    contentVH.containerAd.setVisibility(View.VISIBLE);
                }else {
                    // These are reset explicitly because a recycled holder may have had them
                    // hidden by the placeholder branch.
                    contentVH.bookCover.setVisibility(View.VISIBLE);
                    contentVH.bookTitle.setVisibility(View.VISIBLE);
                    contentVH.containerAd.setVisibility(View.GONE);
                    // An empty cover URL combined with a non-null MD5 means a locally imported
                    // book, which gets the local cover icon. Everything else loads its URL with
                    // the default cover shown while loading.
                    if (TextUtils.isEmpty(data.get(position).getCoverUrl()) && data.get(position).getMd5Txt() != null) {
                        Glide.with(App.context()).load(R.mipmap.icon_local_cover).into(contentVH.bookCover);
                    } else {
                        Glide.with(App.context())
                                .load(data.get(position).getCoverUrl())
                                .placeholder(R.mipmap.icon_default_book)
                                .into(contentVH.bookCover);
                    }
                    contentVH.bookTitle.setText(data.get(position).getName());
                    // The recommend label wins over the update label. With neither, INVISIBLE
                    // keeps the label's space in the layout.
                    if (data.get(position).getSelfType()) {
                        contentVH.bookUpdate.setBackgroundResource(R.mipmap.icon_label_recommend);
                        contentVH.bookUpdate.setVisibility(View.VISIBLE);
                    } else if (data.get(position).getHasUpdate()) {
                        contentVH.bookUpdate.setBackgroundResource(R.mipmap.icon_label_update);
                        contentVH.bookUpdate.setVisibility(View.VISIBLE);
                    } else {
                        contentVH.bookUpdate.setVisibility(View.INVISIBLE);
                    }
                    // If listBeans has no usable entry here, the exception is swallowed and
                    // txtUnread and vPoint keep their previous state.
                    try {
                        // For example, lastChapterIndex 12 and chapterCount 300 show "12章  /
                        // 300章". A value of zero or below shows "未读过" plus the dot.
                        if (listBeans.get(position).getLastChapterIndex() > 0) {
                            contentVH.txtUnread.setVisibility(View.VISIBLE);
                            contentVH.vPoint.setVisibility(View.GONE);
                            contentVH.txtUnread.setText(
                                    listBeans.get(position).getLastChapterIndex() + "章  /  "
                                            + listBeans.get(position).getChapterCount() + "章");
                        } else {
                            contentVH.txtUnread.setVisibility(View.VISIBLE);
                            contentVH.vPoint.setVisibility(View.VISIBLE);
                            contentVH.txtUnread.setText("未读过");
                        }
                    } catch (Exception ignored) {
                    }

                    if (itemClick != null) {
                        contentVH.bookCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // position is captured when the row is bound, so moving items
                                // needs a notify call to rebind with fresh positions.
                                itemClick.onClick(position);
                            }
                        });
                    }

                    if (longClick != null) {
                        contentVH.bookCover.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                longClick.onLongClick(position);
                                // Returning true consumes the long press, so no ordinary click
                                // follows it.
                                return true;
                            }
                        });
                    }
                    // A selected book shows the selected marker; an unselected one hides it.
                    if (listBln.size() + 1 >= position) {
                        // listBln is indexed by the same position as data. A false entry uses
                        // INVISIBLE so the marker slot keeps its size.
                        if (listBln.get(position)) {
                            contentVH.bookSelect.setImageResource(R.mipmap.icon_book_selected);
                            contentVH.bookSelect.setVisibility(View.VISIBLE);
                        } else {
                            contentVH.bookSelect.setImageResource(R.mipmap.icon_book_normal);
                            contentVH.bookSelect.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero rows, with no add tile either. Otherwise five books give
        // six rows.
        return data == null || data.size() <= 0 ? 0 : data.size()+1;
    }

    public void setItemClick(OnCaseItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setLongClick(OnCaseLongClick longClick) {
        this.longClick = longClick;
    }

    /**
     * position is the adapter position, equal to data.size() for the add tile.
     */
    public interface OnCaseItemClick {
        void onClick(int position);
        void onSignClick();
    }

    public interface OnCaseLongClick {
        void onLongClick(int position);
    }

    /**
     * Each call starts a fresh ad request into the given container. Binding to the activity's
     * lifecycle ties the ad's lifetime to that activity.
     */
    private void showNativeAd(AppCompatActivity context, ViewGroup container) {

        TorriVioService.nativeAd("YOUR_NATIVE_AD_ID")
                .setAdSize(330, 0)
                .bindLifecycle(context.getLifecycle())
                .showAd(context, container, null);
    }
}
