/*
 * Defines both sides of the post feed: the view receives pages and per-position like results, and
 * the presenter fetches pages by index and sends likes.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

public class ShuoShuoListContract {

    interface  ShuoListView extends BaseView<List<ShuoShuo>> {

        //设置点赞按钮的结果
        void setApproveResult(boolean isSuccess , boolean isApprove ,int position);
    }

    interface Presenter extends BasePresenter {
        //点赞某个id的淮说
        void approveShuo(boolean isApprove ,String shuoshuoId , int position );

        //获取数据
        void getData(int pageCount);
    }
}
