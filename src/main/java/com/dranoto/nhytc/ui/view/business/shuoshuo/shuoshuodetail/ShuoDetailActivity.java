/*
 * Shows one shuoshuo post as a list header above a paged comment list. From this screen the user
 * can like the post, comment, reply to another user's comment, copy or delete their own comment,
 * and open a private chat with the author. The activity is the view for ShuoDetailPresenter: user
 * actions call presenter methods, and results come back through the DetailVeiw callbacks, which
 * update the adapter, the header counts and the local approve table, and send push notices.
 * Buttons disabled before a request are re-enabled in setClickAble. On leaving by either back
 * path, the activity returns the like-changed flag, both counts and the caller's list position as
 * its result.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.ShuocommentAdapter;
import com.dranoto.nhytc.application.App;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.ShuoShuoComment;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.manager.RYfriendManager;
import com.dranoto.nhytc.tool.PushDataUtil;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * Description:浏览心说详情
 */

public class ShuoDetailActivity extends BaseActivity implements ShuoDetailContract.DetailVeiw {

    /**
     * Extra keys shared by getInstance, which writes them, and getIntentData, which reads them.
     */
    private static final String SHUO_INFO = "shuo_info";
    private static final String POSITION = "position";
    /**
     * Used as the result code, the divider height and the soft-input flags.
     */
    private static final int ZERO = 0;
    private static final String CLIPBOARD_TEXT = "text";
    @Bind(R.id.lv_shuo_detail_list)
    ListView mShuoDetailList;
    @Bind(R.id.ab_pull_list)
    AbPullToRefreshView mPullToRefresh;
    @Bind(R.id.comment_content)
    EditText mCommentContent;
    @Bind(R.id.text_count)
    TextView mTextCount;
    @Bind(R.id.send)
    Button mSend;
    /**
     * Position of this post in the caller's list, or -1 when the extra is absent; it is echoed
     * back in the result.
     */
    private Integer position;//被点赞心说位置
    private ShuoShuo mShuoShuo;
    /**
     * Comment page index; it is incremented on each footer load and rolled back in setContent when
     * that page comes back empty.
     */
    private int mPageCount = 0;
    /**
     * Adapter index of the tapped comment, which is the list position minus the header row;
     * setDeleteCommentResult removes this index.
     */
    private int clickPosition;//被点击评论位置
    private User mUser;
    private PopupWindow mWindow;
    private InputMethodManager mInputMethodManager;
    private RelativeLayout mCopy;
    private RelativeLayout mDelete;
    private RelativeLayout mReply;
    private ClipboardManager mClipboardManager;
    /**
     * Like state when the screen opened; on exit it is compared with the current state to report
     * whether it changed.
     */
    private Boolean mApproveStatus;
    private ApproveShuoDBDao mDbDao;
    /**
     * Result intent, filled and returned only when the screen is left.
     */
    private Intent mData;
    private ShuocommentAdapter mAdapter;
    private ShuoDetailHeaderUtil mShuoDetailHeaderUtil;
    private ShuoDetailContract.Presenter mPresenter;
    /**
     * Set when Reply is chosen in the popup; addComment receives its negation, and it is cleared
     * after a comment is added.
     */
    private boolean isReply = false;
    /**
     * Last tapped comment; it is the target of reply, copy and delete.
     */
    private ShuoShuoComment mComment;

    /**
     * Packs the post as a serializable bundle extra and the list position as an int extra, under
     * the keys getIntentData reads.
     */
    public static Intent getInstance(Context mContext, ShuoShuo shuoShuo, Integer position) {
        Intent intent = new Intent(mContext, ShuoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHUO_INFO, shuoShuo);
        intent.putExtras(bundle);
        intent.putExtra(POSITION, position);
        return intent;
    }

