/*
 * Groups the contracts between the courier order pages and their presenter: three views that each
 * receive a List<Deliver>, and one presenter interface whose calls load the lists and claim,
 * complete and announce orders.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

public class DeliverWorkerContract {

    interface SendedView extends BaseView<List<Deliver>> {

    }

    interface SendingView extends BaseView<List<Deliver>> {
        void setCompleteOrderResult(boolean isSuccess, int position);
    }

    interface WaitView extends BaseView<List<Deliver>> {

        /**
         * These callbacks hand back position, id and courierId, so the view can act on the same
         * row and order without keeping its own state.
         */
        void setIsCanGetOrderResult(boolean isCacn, int position, String id,String courierId);

        void setGetOrderResult(boolean isSuccess, int position,String courierId);
    }

    interface Presenter extends BasePresenter {

        void getWaitList(int pageCount);

        void isCanGetOrder(int position, String id,String courierId);

        void getOrder(int position, String id,String courierId);

        void getSendingList(int pageCount, String courierId);

        void completeOrder(int position, String orderId);

        void getSendedList(int pageCount, String courierId);

        void pushSendingData(String userId, String workerId);
    }


}
