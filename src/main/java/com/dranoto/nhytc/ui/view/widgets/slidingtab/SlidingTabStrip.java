/*
 * Draws an indicator under the tabs, which it holds as children, that slides from the selected tab
 * towards the next as onViewPagerPageChanged reports pager progress. It also draws a thin divider
 * after every tab but the last. Colours come from a custom colorizer when one is set and otherwise
 * from arrays cycled by tab position, and an indicator drawable, when set, is used instead of
 * either. Every setter only stores its value and calls invalidate, so the next onDraw picks the
 * change up.
 */
package com.dranoto.nhytc.ui.view.widgets.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout. It draws the selected tab's indicator along its bottom
 * (a colour, or a drawable when one is set), following the pager as it scrolls, and a short divider
 * between tabs.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF2E7DC8;
    private static final int DEFAULT_DIVIDER_COLOR = 0x20000000;

    private final int mIndicatorThickness;
    private final Paint mPaint = new Paint();
    private boolean mShowTabIndicator = true;
    private Drawable mIndicatorDrawable;
    private SlidingTabLayout.TabColorizer mCustomTabColorizer;
    private int[] mIndicatorColors = {DEFAULT_INDICATOR_COLOR};
    private int[] mDividerColors = {DEFAULT_DIVIDER_COLOR};

    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default, so this turns drawing on for the indicator and the
        // dividers.
        setWillNotDraw(false);
        // Converts 3 dp to pixels, truncated; at density 2.0 the bar is 6 pixels tall.
        mIndicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
    }

    void setShowTabIndicator(boolean showTabIndicator) {
        mShowTabIndicator = showTabIndicator;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        mCustomTabColorizer = customTabColorizer;
        invalidate();
    }

    /** Colours taken in turn by the tabs; they replace a custom colorizer. */
    void setSelectedIndicatorColors(int... colors) {
        mCustomTabColorizer = null;
        mIndicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        mCustomTabColorizer = null;
        mDividerColors = colors;
        invalidate();
    }

    /** 0 goes back to the colour indicator. */
    void setTabIndicatorByDrawable(int drawableResId) {
        mIndicatorDrawable = drawableResId == 0 ? null : ContextCompat.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    /** positionOffset is how far the pager has moved on from position towards the next tab. */
    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    private int indicatorColor(int position) {
        // Without a colorizer, positions wrap round the array: with two colours, tab 3 takes the
        // second.
        return mCustomTabColorizer != null ? mCustomTabColorizer.getIndicatorColor(position)
                : mIndicatorColors[position % mIndicatorColors.length];
    }

    private int dividerColor(int position) {
        return mCustomTabColorizer != null ? mCustomTabColorizer.getDividerColor(position)
                : mDividerColors[position % mDividerColors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int count = getChildCount();
        // The position check stops getChildAt from returning null when the pager reports more
        // pages than there are tabs.
        if (count > 0 && mShowTabIndicator && mSelectedPosition < count) {
            View selected = getChildAt(mSelectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            // While the pager scrolls, both edges move linearly towards the next tab. With offset
            // 0.25, a tab spanning 0–100 and a next tab spanning 100–250 give an indicator from 25
            // to 137.
            if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
            }
            if (mIndicatorDrawable != null) {
                mIndicatorDrawable.setBounds(left, height - mIndicatorThickness, right, height);
                mIndicatorDrawable.draw(canvas);
            } else {
                mPaint.setColor(indicatorColor(mSelectedPosition));
                canvas.drawRect(left, height - mIndicatorThickness, right, height, mPaint);
            }
        }
        // Stops one short of the end so no divider follows the last tab. Each divider is 1 pixel
        // wide and spans the middle half of the height.
        for (int i = 0; i < count - 1; i++) {
            int x = getChildAt(i).getRight();
            mPaint.setColor(dividerColor(i));
            canvas.drawRect(x, height / 4, x + 1, height * 3 / 4, mPaint);
        }
    }
}
