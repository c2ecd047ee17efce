/*
 * Drives a title bar made of a back icon, left, middle and right texts, and a function icon, each
 * looked up once by a fixed id from an Activity or from a given view. Every setter makes its
 * element VISIBLE before configuring it, so an untouched element keeps whatever visibility the
 * layout declares. The Activity is kept in both constructors: the default back action finishes it,
 * and Picasso uses it as the context when loading a back image.
 */
package com.dranoto.nhytc.ui.view.widgets;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.nhytc.R;
import com.squareup.picasso.Picasso;

public class SimpleTitle {
	private Activity mActivity;
	private SimpleDraweeView mBack;
	private TextView mRightTitle;
	private TextView mMiddleTitle;
	private TextView mLeftTitle;
	private SimpleDraweeView mFunction;

	public SimpleTitle(Activity mActivity) {
		this.mActivity = mActivity;
		mBack = (SimpleDraweeView) mActivity.findViewById(R.id.sd_title_back);
		mRightTitle = (TextView) mActivity.findViewById(R.id.tv_function_right);
		mMiddleTitle = (TextView) mActivity.findViewById(R.id.tv_title_middle);
		mLeftTitle = (TextView) mActivity.findViewById(R.id.tv_title_left);
		mFunction = (SimpleDraweeView) mActivity.findViewById(R.id.sd_title_function);
	}

	/**
	 * Looks the views up inside the given view instead of the Activity's content, but the Activity
	 * is still needed for finishing and for image loading.
	 */
	public SimpleTitle(View view, Activity mActivity) {
		this.mActivity = mActivity;
		mBack = (SimpleDraweeView) view.findViewById(R.id.sd_title_back);
		mRightTitle = (TextView) view.findViewById(R.id.tv_function_right);
		mMiddleTitle = (TextView) view.findViewById(R.id.tv_title_middle);
		mLeftTitle = (TextView) view.findViewById(R.id.tv_title_left);
		mFunction = (SimpleDraweeView) view.findViewById(R.id.sd_title_function);
	}

	public void setBack(OnClickListener mListener) {
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(mListener);
	}

	/**
	 * The default back action finishes the held Activity; calling this replaces any listener that
	 * setBack(listener) installed earlier.
	 */
	public void setBack() {
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
	}

	public void setBackSrc(int srcId,OnClickListener mListener) {
		// The image request is issued before the view is made visible, and the given listener
		// replaces any earlier one.
		Picasso.with(mActivity).load(srcId).into(mBack);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(mListener);
	}

	public void setBackSrc(int srcId) {
		Picasso.with(mActivity).load(srcId).into(mBack);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
	}

	public void setRightTitle(String s) {
		mRightTitle.setVisibility(View.VISIBLE);
		mRightTitle.setText(s);
	}

	/**
	 * Makes the right text visible even if no text was set, so pair it with setRightTitle unless
	 * the layout already supplies the text.
	 */
	public void setRightTitleOnClickListener(OnClickListener mListener) {
		mRightTitle.setVisibility(View.VISIBLE);
		mRightTitle.setOnClickListener(mListener);
	}

	public void setMiddleTitle(String s) {
		mMiddleTitle.setVisibility(View.VISIBLE);
		mMiddleTitle.setText(s);
	}

	public void setLeftTitle(String s) {
		mLeftTitle.setVisibility(View.VISIBLE);
		mLeftTitle.setText(s);
	}

	public void setFunctionOnClickListener(OnClickListener mListener) {
		mFunction.setVisibility(View.VISIBLE);
		mFunction.setOnClickListener(mListener);
	}

}
