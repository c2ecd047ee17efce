/*
 * Declares the contract between the order list screen and its presenter: paged loading, status
 * update and delete requests, and the view callbacks that report their results.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

import java.util.List;

public class OrderListContract {
	interface Presenter extends BasePresenter {
		//获取所有订单
		void getOrderList(int skip);

		/**
		 * status is the new order status to store, and position is the row to refresh when the
		 * update succeeds.
		 */
		void update(String objectId, int position, int status);

		void delete(String objectId, int position);
	}

	interface OrderListView extends BaseView<List<Deliver>> {
		void updateSuccess(int position, int status);

		/**
		 * Called after the server delete succeeds, so the view can drop the row at position.
		 */
		void deleteSuccess(int position);
	}
}
