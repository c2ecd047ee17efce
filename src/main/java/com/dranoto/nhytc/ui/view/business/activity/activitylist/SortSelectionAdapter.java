/*
 * Shows the filter dialog's text options in the platform's one-line list row, reading directly
 * from the list passed in.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * @set : 筛选弹框的选项；三种筛选（type：主题、单位、社团）的选项样式相同
 */
public class SortSelectionAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<String> mData;

    public SortSelectionAdapter(Context mContext, List<String> data, int type) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The caller's list is kept, not copied, so changes to it show after the next refresh.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mLayoutInflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(mData.get(i));
        return view;
    }
}
