/*
 * Feeds a ListView with the deliveries a worker is carrying, one row per Deliver. The fragment
 * adds pages through setItems and registers a getOrderListener. getView fills each row from the
 * list and wires its complete-order button to report the row's position and object id to that
 * listener. Once completion is confirmed, the caller invokes delete, which removes the row and
 * calls noData when the list becomes empty. The listener must be set before any row is clicked or
 * delete is called.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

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

import java.util.ArrayList;
import java.util.List;

public class DeliverWorkerSendingAdapter extends BaseAdapter {

    private getOrderListener mGetOrderListener;
    private Context mContext;
    private List<Deliver> items;

    public DeliverWorkerSendingAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    /**
     * With isFirst true the list is replaced, as for page 0; otherwise the new page is appended
     * after the rows already shown. notifyDataSetChanged then makes the ListView redraw.
     */
    public void setItems(List<Deliver> _items, boolean isFirst) {
        if (isFirst) {
            items.clear();
        }
        items.addAll(_items);
        notifyDataSetChanged();
    }

    public void setGetOrderListener(getOrderListener getOrderlistener) {
        mGetOrderListener = getOrderlistener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the Deliver stored at it.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is offered. Its ViewHolder is stored as the
     * view's tag, so a recycled row reuses its bound TextViews without another lookup.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sending_deliver_fragment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mDeliverName.setText(mContext.getString(R.string.deliver_name_s, items.get(position).getmDeliveryName()));
        viewHolder.mAddress.setText(mContext.getString(R.string.deliver_address_s, items.get(position).getmDeliveryAddress()));
        // Builds the destination from the dorm building, unit and room, each followed by its
        // Chinese label, before it fills the song_zhi format string.
        String dormInfo = items.get(position).getmDormNumber() + "栋" + "宿舍楼" + items.get(position).getmDormUnit() + "单元" + items.get(position).getmDormRoom() + "宿舍";
        viewHolder.mSongZhi.setText(mContext.getString(R.string.song_zhi_s, dormInfo));
        viewHolder.mPeopleName.setText(mContext.getString(R.string.people_name_s, items.get(position).getmAuthorName()));
        viewHolder.mPeoplePhone.setText(mContext.getString(R.string.people_phone_s, items.get(position).getmAuthorPhone()));
        viewHolder.mNumber.setText(mContext.getString(R.string.deliver_number_s, items.get(position).getmDeliveryNumber()));
        viewHolder.mSomethingImportant.setText(mContext.getString(R.string.something_important, items.get(position).getmWordLeaved()));
        final String orderId = items.get(position).getObjectId();
        // The click listener is set again on every bind, so a recycled row reports its current
        // position and order id rather than those of the item it showed before.
        viewHolder.mCompleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetOrderListener.getOrder(position, orderId);
            }
        });
        return convertView;
    }

    /**
     * position must lie within the list for items.remove(int). noData fires only when this removal
     * leaves the list empty.
     */
    public void delete(int position) {
        items.remove(position);
        notifyDataSetChanged();
        if (items.size() == 0) {
            mGetOrderListener.noData();
        }
    }

    /**
     * getOrder is called when a row's complete-order button is pressed, and noData when delete
     * empties the list.
     */
    public interface getOrderListener {

        /**
         * 完成订单
         *
         * @param orderId 订单id
         */
        void getOrder(int position, String orderId);

        void noData();
    }

    static class ViewHolder {
        @Bind(R.id.deliver_name)
        TextView mDeliverName;
        @Bind(R.id.address)
        TextView mAddress;  // 地址
        @Bind(R.id.song_zhi)
        TextView mSongZhi;  // 送至
        @Bind(R.id.people_name)
        TextView mPeopleName;
        @Bind(R.id.people_phone)
        TextView mPeoplePhone;
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.something_important)
        TextView mSomethingImportant;
        @Bind(R.id.complete_order)
        TextView mCompleteOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
