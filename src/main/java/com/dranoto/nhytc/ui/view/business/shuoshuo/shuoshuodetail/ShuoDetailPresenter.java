/*
 * Presenter for the post detail screen, backed by Bmob. It pages comments, saves comments or
 * replies, and adjusts a post's comment and like counters with server-side increments. It also
 * deletes comments and reports each outcome to the DetailVeiw given to the constructor. All calls
 * are asynchronous, and results reach the view from Bmob listener callbacks. After a reply is
 * saved, a MyInfo record is also written for the replied-to user.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.domain.MyInfo;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.ShuoShuoComment;
import com.dranoto.nhytc.domain.User;

import java.util.List;

public class ShuoDetailPresenter implements ShuoDetailContract.Presenter{

    private ShuoDetailContract.DetailVeiw mView;

    public ShuoDetailPresenter(ShuoDetailContract.DetailVeiw mView){
        this.mView = mView;
    }

    @Override
    public void getCommentList(int mPageCount, final String shuoshuoId) {

        mView.showLoading(true);
        BmobQuery<ShuoShuoComment> mQuery = new BmobQuery<>();
        mQuery.addWhereEqualTo("shuoshuoid", shuoshuoId);
        mQuery.setLimit(20);
        mQuery.setSkip(mPageCount*20);
        mQuery.order("createdAt");
        // Also loads the comment author, the comment being replied to and that comment's author,
        // so the view can show reply targets without further queries.
        mQuery.include("commentUser,commentedConment,commentedConment.commentUser");
        mQuery.findObjects(new FindListener<ShuoShuoComment>() {
            @Override
            public void done(List<ShuoShuoComment> list, BmobException e) {
                // The loading indicator is hidden before the branch, so it closes on both success
                // and failure.
                mView.showLoading(false);
                if(e==null){
                    mView.setContent(list);
                } else {
                    mView.showHint(e.getMessage());
                }
            }
        });
    }

    @Override
    public void addComment(final String content, final String shuoshuoid, final Boolean commentType, final ShuoShuoComment shuoShuoComment) {

        final ShuoShuoComment mComment = new ShuoShuoComment();

        mComment.setContent(content);
        mComment.setShuoshuo(shuoshuoid);

        //添加对应数据
        mComment.setCommentUser(BmobUser.getCurrentUser(User.class));
        //设置评论类型

        mComment.setCommentType(commentType);

        if(!commentType){//回复某条评论
            mComment.setCommentedConment(shuoShuoComment);
        }

        mComment.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                // Re-enables the view's controls whether the save succeeded or failed.
                mView.setClickAble();
                if(e==null){
                    mView.setAddCommentResult(mComment);
                    // Only replies create a notice record, addressed by the object id of the
                    // replied-to comment's author.
                    if (!commentType){
                        replycommentToBmob(BmobUser.getCurrentUser(User.class), content, shuoshuoid, shuoShuoComment.getCommentUser().getObjectId());
                    }
                }else {
                    mView.showHint("评论失败，请检查网络连接！");
                }
            }
        });

    }

    @Override
    public void addCommentCount(String shuoshuoId) {

        ShuoShuo shuoShuo = new ShuoShuo();

        shuoShuo.setObjectId(shuoshuoId);
        shuoShuo.increment("CommentCount");  //评论数+1
        shuoShuo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {

                if (e==null){
                  //添加成功
                    mView.setAddCommentSuccess();
                }
            }
        });
    }

    @Override
    public void removeCommentCount(String shuoshuoId) {
        ShuoShuo shuoShuo = new ShuoShuo();

        shuoShuo.setObjectId(shuoshuoId);
        shuoShuo.increment("CommentCount",-1);  //评论数-1
        shuoShuo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {

                if (e==null){

                    //减少成功
                    mView.setRemoveCommentSuccess();
                }
            }
        });
    }

    @Override
    public void approveShuo(final boolean isApprove,final String shuoshuoId) {

        ShuoShuo mShuoShuo = new ShuoShuo();
        mShuoShuo.setObjectId(shuoshuoId);
        if (isApprove){
            mShuoShuo.increment("approveCount",-1);
        }else {
            mShuoShuo.increment("approveCount");
        }
        mShuoShuo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                mView.setClickAble();
                if (e==null){
                    //点赞操作成功
                    mView.setApproveResult(isApprove);
                }
            }
        });
    }

    @Override
    public void deleteComment(String commentId) {
        ShuoShuoComment mComment = new ShuoShuoComment();
        mComment.delete(commentId, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                mView.setDeleteCommentResult(e==null?true:false);
            }
        });
    }
    /**
     * Lifecycle hooks required by the contract. This presenter holds nothing to pause or release.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
    //评论提醒被评论人
    public void replycommentToBmob(User user , String content,String id ,String replyid){
        MyInfo myInfo = new MyInfo();
        myInfo.setAuthor(user);
        myInfo.setContent(content);
        myInfo.setType1(true);
        myInfo.setType2(true);
        myInfo.setId(id);
        myInfo.setReplyid(replyid);
        myInfo.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {

            }
        });
    }
}
