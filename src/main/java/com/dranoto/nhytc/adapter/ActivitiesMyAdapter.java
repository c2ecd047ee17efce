/*
 * Backs a ListView of the user's own Activities records. Each row shows name, content, start time
 * and end time, opens ActivitiesDetail when its detail area is tapped, and starts deletion from
 * its delete area. Deletion runs in a fixed order: showDeleteDialog asks for confirmation, and
 * deleteData removes the record on the Bmob backend. Only after the backend reports success does
 * deleteitem drop the row locally and deletepictures remove the record's picture file. The adapter
 * keeps the list given to its constructor, so additems, refreshitems and deleteitem change the
 * caller's list in place, and each ends with notifyDataSetChanged so the ListView redraws.
 */
package com.dranoto.nhytc.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ActivitiesDetail;
import com.dranoto.nhytc.domain.Activities;

import java.util.List;

public class ActivitiesMyAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; every row position indexes straight into it.
     */
    private List<Activities> items;
    private LayoutInflater inflater;
    /**
     * Used to inflate rows, build the dialogs, show toasts and start the detail screen.
     */
    private Activity activity;

    public ActivitiesMyAdapter(Activity activity, List<Activities> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count follows the list size, so rows and list entries stay one-to-one.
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
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        HolderView holdview;
        // Rows are recycled, so the view lookups run only for a newly inflated row, and the holder
        // is kept in the view's tag for later reuse.
        if (convertview == null) {
            holdview = new HolderView();
            convertview = inflater.inflate(R.layout.act_new_activities_my_item, null);
            holdview.name = (TextView) convertview.findViewById(R.id.tv_activities_item_my_name);
            holdview.content_ = (TextView) convertview.findViewById(R.id.tv_activities_item_my_content);
            holdview.startTime = (TextView) convertview.findViewById(R.id.tv_activities_item_my_starttime);
            holdview.endTime = (TextView) convertview.findViewById(R.id.tv_activities_item_my_endtime);
            holdview.relativeLayout_detail = (RelativeLayout) convertview.findViewById(R.id.rl_activities_item_my_detail);
            holdview.relativeLayout_delete = (RelativeLayout) convertview.findViewById(R.id.rl_activities_item_my_delete);
            convertview.setTag(holdview);
        } else {
            holdview = (HolderView) convertview.getTag();
        }

        // Listeners are set again on every bind because a recycled row may last have shown another
        // position; each closure captures the position current at bind time.
        holdview.relativeLayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The object id, picture name and position are passed along so the later server
                // callback can remove the matching row and picture.
                showDeleteDialog(items.get(position).getObjectId(),items.get(position).getPicName(),position);
            }
        });

        holdview.relativeLayout_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail screen reads the item from the "data" extra.
                bundle.putSerializable("data", items.get(position));
                Intent intent = new Intent(activity, ActivitiesDetail.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        holdview.name.setText(items.get(position).getName());
        holdview.startTime.setText(items.get(position).getStartTime());
        holdview.endTime.setText(items.get(position).getEndTime());
        holdview.content_.setText(items.get(position).getContent());
        return convertview;
    }

    class HolderView {
        TextView name, content_, startTime, endTime;
        RelativeLayout relativeLayout_detail;
        RelativeLayout relativeLayout_delete;
    }

    //添加数据
    public void additems(List<Activities> items) {
        // Appends after the existing entries, so current rows keep their positions.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshitems(List<Activities> items) {
        // Because clear runs before addAll, the argument must be a different list from the held
        // one; passing the held list itself would leave it empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //删除Listview中的Item
    public void deleteitem(int position) {
        // remove(int) shifts later entries down: removing index 1 from [a, b, c] leaves [a, c].
        // The redraw rebinds the rows so their listeners capture the new positions.
        items.remove(position);
        notifyDataSetChanged();
    }

    //删除数据
    public void deleteData(String Objectid,final String picname, final int nowposition) {
        // The progress dialog stays up until the delete callback dismisses it on either branch.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("活动删除中...");
        progressDialog.show();
        // A fresh Activities with only its object id set is enough to name the record to delete.
        Activities activities = new Activities();
        activities.setObjectId(Objectid);
        activities.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    // The row is removed only after the server confirms, so the list never loses
                    // an entry that is still stored remotely.
                    deleteitem(nowposition);
                    progressDialog.dismiss();
                    Toast.makeText(activity, "活动删除成功", Toast.LENGTH_SHORT).show();
                    // The picture is removed only after the record delete succeeds; on failure
                    // both are kept.
                    deletepictures(picname);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "删除失败\n请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //删除图片
    public void deletepictures(String picnames){
        // A record without a picture name skips the file deletion entirely.
        if (picnames != null) {
            // deleteBatch takes an array of names, so the single name is wrapped in a one-element
            // array.
            String picnamess[] = new String[1];
            picnamess[0] = picnames;
            BmobFile.deleteBatch(picnamess, new DeleteBatchListener() {
                @Override
                public void done(String[] strings, BmobException e) {

                }
            });
        }
    }

    //删除对话框
    public void showDeleteDialog(final String Objectid, final String picname, final int nowposition){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("删除");
        builder.setMessage("确定删除该条活动？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteData(Objectid,picname, nowposition);
            }
        });
        // A null listener makes the cancel button simply close the dialog with no delete.
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }
}
