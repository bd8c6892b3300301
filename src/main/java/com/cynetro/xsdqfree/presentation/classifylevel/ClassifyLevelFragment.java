/*
 * Shows the filtered books in a three-span grid under the activity's filter chips. The first three
 * items share a row and each later item takes a full row, matching the style types the presenter
 * assigns. Scrolling reports through OnScrollListener: a forward move of more than 5 px in one
 * callback asks to hide the chips, and coming to rest at the top asks to show them. getReLoadData
 * is the activity's hook for reloading after a filter changes.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.AbsListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.base.BaseListFragment;
import com.cynetro.xsdqfree.event.ScrollEventListener;
import com.talnodex.common.entity.ClassifySecondDataBean;

import org.greenrobot.eventbus.EventBus;

public class ClassifyLevelFragment extends BaseListFragment<ClassifyLevelPresenter> {

    private GridLayoutManager   manager;

    /**
     * Packs the name and id under the activity's extra keys; the no-argument factory leaves the
     * arguments unset.
     */
    public static ClassifyLevelFragment newInstance(ClassifySecondDataBean classifySecondDataBean) {
        Bundle bundle = new Bundle();
        bundle.putString(ClassifyLevelActivity.K_EXTRA_NAME, classifySecondDataBean.getName());
        bundle.putString(ClassifyLevelActivity.K_EXTRA_ID, classifySecondDataBean.getId());
        ClassifyLevelFragment levelFragment = new ClassifyLevelFragment();
        levelFragment.setArguments(bundle);
        return levelFragment;
    }

    public static ClassifyLevelFragment newInstance() {
        return new ClassifyLevelFragment();
    }

    @Override
    public ClassifyLevelPresenter createPresenter() {
        return new ClassifyLevelPresenter();
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);

        contentView.setEnabled(false);
        manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("onScrolled-->", "dx:-->" + dx + "    dy:-->" + dy);
                // Posted on every scroll callback, whatever the direction or distance.
                EventBus.getDefault().post(new ScrollEventListener(2));
                if (dy > 5) {
                    //向上滑动 隐藏其他内容。
                    if (onScrollListener != null) {
                        onScrollListener.hideSelectRv();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("onScrolled-->", "onScrollStateChanged newState:-->" + newState);
                // canScrollVertically(-1) is false only at the top, so the chips return only when
                // scrolling stops there.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !recyclerView.canScrollVertically(-1)) {
                    //滑动停止。且无法再向下滑动。 显示搜索筛选框。
                    if (onScrollListener != null) {
                        onScrollListener.showSelectRv();
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        adapter.setEmptyView(R.layout.view_empty_load_data, recyclerView);
        super.setAdapter(adapter);

        // manager is created in setRecyclerView, so that method must run before this one.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Positions 0 to 2 take one of three spans each and share the first row; from
                // position 3 on, for example position 5, every item returns 3 and fills its own
                // row.
                if (i < 3) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.setLayoutManager(manager);
    }


    /**
     * 筛选数据刷新列表
     */
    public void getReLoadData() {
        Log.i("ClassifyLevelFragment", "getReLoadData");
        // The presenter reads ConstantsAttr when it builds the request, so set the filters before
        // calling this.
        getPresenter().loadData(true);
    }
}
