/*
 * Queries and deletes the current user's part-time job posts through the Bmob SDK and reports the
 * results to the view. Both calls are asynchronous. Each callback first hides the loading dialog,
 * then passes the data or the outcome to the view.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;

import java.util.List;

/**
 * @set :我的兼职信息列表
 */

public class JobMyPresenter implements JobMyContract.Presenter {

    private JobMyContract.JobMyView mView;

    public JobMyPresenter(JobMyContract.JobMyView view) {
        mView = view;
    }

    @Override
    public void getData(int page) {

        BmobQuery<PartJob> mQuery = new BmobQuery<>();
        // Pages hold 20 rows, newest first, so page 1 skips rows 0 to 19 and returns rows 20 to
        // 39.
        mQuery.setLimit(20);
        mQuery.setSkip(page * 20);
        mQuery.order("-createdAt");
        // Includes the boss object in the results and keeps only posts whose boss is the logged-in
        // user.
        mQuery.include("boss");
        mQuery.addWhereEqualTo("boss", BmobUser.getCurrentUser(User.class));

        mQuery.findObjects(new FindListener<PartJob>() {
            @Override
            public void done(List<PartJob> list, BmobException e) {

                mView.showLoading(false);
                if (e == null) {
                    mView.setContent(list);
                } else {
                    mView.showHint("数据加载失败...");
                }
            }
        });

    }

    @Override
    public void deleteData(final int position, String id) {

        // A fresh PartJob is used only to issue the delete for the given object id.
        PartJob mPartJob = new PartJob();
        mPartJob.delete(id, new UpdateListener() {
            @Override
            public void done(BmobException e) {

                mView.showLoading(false);
                if (e == null) {
                    // The position is passed back so the view removes the same row it asked about.
                    mView.setDeleteResult(true, position);
                } else {
                    mView.setDeleteResult(false, position);
                }
            }
        });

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

}
