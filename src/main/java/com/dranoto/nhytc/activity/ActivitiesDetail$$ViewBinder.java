/*
 * Fills the detail screen's view fields from its inflated layout and clears them again. bind looks
 * up each id in source through the finder, casts the view to the field's declared type and stores
 * it on the target. unbind nulls the same eleven fields so the screen stops holding references to
 * its views. Each lookup is required, so a layout that lacks any of these ids makes bind fail at
 * once rather than leaving a null field to surface later.
 */
package com.dranoto.nhytc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

/**
 * T is bounded by ActivitiesDetail so this class can assign that screen's package-private fields
 * directly, with no reflection.
 */
public class ActivitiesDetail$$ViewBinder<T extends ActivitiesDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched; the quoted string only names the field in
   * the error raised when an id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's type (ImageView
    // or TextView) inferred from the assignment.
    view = finder.findRequiredView(source, R.id.iv_activities_myactivities_detials_pic, "field 'Pic'");
    target.Pic = finder.castView(view, R.id.iv_activities_myactivities_detials_pic, "field 'Pic'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_name, "field 'Name'");
    target.Name = finder.castView(view, R.id.tv_myactivities_details_name, "field 'Name'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_theme, "field 'Theme'");
    target.Theme = finder.castView(view, R.id.tv_myactivities_details_theme, "field 'Theme'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_startTime, "field 'StartTime'");
    target.StartTime = finder.castView(view, R.id.tv_myactivities_details_startTime, "field 'StartTime'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_endTime, "field 'EndTime'");
    target.EndTime = finder.castView(view, R.id.tv_myactivities_details_endTime, "field 'EndTime'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_holder, "field 'Holder'");
    target.Holder = finder.castView(view, R.id.tv_myactivities_details_holder, "field 'Holder'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_connection, "field 'Connection'");
    target.Connection = finder.castView(view, R.id.tv_myactivities_details_connection, "field 'Connection'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_content, "field 'Content'");
    target.Content = finder.castView(view, R.id.tv_myactivities_details_content, "field 'Content'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_moreContent, "field 'MoreContent'");
    target.MoreContent = finder.castView(view, R.id.tv_myactivities_details_moreContent, "field 'MoreContent'");
    view = finder.findRequiredView(source, R.id.tv_myactivities_details_place, "field 'Place'");
    target.Place = finder.castView(view, R.id.tv_myactivities_details_place, "field 'Place'");
    view = finder.findRequiredView(source, R.id.iv_activities_myactivities_detials_back, "field 'Back'");
    target.Back = finder.castView(view, R.id.iv_activities_myactivities_detials_back, "field 'Back'");
  }

  /**
   * Nulls exactly the fields bind set; calling it before bind just writes nulls that were already
   * there.
   */
  @Override public void unbind(T target) {
    target.Pic = null;
    target.Name = null;
    target.Theme = null;
    target.StartTime = null;
    target.EndTime = null;
    target.Holder = null;
    target.Connection = null;
    target.Content = null;
    target.MoreContent = null;
    target.Place = null;
    target.Back = null;
  }
}
