/*
 * Wraps an empty-state panel found by the ids nothing and tv_nothing, either in an Activity's
 * content or inside a given view. show and dismiss switch the whole panel between VISIBLE and
 * GONE, and the click listener goes on the panel rather than on its text. The lookups happen once
 * in the constructor, so the layout must already be inflated; a layout without these ids leaves
 * the fields null, and every later call then fails.
 */
package com.dranoto.nhytc.ui.view.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoto.nhytc.R;

public class SimpleNothing {
	private RelativeLayout mRelativeLayout;
	private TextView mNothingText;

	public SimpleNothing(Activity mActivity) {
		mRelativeLayout = (RelativeLayout) mActivity.findViewById(R.id.nothing);
		mNothingText = (TextView) mActivity.findViewById(R.id.tv_nothing);
	}

	public SimpleNothing(View view) {
		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.nothing);
		mNothingText = (TextView) view.findViewById(R.id.tv_nothing);
	}

	public void show() {
		mRelativeLayout.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		mRelativeLayout.setVisibility(View.GONE);
	}

	public void setNothingText(String text) {
		mNothingText.setText(text);
	}

	public void setOnClickListener(android.view.View.OnClickListener mOnClickListener) {
		mRelativeLayout.setOnClickListener(mOnClickListener);
	}

}
