/*
 * Pairs the view and presenter of the posted-jobs list. The view gets page data through BaseView
 * plus delete results, and the presenter fetches pages and deletes by id.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

/**
 * @set :我的兼职信息列表
 */

public class JobMyContract {

    interface  JobMyView extends BaseView<List<PartJob>>{

        void setDeleteResult(boolean b,int position);
    }

    interface Presenter extends BasePresenter{

        void getData(int page);

        void deleteData(int position,String id);

    }
}
