package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the AbPullToRefreshView widget (stubs/): a vertical layout around a list. A pull
 * down with the list at its top fires the header listener; a pull up with the list at its bottom
 * fires the footer listener. Each stays busy until its finish call.
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private final int mPullDistance;
    private OnHeaderRefreshListener mHeaderListener;
    private OnFooterLoadListener mFooterListener;
    private boolean mPullRefreshEnable = true;
    private boolean mHeaderRefreshing;
    private boolean mFooterLoading;
    private float mDownY;

    /**
     * Adds no header or footer view of its own, unlike the AndBase widget, which adds them and
     * shows progress in them while refreshing and loading.
     */
    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = 3 * ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mHeaderListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mFooterListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void onHeaderRefreshFinish() {
        mHeaderRefreshing = false;
    }

    public void onFooterLoadFinish() {
        mFooterLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - mDownY);
            if (direction > 0 && !mHeaderRefreshing) {
                mHeaderRefreshing = true;
                mHeaderListener.onHeaderRefresh(this);
            } else if (direction < 0 && !mFooterLoading) {
                mFooterLoading = true;
                mFooterListener.onFooterLoad(this);
            }
        }
        return true;
    }

    /** 1 for a pull down at the list's top, -1 for a pull up at its bottom, else 0. */
    private int pullDirection(float dy) {
        View list = getChildAt(0);
        if (dy > mPullDistance && mPullRefreshEnable && mHeaderListener != null && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mPullDistance && mFooterListener != null && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
