/*
 * Shows the current user's delivery orders as list rows and routes each row's action button to a
 * DeleteListener. Pages of orders are added through setItems, and each row is drawn by getView
 * from the order's status, content, time and payment. The adapter keeps its own list of Deliver
 * objects. updateItem and deleteItem change that list after the host confirms a server change, and
 * each of them redraws the list. setDeleteListener must be called before any row button is tapped,
 * because the click handler calls the listener without a check.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.tool.ShowTimeTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能：外卖的adapter
 */

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Caches the row's views so a recycled row is not searched again. The fields are filled by
	 * ButterKnife.bind in the constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_order_kind)
		TextView  mOrderKind;//订单类型
		@Bind(R.id.tv_order_status)
		TextView  mOrderStatus;//订单状态
		@Bind(R.id.tv_content)
		TextView  mContent;//订单内容
		@Bind(R.id.tv_time)
		TextView  mTime;//订单发布时间
		@Bind(R.id.money)
		TextView  mMoney;//订单价格
		@Bind(R.id.tv_delete)
		TextView  mDelete;//删除订单

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	private Context        mContext;
	/**
	 * Owned by the adapter: setItems copies the elements into it and never keeps the caller's
	 * list. Positions passed to the listener index into this list.
	 */
	private List<Deliver> items;
	private DeleteListener mDeleteListener;

	public OrderListAdapter(Context context) {
		mContext = context;
		items = new ArrayList<>();
	}

	public void setDeleteListener(DeleteListener listener) {
		this.mDeleteListener = listener;
	}

	/**
	 * With isFirst true, the new page replaces everything shown; with false, it is appended. For
	 * example, two pages of 10 make 20 rows.
	 */
	public void setItems(List<Deliver> items, boolean isFirst) {
		if (isFirst) this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a new row, so it is inflated and gets a holder stored as its
		// tag. A recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_deliver_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Status 1 shows a withdraw button, 3 hides the button, and 6 and 9 show a delete button.
		// Visibility is set in every branch because recycled rows keep the previous row's state.
		if (items.get(position).getmOrderStatus() == 1) {//派单状态：1、未被接单；3、已被接单；6、订单已送至；9、派单被撤；
			viewHolder.mOrderStatus.setText("等待接单");
			viewHolder.mDelete.setText("撤除订单");
			viewHolder.mDelete.setVisibility(View.VISIBLE);
		} else if (items.get(position).getmOrderStatus() == 3) {
			viewHolder.mOrderStatus.setText("已被接单");
			viewHolder.mDelete.setVisibility(View.GONE);
		} else if (items.get(position).getmOrderStatus() == 9) {
			viewHolder.mOrderStatus.setText("已撤除订单");
			viewHolder.mDelete.setVisibility(View.VISIBLE);
			viewHolder.mDelete.setText("删除订单");
		} else if (items.get(position).getmOrderStatus() == 6) {
			viewHolder.mOrderStatus.setText("已送至");
			viewHolder.mDelete.setText("删除订单");
			viewHolder.mDelete.setVisibility(View.VISIBLE);
		}

		// The status and id are copied into finals at draw time, so a click acts on the values
		// this row was drawn with.
		final int status = items.get(position).getmOrderStatus();
		final String objectId = items.get(position).getObjectId();
		viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status 1 withdraws the order through backOrder, and 6 or 9 remove it through
				// deleteOrder. Status 3 has no case, and its button is hidden anyway.
				switch (status) {
					case 1:
						mDeleteListener.backOrder(objectId, position);
						break;

					case 6:
					case 9:
						mDeleteListener.deleteOrder(objectId, position);
						break;
				}
			}
		});

		viewHolder.mContent.setText(items.get(position).getmDeliveryName() + ":" + items.get(position).getmDeliveryAddress());
		viewHolder.mTime.setText("下单时间：" + ShowTimeTools.getShowTime(items.get(position).getCreatedAt()));
		// Shows the stored amount only for paid orders, so an unpaid order reads "￥当面付".
		String money = "当面付";
		if (items.get(position).isPay()) {
			money = items.get(position).getmMoney();
		}
		viewHolder.mMoney.setText("￥" + money);
		return convertView;
	}

	/**
	 * Returns the server object id of the order at that position in the adapter's list.
	 */
	public String getItemObjId(int position) {
		return items.get(position).getObjectId();
	}

	/**
	 * Changes only the local copy's status and redraws. For example, after a withdraw succeeds,
	 * status 9 turns the row into "已撤除订单" with a delete button.
	 */
	public void updateItem(int position, int status) {
		items.get(position).setmOrderStatus(status);
		notifyDataSetChanged();
	}

	/**
	 * The positions of all later rows shift down by one, and the redraw rebinds them so their
	 * click handlers get the new positions.
	 */
	public void deleteItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * The adapter raises these calls, and the host turns them into server requests.
	 */
	public interface DeleteListener {
		void backOrder(String objectId, int position);

		void deleteOrder(String objectId, int position);
	}
}
