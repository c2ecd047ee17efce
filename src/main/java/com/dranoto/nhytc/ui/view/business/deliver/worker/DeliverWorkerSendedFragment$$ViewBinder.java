/*
 * Finds the list view and the pull-to-refresh container by id, failing if either is missing, and
 * casts them into the fragment's fields.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;

public class DeliverWorkerSendedFragment$$ViewBinder<T extends DeliverWorkerSendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_deliver_woker_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_deliver_woker_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
  }

  /**
   * Clears both fields, and the fragment calls unbind from onDestroyView so that a reused content
   * view can be bound again.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mPullToRefresh = null;
  }
}
