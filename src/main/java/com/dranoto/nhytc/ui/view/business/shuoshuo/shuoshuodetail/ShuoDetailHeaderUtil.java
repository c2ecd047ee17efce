/*
 * Builds the header view for a post's detail screen. The constructor inflates the header layout
 * and looks up its widgets. dataToWidget then fills them from a ShuoShuo, and the setters and
 * getters later change or read the like and comment counts in place. Taps on the like, comment and
 * chat areas all go to one OnclickAction, which must be set through setOnclickAction before the
 * first tap because each listener calls it directly. The getters return the text currently shown,
 * so they reflect the last setter or dataToWidget call.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.PicsGirdAdapter;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.tool.BitmapHelper;
import com.dranoto.nhytc.view.CircleImageView;
import com.dranoto.nhytc.view.MyGirdView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ShuoDetailHeaderUtil {
    private Context mContext;//上下文引用
    private View mView;//view引用
    /**
     * Obtained from BitmapHelper with the application context and used only to load the author
     * avatar.
     */
    private BitmapUtils bitmapUtils;//bitmaputils

    private CircleImageView head;
    private TextView name;
    private TextView time;
    private TextView topic;
    private TextView content;
    private ImageView approve;
    private TextView approvecount;
    private TextView commentcount;
    private RelativeLayout relativeLayout1; //点赞布局
    private RelativeLayout relativeLayout2; //评论布局
    private RelativeLayout relativeLayout3;//聊天布局
    private MyGirdView myGirdView; //淮说图片

    public void setOnclickAction(OnclickAction mOnclickAction) {
        this.mOnclickAction = mOnclickAction;
    }

    /**
     * The single receiver of all three tap callbacks, shared by the listeners registered in
     * initView.
     */
    private OnclickAction mOnclickAction;//点击动作

    /**
     * Callback contract the host implements to react to taps on the header's three action areas.
     */
    public interface OnclickAction {
        //点赞动作
        void clickApprove();

        //评论动作
        void clickComment();

        //聊天动作
        void clickToChat();
    }

    /**
     * Inflates with a null parent, so the view gets no parent layout params until the host
     * attaches it. Widget lookup runs at once, so every setter works right after construction.
     */
    public ShuoDetailHeaderUtil(Context context) {
        this.mContext = context;
        bitmapUtils = BitmapHelper.getBitmapUtils(
                mContext.getApplicationContext());

        mView = LayoutInflater.from(mContext).inflate(R.layout.shuodetaillisthead,null);
        initView();
    }

    /**
     * Returns the same inflated view on every call, for the host to attach.
     */
    public View getView(){
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initView(){

        head=(CircleImageView)mView.findViewById(R.id.iv_shuo_head_detail);
        name=(TextView)mView.findViewById(R.id.tv_username_shuo_detail);
        time=(TextView)mView.findViewById(R.id.tv_time_shuo_shuo_detail);
        topic=(TextView)mView.findViewById(R.id.tvtopic__shuo_detail);
        content=(TextView)mView.findViewById(R.id.tv_content_shuo_detail);
        approve=(ImageView) mView.findViewById(R.id.iv_shuoshuo1);
        approvecount=(TextView)mView.findViewById(R.id.tv_approve_count_detail);
        commentcount=(TextView) mView.findViewById(R.id.comment_count);
        relativeLayout1=(RelativeLayout)mView.findViewById(R.id.rl_approve_shuo_detail);
        relativeLayout2=(RelativeLayout)mView.findViewById(R.id.rl_comment_shuo_detail);
        relativeLayout3=(RelativeLayout)mView.findViewById(R.id.tl_to_chat);
        myGirdView=(MyGirdView)mView.findViewById(R.id.gl_picture_shuoshuo_detail);

        // Each listener reads mOnclickAction at tap time, so a callback set after construction
        // still takes effect.
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickAction.clickApprove();
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickAction.clickComment();
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickAction.clickToChat();
            }
        });

    }

    /**
     * 填充view数据
     * @param mShuoShuo 数据源
     */
    public void dataToWidget(ShuoShuo mShuoShuo) {
        // The avatar and name are read through getAuthor(), so the post must carry a loaded author
        // object.
        bitmapUtils.display(head, mShuoShuo.getAuthor().getHeadSculpture());
        name.setText(mShuoShuo.getAuthor().getUsername());
        time.setText(mShuoShuo.getCreatedAt());
        // Topic codes 1 to 6 index the say_topic array directly, e.g. topic 3 shows topics[3].
        // Code 0 clears the label, and any other code matches no case and leaves the previous
        // text.
        String[] topics=mContext.getResources().getStringArray(R.array.say_topic);
        switch (mShuoShuo.getTopic()){
            case 0:
                topic.setText("");
                break;
            case 1:
                topic.setText(topics[1]);
                break;
            case 2:
                topic.setText(topics[2]);
                break;
            case 3:
                topic.setText(topics[3]);
                break;
            case 4:
                topic.setText(topics[4]);
                break;
            case 5:
                topic.setText(topics[5]);
                break;
            case 6:
                topic.setText(topics[6]);
                break;
        }
        content.setText(mShuoShuo.getContent());
        // Picks the filled or plain like icon from the post's current approve flag.
        if(mShuoShuo.getIsApprove()){
            approve.setImageResource(R.mipmap.iconfont5);
        } else {
            approve.setImageResource(R.mipmap.iconfont1);
        }
        // Appending "" turns the int into display text, e.g. 12 becomes "12".
        approvecount.setText(mShuoShuo.getApproveCount()+"");
        commentcount.setText(mShuoShuo.getCommentCount()+"");
        //适配九宫格
        ArrayList<String> pics = new ArrayList<>();
        // Pictures arrive as untyped objects and are converted with String.valueOf before they
        // reach the grid adapter.
        if (mShuoShuo.getPictures() != null) {
            for (Object s : mShuoShuo.getPictures()) {
                pics.add(String.valueOf(s));
            }
            PicsGirdAdapter adapter = new PicsGirdAdapter(mContext,pics,9);
            adapter.setChangePic(true);
            // One picture gets 1 column, 2 or 4 pictures get 2 columns, and any other count gets
            // 3. So 4 pictures form two rows of two rather than a row of three plus one.
            if(pics.size()==1){
                myGirdView.setNumColumns(1);
            } else if(pics.size()==2||pics.size()==4){
                myGirdView.setNumColumns(2);
            } else {
                myGirdView.setNumColumns(3);
            }
            myGirdView.setAdapter(adapter);
        } else {
            // With no picture list the grid still gets an adapter over an empty list, which
            // replaces any adapter from an earlier call.
            PicsGirdAdapter adapter = new PicsGirdAdapter(mContext,pics,0);
            myGirdView.setAdapter(adapter);
        }
    }

    /**
     * 设置点赞情况
     */
    public void setApproveImage(int approveResourceId) {
        // Lets the host switch the icon after a like request without rebinding the whole post.
        approve.setImageResource(approveResourceId);
    }

    /**
     * 设置点赞数量
     */
    public void setApproveCount(int approveCount) {
        approvecount.setText(String.valueOf(approveCount));
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int commentCount) {
        commentcount.setText(String.valueOf(commentCount));
    }

    /**
     * 设置点赞布局可不可以点击
     */
    public void setL1Clickable(boolean isClickable) {
        // With clickability off, taps on the like area no longer reach its listener.
        relativeLayout1.setClickable(isClickable);
    }

    /**
     * 设置聊天布局可不可以点击
     */
    public void setL3Clickable(boolean isClickable) {
        relativeLayout3.setClickable(isClickable);
    }

    /**
     * 获取点赞的数量
     */
    public String getApproveCount() {
        // Returns the displayed text rather than a number, so callers must parse it before doing
        // arithmetic.
        return approvecount.getText().toString();
    }

    /**
     * 获取评论的数量
     */
    public String getCommentCount() {
        return commentcount.getText().toString();
    }
}
