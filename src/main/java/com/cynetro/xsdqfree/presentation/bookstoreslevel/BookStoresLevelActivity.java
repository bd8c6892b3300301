/*
 * Opens one bookstore category as its own screen. newIntent packs the chosen bean's id and name,
 * plus a parent id, into extras. onCreate reads them back, titles the toolbar with the name, and
 * places a BookStoresLevelFragment built from the id and parent id in the content container.
 */
package com.cynetro.xsdqfree.presentation.bookstoreslevel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.base.BaseActivity;
import com.talnodex.common.entity.BookStoresSecondListBean;

public class BookStoresLevelActivity extends BaseActivity {

  private String name;
  private String id;
  private String pId;

  public static final String K_EXTRA_NAME = "name";
  public static final String K_EXTRA_ID = "id";
  public static final String K_EXTRA_PID = "pId";

  /**
   * The bean must be non-null because its id and name fields are read directly. The three keys
   * used here are the same constants that initView reads back.
   */
  public static Intent newIntent(Context context, BookStoresSecondListBean bookStoresSecondBean,String pId) {

    Intent intent = new Intent(context, BookStoresLevelActivity.class);
    intent.putExtra(K_EXTRA_ID, bookStoresSecondBean.id);
    intent.putExtra(K_EXTRA_NAME, bookStoresSecondBean.name);
    intent.putExtra(K_EXTRA_PID, pId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_stores_level);
    initView();
  }

  private void initView() {

    name = getIntent().getStringExtra(K_EXTRA_NAME);
    id = getIntent().getStringExtra(K_EXTRA_ID);
    pId = getIntent().getStringExtra(K_EXTRA_PID);
    // Binding runs after setContentView in onCreate, so the views it looks up already exist.
    ButterKnife.bind(this);
    ToolbarHelper.initToolbar(this, R.id.toolbar, true, name);

    // After a configuration change, the fragment manager restores the earlier fragment into the
    // container, so this check keeps a second copy from being added on top of it.
    if (getSupportFragmentManager().findFragmentById(R.id.ll_content_view) == null) {
      BookStoresLevelFragment wholeStatusFragment = BookStoresLevelFragment.newInstance(id,pId);
      getSupportFragmentManager().beginTransaction().add(R.id.ll_content_view, wholeStatusFragment).commit();
    }
  }

}
