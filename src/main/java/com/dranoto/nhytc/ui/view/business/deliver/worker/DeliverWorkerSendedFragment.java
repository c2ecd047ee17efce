/*
 * Shows one courier's status-6 orders ten at a time in a pull-to-refresh list, with the presenter
 * supplying the rows. mPageCount and isCanLoadMore carry the paging state. A header pull resets
 * both and reloads page 0, and a footer pull moves to the next page while more data may exist.
 * setContent appends or replaces rows and stops paging when a short page arrives. The content view
 * is inflated once and rebound each time the fragment's view is recreated.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.ui.view.base.BaseFragment;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;

import java.util.List;

public class DeliverWorkerSendedFragment extends BaseFragment implements DeliverWorkerContract.SendedView {

    private static final String AUTHOR_ID = "author_id";
    @Bind(R.id.lv_deliver_woker_list)
    ListView mList;
    @Bind(R.id.ab_pull_deliver_woker_list)
    AbPullToRefreshView mPullToRefresh;

    private DeliverWorkerContract.Presenter mPresenter;
    private DeliverWorkerSendedAdapter mAdapter;
    private SimpleNothing mNothing;

    private int mPageCount = 0;
    private boolean isCanLoadMore = true;
    private String mAuthorId = "";

    public static DeliverWorkerSendedFragment newInstance(String id) {
        DeliverWorkerSendedFragment fragment = new DeliverWorkerSendedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AUTHOR_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once keeps the adapter, listeners and loaded rows when the view is
        // recreated, and the else branch only rebinds because onDestroyView unbinds.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_deliver_woker_list, null);
            mNothing = new SimpleNothing(mContentView);
            ButterKnife.bind(this, mContentView);
            initView();
        } else {
            ButterKnife.bind(this, mContentView);
        }
        return mContentView;
    }

    private void initView() {
        // The fragment needs arguments set through newInstance, since getArguments returns null
        // when none were set.
        mAuthorId = getArguments().getString(AUTHOR_ID);
        mNothing.setNothingText("亲，暂时还没有已完成订单哦~");
        // Passing this selects the SendedView constructor, so this presenter serves only
        // getSendedList.
        mPresenter = new DeliverWorkerPresenter(this);
        mPresenter.getSendedList(mPageCount, mAuthorId);
        mAdapter = new DeliverWorkerSendedAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mList.setDividerHeight(0);
        mPullToRefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // Paging is reset before the reload so that the result replaces the list rather
                // than being appended to it.
                mPageCount = 0;
                isCanLoadMore = true;
                mPresenter.getSendedList(mPageCount, mAuthorId);
                mPullToRefresh.onHeaderRefreshFinish();
            }
        });
        mPullToRefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // After a short page has arrived no further request is made, and the
                // already_new_data message is shown instead.
                if (isCanLoadMore) {
                    mPageCount += 1;
                    mPresenter.getSendedList(mPageCount, mAuthorId);
                } else {
                    showShortToast(getString(R.string.already_new_data));
                }
                mPullToRefresh.onFooterLoadFinish();
            }
        });
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page, which after a failure is the page showHint stepped
                // back to.
                mPresenter.getSendedList(mPageCount, mAuthorId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setContent(List<Deliver> obj) {
        // The empty view appears only when the first page is empty, and an empty later page just
        // ends paging.
        if (obj.size() == 0 && mPageCount == 0) {
            mNothing.show();
        } else {
            mNothing.dismiss();
        }
        // Fewer than ten rows marks the last page, so for example 7 rows on page 2 set
        // isCanLoadMore to false until the next header refresh.
        if (obj.size() < 10) {
            isCanLoadMore = false;
        }
        mAdapter.setItems(obj, mPageCount == 0);
    }

    @Override
    public void showHint(String hint) {
        // A failed next page steps the count back, so the next pull asks for that page again.
        if (mPageCount > 0) {
            mPageCount--;
        }
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }
}
