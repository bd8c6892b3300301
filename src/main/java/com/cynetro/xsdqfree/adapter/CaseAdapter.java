/*
 * Adds nothing to CaseNewAdapter except a constructor that takes a plain Activity.
 */
package com.cynetro.xsdqfree.adapter;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.fragments.bookShelf.CaseNewAdapter;

import java.util.List;

/**
 * The bookshelf grid adapter of the older shelf screen; it is the shelf grid CaseNewAdapter.
 */
public class CaseAdapter extends CaseNewAdapter {

    public CaseAdapter(Activity activity, List<BookTb> data, List<Boolean> listBln, List<Boolean> recommend) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        super((AppCompatActivity) activity, data, listBln, recommend);
    }
}
