/*
 * Lists deliveries still waiting for a worker, one row each, showing name, address and
 * destination. Pages arrive through setItems, which either replaces or appends the rows. Each
 * row's get-order button reports its position and order id to the registered getOrderListener.
 * delete removes a taken row and calls noData when none remain.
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

public class DeliverWorkerWaitAdapter extends BaseAdapter {

    private getOrderListener mGetOrderListener;
    private Context mContext;
    private List<Deliver> items;

    public DeliverWorkerWaitAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    /**
     * isFirst clears the rows first, as for a first page; otherwise the new items follow the
     * current ones.
     */
    public void setItems(List<Deliver> _items, boolean isFirst) {
        if (isFirst) {
            items.clear();
        }
        items.addAll(_items);
        notifyDataSetChanged();
    }

    public void setGetOrderListener(getOrderListener mgetOrderListener) {
        mGetOrderListener = mgetOrderListener;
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

    /**
     * Reads the object id of the author of the Deliver at position; position must be within the
     * current list.
     */
    public String getItemAuthorId(int position) {
        return items.get(position).getAuthor().getObjectId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows keep their ViewHolder in the tag, so inflation and view lookup happen once
        // per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_wait_deliver_fragment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mName.setText(mContext.getString(R.string.deliver_name_s, items.get(position).getmDeliveryName()));
        viewHolder.mAddress.setText(mContext.getString(R.string.deliver_address_s, items.get(position).getmDeliveryAddress()));
        String dormInfo = items.get(position).getmDormNumber() + "栋" + "宿舍楼" + items.get(position).getmDormUnit() + "单元" + items.get(position).getmDormRoom() + "宿舍";
        viewHolder.mSongZhi.setText(mContext.getString(R.string.song_zhi_s, dormInfo));
        final String orderId = items.get(position).getObjectId();
        items.get(position).getAuthor().getObjectId();
        // Replaced on every bind, so a recycled row reports the position and id of the item it now
        // shows.
        viewHolder.mGetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetOrderListener.getOrder(position, orderId);
            }
        });
        return convertView;
    }

    /**
     * Example: with one row left, delete(0) empties the list, the ListView redraws and noData is
     * called.
     */
    public void delete(int position) {
        items.remove(position);
        notifyDataSetChanged();
        if (items.size() == 0) {
            mGetOrderListener.noData();
        }
    }

    public interface getOrderListener {

        /**
         * 点击接单
         *
         * @param orderId 订单id
         */
        void getOrder(int position, String orderId);

        void noData();
    }

    static class ViewHolder {
        @Bind(R.id.get_order)
        TextView mGetOrder; // 点击接单
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.address)
        TextView mAddress;
        @Bind(R.id.song_zhi)
        TextView mSongZhi;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
