/*
 * Connects the views of the part-time job detail screen to the fields of an ActPartJobDetail and
 * releases them again. bind looks up each view by its id in the given source, casts it to the
 * field's type and stores it on the target. The back button, the ask row and the phone row also
 * get a click listener that forwards to target.onClick. unbind clears the same sixteen fields, so
 * it belongs after bind, once the target no longer needs its views.
 */
package com.dranoto.nhytc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.view.CircleImageView;

/**
 * Generic over T so the same binder also serves subclasses of ActPartJobDetail, since each one
 * still has all the bound fields and the onClick method.
 */
public class ActPartJobDetail$$ViewBinder<T extends ActPartJobDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once while the target is being set up. The finder decides how source is searched for
   * views. The shared local view always holds the view found just before, which is why each
   * listener is attached right after its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is text for the error message used when the id is missing from the
    // layout. It names both the field and onClick because this view feeds both.
    view = finder.findRequiredView(source, R.id.iv_new_back_titlebar, "field 'ivNewBackTitlebar' and method 'onClick'");
    target.ivNewBackTitlebar = finder.castView(view, R.id.iv_new_back_titlebar, "field 'ivNewBackTitlebar'");
    // The debouncing listener filters rapid repeated taps, so a fast double tap on back calls
    // onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_title_bar, "field 'tvNewTitleBar'");
    target.tvNewTitleBar = finder.castView(view, R.id.tv_new_title_bar, "field 'tvNewTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_new_title_public, "field 'tvNewTitlePublic'");
    target.tvNewTitlePublic = finder.castView(view, R.id.tv_new_title_public, "field 'tvNewTitlePublic'");
    view = finder.findRequiredView(source, R.id.iv_boss_head, "field 'ivBossHead'");
    target.ivBossHead = finder.castView(view, R.id.iv_boss_head, "field 'ivBossHead'");
    view = finder.findRequiredView(source, R.id.tv_boss_name, "field 'tvBossName'");
    target.tvBossName = finder.castView(view, R.id.tv_boss_name, "field 'tvBossName'");
    view = finder.findRequiredView(source, R.id.tv_boss_sign, "field 'tvBossSign'");
    target.tvBossSign = finder.castView(view, R.id.tv_boss_sign, "field 'tvBossSign'");
    view = finder.findRequiredView(source, R.id.tv_partjob_name, "field 'tvPartjobName'");
    target.tvPartjobName = finder.castView(view, R.id.tv_partjob_name, "field 'tvPartjobName'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_time_detail1, "field 'tvTimeDetail1'");
    target.tvTimeDetail1 = finder.castView(view, R.id.tv_time_detail1, "field 'tvTimeDetail1'");
    view = finder.findRequiredView(source, R.id.tv_place_detail1, "field 'tvPlaceDetail1'");
    target.tvPlaceDetail1 = finder.castView(view, R.id.tv_place_detail1, "field 'tvPlaceDetail1'");
    view = finder.findRequiredView(source, R.id.tv_request_detail1, "field 'tvRequestDetail1'");
    target.tvRequestDetail1 = finder.castView(view, R.id.tv_request_detail1, "field 'tvRequestDetail1'");
    view = finder.findRequiredView(source, R.id.tv_jobdiscribe, "field 'tvJobdiscribe'");
    target.tvJobdiscribe = finder.castView(view, R.id.tv_jobdiscribe, "field 'tvJobdiscribe'");
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
    target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
    // The ask row is both stored and clickable; its icon ivAsk above is only stored, so taps land
    // on the row's listener.
    view = finder.findRequiredView(source, R.id.Rl_ask_detail, "field 'RlAskDetail' and method 'onClick'");
    target.RlAskDetail = finder.castView(view, R.id.Rl_ask_detail, "field 'RlAskDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tel, "field 'ivTel'");
    target.ivTel = finder.castView(view, R.id.iv_tel, "field 'ivTel'");
    // The phone row follows the same pattern as the ask row. All three listeners call one onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.Rl_tel_detail, "field 'RlTelDetail' and method 'onClick'");
    target.RlTelDetail = finder.castView(view, R.id.Rl_tel_detail, "field 'RlTelDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.ivNewBackTitlebar = null;
    target.tvNewTitleBar = null;
    target.tvNewTitlePublic = null;
    target.ivBossHead = null;
    target.tvBossName = null;
    target.tvBossSign = null;
    target.tvPartjobName = null;
    target.tvSalary = null;
    target.tvTimeDetail1 = null;
    target.tvPlaceDetail1 = null;
    target.tvRequestDetail1 = null;
    target.tvJobdiscribe = null;
    target.ivAsk = null;
    target.RlAskDetail = null;
    target.ivTel = null;
    target.RlTelDetail = null;
  }
}
