/*
 * Talks to Bmob for the order list screen and reports each result back to the view. getOrderList
 * loads one page of the current user's orders, newest first. update and delete change one order by
 * object id and echo the row position back on success. Every server callback reports either a
 * result or a hint message to the view. The lifecycle methods do nothing.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.User;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {
	private OrderListContract.OrderListView mView;

	public OrderListPresenter(OrderListContract.OrderListView view) {
		this.mView = view;
	}

	@Override
	public void getOrderList(int skip) {
		mView.showLoading(true);
		BmobQuery<Deliver> mQuery = new BmobQuery<>();
		// A page holds 10 rows, and skip is the page index. For example, skip 2 skips 20 rows and
		// returns rows 20 to 29.
		mQuery.setLimit(10);//每次查询10条数据
		mQuery.setSkip(skip * 10);//跳过多少条数据
		// Only orders whose Author is the logged-in user are returned.
		mQuery.addWhereEqualTo("Author", BmobUser.getCurrentUser(User.class));
		mQuery.order("-createdAt");
		mQuery.findObjects(new FindListener<Deliver>() {
			@Override
			public void done(List<Deliver> list, BmobException e) {
				// The loading state is hidden before the error check, so it is cleared on success
				// and on failure alike.
				mView.showLoading(false);
				if (e == null) {
					mView.setContent(list);
				} else {
					mView.showHint(e.getMessage());
				}
			}
		});
	}

	@Override
	public void update(String objectId, final int position, final int status) {//修改状态
		// A blank Deliver with only the status set is sent, so the update changes that field and
		// leaves the order's other columns as they are.
		Deliver mDeliver = new Deliver();
		mDeliver.setmOrderStatus(status);
		mDeliver.update(objectId, new UpdateListener() {
			@Override
			public void done(BmobException e) {
				if (e == null) {
					mView.updateSuccess(position, status);
				} else {
					mView.showHint("撤单失败！");
				}
			}
		});
	}

	@Override
	public void delete(String objectId, final int position) {
		Deliver mDeliver = new Deliver();
		mDeliver.setObjectId(objectId);
		// The object id is set on the object and is also passed to delete. On success, the view
		// removes the row at position.
		mDeliver.delete(objectId, new UpdateListener() {
			@Override
			public void done(BmobException e) {
				if (e == null) {
					mView.deleteSuccess(position);
				} else {
					mView.showHint("删除订单失败！");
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
