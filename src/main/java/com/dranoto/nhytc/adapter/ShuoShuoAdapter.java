/*
 * List adapter for the posts under one topic. The manager fills it through refreshitems or
 * additems. getView shows author, time, text and counts, and opens the detail for a result. upData
 * applies the returned counts to the row at the position the detail was given. That position must
 * still point to the same post when the result comes back.
 */
package com.dranoto.nhytc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.tool.ShowTimeTools;
import com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail.ShuoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题下的淮说列表；点击打开详情（请求码 1），详情返回的结果经 upData 更新该行
 */
public class ShuoShuoAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself when one is given, so the methods below also change that
     * list; null starts an empty one.
     */
    private List<ShuoShuo> items;

    public ShuoShuoAdapter(Activity activity, List<ShuoShuo> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items == null ? new ArrayList<ShuoShuo>() : items;
    }

    public void refreshitems(List<ShuoShuo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void additems(List<ShuoShuo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void upData(ForResulltMsg msg) {
        // getPosition is the index passed to ShuoDetailActivity in getView. The counts come back
        // as strings and are parsed. A true status flips the local flag, so false becomes true and
        // true becomes false.
        ShuoShuo item = items.get(msg.getPosition());
        item.setCommentCount(Integer.valueOf(msg.getCommentcount()));
        item.setApproveCount(Integer.valueOf(msg.getApprovecount()));
        if (msg.getStatus()) {
            item.setIsApprove(!item.getIsApprove());
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_topic_shuo_item, parent, false);
        }
        final ShuoShuo item = items.get(position);
        // As in the feed, the local approval record turns the flag on before the detail opens.
        if (new ApproveShuoDBDao(activity).isExist(item.getObjectId())) {
            item.setIsApprove(true);
        }
        ((TextView) convertView.findViewById(R.id.tv_topic_shuo_user)).setText(item.getAuthor().getUsername());
        ((TextView) convertView.findViewById(R.id.tv_topic_shuo_time)).setText(ShowTimeTools.getShowTime(item.getCreatedAt()));
        ((TextView) convertView.findViewById(R.id.tv_topic_shuo_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_topic_shuo_counts)).setText(
                "赞 " + item.getApproveCount() + "   评论 " + item.getCommentCount());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the code the activity's onActivityResult accepts before
                // calling upData. item and position are captured per row.
                activity.startActivityForResult(ShuoDetailActivity.getInstance(activity, item, position), 1);
            }
        });
        return convertView;
    }
}
