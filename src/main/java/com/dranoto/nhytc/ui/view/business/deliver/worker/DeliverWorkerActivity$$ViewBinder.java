/*
 * Looks up the tab strip and pager views by id and casts them into the activity's mTable and
 * mViewPager fields, failing if either view is missing.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.ui.view.widgets.CategoryViewPager;
import com.dranoto.nhytc.ui.view.widgets.slidingtab.SlidingTabLayout;

public class DeliverWorkerActivity$$ViewBinder<T extends DeliverWorkerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_table, "field 'mTable'");
    target.mTable = finder.castView(view, R.id.sd_table, "field 'mTable'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding, and bind must
   * run again before they are used.
   */
  @Override public void unbind(T target) {
    target.mTable = null;
    target.mViewPager = null;
  }
}
