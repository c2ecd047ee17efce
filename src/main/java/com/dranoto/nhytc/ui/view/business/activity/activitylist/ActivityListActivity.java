/*
 * Shows a paged list of campus activities that can be filtered by theme, unit and corporation,
 * using three drop-down headers that share one PopupWindow. onCreate binds the views, builds the
 * option lists, creates the presenter and asks for page 0. Results come back through setContent,
 * showHint, setCorporations and setGetCorporationError. The field TYPE records which drop-down was
 * last opened, so changeIcon can toggle it and setNameAndData knows which filter a pick belongs
 * to. Any pick restarts paging at page 0, and pulling up at the end asks for the next page while
 * isCanLoadMore holds.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ActivitiesDetail;
import com.dranoto.nhytc.application.App;
import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.Corporation;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 校园活动主界面
 */
public class ActivityListActivity extends BaseActivity implements ActivityListContract.ActivityView {


    @Bind(R.id.tv_theme) TextView tvTheme;
    @Bind(R.id.iv_theme) ImageView ivTheme;
    @Bind(R.id.tv_unit) TextView tvUnit;
    @Bind(R.id.iv_unit) ImageView ivUnit;
    @Bind(R.id.tv_corporation) TextView tvCorporation;
    @Bind(R.id.iv_corporation) ImageView ivCorporation;
    @Bind(R.id.pfl_activity) PullToRefreshListView mPullToRefreshListView;

    /**
     * 0 means no drop-down is marked open, and 1 to 3 match the TYPE_ constants below.
     */
    private int TYPE = 0;

    private final int TYPE_THEME = 1;
    private final int TYPE_UNIT = 2;
    private final int TYPE_CORPORATION = 3;


    /**
     * Each option list starts with the "all" entry at index 0, so popup position 0 always means no
     * filter.
     */
    private List<String> mListTheme;
    private List<String> mListUnit;
    private List<String> mListCorporation;
    /**
     * Kept parallel to mListCorporation, so index i in both lists describes the same entry. Index
     * 0 holds -1 for "all".
     */
    private List<Integer> mCorporationIds;


    /**
     * -1 means the filter is off, and the presenter adds no where clause for it.
     */
    private Integer mThemeId = -1;
    private Integer mUnitId = -1;
    private Integer mCorporationId = -1;

    private ActivityListContract.Presenter mPresenter;

    private PopupWindow popupWindow;
    private ListView mSortList;
    private SortSelectionAdapter mAdapter;
    private View contentView;

    private ListView mListView;
    private ActivityListAdapter mListAdapter;
    private SimpleNothing mNothing;

    /**
     * Zero-based page index. The presenter skips pageCount × 20 rows.
     */
    private int mPageCount = 0;

