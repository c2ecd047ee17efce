/*
 * Backs the campus activity list with an internal row list. setData replaces that list on a first
 * page, extends it on later pages and then refreshes the view, and getView fills each recycled row
 * with the name, theme, time range and place.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Activities;

import java.util.ArrayList;
import java.util.List;

/**
 * @set : 校园活动列表
 */
public class ActivityListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Activities> mData;

    public ActivityListAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The adapter owns this list, so each page's items are copied in and the caller may reuse
        // its own list.
        mData = new ArrayList<>();
    }

    /**
     * A first page replaces the rows; a later one is appended.
     */
    public void setData(List<Activities> data, boolean isFirst) {
        if (isFirst) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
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
        // The row position serves as the id, so ids do not stay the same across a refresh.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a new row is inflated and a recycled one is refilled below, so every field must
            // be set each time.
            view = mLayoutInflater.inflate(R.layout.adapter_activity_list_item, viewGroup, false);
        }
        Activities activities = mData.get(i);
        ((TextView) view.findViewById(R.id.tv_activity_name)).setText(activities.getName());
        ((TextView) view.findViewById(R.id.tv_activity_theme)).setText(activities.getTheme());
        ((TextView) view.findViewById(R.id.tv_activity_time)).setText(activities.getStartTime() + " - " + activities.getEndTime());
        ((TextView) view.findViewById(R.id.tv_activity_place)).setText(activities.getPlace());
        return view;
    }
}
