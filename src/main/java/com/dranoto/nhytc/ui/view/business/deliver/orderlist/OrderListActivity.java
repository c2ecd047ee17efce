/*
 * Shows the user's delivery orders in a pull-to-refresh list, loading pages from the presenter and
 * drawing them through OrderListAdapter. Pulling down starts again at page 0, and pulling up asks
 * for the next page until a short page ends paging. The presenter reports back through setContent,
 * showHint, updateSuccess and deleteSuccess, and the empty view appears when page 0 comes back
 * empty or the last row is deleted.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import android.os.Bundle;
import android.widget.ListView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * @set : 我的快递代拿订单：10 条一页，下拉刷新，上拉加载更多
 */
public class OrderListActivity extends BaseActivity implements OrderListContract.OrderListView {

    private PullToRefreshListView mRefreshList;
    private OrderListAdapter mAdapter;
    private OrderListContract.Presenter mPresenter;
    private SimpleNothing mNothing;

    /**
     * Index of the last page asked for; setContent reads it to decide whether to replace the rows
     * or append to them.
     */
    private int mPageCount = 0;
    /**
     * A page of fewer than 10 orders turns this off, and a pull-down turns it back on.
     */
    private boolean isCanLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("我的订单");
        mNothing = new SimpleNothing(this);
        mNothing.setNothingText("亲，您还没有快递代拿订单哦~");

        mPresenter = new OrderListPresenter(this);
        mAdapter = new OrderListAdapter(this);
        mRefreshList = (PullToRefreshListView) findViewById(R.id.pfl_order);
        mRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshList.setAdapter(mAdapter);
        mRefreshList.setDividerHeight(0);
        mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageCount = 0;
                isCanLoadMore = true;
                mPresenter.getOrderList(mPageCount);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isCanLoadMore) {
                    // The page index moves on before the request, so setContent sees the index of
                    // the page being loaded.
                    mPageCount++;
                    mPresenter.getOrderList(mPageCount);
                } else {
                    // Without this call the pull-up spinner would keep turning, because no request
                    // is made that would stop it.
                    mRefreshList.onRefreshComplete();
                    showShortToast(getString(R.string.already_new_data));
                }
            }
        });
        mAdapter.setDeleteListener(new OrderListAdapter.DeleteListener() {
            @Override
            public void backOrder(String objectId, int position) {
                mPresenter.update(objectId, position, 9);
            }

            @Override
            public void deleteOrder(String objectId, int position) {
                mPresenter.delete(objectId, position);
            }
        });
        mPresenter.getOrderList(mPageCount);
    }

    @Override
    public void setContent(List<Deliver> delivers) {
        mRefreshList.onRefreshComplete();
        // A short page means the server has no more orders. With 23 orders, pages 0, 1 and 2
        // return 10, 10 and 3, and the 3 stops further loading.
        if (delivers.size() < 10) {
            isCanLoadMore = false;
        }
        // An empty later page, as when the orders exactly fill page 1, leaves the list as it is
        // rather than showing the empty view.
        if (delivers.size() == 0 && mPageCount == 0) {
            mNothing.show();
        } else {
            mNothing.dismiss();
        }
        mAdapter.setItems(delivers, mPageCount == 0);
    }

    @Override
    public void showHint(String hint) {
        mRefreshList.onRefreshComplete();
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void updateSuccess(int position, int status) {
        mAdapter.updateItem(position, status);
    }

    @Override
    public void deleteSuccess(int position) {
        mAdapter.deleteItem(position);
        if (mAdapter.getCount() == 0) {
            mNothing.show();
        }
    }
}
