/*
 * Shows a worker's in-progress deliveries as a paged list, with pull-down refresh and pull-up
 * loading. Requests go through DeliverWorkerPresenter with a page number and the author id, and
 * results come back through the SendingView callbacks. setContent replaces the rows when the
 * current page is 0 and appends them otherwise. mPageCount and isCanLoadMore are shared by the
 * refresh, load-more, retry and failure paths. Completing an order runs from a row's button to a
 * confirmation dialog, then to the presenter, and back to setCompleteOrderResult, which removes
 * the row.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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

public class DeliverWorkerSendingFragment extends BaseFragment implements DeliverWorkerContract.SendingView {

    @Bind(R.id.lv_deliver_woker_list)
    ListView mList;
    @Bind(R.id.ab_pull_deliver_woker_list)
    AbPullToRefreshView mPullToRefresh;

    private static final String AUTHOR_ID = "author_id";

    /**
     * Page index sent with each request. 0 means the first page, and setContent uses it to choose
     * between replacing and appending.
     */
    private int mPageCount = 0;
    /**
     * Becomes false once a page comes back with fewer than 10 items; refresh and retry set it back
     * to true.
     */
    private boolean isCanLoadMore = true;

    private SimpleNothing mNothing;

    private String mAuthorId = "";

    private DeliverWorkerContract.Presenter mPresenter;
    private DeliverWorkerSendingAdapter mAdapter;

    /**
     * The author id travels in the arguments bundle, so initView reads it back from getArguments.
     */
    public static DeliverWorkerSendingFragment newInstance(String authorId) {
        DeliverWorkerSendingFragment fragment = new DeliverWorkerSendingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AUTHOR_ID, authorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContentView is kept across view destruction, so a returning fragment reuses its
        // inflated layout and only rebinds the views. initView, with its first request and its
        // listeners, runs only on the first inflation.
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
        mAuthorId = getArguments().getString(AUTHOR_ID);
        mNothing.setNothingText("亲，暂时还没有要代拿订单哦~");
        mPresenter = new DeliverWorkerPresenter(this);
        mProgressDialog.setMessage(getString(R.string.loadingdata));
        mPresenter.getSendingList(mPageCount, mAuthorId);
        mAdapter = new DeliverWorkerSendingAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mList.setDividerHeight(0);  // item间距为0
        mPullToRefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // A refresh starts again from page 0, so setContent clears the adapter instead of
                // appending.
                mPageCount = 0;
                isCanLoadMore = true;
                mProgressDialog.setMessage(getString(R.string.loadingdata));
                mPresenter.getSendingList(mPageCount, mAuthorId);
                mPullToRefresh.onHeaderRefreshFinish();
            }
        });
        mPullToRefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // Example: after pages 0 and 1 each returned 10 items, a pull asks for page 2. If
                // an earlier page had returned 7 items, isCanLoadMore is false and only a toast is
                // shown.
                if (isCanLoadMore) {
                    mPageCount++;
                    mProgressDialog.setMessage(getString(R.string.loadingdata));
                    mPresenter.getSendingList(mPageCount, mAuthorId);
                } else {
                    showShortToast(getString(R.string.already_new_data));
                }
                mPullToRefresh.onFooterLoadFinish();
            }
        });
        mAdapter.setGetOrderListener(new DeliverWorkerSendingAdapter.getOrderListener() {
            @Override
            public void getOrder(int position, String orderId) {
                // Only the progress message is set here; the request itself starts when the user
                // confirms the dialog.
                mProgressDialog.setMessage("正在交单...");
                showDialog(position, orderId);
            }

            @Override
            public void noData() {
                mNothing.show();
            }
        });
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from page 0, as a refresh does.
                mPageCount = 0;
                isCanLoadMore = true;
                mPresenter.getSendingList(mPageCount, mAuthorId);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setContent(List<Deliver> delivers) {
        // The empty view appears only when page 0 is empty. An empty later page leaves the
        // existing rows visible.
        if (delivers.size() == 0 && mPageCount == 0) {
            mNothing.show();
        } else {
            mNothing.dismiss();
        }
        // A page of under 10 items is taken as the last one, which stops further load-more
        // requests.
        if (delivers.size() < 10) {
            isCanLoadMore = false;
        }
        mAdapter.setItems(delivers, mPageCount == 0 ? true : false);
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

    @Override
    public void setCompleteOrderResult(boolean completeResult, int position) {
        // On success the row is removed locally by its position, which can trigger noData and show
        // the empty view.
        if (completeResult) {
            showShortToast("交单成功~");
            mAdapter.delete(position);
        } else {
            showShortToast("交单失败~");
        }
    }

    /**
     * Cancel only closes the dialog; only OK calls completeOrder with the row's position and order
     * id.
     */
    public void showDialog(final int position, final String orderId) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(getActivity());
        mDialog.setMessage("确定要交单么？交单意味着完成代拿工作，且交单后无法再查看取件码/编号！");
        mDialog.setNegativeButton(getActivity().getString(R.string.rc_dialog_cancel), null);
        mDialog.setPositiveButton(getActivity().getString(R.string.rc_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.completeOrder(position, orderId);
            }
        });
        mDialog.create();
        mDialog.show();
    }
}
