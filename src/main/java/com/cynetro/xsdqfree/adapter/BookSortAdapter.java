/*
 * Shows each sort label in the platform's simple spinner layouts. getView draws the closed spinner
 * and getDropDownView the open list, while setSelectedPosition decides which drop-down row is
 * coloured.
 */
package com.cynetro.xsdqfree.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;

/**
 * Spinner adapter of the shelf sort orders; the selected order is highlighted in the drop-down.
 */
public class BookSortAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    /**
     * Row 0 is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public BookSortAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the drop-down is recoloured for the new choice.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner keeps the layout's own text colour; only drop-down rows are
        // recoloured.
        return getTextView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = getTextView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
        // With selectedPosition 2, for example, row 2 gets colorAccent and rows 0, 1 and 3 get
        // text_color_first.
        textView.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.colorAccent : R.color.text_color_first));
        return textView;
    }

    private TextView getTextView(int layout, int position, View convertView, ViewGroup parent) {
        // Recycled views are cast straight to TextView. This holds because both layouts used here
        // have a TextView as their root.
        TextView textView = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
        textView.setText(items[position]);
        return textView;
    }
}