    /**
     * Cleared when a page returns fewer than 20 rows, and set again whenever a filter changes.
     */
    private boolean isCanLoadMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        // Binding must come before initData, because initCorporation writes to tvCorporation.
        ButterKnife.bind(this);
        initTitle();
        initData();
        initPullToRefresh();
    }

    private void initData() {
        String[] themes = getResources().getStringArray(R.array.activity_topic);
        mListTheme = new ArrayList<>();
        mListTheme.add(getString(R.string.all));
        Collections.addAll(mListTheme, themes);

        String[] units = getResources().getStringArray(R.array.units);
        mListUnit = new ArrayList<>();
        mListUnit.add(getString(R.string.all));
        Collections.addAll(mListUnit, units);
        mListCorporation= new ArrayList<>();
        mCorporationIds = new ArrayList<>();
        // Needs tvCorporation bound and both corporation lists created just above.
        initCorporation();

        mPresenter = new ActivityListPresenter(this);
        initPopWindow();
        // The first load uses page 0 and has every filter at -1.
        mPresenter.getActivities(mPageCount, mThemeId, mUnitId, mCorporationId);
        showProgressDialog(true);
    }

    private void initPullToRefresh() {
        // Only a pull from the end of the list starts a refresh, which is why onPullDownToRefresh
        // is empty.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListAdapter = new ActivityListAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isCanLoadMore) {
                    // The page is advanced before the request. showHint steps it back if that
                    // request fails.
                    mPageCount++;
                    mPresenter.getActivities(mPageCount, mThemeId, mUnitId, mCorporationId);
                } else {
                    // The pull indicator still has to be closed when nothing more will load. The
                    // delay leaves it visible for a second before the toast explains why.
                    mPullToRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 1000);
                    showShortToast("亲，已经没有更多内容了~");
                }

            }
        });
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position here runs one ahead of the adapter index, so position - 1
                // picks the tapped item.
                Activities activities = (Activities) mListAdapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                // The detail screen gets the chosen Activities as a Serializable under the key
                // "data".
                bundle.putSerializable("data", activities);
                Intent intent = new Intent(ActivityListActivity.this,
                        ActivitiesDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("校园活动");
        mNothing = new SimpleNothing(this);
        mNothing.setNothingText("亲，没找到相关活动");
    }


    @OnClick({R.id.rl_theme, R.id.rl_unit, R.id.corporation})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_theme:
                changeIcon(TYPE_THEME, view);
                break;
            case R.id.rl_unit:
                changeIcon(TYPE_UNIT, view);
                break;
            case R.id.corporation:
                changeIcon(TYPE_CORPORATION, view);
                break;
        }
    }

    /**
     * 初始化PopWindow
     */
    private void initPopWindow() {
        // Inflated once and shared by all three filters. showData only swaps the adapter on
        // mSortList.
        contentView = LayoutInflater.from(this).inflate(R.layout.view_categories_popwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSortList = (ListView) contentView.findViewById(R.id.sort_list);
        mSortList.setDividerHeight(0);
        mSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setNameAndData(position);
            }
        });
        popupWindow.setOnDismissListener(null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(App.SCREEN_W);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Every dismissal resets all three arrows to point down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivTheme.setImageDrawable(ContextCompat.getDrawable(ActivityListActivity.this, R.mipmap.triangle_down));
                ivUnit.setImageDrawable(ContextCompat.getDrawable(ActivityListActivity.this, R.mipmap.triangle_down));
                ivCorporation.setImageDrawable(ContextCompat.getDrawable(ActivityListActivity.this, R.mipmap.triangle_down));
            }
        });
    }


    /**
     * position indexes the list that was shown. For a theme, 0 becomes -1, and any other value n
     * becomes n - 1, so position 3 gives themeCode 2. For a unit, the position is kept as it is,
     * so position 2 gives unitId 2. For a corporation, the id comes from the parallel list at that
     * position.
     */
    private void setNameAndData(int position) {
        switch (TYPE) {
            case TYPE_THEME:
                tvTheme.setText(mListTheme.get(position));
                mThemeId = position == 0 ? -1 : position - 1;
                break;
            case TYPE_UNIT:
                tvUnit.setText(mListUnit.get(position));
                mUnitId = position == 0 ? -1 : position;
                // Clears the corporation filter back to -1 before the reload below, so the new
                // unit is queried with no corporation. The corporation options refill later, when
                // getCorporation answers.
                initCorporation();
                mPresenter.getCorporation(mUnitId);
                break;
            case TYPE_CORPORATION:
                tvCorporation.setText(mListCorporation.get(position));
                mCorporationId = mCorporationIds.get(position);
                break;
        }
        // Restarting at page 0 makes setContent treat the result as a first page.
        mPageCount = 0;
        isCanLoadMore = true;
        // The popup is being dismissed, so no drop-down is marked open and the next header click
        // opens one.
        TYPE = 0;
        mPresenter.getActivities(mPageCount, mThemeId, mUnitId, mCorporationId);
        popupWindow.dismiss();
    }

    /**
     * Brings the corporation options back to the single "all" entry with id -1, and resets the
     * chosen id and the label. It is used at startup, on a unit change, before new corporations
     * are added and on a failed lookup.
     */
    private void initCorporation() {
        mListCorporation.clear();
        mListCorporation.add(getString(R.string.all));
        mCorporationIds.clear();
        mCorporationIds.add(-1);
        mCorporationId = -1;
        tvCorporation.setText(getString(R.string.all));
    }

    /**
     * 更改筛选按钮图标及展现内容
     */

    private void changeIcon(int currentType, View view) {
        // The clicked header's arrow turns up and the other two turn down. A click on the header
        // whose type is already in TYPE does not show the popup again; it only sets TYPE to 0, so
        // the next click on it opens the list.
        switch (currentType) {
            case TYPE_THEME:
                if (TYPE != TYPE_THEME) {
                    ivTheme.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_up));
                    ivUnit.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    ivCorporation.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    showData(mListTheme, view, TYPE_THEME);
                    TYPE = currentType;

                } else {
                    TYPE = 0;
                }
                break;
            case TYPE_UNIT:
                if (TYPE != TYPE_UNIT) {
                    ivUnit.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_up));
                    ivTheme.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    ivCorporation.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    showData(mListUnit, view, TYPE_UNIT);
                    TYPE = currentType;

                } else {
                    TYPE = 0;
                }
                break;
            case TYPE_CORPORATION:
                if (TYPE != TYPE_CORPORATION) {
                    ivCorporation.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_up));
                    ivTheme.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    ivUnit.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.triangle_down));
                    showData(mListCorporation, view, TYPE_CORPORATION);
                    TYPE = currentType;

                } else {
                    TYPE = 0;
                }
                break;
        }
    }


    /**
     * A new adapter is built over the given list each time, and the popup drops down under the
     * clicked header.
     */
    public void showData(List<String> list, View view, int type) {
        mAdapter = new SortSelectionAdapter(this, list, type);
        mSortList.setAdapter(mAdapter);
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void setContent(List<Activities> activities) {
        // Closes the pull indicator and the progress dialog on every successful answer.
        mPullToRefreshListView.onRefreshComplete();
        showProgressDialog(false);
        // Fewer than 20 rows, which matches the presenter's page limit, marks the last page. A
        // full page of 20 keeps loading possible, even if the next page turns out to be empty.
        if (activities.size() < 20) {
            isCanLoadMore = false;
        }
        // The empty hint shows only when the first page is empty. An empty later page leaves the
        // list as it is.
        if (activities.size() == 0 && mPageCount == 0) {
            mNothing.show();
        } else {
            mNothing.dismiss();
        }
        // The second argument tells the adapter whether this is the first page.
        mListAdapter.setData(activities, mPageCount == 0);

    }

    @Override
    public void showHint(String hint) {
        // A failed next page steps the count back, so the next pull asks for that page again.
        if (mPageCount > 0) {
            mPageCount--;
        }
        // The indicator and dialog are cleared on failure as well, so neither stays on screen.
        mPullToRefreshListView.onRefreshComplete();
        showProgressDialog(false);
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void setCorporations(List<Corporation> corporations) {
        // Resetting first means a repeated answer replaces the entries instead of appending
        // duplicates, and it also sets the corporation choice back to "all".
        initCorporation();
        if(corporations.size() != 0){
            // Names and ids are added in the same order, which keeps the two lists parallel.
            for (Corporation corporation : corporations) {
                mListCorporation.add(corporation.getName());
                mCorporationIds.add(corporation.getCorporationId());
            }
        }

    }

    @Override
    public void setGetCorporationError() {
        initCorporation();
    }

}
