/*
 * A horizontally scrolling strip of tabs kept in step with a ViewPager. setViewPager clears the
 * strip and builds one tab per adapter page, either from a registered custom layout with optional
 * icon and title children or from a default bold TextView; setTabSum builds a given count when
 * there is no adapter. Pager callbacks move the strip's indicator, scroll the active tab into view
 * and swap icon pairs and title colors between the tab in mLastSelected and the new one, then
 * forward to an optional external listener. Tab clicks select the matching page and notify an
 * optional click listener. Layout, icon and title-color setters must be called before the tabs are
 * built, since they are read only while building.
 */
package com.dranoto.nhytc.ui.view.widgets.slidingtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final String TAG = "SlidingTabLayout";
    // 默认标题颜色代码
    private int mDefaultTabTitleColorId;
    // 默认选择颜色代码
    private int mSelectedTabTitleColorId;

    /**
     * Distance in dp kept between the left edge of the view and a scrolled-to tab; it is converted
     * to pixels once, in mTitleOffset.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    private static final int DEF_MSG_POSITION = 2;

    private int mTitleOffset;
    /**
     * Rows of drawable ids per tab index, with column 0 as the normal icon and column 1 as the
     * selected one, so each tab that has an icon view needs a row with at least two entries.
     */
    private int[][] mTabIcons = null;
    /**
     * Index of the tab currently styled as selected; resetIconTitle restores this tab's normal
     * look before highlighting the new one.
     */
    private int mLastSelected = 0;
    // 自定义标签布局样式
    private int mTabViewLayoutId; // 标签布局文件ID
    /**
     * Zero means the tabs have no icon view, and then mTabIcons is never applied.
     */
    private int mTabViewIconViewId; // 包含图标的view ID
    private int mTabViewTitleViewId; // 包含标题的TextView ID

    private ViewPager mViewPager;
    /**
     * The layout installs its own listener on the pager and forwards every callback here, so
     * callers must register through setOnPageChangeListener, not on the pager directly.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    // 点击整个标签时自定义回调接口对象
    private OnTabClickListener onTabClickListener;

    /**
     * Holds only the tab views, in page order, so a child index equals a page index; scrolling,
     * restyling and click lookup all rely on this.
     */
    private final SlidingTabStrip mTabStrip;

    /**
     * Called after a click has already asked the pager, if any, to move to the tab's index.
     */
    public interface OnTabClickListener {
        void onTabClick(SlidingTabLayout tab, int position);
    }

    public interface TabColorizer {
        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn to the right of {@code position}.
         */
        int getDividerColor(int position);
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // Calculate the Title Offset based on the screen density
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        // Create Tab Strip View
        mTabStrip = new SlidingTabStrip(context);

        // The strip spans the full width, and with fill-viewport enabled it stretches to fill the
        // view when the tabs are narrower than it.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public OnTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * 是否显示指示器
     *
     * @param showTabIndicator
     */
    public void setShowTabIndicator(boolean showTabIndicator) {
        mTabStrip.setShowTabIndicator(showTabIndicator);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     *
     * @param tabColorizer
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     *
     * @param colors
     */
    public void setTabSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers.
     *
     * @param colors
     */
    public void setTabDividerColors(int... colors) {
        mTabStrip.setDividerColors(colors);
    }

    /**
     * Only stores the listener; the internal listener reads it at each callback, so it may be set
     * before or after setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Leaves any previously set icon id in place, so a later rebuild still looks up an icon view
     * if one was registered before.
     */
    public void setTabCustomViewOnlyTitle(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTitleViewId = textViewId;
    }

    public void setTabCustomViewOnlyIcon(int layoutResId, int iconViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewIconViewId = iconViewId;
    }

    public void setTabCustomViewIconWithTitle(int layoutResId, int iconViewId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewIconViewId = iconViewId;
        mTabViewTitleViewId = textViewId;
    }

    /**
     * Expects one {normal, selected} row per tab index, read when tabs are built and on every page
     * selection.
     */
    public void setTabIcons(int[][] iconArray) {
        mTabIcons = iconArray;
    }

    /**
     * 设置Tab标题的颜色，普通或者选择
     *
     * @param defColorId 普通颜色ID
     * @param selectedColorId 点击颜色ID
     */
    public void setTabTitleColorSelector(int defColorId, int selectedColorId) {
        // A zero id for either color skips that change, leaving the text color defined in the tab
        // layout.
        mDefaultTabTitleColorId = defColorId;
        mSelectedTabTitleColorId = selectedColorId;
    }

    /**
     * 设置tab指示器显示的Drawable图标
     *
     * @param drawableResID
     */
    public void setTabIndicatorByDrawable(int drawableResID) {
        mTabStrip.setTabIndicatorByDrawable(drawableResID);
    }

    /**
     * Set the {@link ViewPager} to use when populating the tabs.
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // 清除所有的tab视图
        mTabStrip.removeAllViews();
        // The rebuilt strip draws tab 0 as selected.
        mLastSelected = 0;
        // Now set viewpager
        mViewPager = viewPager;
        // With a null pager the strip stays empty and mViewPager is cleared, so setCurrentItem
        // does nothing. Otherwise the pager's single page-change listener is replaced by the
        // internal one.
        if (viewPager != null) {
            // 设置viewpager监听
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            // Now update the tab strip
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs. This is called if no custom tab layout is set.
     */
    @SuppressLint("NewApi")
    protected TextView createDefaultTabView(Context context) {
        // Used only when no custom tab layout id is set; populateTabStrip fills in the text from
        // the adapter's page titles.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // If we're running on Honeycomb or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
            textView.setAllCaps(true);
        }

        // Padding of 16 dp on every side; at density 2.0 this is 32 px.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * 设置标签总数（适用于线性布局）
     *
     * @param sums
     */
    public void setTabSum(int sums) {
        // Builds this many tabs when no pager adapter exists; if an adapter is set, its count wins
        // over sums. The strip is not cleared here, so new tabs are appended to any existing ones.
        populateTabStrip(sums);
    }

    /**
     * The varargs count is used only when there is no adapter; a call with no argument and no
     * adapter builds zero tabs.
     */
    private void populateTabStrip(int... linearTabCount) {
        // One listener serves every tab, finding the clicked tab's index by comparing it with the
        // strip's children.
        final OnClickListener tabClickListener = new TabClickListener();

        PagerAdapter adapter = null;
        int adapterCount = 0;
        if (mViewPager != null) {
            adapter = mViewPager.getAdapter();
        }
        if (adapter != null) {
            adapterCount = adapter.getCount();
        } else if (linearTabCount != null && linearTabCount.length > 0) {
            adapterCount = linearTabCount[0];
        }

        // The weight sum equals the tab count, so a tab layout using weight 1 takes an equal
        // share, for example a quarter each with four tabs.
        mTabStrip.setWeightSum(adapterCount);
        for (int i = 0; i < adapterCount; i++) {
            View tabView = null;
            ImageView tabIconView = null;
            TextView tabTitleView = null;

            // The custom layout is inflated against the strip so it gets the strip's layout
            // params, but it is not attached until addView below.
            if (mTabViewLayoutId != 0) {
                // 假如自定义标签布局，那么获取里面的图标和标题视图
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip,
                        false);
                // Child views are looked up only for ids that were registered; the others stay
                // null and initTabIconTitle skips them.
                if (mTabViewIconViewId != 0) {
                    tabIconView = (ImageView) tabView.findViewById(mTabViewIconViewId);
                }
                if (mTabViewTitleViewId != 0) {
                    tabTitleView = (TextView) tabView.findViewById(mTabViewTitleViewId);
                }
            }

            // 假如这里tabView没有初始化,则创建缺省的标签视图
            if (tabView == null) {
                // Default tabs take the adapter's page title; without an adapter, as with
                // setTabSum, they stay blank.
                tabView = createDefaultTabView(getContext());
                // 假如tabView是TextView的实例，则设置对应的名称
                if (tabView instanceof TextView && adapter != null) {
                    ((TextView) tabView).setText(adapter.getPageTitle(i));
                }
            }

            // 为标签视图设置点击监听
            tabView.setOnClickListener(tabClickListener);

            // 默认首个标签图片和标题颜色都是已选择状态
            initTabIconTitle(i, tabIconView, tabTitleView);

            // 把当前标签视图放入到标签条上进行展示
            mTabStrip.addView(tabView);
        }
    }

    // 默认首个标签图片和标题颜色都是已选择状态
    private void initTabIconTitle(int position, ImageView tabIconView, TextView tabTitleView) {
        // Tab 0 gets the selected icon (column 1) and the selected color, and every other tab gets
        // the normal icon (column 0) and the default color, matching mLastSelected being 0. Custom
        // title views get the adapter's page title when an adapter exists.
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        if (position == 0) {
            // The non-empty check covers only the array as a whole; this tab's index still needs
            // its own row of at least two entries.
            if (mTabIcons != null && mTabIcons.length > 0 && tabIconView != null) {
                tabIconView.setImageResource(mTabIcons[position][1]);
            }
            if (tabTitleView != null) {
                if (mSelectedTabTitleColorId != 0) {
                    tabTitleView.setTextColor(getResources().getColor(mSelectedTabTitleColorId));
                }
                if (adapter != null) {
                    tabTitleView.setText(adapter.getPageTitle(position));
                }
            }
        } else {
            if (mTabIcons != null && mTabIcons.length > 0 && tabIconView != null) {
                tabIconView.setImageResource(mTabIcons[position][0]);
            }

            if (tabTitleView != null) {
                if (mDefaultTabTitleColorId != 0) {
                    tabTitleView.setTextColor(getResources().getColor(mDefaultTabTitleColorId));
                }
                if (adapter != null) {
                    tabTitleView.setText(adapter.getPageTitle(position));
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mViewPager != null) {
            // Once attached, jumps the strip to the pager's current page so that a page chosen
            // before attachment is in view.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * 滚动到选择的标签视图
     *
     * @param tabIndex
     * @param positionOffset
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        // Out-of-range indexes, including any index on an empty strip, are ignored.
        final int tabStripChildCount = mTabStrip.getChildCount();
        // 假如标签条中没有来自ViewPager的填充视图，则不做任何处理
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // The target is the tab's left edge plus the swipe offset, shifted back by
            // mTitleOffset so part of the previous tab stays visible; only the first tab at rest
            // sits flush left. Example: tab 2 at a left of 400 px, with offset 0 and a title
            // offset of 48 px (24 dp at density 2), scrolls to 352.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= mTitleOffset;
            }

            // HorizontalScrollView clamps this value, so near either end the scroll stops at the
            // content bounds.
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * 根据指定索引重置所有标签标题和图标值
     *
     * @param nowPosition
     */
    private void resetIconTitle(int nowPosition) {
        // Reads mLastSelected, so it must run before onPageSelected updates that field; getChildAt
        // returns null for an out-of-range index, and that half is then skipped.
        final View lastV = mTabStrip.getChildAt(mLastSelected);
        final View nowV = mTabStrip.getChildAt(nowPosition);
        if (lastV != null) {
            if (mTabViewIconViewId != 0) {
                final ImageView icon = (ImageView) lastV.findViewById(mTabViewIconViewId);
                if (mTabIcons != null && mTabIcons.length > 0) {
                    // The previously selected tab goes back to column 0, its normal icon.
                    icon.setImageResource(mTabIcons[mLastSelected][0]);
                }
            }
            if (mTabViewTitleViewId != 0) {
                final TextView txt = (TextView) lastV.findViewById(mTabViewTitleViewId);
                if (mDefaultTabTitleColorId != 0) {
                    txt.setTextColor(getResources().getColor(mDefaultTabTitleColorId));
                }
            }
        }
        if (nowV != null) {
            if (mTabViewIconViewId != 0) {
                final ImageView icon = (ImageView) nowV.findViewById(mTabViewIconViewId);
                if (mTabIcons != null && mTabIcons.length > 0) {
                    // The newly selected tab gets column 1, its selected icon.
                    icon.setImageResource(mTabIcons[nowPosition][1]);
                }
            }
            if (mTabViewTitleViewId != 0) {
                final TextView txt = (TextView) nowV.findViewById(mTabViewTitleViewId);
                if (mSelectedTabTitleColorId != 0) {
                    txt.setTextColor(getResources().getColor(mSelectedTabTitleColorId));
                }
            }
        }
    }

    /**
     * Accepts 0 to count − 1; with 3 pages, position 3 is rejected. Rejected positions and any
     * other failure are caught and only logged, so callers never see an exception.
     */
    public void setCurrentItem(int itemPosition) {
        try {
            if (mViewPager == null) {
                return;
            }
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null) {
                return;
            }
            if (itemPosition >= 0 && itemPosition <= (adapter.getCount() - 1)) {
                mViewPager.setCurrentItem(itemPosition);
            } else {
                throw new RuntimeException("item position exceed the range of viewpager items");
            }
        } catch (Throwable e) {
            Log.e(TAG, "setCurrentItem error");
        }
    }

    /**
     * Returns 0 when no pager is set, which cannot be told apart from page 0.
     */
    public int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Updates the strip first, then forwards each callback to the external listener.
     */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Latest scroll state, which onPageSelected uses to tell an idle selection from one made
         * while the pager is moving.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // position is the leftmost visible page; pages without a matching tab are ignored, for
            // example when the adapter has more pages than tabs were built.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            mTabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = mTabStrip.getChildAt(position);
            // Turns the swipe fraction into pixels of the current tab's width: halfway across a
            // 200 px tab gives 100 px, so the strip scrolls in step with the pages.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle
                    .getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is moving, onPageScrolled already positions the indicator and the
            // scroll; only an idle selection has to snap them here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
            // Icons and colors are swapped on every selection, whatever the scroll state, before
            // mLastSelected is advanced.
            resetIconTitle(position);
            mLastSelected = position;
        }

    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked tab's index is found by identity among the strip's children; a view that
            // isn't a child is ignored.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (v == mTabStrip.getChildAt(i)) {
                    if (mViewPager != null) {
                        // Moving the pager triggers onPageSelected, which restyles the tabs;
                        // without a pager, as with setTabSum, a click only reaches
                        // onTabClickListener and the tab styling stays the same.
                        mViewPager.setCurrentItem(i);
                    }
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(SlidingTabLayout.this, i);
                    }
                    return;
                }
            }
        }
    }

}
