/*
 * Fills and clears the five view fields of MyPartJobListAdapter.ViewHolder for one inflated row.
 * bind looks up each id with findRequiredView, which fails with an error naming the field if the
 * view is missing from the row. castView then converts the view to the field's declared type.
 * unbind sets the same five fields back to null.
 */
package com.dranoto.nhytc.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class MyPartJobListAdapter$ViewHolder$$ViewBinder<T extends MyPartJobListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jobname_item, "field 'tvJobnameItem'");
    target.tvJobnameItem = finder.castView(view, R.id.tv_jobname_item, "field 'tvJobnameItem'");
    view = finder.findRequiredView(source, R.id.tv_jobplace_item, "field 'tvJobplaceItem'");
    target.tvJobplaceItem = finder.castView(view, R.id.tv_jobplace_item, "field 'tvJobplaceItem'");
    view = finder.findRequiredView(source, R.id.tv_jobsalary_item, "field 'tvJobsalaryItem'");
    target.tvJobsalaryItem = finder.castView(view, R.id.tv_jobsalary_item, "field 'tvJobsalaryItem'");
    view = finder.findRequiredView(source, R.id.bt_mypartjob_del, "field 'btMypartjobDel'");
    target.btMypartjobDel = finder.castView(view, R.id.bt_mypartjob_del, "field 'btMypartjobDel'");
    view = finder.findRequiredView(source, R.id.ll_jobdis_item, "field 'llJobdisItem'");
    target.llJobdisItem = finder.castView(view, R.id.ll_jobdis_item, "field 'llJobdisItem'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.tvJobnameItem = null;
    target.tvJobplaceItem = null;
    target.tvJobsalaryItem = null;
    target.btMypartjobDel = null;
    target.llJobdisItem = null;
  }
}
