/*
 * List adapter for news items. setList loads each page into items, and getView shows each
 * NewsInfo's title and day in the two text views of a recycled row.
 */
package com.dranoto.nhytc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表：标题与发布时间
 */
public class NewsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter. setList copies elements in rather than keeping the caller's list.
     */
    private List<NewsInfo> items = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A first page replaces the rows; a later one is appended.
     */
    public void setList(List<NewsInfo> list, boolean isFirst) {
        if (isFirst) {
            items.clear();
        }
        // Pages are appended in call order, so they must arrive in the order they should be shown.
        items.addAll(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled one; the text views are looked
            // up again on every call.
            convertView = inflater.inflate(R.layout.adapter_news_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(items.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_news_time)).setText(items.get(position).getDay());
        return convertView;
    }
}
