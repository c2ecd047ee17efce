/*
 * Finds the title, content, detail and delete text views in a job row, assigns them to the row
 * holder, and clears all four on unbind. Every view is required, so a row layout missing any of
 * these ids fails when the holder is created.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class JobMyAdapter$ViewHolder$$ViewBinder<T extends JobMyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mDetail = null;
    target.mDelete = null;
  }
}
