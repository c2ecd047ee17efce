/*
 * Declares the publish screen's contract: the presenter saves orders, starts payment and installs
 * the payment plugin. The view gets the order id, the amount paid, the save result and payment
 * errors.
 */
package com.dranoto.nhytc.ui.view.business.deliver.publish;

import android.content.Context;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.ui.view.base.BasePresenter;
import com.dranoto.nhytc.ui.view.base.BaseView;

public class DeliverPublishContract {
	interface Presenter extends BasePresenter {
		//保存数据到服务器
		void saveData(Deliver deliver);

		//连接到支付服务器
		void toPay(Context context, Boolean isAlipay);

		//bmob本地支付插件安装
		void installBmobPayPlugin(Context activity, String fileName);
	}

	interface DeliverView extends BaseView<Boolean> {
		/**
		 * Called after a payment succeeds, with the payment method and the amount, so the view can
		 * save the order.
		 */
		void setContent(Boolean content, String money);

		//保存订单号
		void setOrderId(String orderId);

		//保存结果
		void setSaveContent(boolean content);

		//支付错误回调
		void payError(int errorCode, String errorInfo);
	}
}
