/*
 * Finds the pull-to-refresh list in the activity's layout, assigns it to mRefreshList and clears
 * the field on unbind. A missing id makes binding fail.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class JobMyActivity$$ViewBinder<T extends JobMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_list, "field 'mRefreshList'");
    target.mRefreshList = finder.castView(view, R.id.pull_to_refresh_list, "field 'mRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mRefreshList = null;
  }
}
