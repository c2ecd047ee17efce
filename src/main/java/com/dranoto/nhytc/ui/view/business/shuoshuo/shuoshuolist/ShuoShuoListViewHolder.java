/*
 * Holds one list row of a post and fills it from a ShuoShuo in bind: author head, name, relative
 * time, topic label, picture grid, text, and approve and comment counts. bind also wires the row's
 * clicks. The head opens the author's profile, and the comment area and whole content open the
 * detail screen for a result with request code 1. Chat starts a RongIM private chat, and approve
 * calls back through OnClickApproveListener. The approved look comes from the local
 * ApproveShuoDBDao table, and the approve button stays unclickable after a tap until the row is
 * bound again.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.PersonDetailDataActivity;
import com.dranoto.nhytc.adapter.PicsGirdAdapter;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.manager.RYfriendManager;
import com.dranoto.nhytc.tool.ShowTimeTools;
import com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail.ShuoDetailActivity;
import com.dranoto.nhytc.util.FrescoUtils;
import com.dranoto.nhytc.view.MyGirdView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class ShuoShuoListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_username)
    TextView mUsername;
    @Bind(R.id.iv_shuo_head)
    SimpleDraweeView mHead;
    @Bind(R.id.tv_time_shuo)
    TextView mTime;
    @Bind(R.id.tv_title_shuoshuo_item)
    TextView mTopic;
    @Bind(R.id.tv_content_shuoshuo_item)
    TextView mContent;
    @Bind(R.id.gl_picture_shuoshuo_item)
    MyGirdView mGridView;
    @Bind(R.id.ll_shuoshuoitem)
    LinearLayout mAllContent;
    @Bind(R.id.iv_shuoshuo1)
    ImageView mImageApprove;
    @Bind(R.id.tv_shuoshuo1)
    TextView mTextApprove;
    @Bind(R.id.Rl_bo_shuo1)
    RelativeLayout mApprove;
    @Bind(R.id.iv_shuoshuo2)
    ImageView mImageComment;
    @Bind(R.id.tv_shuoshuo2)
    TextView mTextComment;
    @Bind(R.id.Rl_bo_shuo2)
    RelativeLayout mComment;
    @Bind(R.id.Rl_bo_shuo3)
    RelativeLayout mChat;

    /**
     * The annotated fields are filled by ButterKnife here, so they can be used only after this
     * constructor runs.
     */
    ShuoShuoListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Receives the requested approve state, which is the inverse of the current one, plus the post
     * id and the position the row was bound at.
     */
    interface OnClickApproveListener {
        void approveShuo(boolean isApprove, String shuoshuoId,int position);
    }

    /**
     * mHolder is the holder whose views are filled and whose listeners are set. The listeners
     * capture mItem and position, so clicks report the post and position from the latest bind.
     */
    public void bind(ShuoShuoListViewHolder mHolder,final ShuoShuo mItem,final Activity mContext, final int position,OnClickApproveListener mListener) {
        FrescoUtils.setImage(mHolder.mHead,mItem.getAuthor().getHeadSculpture());
        mHolder.mUsername.setText(mItem.getAuthor().getUsername());
        mHolder.mTime.setText(ShowTimeTools.getShowTime(mItem.getCreatedAt()));
        // Topic 0 clears the label, and 1 to 6 index say_topic directly. Values outside 0 to 6
        // leave mTopic as it was.
        String[] topics = mContext.getResources().getStringArray(R.array.say_topic);
        switch (mItem.getTopic()) {
            case 0:
                mHolder.mTopic.setText("");
                break;
            case 1:
                mHolder.mTopic.setText(topics[1]);
                break;
            case 2:
                mHolder.mTopic.setText(topics[2]);
                break;
            case 3:
                mHolder.mTopic.setText(topics[3]);
                break;
            case 4:
                mHolder.mTopic.setText(topics[4]);
                break;
            case 5:
                mHolder.mTopic.setText(topics[5]);
                break;
            case 6:
                mHolder.mTopic.setText(topics[6]);
                break;
        }
        // Picture entries arrive as untyped objects and are turned into strings with
        // String.valueOf.
        ArrayList<String> pics = new ArrayList<>();
        if (mItem.getPictures() != null) {
            for (Object s : mItem.getPictures()) {
                pics.add(String.valueOf(s));
            }
            PicsGirdAdapter adapter = new PicsGirdAdapter(mContext, pics, 9);
            adapter.setChangePic(true);
            // Column count follows picture count. One picture gives one column, and two or four
            // give two columns, so four form a 2x2 square. Three, or five and more, give three
            // columns.
            if (pics.size() == 1) {
                mHolder.mGridView.setNumColumns(1);
            } else if (pics.size() == 2 || pics.size() == 4) {
                mHolder.mGridView.setNumColumns(2);
            } else {
                mHolder.mGridView.setNumColumns(3);
            }
            mHolder.mGridView.setAdapter(adapter);
        } else {
            // The grid still gets an empty adapter when there are no pictures, replacing whatever
            // adapter a recycled row held.
            PicsGirdAdapter adapter = new PicsGirdAdapter(mContext, pics, 0);
            mHolder.mGridView.setAdapter(adapter);
        }
        mHolder.mContent.setText(mItem.getContent());
        mHolder.mTextApprove.setText(mItem.getApproveCount() + "");
        mHolder.mTextComment.setText(mItem.getCommentCount() + "");
        mHolder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("person_data", mItem.getAuthor());
                Intent intent = new Intent();
                intent.setClass(mContext, PersonDetailDataActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // An id found in the local table marks the post approved. An id not found leaves the flag
        // as the item already had it.
        ApproveShuoDBDao mDbDao = new ApproveShuoDBDao(mContext);
        if (mDbDao.isExist(mItem.getObjectId())) {
            mItem.setIsApprove(true);
        }
        if (mItem.getIsApprove()) {
            mHolder.mImageApprove.setImageResource(R.mipmap.iconfont5);
        } else {
            mHolder.mImageApprove.setImageResource(R.mipmap.iconfont1);
        }
        // The current user is read once per bind; the chat handler compares its id with the
        // author's id.
        final User mUser = BmobUser.getCurrentUser(User.class);
        mHolder.mChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat button is disabled while the handler runs. It is re-enabled on the self
                // path and the RongIM path, but stays disabled when RongIM.getInstance() is null.
                mHolder.mChat.setClickable(false);
                boolean ismyself = mUser.getObjectId().equals(mItem.getAuthor().getObjectId());
                boolean isexist = RYfriendManager.isexistfriend(mContext, mItem.getAuthor().getObjectId());
                // A new author is stored as a local friend record and an existing one is
                // refreshed. The current user is never newly stored, but is refreshed if a record
                // already exists.
                if (!ismyself&&!isexist) {
                    RYfriendManager.putdata(mContext, mItem.getAuthor().getObjectId(), mItem.getAuthor().getUsername(), mItem.getAuthor().getHeadSculpture());
                }
                if (isexist) {
                    RYfriendManager.update(mContext, mItem.getAuthor().getObjectId(), mItem.getAuthor().getUsername(), mItem.getAuthor().getHeadSculpture());
                }
                if (ismyself) {
                    Toast.makeText(mContext, "亲，这里不能跟自己聊天哦~", Toast.LENGTH_SHORT).show();
                    mHolder.mChat.setClickable(true);
                } else if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(mContext, mItem.getAuthor().getObjectId(), mItem.getAuthor().getUsername());
                    mHolder.mChat.setClickable(true);
                }
            }
        });
        mHolder.mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 and the bound position go to the detail screen, so its result can
                // be matched to this row.
                mContext.startActivityForResult(ShuoDetailActivity.getInstance(mContext, mItem, position), 1);
            }
        });
        mHolder.mAllContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivityForResult(ShuoDetailActivity.getInstance(mContext, mItem, position), 1);
            }
        });
        // Re-enabled on each bind, because the click below disables it until the row is bound
        // again.
        mHolder.mApprove.setClickable(true);
        mHolder.mApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the inverse of the current state, so an approved post sends false, which
                // the presenter turns into a -1 increment.
                mListener.approveShuo(!mItem.getIsApprove(),mItem.getObjectId(),position);
                mHolder.mApprove.setClickable(false);
            }
        });
    }
}
