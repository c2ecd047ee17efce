/*
 * RecyclerView adapter for the post feed. It keeps the loaded posts in one list, appends or
 * replaces pages through setData, and binds each row through ShuoShuoListViewHolder with the
 * listener given to setListener. The result methods patch one item in place by position and then
 * redraw the list.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.BmobUser;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.tool.PushDataUtil;

import java.util.ArrayList;
import java.util.List;

public class ShuoShuoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<ShuoShuo> mItems ;
    private Activity mContext;
    private ShuoShuoListViewHolder.OnClickApproveListener mListener;
    /**
     * Starts with an empty list, so getItemCount returns 0 until the first page arrives.
     */
    public ShuoShuoListAdapter(Activity context){
        mContext = context;
        this.mItems= new ArrayList<>();
    }

    //事件处理，回调接口传递函数提醒
    public void setListener(ShuoShuoListViewHolder.OnClickApproveListener mListener) {
        this.mListener = mListener;
    }


    //添加数据并更新界面，是否为下拉刷新导致的更新
    public void setData(List<ShuoShuo> data,boolean flag){
        // flag true replaces the list; false appends. For example, 20 loaded rows plus a page of
        // 20 gives 40 rows.
        if(flag){
            mItems.clear();
        }
        mItems.addAll(data);
        notifyDataSetChanged();
    }

    //通过发起请求后回调的结果到达adapter进行界面的更新
    public void setApproveResult(boolean isSuccess,boolean isApprove,int position) {
        //表示更新成功
        if (isSuccess) {
            // position must still point at the same post it pointed at when the like was sent.
            mItems.get(position).setIsApprove(isApprove);
            ApproveShuoDBDao mDbDao = new ApproveShuoDBDao(mContext);
            if (isApprove) {
                // A new like adds one to the local count, pushes a notice to the author and
                // records the post id in the local liked table, only once.
                mItems.get(position).setApproveCount(mItems.get(position).getApproveCount() + 1);
                //推送点赞提醒给作者
                String content=BmobUser.getCurrentUser().getUsername()+"赞了您的淮说";
                PushDataUtil.pushData(mItems.get(position).getAuthor().getObjectId(),content);
                if(!mDbDao.isExist(mItems.get(position).getObjectId())){
                    mDbDao.adddata(mItems.get(position).getObjectId());
                }
            } else {
                // An unlike subtracts one and removes the local record if it is present.
                mItems.get(position).setApproveCount(mItems.get(position).getApproveCount() - 1);
                if(mDbDao.isExist(mItems.get(position).getObjectId())){
                    mDbDao.deletedata(mItems.get(position).getObjectId());
                }

            }

        }
            // Redraws even when the request failed, so the row shows its stored state again.
            notifyDataSetChanged();
    }
    /**
     * 创建不同的view holder。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shuoshuoitem, parent, false);
        return new ShuoShuoListViewHolder(view);
    }

    /**
     * 绑定数据到赋予ViewHolder上。
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ShuoShuoListViewHolder) holder).bind((ShuoShuoListViewHolder) holder, mItems.get(position), mContext, position, mListener);
    }

    /**
     * 获取View元素个数。
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    //在外部进行广播接收器返回的结果调取更新
    public void upData(ForResulltMsg msg){
        // The counts arrive as strings and are parsed with Integer.valueOf, which throws on
        // non-numeric text. A true status flips the like flag rather than setting it.
        mItems.get(msg.getPosition()).setCommentCount(Integer.valueOf(msg.getCommentcount()));
        mItems.get(msg.getPosition()).setApproveCount(Integer.valueOf(msg.getApprovecount()));
        if (msg.getStatus()){
            mItems.get(msg.getPosition()).setIsApprove(!mItems.get(msg.getPosition()).getIsApprove());
        }
        notifyDataSetChanged();
    }
}
