/*
 * Shows the cached exchange records in a vertical list, reading them from WithDrawCache in
 * initData before initViews builds the adapter.
 */
package com.telrelia.withdraw.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telrelia.withdraw.R;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.model.ExChangeRecord;
import com.telrelia.withdraw.ui.adapter.ExChangeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExChangeRecordActivity extends BaseActivity {

    private RecyclerView recordList;
    private ExChangeRecordAdapter adapter;

    private List<ExChangeRecord> records;

    public ExChangeRecordActivity() {
        // Starts non-null; initData then replaces it with the cache's list.
        records = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initData() {
        records = WithDrawCache.getInstance().getExchangeRecordList();
    }

    @Override
    protected void initViews() {
        initToolbar("兑换记录", null, true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recordList = findViewById(R.id.rv_record);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExChangeRecordAdapter();
        recordList.setAdapter(adapter);

        // The adapter keeps this list itself; a null list from the cache shows as empty, since
        // setData treats null as a clear.
        adapter.setData(records);
    }
}
