/*
 * Runs Bmob queries for the activity list screen and passes the results to the view. getActivities
 * fetches one page of up to 20 activities, newest first, and adds an equality filter for each id
 * that is not -1. getCorporation fetches up to 200 corporations of one unit. Both queries are
 * asynchronous and report success or failure through the ActivityView callbacks. The lifecycle
 * methods do nothing.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.Corporation;

import java.util.List;

public class ActivityListPresenter implements ActivityListContract.Presenter {

    private ActivityListContract.ActivityView mView;

    public ActivityListPresenter(ActivityListContract.ActivityView mView) {
        this.mView = mView;
    }

    @Override
    public void getActivities(int pageCount,final int themeId, final int unitId, final int corporationId) {

        BmobQuery<Activities> mQuery = new BmobQuery<>();
        mQuery.setLimit(20);
        // Page 2, for example, skips 40 rows and returns rows 41 to 60.
        mQuery.setSkip(pageCount * 20);
        // The leading minus sorts by creation time in descending order.
        mQuery.order("-createdAt");
        if (themeId != -1) {
            mQuery.addWhereEqualTo("themeCode", themeId);
        }
        if (unitId != -1) {
            mQuery.addWhereEqualTo("unitId", unitId);
        }
        if (corporationId!= -1) {
            mQuery.addWhereEqualTo("corporationId", corporationId);
        }
        mQuery.findObjects(new FindListener<Activities>() {
            @Override
            public void done(List<Activities> list, BmobException e) {
                if (e == null) {
                    // A successful query is passed on even when its list is empty, and setContent
                    // decides what to show.
                    mView.setContent(list);
                }else {
                    mView.showHint("数据加载失败...");
                }
            }
        });
    }

    @Override
    public void getCorporation(int unitId) {
        BmobQuery<Corporation> mQuery = new BmobQuery<>();
        mQuery.setLimit(200);
        // Unlike getActivities, this method does not treat -1 as "no filter"; it matches -1
        // literally.
        mQuery.addWhereEqualTo("unitId",unitId);
        mQuery.findObjects(new FindListener<Corporation>() {
            @Override
            public void done(List<Corporation> list, BmobException e) {
                if (e == null) {
                    mView.setCorporations(list);
                }else {
                    // The corporation list falls back to the "all" entry alone, and a hint shows.
                    mView.setGetCorporationError();
                    mView.showHint("数据加载失败...");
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
