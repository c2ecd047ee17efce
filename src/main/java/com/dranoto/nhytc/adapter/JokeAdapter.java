/*
 * List adapter holding joke texts. setList loads each page into items, and getView writes one
 * string per row, reusing recycled rows. The row layout's root must itself be a TextView, because
 * getView casts the whole row.
 */
package com.dranoto.nhytc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;

import java.util.ArrayList;

/**
 * 笑话列表：每行一段文字
 */
public class JokeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter. setList copies elements in, so later changes to the caller's list are
     * not seen.
     */
    private ArrayList<String> items = new ArrayList<>();

    public JokeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A first page replaces the rows; a later one is appended.
     */
    public void setList(ArrayList<String> list, boolean isFirst) {
        if (isFirst) {
            // Clearing first makes a first page replace the list; an empty first page leaves no
            // rows.
            items.clear();
        }
        items.addAll(list);
        // Tells the ListView to redraw from the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_joke_item, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
