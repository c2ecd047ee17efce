package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's base widget (stubs/): it holds the refreshable view;
 * a pull down with that view at its top, or a pull up with it at its bottom, calls the listener
 * when the mode allows that end, and the widget stays refreshing until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;

    /**
     * Adds only the refreshable view and draws no loading header or footer, unlike the
     * pull-to-refresh library, which shows a loading layout that follows the pull and stays in
     * view while refreshing.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = 3 * ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing) {
            int direction = pullDirection(ev.getY() - mDownY);
            if (direction != 0) {
                mRefreshing = true;
                if (direction > 0) {
                    mListener.onPullDownToRefresh(this);
                } else {
                    mListener.onPullUpToRefresh(this);
                }
            }
        }
        return true;
    }

    /** 1 for a pull down from the start, -1 for a pull up from the end, else 0. */
    private int pullDirection(float dy) {
        if (mListener == null) return 0;
        boolean start = mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
        boolean end = mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
        if (dy > mPullDistance && start && !mRefreshableView.canScrollVertically(-1)) return 1;
        if (dy < -mPullDistance && end && !mRefreshableView.canScrollVertically(1)) return -1;
        return 0;
    }
}
