/*
 * Connects the fragment's list view and pull-to-refresh view by id in bind, and nulls both in
 * unbind. findRequiredView makes a missing id fail at bind time instead of leaving a null field.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverWorkerSendingFragment$$ViewBinder<T extends DeliverWorkerSendingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_deliver_woker_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_deliver_woker_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mPullToRefresh = null;
  }
}
