/*
 * Connects ActMyPartJob's view fields to the views in a layout and wires the back arrow's click to
 * the activity's onClick. bind looks up each view by id in source through the ButterKnife finder,
 * casts it to the field's type and stores it on the target; unbind clears the same eight fields so
 * the activity no longer holds the views.
 */
package com.dranoto.nhytc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;

public class ActMyPartJob$$ViewBinder<T extends ActMyPartJob> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every one of these
    // views must exist in the layout; the description names both the field and the method because
    // this one view feeds both.
    view = finder.findRequiredView(source, R.id.iv_new_back_titlebar, "field 'ivNewBackTitlebar' and method 'onClick'");
    target.ivNewBackTitlebar = finder.castView(view, R.id.iv_new_back_titlebar, "field 'ivNewBackTitlebar'");
    // The debouncing listener drops clicks that arrive in quick succession rather than letting
    // each of them call onClick, so a fast double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_title_bar, "field 'tvNewTitleBar'");
    target.tvNewTitleBar = finder.castView(view, R.id.tv_new_title_bar, "field 'tvNewTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_new_title_public, "field 'tvNewTitlePublic'");
    target.tvNewTitlePublic = finder.castView(view, R.id.tv_new_title_public, "field 'tvNewTitlePublic'");
    view = finder.findRequiredView(source, R.id.lv_mypartjob, "field 'lvMypartjob'");
    target.lvMypartjob = finder.castView(view, R.id.lv_mypartjob, "field 'lvMypartjob'");
    view = finder.findRequiredView(source, R.id.abpull_mypartjob, "field 'abpullMypartjob'");
    target.abpullMypartjob = finder.castView(view, R.id.abpull_mypartjob, "field 'abpullMypartjob'");
    view = finder.findRequiredView(source, R.id.imgnothing, "field 'imgnothing'");
    target.imgnothing = finder.castView(view, R.id.imgnothing, "field 'imgnothing'");
    view = finder.findRequiredView(source, R.id.nothing, "field 'nothing'");
    target.nothing = finder.castView(view, R.id.nothing, "field 'nothing'");
    view = finder.findRequiredView(source, R.id.wait_pro_myartjob, "field 'waitProMyartjob'");
    target.waitProMyartjob = finder.castView(view, R.id.wait_pro_myartjob, "field 'waitProMyartjob'");
  }

  @Override public void unbind(T target) {
    target.ivNewBackTitlebar = null;
    target.tvNewTitleBar = null;
    target.tvNewTitlePublic = null;
    target.lvMypartjob = null;
    target.abpullMypartjob = null;
    target.imgnothing = null;
    target.nothing = null;
    target.waitProMyartjob = null;
  }
}
