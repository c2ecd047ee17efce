/*
 * A ViewPager whose swipe gestures are off by default. While the flag is false, both touch hooks
 * return false, so touches are neither intercepted nor consumed and go on to the pages or the
 * parent. Calling setGestureScrollble(true) restores normal swipe paging.
 */
package com.dranoto.nhytc.ui.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CategoryViewPager extends ViewPager {
	private boolean mGestureScrollble = false;

	public CategoryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		if (!mGestureScrollble) {
			return false;
		}
		return super.onInterceptTouchEvent(arg0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mGestureScrollble) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	public boolean isGestureScrollble() {
		return mGestureScrollble;
	}

	public void setGestureScrollble(boolean scrollble) {
		this.mGestureScrollble = scrollble;
	}

}
