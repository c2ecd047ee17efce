/*
 * Binds the views of ActivityListActivity's layout to its fields and routes clicks on the three
 * filter headers to its onClick; unbind clears those fields again. Each id is looked up with
 * findRequiredView, so a layout without any of these ids fails when bind runs rather than later.
 * castView turns each found view into the field's declared type.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dranoto.nhytc.R;

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.iv_theme, "field 'ivTheme'");
    target.ivTheme = finder.castView(view, R.id.iv_theme, "field 'ivTheme'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.iv_unit, "field 'ivUnit'");
    target.ivUnit = finder.castView(view, R.id.iv_unit, "field 'ivUnit'");
    view = finder.findRequiredView(source, R.id.tv_corporation, "field 'tvCorporation'");
    target.tvCorporation = finder.castView(view, R.id.tv_corporation, "field 'tvCorporation'");
    view = finder.findRequiredView(source, R.id.iv_corporation, "field 'ivCorporation'");
    target.ivCorporation = finder.castView(view, R.id.iv_corporation, "field 'ivCorporation'");
    // The pull-to-refresh list lives under pfl_activity, which is a different id from the one
    // named in the field.
    view = finder.findRequiredView(source, R.id.pfl_activity, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pfl_activity, "field 'mPullToRefreshListView'");
    // The clicks are taken on the header containers rl_theme, rl_unit and corporation, not on the
    // text or arrow views. All three go to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_theme, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_unit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.corporation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTheme = null;
    target.ivTheme = null;
    target.tvUnit = null;
    target.ivUnit = null;
    target.tvCorporation = null;
    target.ivCorporation = null;
    target.mPullToRefreshListView = null;
  }
}
