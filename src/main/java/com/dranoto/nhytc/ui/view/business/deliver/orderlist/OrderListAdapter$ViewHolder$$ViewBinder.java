/*
 * Binds the six text views of one order row to the holder's fields by resource id and clears them
 * again on unbind. bind has to run before the adapter reads those fields.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView fails and names the field in its
    // message if the row layout lacks that id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_kind, "field 'mOrderKind'");
    target.mOrderKind = finder.castView(view, R.id.tv_order_kind, "field 'mOrderKind'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.tv_delete, "field 'mDelete'");
  }

  /**
   * Nulls each field that bind set, so the holder stops referring to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mOrderKind = null;
    target.mOrderStatus = null;
    target.mContent = null;
    target.mTime = null;
    target.mMoney = null;
    target.mDelete = null;
  }
}
