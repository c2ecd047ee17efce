/*
 * Shows the delivery worker's list of orders waiting to be taken and lets the worker grab one. The
 * content view is inflated once and kept, so initView runs only on the first onCreateView, and
 * later calls only rebind the same views. Pages are requested from the presenter and come back
 * through setContent. Grabbing takes two round trips: isCanGetOrder answers in
 * setIsCanGetOrderResult, which then calls getOrder, whose answer arrives in setGetOrderResult.
 * mPageCount and isCanLoadMore are shared by the refresh, load-more and result callbacks.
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

/**
 * @set :代送员 -> 待接订单列表
 */

public class DeliverWorkerWaitFragment extends BaseFragment implements DeliverWorkerContract.WaitView {

    /**
     * Bundle key that newInstance uses to hand the user id to initView.
     */
    private static final String AUTHOR_ID = "author_id";

    @Bind(R.id.lv_deliver_woker_list) ListView mList;
    @Bind(R.id.ab_pull_deliver_woker_list) AbPullToRefreshView mPullToRefresh;

    private DeliverWorkerContract.Presenter mPresenter;
    private DeliverWorkerWaitAdapter        mAdapter;

    private SimpleNothing mNothing;

    /**
     * Zero-based index of the last requested page. Zero also tells setContent to replace the rows
     * rather than append to them.
     */
    private int mPageCount = 0;
    private boolean isCanLoadMore = true;
    private String mAuthorId="";

    public static DeliverWorkerWaitFragment newInstance(String userId) {

        DeliverWorkerWaitFragment fragment = new DeliverWorkerWaitFragment();
        Bundle bundle=new Bundle();
        bundle.putString(AUTHOR_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The kept layout survives view destruction, so a returning fragment rebinds the same
        // views instead of rebuilding the list and fetching page zero again.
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

       // The fragment must be created through newInstance, since only that sets the arguments read
       // here.
       mAuthorId=getArguments().getString(AUTHOR_ID);

        mNothing.setNothingText("亲，暂时还没有可接订单哦~");
        mPresenter = new DeliverWorkerPresenter(this);
        mProgressDialog.setMessage(getString(R.string.loadingdata));
        // Requests page zero. The rows arrive later in setContent.
        mPresenter.getWaitList(mPageCount);

        mAdapter = new DeliverWorkerWaitAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mList.setDividerHeight(0);

        //下拉刷新
        mPullToRefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {

                // Pulling down restarts at page zero and turns load-more back on, so setContent
                // clears the adapter before adding the result.
                mPageCount = 0;
                isCanLoadMore = true;
                mProgressDialog.setMessage(getString(R.string.loadingdata));
                mPresenter.getWaitList(mPageCount);
                // The header closes right away, not when the data arrives.
                mPullToRefresh.onHeaderRefreshFinish();

            }
        });

        //加载更多
        mPullToRefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {

                // Once a short page has cleared isCanLoadMore, pulling up only shows a toast and
                // sends no request.
                if (isCanLoadMore) {
                    mPageCount++;
                    mProgressDialog.setMessage(getString(R.string.loadingdata));
                    mPresenter.getWaitList(mPageCount);
                } else {
                    showShortToast(getString(R.string.already_new_data));
                }
                mPullToRefresh.onFooterLoadFinish();

            }
        });

        //列表点击事件：抢单
        mAdapter.setGetOrderListener(new DeliverWorkerWaitAdapter.getOrderListener() {

            @Override
            public void getOrder(int position, String id) {

                //抢单中
                mProgressDialog.setMessage(getString(R.string.get_order_ing));
                // This only asks whether the order can still be taken. The actual grab is made in
                // setIsCanGetOrderResult.
                mPresenter.isCanGetOrder(position, id,mAuthorId);
            }

            @Override
            public void noData() {
                // Called by the adapter to show the empty layout.
                mNothing.show();
            }
        });

        //无内容时的点击事件
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page index, not page zero.
                mPresenter.getWaitList(mPageCount);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 接收到服务器返回的列表数据
     */
    @Override
    public void setContent(List<Deliver> delivers) {

        //如果数据为空且请求的是第一页，就显示空布局
        if (delivers.size() == 0 && mPageCount == 0) {
            // An empty later page leaves the rows already shown in place.
            mNothing.show();
        } else {
            mNothing.dismiss();
        }

        //没有更多数据了
        if (delivers.size() < 10) {
            // Fewer than ten rows ends paging. For example, 7 rows on page 2 sets this false until
            // a pull-down resets it.
            isCanLoadMore = false;
        }

        //加载内容
        mAdapter.setItems(delivers, mPageCount == 0 ? true : false);

    }

    @Override
    public void showHint(String hint) {
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    /**
     * 接收到服务器返回的抢单request结果
     *
     * @param b        true,则可以抢单    false,则不可以抢单
     * @param mId      订单的id
     * @param authorId 当前抢单用户的id
     */
    @Override
    public void setIsCanGetOrderResult(boolean b, int position, String mId, String authorId) {

        if (b) {
            // The order is claimed only after the availability check has passed.
            mPresenter.getOrder(position, mId, authorId);

        } else {
            showHint(getString(R.string.get_order_failed));//"抢单失败..."
        }

    }

    /**
     * 接收到服务器返回的抢单结果
     *
     * @param b        true 抢单成功，向订单发布者发送通知   false 抢单失败
     * @param position 订单在列表中的位置
     * @param authorId 当前抢单用户的id
     */
    @Override
    public void setGetOrderResult(boolean b, int position, String authorId) {

        if (b) {
            // The publisher's id is read before delete, because delete shifts the rows and
            // position would then point to another order.
            String userId = mAdapter.getItemAuthorId(position);
            // Notifies the order's publisher, passing the publisher's id and the worker's id.
            mPresenter.pushSendingData(userId,authorId);
            mAdapter.delete(position);
        } else {
            showHint(getString(R.string.get_order_failed));//"抢单失败..."
        }
    }
}
