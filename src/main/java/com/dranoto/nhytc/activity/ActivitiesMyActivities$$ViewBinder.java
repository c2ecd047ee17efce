/*
 * Connects five views from the inflated layout to the matching package-visible fields of
 * ActivitiesMyActivities, and clears those fields again. bind looks up each id with
 * findRequiredView, then castView converts the view to the field's declared type. The quoted field
 * name goes into the message ButterKnife reports when a view is missing. unbind sets every bound
 * field back to null, so the activity stops holding the views.
 */
package com.dranoto.nhytc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;

public class ActivitiesMyActivities$$ViewBinder<T extends ActivitiesMyActivities> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity's onCreate, which runs after
   * setContentView, so the ids can be found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_activities, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_my_activities, "field 'listView'");
    view = finder.findRequiredView(source, R.id.abpull_my_activities, "field 'abpullMyActivities'");
    target.abpullMyActivities = finder.castView(view, R.id.abpull_my_activities, "field 'abpullMyActivities'");
    view = finder.findRequiredView(source, R.id.imgnothing, "field 'imgnothing'");
    target.imgnothing = finder.castView(view, R.id.imgnothing, "field 'imgnothing'");
    view = finder.findRequiredView(source, R.id.nothing, "field 'nothing'");
    target.nothing = finder.castView(view, R.id.nothing, "field 'nothing'");
    view = finder.findRequiredView(source, R.id.wait_pro_my_activities, "field 'waitProMyActivities'");
    target.waitProMyActivities = finder.castView(view, R.id.wait_pro_my_activities, "field 'waitProMyActivities'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.abpullMyActivities = null;
    target.imgnothing = null;
    target.nothing = null;
    target.waitProMyActivities = null;
  }
}
