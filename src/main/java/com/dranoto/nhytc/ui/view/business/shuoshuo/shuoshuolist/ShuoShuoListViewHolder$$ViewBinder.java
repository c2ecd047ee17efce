/*
 * Wires each view field of ShuoShuoListViewHolder to its layout view by id, and clears them all
 * again on unbind. bind looks up each required view in source and casts it to the field's type.
 * The quoted string names the field in the error raised when a view is missing. unbind nulls the
 * same fourteen fields so the holder no longer references its views.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.view.MyGirdView;

public class ShuoShuoListViewHolder$$ViewBinder<T extends ShuoShuoListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every listed id must exist in the item layout, because findRequiredView raises an error naming
   * the field instead of handing back null. The single local view is reused for each lookup and
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shuo_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.iv_shuo_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.tv_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.tv_time_shuo, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time_shuo, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_title_shuoshuo_item, "field 'mTopic'");
    target.mTopic = finder.castView(view, R.id.tv_title_shuoshuo_item, "field 'mTopic'");
    view = finder.findRequiredView(source, R.id.tv_content_shuoshuo_item, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content_shuoshuo_item, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.gl_picture_shuoshuo_item, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gl_picture_shuoshuo_item, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.ll_shuoshuoitem, "field 'mAllContent'");
    target.mAllContent = finder.castView(view, R.id.ll_shuoshuoitem, "field 'mAllContent'");
    view = finder.findRequiredView(source, R.id.iv_shuoshuo1, "field 'mImageApprove'");
    target.mImageApprove = finder.castView(view, R.id.iv_shuoshuo1, "field 'mImageApprove'");
    view = finder.findRequiredView(source, R.id.tv_shuoshuo1, "field 'mTextApprove'");
    target.mTextApprove = finder.castView(view, R.id.tv_shuoshuo1, "field 'mTextApprove'");
    // The three Rl_bo_shuo containers are the click targets the holder uses for approve, comment
    // and chat. The iv/tv pairs are their icons and count texts.
    view = finder.findRequiredView(source, R.id.Rl_bo_shuo1, "field 'mApprove'");
    target.mApprove = finder.castView(view, R.id.Rl_bo_shuo1, "field 'mApprove'");
    view = finder.findRequiredView(source, R.id.iv_shuoshuo2, "field 'mImageComment'");
    target.mImageComment = finder.castView(view, R.id.iv_shuoshuo2, "field 'mImageComment'");
    view = finder.findRequiredView(source, R.id.tv_shuoshuo2, "field 'mTextComment'");
    target.mTextComment = finder.castView(view, R.id.tv_shuoshuo2, "field 'mTextComment'");
    view = finder.findRequiredView(source, R.id.Rl_bo_shuo2, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.Rl_bo_shuo2, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.Rl_bo_shuo3, "field 'mChat'");
    target.mChat = finder.castView(view, R.id.Rl_bo_shuo3, "field 'mChat'");
  }

  /**
   * Must clear exactly the fields bound above. A field added to bind but not here would keep its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mUsername = null;
    target.mTime = null;
    target.mTopic = null;
    target.mContent = null;
    target.mGridView = null;
    target.mAllContent = null;
    target.mImageApprove = null;
    target.mTextApprove = null;
    target.mApprove = null;
    target.mImageComment = null;
    target.mTextComment = null;
    target.mComment = null;
    target.mChat = null;
  }
}
