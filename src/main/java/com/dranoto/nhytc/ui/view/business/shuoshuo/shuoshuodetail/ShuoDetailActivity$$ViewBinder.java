/*
 * Wires the five views of the shuoshuo detail screen into the activity's fields and clears them
 * again. bind looks up each id in the given source, requires it to exist and casts it to the
 * field's type. unbind sets the same five fields to null so the activity stops holding view
 * references.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;

// Generated code from Butter Knife. Do not modify!
public class ShuoDetailActivity$$ViewBinder<T extends com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail.ShuoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_shuo_detail_list, "field 'mShuoDetailList'");
    target.mShuoDetailList = finder.castView(view, R.id.lv_shuo_detail_list, "field 'mShuoDetailList'");
    view = finder.findRequiredView(source, R.id.ab_pull_list, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.ab_pull_list, "field 'mPullToRefresh'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
  }

  /**
   * Clears exactly the fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mShuoDetailList = null;
    target.mPullToRefresh = null;
    target.mCommentContent = null;
    target.mTextCount = null;
    target.mSend = null;
  }
}
