/*
 * Looks up the list view and the pull-to-refresh container in the fragment's layout, assigns them
 * to its fields, and clears both fields again on unbind.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverWorkerWaitFragment$$ViewBinder<T extends DeliverWorkerWaitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout, so
    // the layout must contain both views.
    view = finder.findRequiredView(source, R.id.lv_deliver_woker_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_deliver_woker_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.ab_pull_deliver_woker_list, "field 'mPullToRefresh'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the fragment drop its old views after onDestroyView while the
    // fragment itself lives on.
    target.mList = null;
    target.mPullToRefresh = null;
  }
}
