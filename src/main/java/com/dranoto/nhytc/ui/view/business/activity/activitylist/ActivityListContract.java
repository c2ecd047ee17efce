/*
 * Declares the two sides of the activity list screen: the view, which the presenter reports
 * results and failures to, and the presenter, which the view asks for activity pages and for a
 * unit's corporations.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.Corporation;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

public class ActivityListContract {


    interface ActivityView extends BaseView<List<Activities>> {

        void setCorporations(List<Corporation> corporations);
        void setGetCorporationError();


    }


    interface Presenter extends BasePresenter {

        /**
         * pageCount is zero-based. ActivityListPresenter treats any id of -1 as no filter.
         */
        void getActivities(int pageCount,int themeId, int unitId, int corporationId);

        void getCorporation(int unitId);
    }

}
