/*
 * Declares the contract of the shuoshuo detail screen. Presenter lists the requests the view
 * makes: paged comment loads, adding and deleting comments, count changes and liking. DetailVeiw
 * lists the callbacks that carry results back, with BaseView typed to a comment list.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import com.dranoto.nhytc.domain.ShuoShuoComment;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

public class ShuoDetailContract {
    interface Presenter extends BasePresenter {
        void getCommentList(int pageCount, String objectId);

        /**
         * isAddComment is true for a new comment on the post and false for a reply to the given
         * comment.
         */
        void addComment(String content, String objectId, Boolean isAddComment, ShuoShuoComment comment);

        void removeCommentCount(String objectId);

        void addCommentCount(String objectId);

        void deleteComment(String objectId);

        /**
         * isApprove is the current like state; the view inverts it in setApproveResult.
         */
        void approveShuo(boolean isApprove,String objectId);
    }

    interface DetailVeiw extends BaseView<List<ShuoShuoComment>>{
        void setDeleteCommentResult(boolean result);

        void setAddCommentSuccess();

        void setClickAble();

        void setRemoveCommentSuccess();

        void setApproveResult(boolean iApprove);

        void setAddCommentResult(ShuoShuoComment mComment);
    }
}
