/*
 * Shows a list of privacy switches loaded from the server and stores each toggle in preferences
 * under the item's id. The list starts empty and is bound to the adapter first; the
 * PrivacySetFactory callback then appends the fetched items and refreshes, while the adapter reads
 * the same stored strings back when it binds each row.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.PrivacySet;
import com.common.theone.utils.data.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends Activity {

    private RecyclerView rvSetList;
    private List<PrivacySet> privacySets;
    private PrivacyAdapter adapter;
    private ImageView iv_back;

    protected void initStatusBar() {
        Window window = getWindow();
        // 设置清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置浅色调状态栏 (白色背景+黑色字体)
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏透明色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_privacy);
        initStatusBar();
        rvSetList = findViewById(R.id.rv_set_list);
        iv_back = findViewById(R.id.iv_back);
         iv_back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

        // The adapter keeps this same list object, so adding to it and calling
        // notifyDataSetChanged is enough to show new items.
        privacySets = new ArrayList<>();
        adapter = new PrivacyAdapter(this,privacySets);
        rvSetList.setLayoutManager(new LinearLayoutManager(this));
        rvSetList.setAdapter(adapter);
        adapter.setOnClickListener(new PrivacyAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position,boolean isChecked) {
               // Ignores a position past the end of the list; the value is stored as the text
               // "true" or "false", the form the adapter compares against.
               if (privacySets.size()>position){
                   PreferencesUtils.putString(privacySets.get(position).getId(),isChecked+"");
               }
            }
        });

        PrivacySetFactory.getInstance().requestData(new PrivacyCallBack() {
            @Override
            public void onSuccess(List<PrivacySet> data) {
                     // Runs on the main thread because the request is observed there, so the list
                     // and adapter can be updated directly; on error the list simply stays empty.
                     privacySets.addAll(data);
                     adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });

    }
}
