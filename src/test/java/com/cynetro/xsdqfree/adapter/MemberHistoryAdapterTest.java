package com.cynetro.xsdqfree.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.talnodex.common.bean.MemberHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchase-history list as MemberBuyHistoryActivity drives it: rows bound from the records,
 * the next page asked for once the end of the list shows, none after the last page, row taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHistoryAdapterTest {

    @Test
    public void bindsRowsLoadsMoreAtTheEndUntilTheLastPageAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        MemberHistoryAdapter adapter = new MemberHistoryAdapter(R.layout.item_member_history,
                new ArrayList<MemberHistoryBean.DataBean.DatalistBean>());
        final int[] requests = {0};
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, list);
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                tapped[0] = position;
            }
        });
        list.setAdapter(adapter);

        adapter.setNewData(records(0, 15));
        adapter.loadMoreComplete();
        layOut(list);
        assertEquals("会员 0", text(list, 0, R.id.tv_title));
        assertEquals("¥9.9", text(list, 0, R.id.tv_money));
        assertEquals(0, requests[0]);

        list.scrollToPosition(adapter.getItemCount() - 1);
        layOut(list);
        assertEquals(1, requests[0]);

        // A short page is the last one: the list grows and asks for nothing more.
        adapter.addData(records(15, 4));
        adapter.loadMoreEnd();
        list.scrollToPosition(adapter.getItemCount() - 1);
        layOut(list);
        assertEquals(1, requests[0]);
        assertEquals(19, adapter.getData().size());
        assertEquals("会员 18", text(list, 18, R.id.tv_title));

        assertTrue(list.findViewHolderForAdapterPosition(17).itemView.performClick());
        assertEquals(17, tapped[0]);
    }

    private static List<MemberHistoryBean.DataBean.DatalistBean> records(int from, int count) {
        List<MemberHistoryBean.DataBean.DatalistBean> records = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            MemberHistoryBean.DataBean.DatalistBean record = new MemberHistoryBean.DataBean.DatalistBean();
            record.setGoodsName("会员 " + i);
            record.setPrice("9.9");
            record.setCreateTime("2024-01-01");
            records.add(record);
        }
        return records;
    }

    private static void layOut(RecyclerView list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
