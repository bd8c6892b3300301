/*
 * Generic RecyclerView adapter base: subclasses supply an item layout per view type and bind each
 * position, while the base inflates rows and wraps them in a BaseViewHolder that caches child-view
 * lookups.
 */
package com.telrelia.withdraw.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected String tag = getClass().getSimpleName();
    protected List<T> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, since onCreateViewHolder returns only what createItemViewHolder
        // builds, and its declared type is BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(BaseViewHolder holder, int position);

    /**
     * A non-null list is kept by reference, not copied, so the caller's later changes show after
     * the next notify; null clears the currently held list in place, which may be a list a caller
     * passed earlier.
     */
    public void setData(List<T> items) {
        if (items == null) {
            this.items.clear();
            notifyDataSetChanged();
        } else {
            this.items = items;
            notifyDataSetChanged();
        }
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private Map<Integer, View> views = new HashMap<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 查找并缓存子 View
         */
        public View findView(int viewId) {

            // Each id is searched once per holder; later calls return the cached view.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }

}
