/*
 * Fetches pages of ShuoShuo records from Bmob and pushes approve-count changes back to it. Each
 * outcome goes to the view given at construction. Both calls are asynchronous and answer through
 * the view's setContent, showHint or setApproveResult callbacks.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.domain.ShuoShuo;

import java.util.List;

public class ShuoShuoListPresenter implements ShuoShuoListContract.Presenter {
    private ShuoShuoListContract.ShuoListView mView;
    public ShuoShuoListPresenter(ShuoShuoListContract.ShuoListView view) {
        mView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {
        // Pages hold 20 records each, so page 0 skips 0 and page 2 skips 40. They are sorted
        // newest first by createdAt, with the author pointer expanded so the view holder can read
        // the author's name and head picture.
        final BmobQuery<ShuoShuo> mQuery = new BmobQuery<>();
        mQuery.setLimit(20);
        mQuery.setSkip(page * 20);
        mQuery.order("-createdAt");
        mQuery.include("author");
        mQuery.findObjects(new FindListener<ShuoShuo>() {
            @Override
            public void done(List<ShuoShuo> list, BmobException e) {
                if (e == null) {
                    mView.setContent(list);
                } else {
                    mView.showHint("数据加载失败...");
                }
            }
        });
    }

    @Override
    public void approveShuo(final boolean isApprove,String shuoshuoId, final int position) {
        // The object carries only the id, so update sends just the atomic increment: +1 when
        // approving, -1 when withdrawing. The listener reports success together with the requested
        // state and the row position.
        final ShuoShuo mShuoShuo = new ShuoShuo();
        mShuoShuo.setObjectId(shuoshuoId);
        if (isApprove) {
            mShuoShuo.increment("approveCount");
        } else {
            mShuoShuo.increment("approveCount",-1 );
        }
        mShuoShuo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                mView.setApproveResult(e == null, isApprove, position);
            }
        });
    }


}
