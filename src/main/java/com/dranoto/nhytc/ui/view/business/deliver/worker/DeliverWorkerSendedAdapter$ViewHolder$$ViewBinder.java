/*
 * Finds the three required text views of a sended-order row by id, failing if any is missing, and
 * casts them into the holder's address, name and phone fields.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverWorkerSendedAdapter$ViewHolder$$ViewBinder<T extends DeliverWorkerSendedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.song_zhi, "field 'mSongZhi'");
    target.mSongZhi = finder.castView(view, R.id.song_zhi, "field 'mSongZhi'");
    view = finder.findRequiredView(source, R.id.people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.people_phone, "field 'mPeoplePhone'");
    target.mPeoplePhone = finder.castView(view, R.id.people_phone, "field 'mPeoplePhone'");
  }

  /**
   * Drops all three references so the holder releases the row's views, and bind must run again
   * before they are read.
   */
  @Override public void unbind(T target) {
    target.mSongZhi = null;
    target.mPeopleName = null;
    target.mPeoplePhone = null;
  }
}
