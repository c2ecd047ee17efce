/*
 * Comment list adapter. setItems appends a fetched page, additems appends one new comment and
 * deleteItem removes one by position. getcommentitem hands callers the comment at a tapped row.
 * getView shows the commenter, the time and the content, and prefixes a reply with the name of the
 * user it answers.
 */
package com.dranoto.nhytc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.ShuoShuoComment;
import com.dranoto.nhytc.tool.ShowTimeTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 淮说评论列表：评论人、时间与内容，回复前写明被回复的人
 */
public class ShuocommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and changed only through the methods below.
     */
    private List<ShuoShuoComment> items = new ArrayList<>();

    public ShuocommentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Appends a page of comments. */
    public void setItems(List<ShuoShuoComment> comments) {
        // Nothing here clears items, so every call adds rows after the existing ones.
        items.addAll(comments);
        notifyDataSetChanged();
    }

    public void additems(ShuoShuoComment comment) {
        items.add(comment);
        notifyDataSetChanged();
    }

    public ShuoShuoComment getcommentitem(int position) {
        return items.get(position);
    }

    public void deleteItem(int position) {
        // Removes by index, so the rows after it move up by one.
        items.remove(position);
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
            convertView = inflater.inflate(R.layout.adapter_comment_item, parent, false);
        }
        ShuoShuoComment comment = items.get(position);
        String content = comment.getContent();
        ShuoShuoComment replied = comment.getCommentedConment();
        // The prefix is added only when both the replied comment and its user are present. For
        // example, a reply "ok" to user A reads 回复A：ok.
        if (replied != null && replied.getCommentUser() != null) {
            content = "回复" + replied.getCommentUser().getUsername() + "：" + content;
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_user)).setText(comment.getCommentUser().getUsername());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(
                comment.getCreatedAt() == null ? "刚刚" : ShowTimeTools.getShowTime(comment.getCreatedAt()));
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(content);
        return convertView;
    }
}
