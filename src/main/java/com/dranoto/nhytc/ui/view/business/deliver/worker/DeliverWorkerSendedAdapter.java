/*
 * Backs the completed-orders list: it keeps a growing list of Deliver records and renders each one
 * as a row showing a dorm address and the author's name and phone. setItems either replaces the
 * list or appends a page to it, and getView reuses row views through a ViewHolder stored in each
 * view's tag.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;

import java.util.ArrayList;
import java.util.List;

public class DeliverWorkerSendedAdapter extends BaseAdapter {

    private Context mContext;
    private List<Deliver> items;

    public DeliverWorkerSendedAdapter(Context mContext) {
        this.mContext = mContext;
        items = new ArrayList<>();
    }

    /**
     * With isFirst set the old rows are cleared first, so page 0 replaces the list and later pages
     * append to it, and then the list is redrawn.
     */
    public void setItems(List<Deliver> items, boolean isFirst) {
        if (isFirst) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when no recycled view is passed in; otherwise the
        // holder saved in the tag is reused, which avoids looking up the views again.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sended_deliver_fragment_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        StringBuilder mBuilder = new StringBuilder();
        // Joins dorm number, unit and room with fixed labels, so number 5, unit 2 and room 301
        // give 5栋宿舍楼2单元301宿舍, which then fills the song_zhi_s format string.
        mBuilder.append(items.get(position).getmDormNumber()).append("栋宿舍楼")
                .append(items.get(position).getmDormUnit()).append("单元")
                .append(items.get(position).getmDormRoom()).append("宿舍");

        viewHolder.mSongZhi.setText(mContext.getString(R.string.song_zhi_s, mBuilder.toString()));
        viewHolder.mPeopleName.setText(mContext.getString(R.string.people_name_s, items.get(position).getmAuthorName()));
        viewHolder.mPeoplePhone.setText(mContext.getString(R.string.people_phone_s, items.get(position).getmAuthorPhone()));
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.song_zhi)
        TextView mSongZhi;
        @Bind(R.id.people_name)
        TextView mPeopleName;
        @Bind(R.id.people_phone)
        TextView mPeoplePhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
