/*
 * Hosts a courier's order screen as a tab strip over a pager with one page per entry in titles,
 * and every page comes from an adapter that is given the author id read from the launching intent.
 * newInstance packs that id into the intent, and onCreate binds the views and reads the id before
 * the pager is built. Click and page-change listeners then keep the strip and the pager on the
 * same position.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.CategoryViewPager;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.dranoto.nhytc.ui.view.widgets.slidingtab.SlidingTabLayout;

public class DeliverWorkerActivity extends BaseActivity {

    /**
     * newInstance and getIntentData share this extra key, so both must use the same string or the
     * id reads back as null.
     */
    private static final String AUTHOR_ID = "author_id";
    @Bind(R.id.sd_table)
    SlidingTabLayout mTable;
    @Bind(R.id.view_pager)
    CategoryViewPager mViewPager;

    private String[] titles = new String[]{"可接订单", "已接订单", "已送至"};

    private String mAuthorId;

    public static Intent newInstance(Context mContext, String authorId) {
        Intent intent = new Intent(mContext, DeliverWorkerActivity.class);
        intent.putExtra(AUTHOR_ID, authorId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deliver_woker);
        ButterKnife.bind(this);
        // This must run before initView, because the adapter is built with mAuthorId.
        getIntentData();
        initTitle();
        initView();
    }

    private void initTitle() {
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("快递代拿订单");
    }

    private void initView() {

        MyViewPageAdapter mAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titles, mAuthorId);
        // The limit equals titles.length, which is three, so all pages stay in memory and
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setGestureScrollble(true);
        mViewPager.setAdapter(mAdapter);

        mTable.setTabCustomViewOnlyTitle(R.layout.view_home_tab_item, R.id.home_teb_item);
        mTable.setTabTitleColorSelector(R.color.darkgray,R.color.blue_gray);
        mTable.setTabIndicatorByDrawable(0);

        mTable.setViewPager(mViewPager);

        // Tab clicks and page selections both move the pager to the given position, which keeps it
        // aligned with the strip.
        mTable.setOnTabClickListener(new SlidingTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(SlidingTabLayout v, int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        mTable.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                mViewPager.setCurrentItem(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    public void getIntentData() {
        mAuthorId = getIntent().getStringExtra(AUTHOR_ID);
    }
}