    /**
     * The order matters: bind must run before initView, which uses the bound fields, and
     * getIntentData must run before initTitle and initView, which read mShuoShuo.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shuo_detail);
        ButterKnife.bind(this);
        getIntentData();
        initTitle();
        initView();

    }
    private void initTitle(){
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appstatus is true only when the like state now differs from the state at open;
                // this builds the same result as onKeyDown.
                if (mApproveStatus==mShuoShuo.getIsApprove()){
                    mData.putExtra("appstatus",false);
                }else {
                    mData.putExtra("appstatus",true);
                }
                mData.putExtra("comcounts",mShuoDetailHeaderUtil.getCommentCount());
                mData.putExtra("appcounts",mShuoDetailHeaderUtil.getApproveCount());
                mData.putExtra("position",position);
                setResult(ZERO,mData);
                finish();
            }
        });
        mTitle.setLeftTitle(getString(R.string.detail));
    }

    /**
     * Requires the post extra, because getIsApprove is called on it immediately.
     */
    public void getIntentData() {
        mShuoShuo = (ShuoShuo) getIntent().getSerializableExtra(SHUO_INFO);
        position = getIntent().getIntExtra(POSITION, -1);
        mApproveStatus = mShuoShuo.getIsApprove();
    }

    /**
     * Builds the header and the adapter, starts loading page 0, and registers every list, header,
     * send and footer listener.
     */
    private void initView() {
        mUser = BmobUser.getCurrentUser(User.class);
        /*widget*/
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        /*DBdao*/
        mDbDao = new ApproveShuoDBDao(this);
        /*intent*/
        mData = new Intent();
        /*心说详情列表头*/
        mShuoDetailHeaderUtil = new ShuoDetailHeaderUtil(this);
        // The header is filled from the passed post before it is added as the list's first row.
        mShuoDetailHeaderUtil.dataToWidget(mShuoShuo);
        /*心说评论列表*/
        mAdapter = new ShuocommentAdapter(this);
        //adapter绑定
        mShuoDetailList.setAdapter(mAdapter);
        //头布局绑定
        mShuoDetailList.addHeaderView(mShuoDetailHeaderUtil.getView());
        //设置分割线高度
        mShuoDetailList.setDividerHeight(ZERO);
        /*Presenter*/
        mPresenter = new ShuoDetailPresenter(this);
        /*网络获取评论列表*/
        mPresenter.getCommentList(mPageCount, mShuoShuo.getObjectId());
        /*下拉刷新*/
        mPullToRefresh.setPullRefreshEnable(false);
        /*初始化弹框*/
        initPopWindow();
         /*pullview 加载监听*/
        mPullToRefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // For example, page 0 becomes 1; if page 1 comes back empty, setContent sets it
                // back to 0.
                mPageCount++;
                mPresenter.getCommentList(mPageCount, mShuoShuo.getObjectId());
                // Finishes the footer animation right after the request is issued, not when
                // results arrive.
                mPullToRefresh.onFooterLoadFinish();
            }
        });
        /*心说头部点击监听*/
        mShuoDetailHeaderUtil.setOnclickAction(new ShuoDetailHeaderUtil.OnclickAction() {
            @Override
            public void clickApprove() {
                // Blocks repeated taps until the presenter calls setClickAble.
                mShuoDetailHeaderUtil.setL1Clickable(false);
                // Passes the current state, and setApproveResult inverts it using the same flag.
                mPresenter.approveShuo(mShuoShuo.getIsApprove(), mShuoShuo.getObjectId());

            }

            @Override
            public void clickComment() {
                mCommentContent.requestFocus();
            }

            @Override
            public void clickToChat() {
                // Disabled until the chat starts, the post turns out to be the user's own, or
                // setClickAble runs.
                mShuoDetailHeaderUtil.setL3Clickable(false);
                boolean ismyself = mUser.getObjectId().
                        equals(mShuoShuo.getAuthor().getObjectId());
                boolean isexist = RYfriendManager.isexistfriend
                        (ShuoDetailActivity.this, mShuoShuo.getAuthor().getObjectId());
                // The author is added to the local friend store when absent and refreshed when
                // present; nothing is stored for the user's own post.
                if (!ismyself&&!isexist){
                    RYfriendManager.putdata(ShuoDetailActivity.this,mShuoShuo.getAuthor().getObjectId(),
                            mShuoShuo.getAuthor().getUsername(), mShuoShuo.getAuthor().getHeadSculpture());
                }
                if (isexist){
                    RYfriendManager.update(ShuoDetailActivity.this,mShuoShuo.getAuthor().getObjectId(),
                            mShuoShuo.getAuthor().getUsername(), mShuoShuo.getAuthor().getHeadSculpture());
                }
                if (ismyself) {
                    mShuoDetailHeaderUtil.setL3Clickable(true);
                    showShortToast("亲，这里不能跟自己聊天哦~");
                } else {
                    // When no RongIM instance exists, no chat opens and the button stays disabled.
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startPrivateChat(ShuoDetailActivity.this,
                                mShuoShuo.getAuthor().getObjectId(),
                                mShuoShuo.getAuthor().getUsername());
                        mShuoDetailHeaderUtil.setL3Clickable(true);
                    }
                }
            }
        });
        /*评论发送*/
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mCommentContent.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only text is sent.
                if ("".equals(content)) {
                    showShortToast("评论内容不能为空！");
                } else {
                    mSend.setClickable(false);
                    // !isReply is true for a new comment on the post and false for a reply to
                    // mComment.
                    mPresenter.addComment(content, mShuoShuo.getObjectId(), !isReply, mComment);
                }
            }
        });
        /*评论列表点击事件*/
        mShuoDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; tapping list position 3, for example, picks adapter
                // item 2.
                if (position != 0) {
                    clickPosition = position - 1;
                    mComment = mAdapter.getcommentitem(clickPosition);
                    showPopupWindow();
                }

            }
        });

    }

    @Override
    public void setAddCommentResult(ShuoShuoComment mComment) {
        mAdapter.additems(mComment);
        mShuoDetailList.setSelection(mAdapter.getCount());
        String content;
        String id;
        if (isReply) {
            content = mComment.getCommentUser().getUsername() + "回复了您的评论";
            id = mComment.getCommentedConment().getCommentUser().getObjectId();
        } else {
            content = mComment.getCommentUser().getUsername() + "评论了您的淮说";
            id = mShuoShuo.getAuthor().getObjectId();
        }
        PushDataUtil.pushData(id,content);
        isReply = false;
        mCommentContent.setText("");
        mCommentContent.setHint(getString(R.string.say_something));
        mPresenter.addCommentCount(mShuoShuo.getObjectId());
    }

    @Override
    public void setAddCommentSuccess() {
        mShuoShuo.setCommentCount(mShuoShuo.getCommentCount() + 1);
        mShuoDetailHeaderUtil.setCommentCount(mShuoShuo.getCommentCount());
    }

    @Override
    public void setRemoveCommentSuccess() {
        mShuoShuo.setCommentCount(mShuoShuo.getCommentCount() - 1);
        mShuoDetailHeaderUtil.setCommentCount(mShuoShuo.getCommentCount());
    }

    @Override
    public void setApproveResult(boolean isApprove) {
        int count = mShuoShuo.getApproveCount();
        if (isApprove) {
            count--;
            mDbDao.deletedata(mShuoShuo.getObjectId());
            mShuoShuo.setIsApprove(false);
            mShuoShuo.setApproveCount(count);
            mShuoDetailHeaderUtil.setApproveCount(count);
            mShuoDetailHeaderUtil.setApproveImage(R.mipmap.iconfont1);
        } else {
            count++;
            mDbDao.adddata(mShuoShuo.getObjectId());
            mShuoShuo.setIsApprove(true);
            mShuoShuo.setApproveCount(count);
            mShuoDetailHeaderUtil.setApproveCount(count);
            mShuoDetailHeaderUtil.setApproveImage(R.mipmap.iconfont5);
            // A push notice goes to the author only when a like is added.
            String content = BmobUser.getCurrentUser().getUsername()+"赞"+"了您的淮说";
            PushDataUtil.pushData(mShuoShuo.getAuthor().getObjectId(),content);
        }

    }

    @Override
    public void setClickAble() {
        mShuoDetailHeaderUtil.setL1Clickable(true);
        mSend.setClickable(true);
        mShuoDetailHeaderUtil.setL3Clickable(true);
    }

    @Override
    public void setDeleteCommentResult(boolean result) {
        if (result) {
            mAdapter.deleteItem(clickPosition);
            mPresenter.removeCommentCount(mShuoShuo.getObjectId());
        } else {
            showShortToast("删除失败！");
        }
    }

    @Override
    public void setContent(List<ShuoShuoComment> shuoShuoComments) {
        if (shuoShuoComments.size() == 0 && mPageCount == 0) {
        }
        if (shuoShuoComments.size() == 0 && mPageCount != 0) {
            mPageCount--;
            showShortToast(getString(R.string.already_new_data));
        }
        if (shuoShuoComments.size() != 0)
            mAdapter.setItems(shuoShuoComments);
    }

    @Override
    public void showHint(String hint) {
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    /**
     * 初始化评论点击弹框
     */
    private void initPopWindow() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popwindow_intellligence, null);
        mCopy = (RelativeLayout) view.findViewById(R.id.rel_pop_intelligence_copy);
        mDelete = (RelativeLayout) view.findViewById(R.id.rel_pop_intelligence_delete);
        mReply = (RelativeLayout) view.findViewById(R.id.rel_pop_intelligence_reply);
        TextView mTextReply = (TextView) view.findViewById(R.id.rel_pop_reply_text);
        mTextReply.setText(getString(R.string.call_back));
        mReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next send as a reply to mComment, focuses the input with a reply hint
                // naming that user, and toggles the keyboard.
                isReply = true;
                mCommentContent.requestFocus();
                mCommentContent.setHint(getString(R.string.call_back) + mComment.getCommentUser().getUsername());
                mInputMethodManager.toggleSoftInput(ZERO, InputMethodManager.HIDE_NOT_ALWAYS);
                mWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData myClip = ClipData.newPlainText(CLIPBOARD_TEXT, mComment.getContent());
                mClipboardManager.setPrimaryClip(myClip);
                showShortToast(getString(R.string.comment_toast_hint));
                mWindow.dismiss();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.deleteComment(mComment.getObjectId());
                mWindow.dismiss();
            }
        });

        // The popup is full width and one fifth of the screen height, for example 384 px on a 1920
        // px screen. Focusable, outside-touchable and a background drawable together let a tap
        // outside dismiss it.
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                App.SCREEN_H / 5);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示评论删除弹框
     */
    private void showPopupWindow() {
        // For the user's own comment the popup offers Delete and hides Reply; for others it does
        // the reverse. Copy is always shown.
        if (mComment.getCommentUser().getObjectId().equals(mUser.getObjectId())) {
            mDelete.setVisibility(View.VISIBLE);
            mReply.setVisibility(View.GONE);
        } else {
            mDelete.setVisibility(View.GONE);
            mReply.setVisibility(View.VISIBLE);
        }
        mWindow.setAnimationStyle(R.style.CommentAnimation);
        mWindow.showAtLocation(mShuoDetailList, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down and returns the same result as the title's back button; other
        // keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            if (mApproveStatus==mShuoShuo.getIsApprove()){
                mData.putExtra("appstatus",false);
            }else {
                mData.putExtra("appstatus",true);
            }
            mData.putExtra("comcounts",mShuoDetailHeaderUtil.getCommentCount());
            mData.putExtra("appcounts",mShuoDetailHeaderUtil.getApproveCount());
            mData.putExtra("position",position);
            setResult(ZERO,mData);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
