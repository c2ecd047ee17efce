/*
 * Backs a ListView of the user's PartJob entries. Each row shows job name, place and salary, opens
 * ActPartJobDetail with the entry when its body is tapped, and starts removal from its delete
 * button. Removal runs in order: showdialog asks for confirmation, deleteData deletes the record
 * on Bmob, and only on success deleteitem drops the row. Row views are found once per inflated row
 * through the ButterKnife-annotated ViewHolder and reused from the view tag. The constructor's
 * list is kept and changed in place by addData, refreshData and deleteitem.
 */
package com.dranoto.nhytc.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ActPartJobDetail;
import com.dranoto.nhytc.domain.PartJob;

import java.util.List;

public class MyPartJobListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The caller's list itself, not a copy; each row index reads from it directly.
     */
    private List<PartJob> items;
    private LayoutInflater inflater;

    public MyPartJobListAdapter(Activity activity, List<PartJob> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and bound; a recycled row already carries its holder in the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.act_mypartjob_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvJobnameItem.setText(items.get(i).getJob_Name());
        viewHolder.tvJobplaceItem.setText(items.get(i).getPlace());
        viewHolder.tvJobsalaryItem.setText(items.get(i).getSalary());
        // Listeners are reassigned on each bind because a recycled row may have shown a different
        // index; each closure captures the current i.
        viewHolder.llJobdisItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActPartJobDetail.class);
                Bundle bundle = new Bundle();
                // The detail screen reads the item from the "data" extra.
                bundle.putSerializable("data", items.get(i));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        viewHolder.btMypartjobDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The object id names the server record, and the index lets the callback remove
                // the matching row.
                showdialog(items.get(i).getObjectId(), i);
            }
        });
        return view;
    }

    //添加
    public void addData(List<PartJob> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshData(List<PartJob> items) {
        // clear runs before addAll, so the argument must not be the held list, or the result is
        // empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    //移除该条数据
    public void showdialog(final String ObJectid, final int nowposition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("我的兼职移除");
        builder.setMessage("亲，您确定要移除这一兼职么？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteData(ObJectid, nowposition);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }

    //删除item
    public void deleteitem(int dposition) {
        // Later entries shift down: removing index 0 from [a, b] leaves [b] at index 0, and the
        // redraw rebinds listeners to the new indexes.
        items.remove(dposition);
        notifyDataSetChanged();
    }

    //删除数据
    public void deleteData(String ObJectid, final int nowposition) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("我的兼职移除中...");
        progressDialog.show();
        // A fresh PartJob carrying only the object id identifies the record to delete.
        PartJob partJob = new PartJob();
        partJob.setObjectId(ObJectid);
        partJob.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    // The local row goes only after the server confirms the delete.
                    deleteitem(nowposition);
                    progressDialog.dismiss();
                    Toast.makeText(activity, "我的兼职移除成功！", Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the list is left unchanged and only the progress dialog is
                    // closed.
                    progressDialog.dismiss();
                    Toast.makeText(activity, "我的兼职移除失败\n请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Its fields are filled by MyPartJobListAdapter$ViewHolder$$ViewBinder when ButterKnife.bind
     * runs, so every bound id must exist in the act_mypartjob_item layout.
     */
    class ViewHolder {
        @Bind(R.id.tv_jobname_item)
        TextView tvJobnameItem;
        @Bind(R.id.tv_jobplace_item)
        TextView tvJobplaceItem;
        @Bind(R.id.tv_jobsalary_item)
        TextView tvJobsalaryItem;
        @Bind(R.id.bt_mypartjob_del)
        Button btMypartjobDel;
        @Bind(R.id.ll_jobdis_item)
        LinearLayout llJobdisItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
