/*
 * Connects the wait adapter ViewHolder's four TextViews to a row layout by id, and clears them in
 * unbind. Each step uses findRequiredView, so a layout missing one of these ids fails at bind time
 * with the field name in the message. castView then stores the view in its field.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverWorkerWaitAdapter$ViewHolder$$ViewBinder<T extends DeliverWorkerWaitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_order, "field 'mGetOrder'");
    target.mGetOrder = finder.castView(view, R.id.get_order, "field 'mGetOrder'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.song_zhi, "field 'mSongZhi'");
    target.mSongZhi = finder.castView(view, R.id.song_zhi, "field 'mSongZhi'");
  }

  @Override public void unbind(T target) {
    target.mGetOrder = null;
    target.mName = null;
    target.mAddress = null;
    target.mSongZhi = null;
  }
}
