/*
 * Backs the list of the user's posted part-time jobs. setItems replaces or appends a page,
 * removeItem drops a deleted row, and getView fills rows, reusing recycled ones. Each row's detail
 * button opens the job's detail screen with the job object. Its delete button hands the position
 * and object id to the DeleteListener set by the activity.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ActPartJobDetail;
import com.dranoto.nhytc.domain.PartJob;

import java.util.ArrayList;
import java.util.List;

/**
 * @set :我发布的兼职信息列表
 */

public class JobMyAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Grows page by page. Positions in this list are what the delete callback and removeItem use.
     */
    private List<PartJob> mData;
    private DeleteListener mDeleteListener;

    public JobMyAdapter(Context mContext){
        this.mContext=mContext;
        mLayoutInflater=LayoutInflater.from(mContext);
        mData=new ArrayList<>();
    }

    public void setItems(List<PartJob> items,boolean isFirstRequest){
        // When true, as for page zero, old rows are cleared so a reload does not duplicate them.
        if(isFirstRequest){
            mData.clear();
        }
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener listener){
        this.mDeleteListener=listener;
    }

    public void removeItem(int position){
        // The position must be in range, or List.remove throws IndexOutOfBoundsException.
        mData.remove(position);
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
        // Ids are list positions, so they shift when a row is removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder mHolder;
        // A recycled row takes its holder from the tag and skips the view lookups. The listeners
        // below are set again so they use the current position.
        if(view==null){
            view=mLayoutInflater.inflate(R.layout.adapter_job_my_list_item,null);
            mHolder=new ViewHolder(view);
            view.setTag(mHolder);
        }else{
            mHolder=(ViewHolder)view.getTag();
        }

        mHolder.mTitle.setText(mData.get(i).getJob_Name());
        mHolder.mContent.setText(mData.get(i).getRequire());

        //兼职内容点击事件
        final int position=i;
        mHolder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ActPartJobDetail.class);
                Bundle bundle=new Bundle();
                // The detail screen receives it under "data".
                bundle.putSerializable("data",mData.get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        //删除事件
        mHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's object id so the presenter can delete that record on the
                // server.
                mDeleteListener.delete(position,mData.get(position).getObjectId());
            }
        });

        return view;
    }

    static class ViewHolder{

        @Bind(R.id.tv_title) TextView mTitle;
        @Bind(R.id.tv_content) TextView mContent;
        @Bind(R.id.detail) TextView  mDetail;
        @Bind(R.id.delete) TextView mDelete;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public interface DeleteListener{
        void delete(int position,String id);
    }
}
