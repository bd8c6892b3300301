/*
 * Shows a filter panel of three selectable rows above a ClassifyLevelFragment child that lists
 * results. The categories come from the server, while the status and word-count options are fixed.
 * Loading starts when the fragment is shown with a presenter already created or bound, or when the
 * presenter is bound after a show. The presenter then calls setClassificationState, which rebuilds
 * all three adapters, selects the first item of each row, and replaces the child. Each click
 * updates the matching field and static ConstantsAttr value, asks the child to reload, and moves
 * the selection flag. The child's scroll callbacks and taps on the summary text switch between the
 * collapsed summary and the full panel.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.flowlayout.FlowLayoutManager;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.mvp.MvpLoaderFragment;
import com.cynetro.xsdqfree.presentation.classifylevel.ClassifyLevelFragment;
import com.cynetro.xsdqfree.presentation.classifylevel.OnScrollListener;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.talnodex.common.entity.ClassifySecondDataBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends MvpLoaderFragment<ClassificationContract.Presenter>
        implements ClassificationContract.View,View.OnClickListener {

    /**
     * Cached by createPresenter, so every later call returns this same instance.
     */
    private ClassificationContract.Presenter presenter;
    private TextView tv_title_sex;
    private RecyclerView rv_categories, rv_status, rv_words;
    /**
     * One adapter per filter row; each keeps the list it was built with, and the click handlers
     * read and flag items through getList().
     */
    private ClassifylevelAdapter categoryTagAdapter, bookWordsAdapter, statusAdapter;

    /**
     * Reassigned twice in setClassificationState, first to the category copies and then to the
     * fixed status options, so afterwards it holds the status list.
     */
    private List<ClassifySecondDataBean> classifySecondDataBeans = new ArrayList<>();
    private List<ClassifySecondDataBean> wordsDataBeans = new ArrayList<>();

    /**
     * Defaults match the ids of the items pre-selected in setClassificationState: status "" for
     * the first status item and word count "3" for the first word-count item.
     */
    private String categoryTypeId, bookStatus = "", bookWords = "3";
    /**
     * The category and status names feed the tv_select summary; the status and word-count names
     * are also passed to CountEventHelper.
     */
    private String categoryName = "", bookStatusName = "全部", categoryTypeName = "", bookWordsName = "全部";

    int position =0;

    private static final String TITLE_NAME = "title_name";
    String name ;
    private ClassifyLevelFragment levelFragment;

    private LinearLayout ll_select;
    private TextView tv_select;

    private boolean isShow =false;
    /**
     * These two flags gate loading: whichever of onShow (only when isShow is true) and
     * onBindPresenter runs second triggers start() and loadData().
     */
    private boolean isShowView = false;
    private boolean isBindPresenter = false;

    private static final String BUNDLE_P_ID = "pId";
    private static final String BUNDLE_P_Position = "pPosition";
    private View view;

    /**
     * Packs the parent category id for the presenter, a position and the title name into the
     * arguments. onViewCreated and createPresenter read them back, so the fragment must be built
     * here.
     */
    public  static ClassificationFragment newInstance(String id,int position,String name) {
        Bundle args = new Bundle();

        args.putString(BUNDLE_P_ID, id);
        args.putInt(BUNDLE_P_Position, position);
        args.putString(TITLE_NAME,name);
        ClassificationFragment fragment = new ClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //fragment资源
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Position falls back to 0 when the argument is missing.
        position = bundle.getInt(BUNDLE_P_Position, 0);
        name = bundle.getString(TITLE_NAME);
        rv_categories = view.findViewById(R.id.rv_categories);
        rv_status = view.findViewById(R.id.rv_status);
        rv_words = view.findViewById(R.id.rv_words);

        ll_select = view.findViewById(R.id.ll_select);
        tv_select = view.findViewById(R.id.tv_select);

        tv_title_sex = view.findViewById(R.id.tv_title);
        // A missing title argument leaves name null, and string concatenation then renders it as
        // "null" in the title.
        tv_title_sex.setText(name + "全网热榜前三名");
    }
    @Override
    public void setClassificationState(List<ClassifySecondDataBean> classifySecondDataBeans) {

        Log.i("createPresenter-->", "setClassificationState");
        ClassifySecondDataBean classifySecondDataBean = new ClassifySecondDataBean();
        this.classifySecondDataBeans = new ArrayList<>();
        for (int i = 0; i < classifySecondDataBeans.size(); i++) {

            classifySecondDataBean = new ClassifySecondDataBean();
            //书籍类别，默认选中第一项
            if (i == 0) {
                this.categoryTypeName = classifySecondDataBeans.get(i).getName();
                classifySecondDataBean.setIsSelect(true);
            } else {
                classifySecondDataBean.setIsSelect(false);
            }
            ClassifySecondDataBean sd = classifySecondDataBeans.get(i);
            classifySecondDataBean.setName(sd.getName());
            classifySecondDataBean.setId(sd.getId());

            this.classifySecondDataBeans.add(classifySecondDataBean);
        }
        //书籍分类
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rv_categories.setLayoutManager(flowLayoutManager);

        // This four-column grid replaces the flow layout set on the line before, so categories
        // display four per row.
        rv_categories.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        categoryTagAdapter = new ClassifylevelAdapter(getActivity(), this.classifySecondDataBeans);
        rv_categories.setAdapter(categoryTagAdapter);

        // Needs a non-empty list: with no categories, get(0) throws IndexOutOfBoundsException. The
        // first category becomes the default filter.
        categoryTypeId = classifySecondDataBeans.get(0).getId();
        categoryName = classifySecondDataBeans.get(0).getName();

        //保存参数
        ConstantsAttr.categoryId = categoryTypeId;
        // ConstantsAttr holds the current filter in static fields. Every selection change writes
        // here before asking the child to reload.
        ConstantsAttr.categoryName = categoryName;
        //获取状态数据List
        this.classifySecondDataBeans = new ArrayList<>();
        classifySecondDataBean = new ClassifySecondDataBean();
        //全部
        classifySecondDataBean.setIsSelect(true);
        classifySecondDataBean.setName("全部");
        classifySecondDataBean.setId("");
        this.classifySecondDataBeans.add(classifySecondDataBean);
        //连载
        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setIsSelect(false);
        classifySecondDataBean.setName("连载");
        classifySecondDataBean.setId("01");
        this.classifySecondDataBeans.add(classifySecondDataBean);
        //完结
        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setIsSelect(false);
        classifySecondDataBean.setName("完结");
        classifySecondDataBean.setId("03");
        this.classifySecondDataBeans.add(classifySecondDataBean);

        //书籍状态
        bookStatus = "";
        //保存参数
        ConstantsAttr.bookStatus = "";
        rv_status.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        statusAdapter = new ClassifylevelAdapter(getActivity(), this.classifySecondDataBeans);
        rv_status.setAdapter(statusAdapter);

        //获取字数数据List
        wordsDataBeans = new ArrayList<>();
        classifySecondDataBean = new ClassifySecondDataBean();
        //全部
        classifySecondDataBean.setIsSelect(true);
        classifySecondDataBean.setName("全部");
        classifySecondDataBean.setId("3");
        wordsDataBeans.add(classifySecondDataBean);

        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setIsSelect(false);
        classifySecondDataBean.setName("100万字以下");
        classifySecondDataBean.setId("0");
        wordsDataBeans.add(classifySecondDataBean);

        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setIsSelect(false);
        classifySecondDataBean.setName("100~300万字");
        classifySecondDataBean.setId("1");
        wordsDataBeans.add(classifySecondDataBean);

        classifySecondDataBean = new ClassifySecondDataBean();
        classifySecondDataBean.setIsSelect(false);
        classifySecondDataBean.setName("300万字以上");
        classifySecondDataBean.setId("2");
        wordsDataBeans.add(classifySecondDataBean);

        //字数
        bookWords = "3";

        // Unlike the two grid rows above, the word-count row wraps its items with a flow layout.
        FlowLayoutManager flowLayoutManagerWord = new FlowLayoutManager();

        rv_words.setLayoutManager(flowLayoutManagerWord);
        bookWordsAdapter = new ClassifylevelAdapter(getActivity(), wordsDataBeans);
        rv_words.setAdapter(bookWordsAdapter);

        //保存参数
        ConstantsAttr.bookWords = bookWords;
        // A fresh child is created on every call and replaces any earlier one in
        // ll_content_view.
        levelFragment = ClassifyLevelFragment.newInstance();
        //监听
        initListener();

        //初始赋值
        tv_select.setText(this.categoryTypeName + "   " + this.bookStatusName);
        //添加书籍列表
        getChildFragmentManager().beginTransaction().replace(R.id.ll_content_view, levelFragment).commit();

        // The child's OnScrollListener callbacks toggle the header: showSelectRv expands the full
        // filter panel and hideSelectRv collapses it to the one-line summary.
        levelFragment.setOnScrollListener(new OnScrollListener() {
            @Override
            public void showSelectRv() {
                isShowSelectView(true);
            }

            @Override
            public void hideSelectRv() {
                isShowSelectView(false);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed summary reopens the full panel.
                isShowSelectView(true);
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHide() {
        super.onHide();

    }

    //分类、状态、字数的点击监听
    private void initListener() {
        //书籍分类点击事件
        categoryTagAdapter.setOnItemClickListener(new ClassifylevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // categoryTypeName is reassigned only below, so this reports the previously
                // selected category rather than the tapped one.
                CountEventHelper.countClassfyTab(getActivity(), categoryTypeName, "");
                // position indexes the adapter's own list, which was built in
                // setClassificationState.
                categoryTypeId = categoryTagAdapter.getList().get(position).getId();
                categoryTypeName = categoryTagAdapter.getList().get(position).getName();
                tv_select.setText(categoryTypeName + "   " + bookStatusName);
                //保存参数
                ConstantsAttr.categoryId = categoryTypeId;
                ConstantsAttr.categoryName = categoryTypeName;
                // The new filter is already in ConstantsAttr when the child is asked to reload.
                levelFragment.getReLoadData();

                // Single selection: clear every flag, set the tapped one, then redraw the whole
                // row.
                for (ClassifySecondDataBean classifySecondDataBean : categoryTagAdapter.getList()) {
                    classifySecondDataBean.setIsSelect(false);
                }
                categoryTagAdapter.getList().get(position).setIsSelect(true);
                categoryTagAdapter.notifyDataSetChanged();
            }
        });
        //书籍状态点击事件
        statusAdapter.setOnItemClickListener(new ClassifylevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Like the category handler, this reports the status name from before the tap.
                CountEventHelper.countClassfyTab(getActivity(), "", bookStatusName);
                bookStatus = statusAdapter.getList().get(position).getId();
                bookStatusName = statusAdapter.getList().get(position).getName();
                tv_select.setText(categoryTypeName + "   " + bookStatusName);
                //保存参数
                ConstantsAttr.bookStatus = bookStatus;
                levelFragment.getReLoadData();

                for (ClassifySecondDataBean classifySecondDataBean : statusAdapter.getList()) {
                    classifySecondDataBean.setIsSelect(false);
                }
                statusAdapter.getList().get(position).setIsSelect(true);
                statusAdapter.notifyDataSetChanged();
            }
        });


        //字数的点击事件

        bookWordsAdapter.setOnItemClickListener(new ClassifylevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CountEventHelper.countClassfyTab(getActivity(), "", bookWordsName);
                bookWords = bookWordsAdapter.getList().get(position).getId();
                bookWordsName = bookWordsAdapter.getList().get(position).getName();
                tv_select.setText(categoryTypeName + "   " + bookStatusName);
                // Runs before bookWords is copied into ConstantsAttr, so the logged word count is
                // the previous one.
                Log.d("onItemClickparams", "onItemClick: categoryId "+ConstantsAttr.categoryId+"bookStatus "+ConstantsAttr.bookStatus+"bookWords "+ConstantsAttr.bookWords);
                //保存参数
                ConstantsAttr.bookWords = bookWords;
                levelFragment.getReLoadData();

                for (ClassifySecondDataBean classifySecondDataBean : bookWordsAdapter.getList()) {
                    classifySecondDataBean.setIsSelect(false);
                }
                bookWordsAdapter.getList().get(position).setIsSelect(true);
                bookWordsAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Shows exactly one of the collapsed summary tv_select and the full filter panel ll_select.
     */
    private void isShowSelectView(boolean isSelectView) {
        if (isSelectView) {
            tv_select.setVisibility(View.GONE);
            ll_select.setVisibility(View.VISIBLE);
        } else {
            ll_select.setVisibility(View.GONE);
            tv_select.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindPresenter(ClassificationContract.Presenter presenter) {
        isBindPresenter = true;
        Log.i("createPresenter-->", "onBindPresenter");
        if (isShowView) {
            presenter.start();
            presenter.loadData();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onShow(boolean isShow) {
        super.onShow(isShow);
        isShowView = true;
        if (isShow && isBindPresenter) {
            getPresenter().start();
            getPresenter().loadData();
        }
    }

    @Override
    public String getSelectedTab() {
        return null;
    }

    @Override
    public void setSelectedTab(String key) {}

    @Override
    public void setTabContent(Fragment[] fragments, String[] titles) {

    }

    /**
     * 创建 Presenter
     */
    @Override
    public ClassificationContract.Presenter createPresenter() {
        isBindPresenter = true;
        if (presenter == null) {
            String pId = getArguments().getString(BUNDLE_P_ID);
            Log.i("createPresenter-->",pId);
            presenter = new ClassificationPresenter(pId);
        }
        return presenter;
    }


}
