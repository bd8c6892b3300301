/*
 * Serves fragments and titles by position from two arrays that are set after construction. Both
 * must be set before the pager first asks for its count.
 */
package com.cynetro.xsdqfree.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments with their tab titles.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private Fragment[] fragmentPages;
    private String[] pageTitles;

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentPages(Fragment[] fragmentPages) {
        this.fragmentPages = fragmentPages;
    }

    public void setPageTitles(String[] pageTitles) {
        this.pageTitles = pageTitles;
    }

    public String[] getPageTitles() {
        return pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentPages[position];
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setFragmentPages was never called.
        return fragmentPages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the page index, so the titles array needs at least as many entries as there
        // are pages.
        return pageTitles[position];
    }
}
