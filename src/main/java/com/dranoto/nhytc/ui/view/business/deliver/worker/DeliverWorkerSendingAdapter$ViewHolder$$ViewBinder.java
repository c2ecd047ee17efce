/*
 * Connects the eight TextViews of the sending adapter's ViewHolder to views in a row layout, and
 * clears them again. bind looks up each id with findRequiredView and casts the result into the
 * matching field. unbind sets every one of those fields back to null, so it belongs after bind
 * once the row is no longer used.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverWorkerSendingAdapter$ViewHolder$$ViewBinder<T extends DeliverWorkerSendingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds an id inside source, then casts it to the field's type. The
   * quoted field name is passed along so the finder's error names the field when a view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deliver_name, "field 'mDeliverName'");
    target.mDeliverName = finder.castView(view, R.id.deliver_name, "field 'mDeliverName'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.song_zhi, "field 'mSongZhi'");
    target.mSongZhi = finder.castView(view, R.id.song_zhi, "field 'mSongZhi'");
    view = finder.findRequiredView(source, R.id.people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.people_phone, "field 'mPeoplePhone'");
    target.mPeoplePhone = finder.castView(view, R.id.people_phone, "field 'mPeoplePhone'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.something_important, "field 'mSomethingImportant'");
    target.mSomethingImportant = finder.castView(view, R.id.something_important, "field 'mSomethingImportant'");
    view = finder.findRequiredView(source, R.id.complete_order, "field 'mCompleteOrder'");
    target.mCompleteOrder = finder.castView(view, R.id.complete_order, "field 'mCompleteOrder'");
  }

  /**
   * Drops the same references that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.mDeliverName = null;
    target.mAddress = null;
    target.mSongZhi = null;
    target.mPeopleName = null;
    target.mPeoplePhone = null;
    target.mNumber = null;
    target.mSomethingImportant = null;
    target.mCompleteOrder = null;
  }
}
