/*
 * Shows a category's book list under two rows of filter chips, one for sub-categories and one for
 * book status, each backed by a CategoryTagAdapter. The chosen filters live in the static
 * ConstantsAttr fields categoryId and bookStatus, which ClassifyLevelPresenter reads for each
 * request. initView must run before initListener, because the listeners attach to adapters that
 * initView creates. A chip tap writes its classifyId into ConstantsAttr, asks the fragment to
 * reload, and moves the single selected flag in that row to the tapped chip.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;

import com.library.flowlayout.FlowLayoutManager;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.base.BaseActivity;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.talnodex.common.entity.CategoryThreeVoBean;
import com.talnodex.common.entity.ClassifySecondDataBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLevelActivity extends BaseActivity {

    private ClassifyLevelFragment levelFragment;


    /**
     * ClassifyLevelFragment.newInstance reuses these keys for its arguments, so renaming one here
     * affects both.
     */
    public static final String K_EXTRA_NAME = "name";
    private String name = "";

    public static final String K_EXTRA_ID = "id";

    /**
     * Both factories put the same two extras, so onCreate reads them the same way whichever
     * factory built the Intent.
     */
    public static Intent newIntent(Context context, ClassifySecondDataBean classifySecondDataBean) {
        Intent intent = new Intent(context, ClassifyLevelActivity.class);
        intent.putExtra(K_EXTRA_NAME, classifySecondDataBean.getName());
        intent.putExtra(K_EXTRA_ID, classifySecondDataBean.getId());
        return intent;
    }

    public static Intent newIntent(Context context, String title, String id) {
        Intent intent = new Intent(context, ClassifyLevelActivity.class);
        intent.putExtra(K_EXTRA_NAME, title);
        intent.putExtra(K_EXTRA_ID, id);
        return intent;
    }

    private ClassifySecondDataBean classifySecondDataBean;
    /**
     * The loop in initView adds one unselected chip per entry present when it runs, after the
     * leading "全部" chip.
     */
    private List<CategoryThreeVoBean> categoryThreeVoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_level);
        initView();
        initListener();
    }


    RecyclerView rv_categories;

    RecyclerView rv_status;

    private CategoryTagAdapter  categoryTagAdapter;
    private CategoryTagAdapter  statusAdapter;

    /**
     * Refers first to the category chip list and later to the status chip list; each adapter keeps
     * the list it was given.
     */
    protected List<ClassifyCategoryEntity.Classify>  classifies=new ArrayList<>();

    private void initView() {

        name = getIntent().getStringExtra(K_EXTRA_NAME);
        // Clears filters left in the shared static fields before this screen sets its own.
        ConstantsAttr.categoryId = "";
        ConstantsAttr.bookStatus = "";
        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setId(getIntent().getStringExtra(K_EXTRA_ID));
        classifySecondDataBean.setName(name);
        // Fills rv_categories and rv_status, so it must come before their first use below.
        ButterKnife.bind(this);


        ToolbarHelper.initToolbar(ClassifyLevelActivity.this, R.id.toolbar, true, name);


        ClassifyCategoryEntity.Classify   classify=new ClassifyCategoryEntity.Classify();
        // The first chip starts selected, so exactly one chip in the row is highlighted before any
        // tap.
        classify.isSelect=true;
        classify.classifyName="全部";
        classify.classifyId="";
        classifies.add(classify);
        for(int i=0;i<categoryThreeVoBeans.size();i++){
            ClassifyCategoryEntity.Classify   classify1=new ClassifyCategoryEntity.Classify();
            classify1.isSelect=false;
            classify1.classifyName=categoryThreeVoBeans.get(i).getTypeName();
            classify1.classifyId=categoryThreeVoBeans.get(i).getId();
            classifies.add(classify1);
        }

        FlowLayoutManager flowLayoutManager=new FlowLayoutManager();
        // Four chips per grid row; for example, six chips lay out as a row of four and a row of
        // two.
        rv_categories.setLayoutManager(new GridLayoutManager(this, 4));
         categoryTagAdapter = new CategoryTagAdapter(this, classifies);
        rv_categories.setAdapter( categoryTagAdapter);

        // A fresh list is needed: adding the status chips to the old one would also show them in
        // categoryTagAdapter, which holds that same list.
        classifies=new ArrayList<>();

        ClassifyCategoryEntity.Classify   classify1=new ClassifyCategoryEntity.Classify();
        classify1.isSelect=true;
        classify1.classifyName="全部";
        classify1.classifyId="";
        classifies.add(classify1);

        ClassifyCategoryEntity.Classify   classify2=new ClassifyCategoryEntity.Classify();
        classify2.isSelect=false;
        classify2.classifyName="连载";
        classify2.classifyId="01";
        classifies.add(classify2);

        ClassifyCategoryEntity.Classify   classify3=new ClassifyCategoryEntity.Classify();
        classify3.isSelect=false;
        classify3.classifyName="完结";
        classify3.classifyId="03";
        classifies.add(classify3);

        // Set after the reset, so the fragment's loads filter by the category from the Intent
        // until a category chip is tapped.
        ConstantsAttr.categoryId=classifySecondDataBean.getId();

        rv_status.setLayoutManager(new GridLayoutManager(ClassifyLevelActivity.this, 4));
        statusAdapter = new CategoryTagAdapter(ClassifyLevelActivity.this, classifies);
        rv_status.setAdapter( statusAdapter);

        levelFragment = ClassifyLevelFragment.newInstance(classifySecondDataBean);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.ll_content_view, levelFragment).commit();
    }

    private void initListener() {
        categoryTagAdapter.setOnItemClickListener(new CategoryTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ConstantsAttr is written before getReLoadData because the presenter builds its
                // request from these fields.
                ConstantsAttr.categoryId=categoryTagAdapter.getList().get(position).classifyId;
                levelFragment.getReLoadData();
                // Clearing every flag and then setting the tapped one keeps one selected chip. A
                // full notifyDataSetChanged repaints both the old choice and the new one.
                for(ClassifyCategoryEntity.Classify classify:categoryTagAdapter.getList()){
                    classify.isSelect=false;
                }
                categoryTagAdapter.getList().get(position).isSelect=true;
                categoryTagAdapter.notifyDataSetChanged();
            }
        });

        statusAdapter.setOnItemClickListener(new CategoryTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps as the category row, but the chip's classifyId goes to bookStatus and
                // categoryId is left as it was.
                ConstantsAttr.bookStatus=statusAdapter.getList().get(position).classifyId;
                levelFragment.getReLoadData();
                for(ClassifyCategoryEntity.Classify classify:statusAdapter.getList()){
                    classify.isSelect=false;
                }
                statusAdapter.getList().get(position).isSelect=true;
                statusAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; at density 2.0, 10.3
     * dp gives 20.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
