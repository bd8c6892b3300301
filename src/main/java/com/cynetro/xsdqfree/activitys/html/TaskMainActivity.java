/*
 * A plain activity whose only job is to host TaskCenterFragment with its back bar on and dark
 * status-bar text; newInstance starts it from any Context.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.AdInfoUtils;

public class TaskMainActivity extends AppCompatActivity {

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added on first creation to avoid stacking two copies.
        if (savedInstanceState == null) {
            TaskCenterFragment taskCenterFragment = TaskCenterFragment.newInstance(true, AdInfoUtils.taskUrl());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, taskCenterFragment).commit();
        }
    }
}
