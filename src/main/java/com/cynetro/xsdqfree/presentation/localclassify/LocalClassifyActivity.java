/*
 * Hosts two LocalClassifySecondFragment pages in a tabbed pager: the first receives
 * ConstantsAttr.IntelligentBookId for the smart scan, the second DIR_BOOK_ID for folder browsing.
 * Titles and fragments are paired by array index.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.BaseFragmentAdapter;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.util.ConstantsAttr;

/**
 * 导入本地书籍：智能扫描（整个存储里的 .txt）与按目录浏览两页
 */
public class LocalClassifyActivity extends AppCompatActivity {

    /**
     * pId of the browse page; any id other than ConstantsAttr.IntelligentBookId browses folders.
     */
    private static final String DIR_BOOK_ID = "dir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_classify);
        ToolbarHelper.initToolbar(this, R.id.toolbar, true, "导入本地书籍");
        String[] titles = {"智能扫描", "手机目录"};
        // Order matters: each title labels the fragment at the same index, and each fragment also
        // gets its own title.
        Fragment[] fragments = {
                LocalClassifySecondFragment.newInstance(titles[0], ConstantsAttr.IntelligentBookId),
                LocalClassifySecondFragment.newInstance(titles[1], DIR_BOOK_ID)};
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentPages(fragments);
        adapter.setPageTitles(titles);
        ViewPager viewPager = findViewById(R.id.vp_explore);
        viewPager.setAdapter(adapter);
        XTabLayout tab = findViewById(R.id.tab_explore);
        // Called after the adapter is set, so the tabs are built from its two page titles.
        tab.setupWithViewPager(viewPager);
    }
}
