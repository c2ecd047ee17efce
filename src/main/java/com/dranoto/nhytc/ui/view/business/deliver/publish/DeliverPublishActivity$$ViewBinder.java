/*
 * Binds the ten input and hint views of the order form to the activity's fields by resource id,
 * and nulls them again on unbind. Each lookup uses findRequiredView, so a layout that lacks any of
 * these ids fails during bind, and the failure names the field it was filling. The three dormitory
 * fields mDong, mUnit and mDormNumber come from the dong, unit and dorm_number ids. The price hint
 * mPayHint comes from the id named textView. bind must finish before the activity reads or fills
 * any of these fields.
 */
package com.dranoto.nhytc.ui.view.business.deliver.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.nhytc.R;

public class DeliverPublishActivity$$ViewBinder<T extends DeliverPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deliver_name, "field 'mDeliverName'");
    target.mDeliverName = finder.castView(view, R.id.deliver_name, "field 'mDeliverName'");
    view = finder.findRequiredView(source, R.id.deliver_address, "field 'mDeliverAddress'");
    target.mDeliverAddress = finder.castView(view, R.id.deliver_address, "field 'mDeliverAddress'");
    view = finder.findRequiredView(source, R.id.deliver_number, "field 'mDeliverNumber'");
    target.mDeliverNumber = finder.castView(view, R.id.deliver_number, "field 'mDeliverNumber'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
    view = finder.findRequiredView(source, R.id.author_phone, "field 'mAuthorPhone'");
    target.mAuthorPhone = finder.castView(view, R.id.author_phone, "field 'mAuthorPhone'");
    view = finder.findRequiredView(source, R.id.leaved_word, "field 'mLeavedWord'");
    target.mLeavedWord = finder.castView(view, R.id.leaved_word, "field 'mLeavedWord'");
    view = finder.findRequiredView(source, R.id.dong, "field 'mDong'");
    target.mDong = finder.castView(view, R.id.dong, "field 'mDong'");
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = finder.castView(view, R.id.unit, "field 'mUnit'");
    view = finder.findRequiredView(source, R.id.dorm_number, "field 'mDormNumber'");
    target.mDormNumber = finder.castView(view, R.id.dorm_number, "field 'mDormNumber'");
    // The price hint is found under the generic textView id, so renaming that id in the layout
    // also means changing it here and in the @Bind annotation.
    view = finder.findRequiredView(source, R.id.textView, "field 'mPayHint'");
    target.mPayHint = finder.castView(view, R.id.textView, "field 'mPayHint'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the form's views.
   */
  @Override
  public void unbind(T target) {
    target.mDeliverName = null;
    target.mDeliverAddress = null;
    target.mDeliverNumber = null;
    target.mAuthorName = null;
    target.mAuthorPhone = null;
    target.mLeavedWord = null;
    target.mDong = null;
    target.mUnit = null;
    target.mDormNumber = null;
    target.mPayHint = null;
  }
}
