/*
 * Shows the paged book list for one category. newInstance stores the id and parent id in the
 * arguments, and createPresenter reads them back to build the presenter that loads and pages the
 * books.
 */
package com.cynetro.xsdqfree.presentation.bookstoreslevel;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.App;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.base.BaseListFragment;

public class BookStoresLevelFragment extends BaseListFragment<BookStoresLevelPresenter> {
  public static BookStoresLevelFragment newInstance(String id, String pId) {

    Bundle args = new Bundle();
    args.putString("id", id);
    // The parent id goes in through putSerializable, but getString in createPresenter still reads
    // it because the stored value is a String.
    args.putSerializable("pId", pId);
    BookStoresLevelFragment fragment = new BookStoresLevelFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resumes Glide requests tied to the application context each time the fragment resumes.
    Glide.with(App.context()).onStart();

  }

  @Override
  public BookStoresLevelPresenter createPresenter() {

    Bundle bundle = getArguments();
    String id = bundle.getString("id");
    String pId = bundle.getString("pId");
    return new BookStoresLevelPresenter(id, pId);
  }

  @Override
  public void setRecyclerView(RecyclerView rv) {
    super.setRecyclerView(rv);
  }

  @Override
  public void setAdapter(BaseQuickAdapter adapter) {
    // Attaches the empty-data layout to the adapter against this list, so a page with no books
    // shows that layout instead of a blank list.
    adapter.setEmptyView(R.layout.view_empty_load_data, recyclerView);
    super.setAdapter(adapter);
  }
}
