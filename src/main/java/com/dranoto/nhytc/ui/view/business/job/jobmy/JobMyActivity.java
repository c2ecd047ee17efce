/*
 * Lists the current user's own part-time job posts twenty at a time, with pull-up paging and
 * deletion after a confirmation dialog. onCreate binds the views and builds the title and empty
 * view. initData then creates the presenter and adapter and requests page zero. The presenter
 * answers through setContent, showLoading, showHint and setDeleteResult. mPageCount and
 * isCanLoadMore decide whether a result replaces or extends the list and whether more pages are
 * fetched.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;

import java.util.List;

/**
 * @set : 我的兼职信息列表
 *
 */
public class JobMyActivity extends BaseActivity implements JobMyContract.JobMyView {

    @Bind(R.id.pull_to_refresh_list) PullToRefreshListView mRefreshList;

    private JobMyContract.Presenter mPresenter;
    private JobMyAdapter mAdapter;
    private SimpleNothing mNothing;

    /**
     * Zero-based page index. With the presenter's 20 rows per page, page 2 skips 40 rows.
     */
    private Integer mPageCount = 0;//请求的页数
    private boolean isCanLoadMore = true;//是否还能加载更多


    public static Intent getInstance(Context mContext){
        return new Intent(mContext,JobMyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job_my);
        // Binding must happen before initData, which uses mRefreshList.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }




    /**
     * 标题栏初始化
     */
    private void initTitle() {

        SimpleTitle mTitle=new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle(getString(R.string.my_publish_job));
        mNothing=new SimpleNothing(this);
        mNothing.setNothingText(getString(R.string.do_not_have_publish_job));
    }

    /**
     * 数据初始化
     */
    private void initData(){

        mPresenter=new JobMyPresenter(this);
        mAdapter=new JobMyAdapter(this);
        // The dialog is hidden again by setContent or by the presenter's showLoading(false).
        mProgressDialog.show();
        mPresenter.getData(mPageCount);

        //上拉刷新数据
        mRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshList.setAdapter(mAdapter);
        mRefreshList.setDividerHeight(0);
        mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if(isCanLoadMore){

                    // The indicator stays open until setContent closes it when the page arrives.
                    mPageCount++;
                    mPresenter.getData(mPageCount);

                }else{

                    // No request is sent, so nothing else would end the refresh. It is ended after
                    // 1000 ms.
                    mRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshList.onRefreshComplete();
                        }
                    }, 1000);

                    showShortToast("亲，已经没有更多内容了~");
                }
            }
        });

        //删除事件
        mAdapter.setDeleteListener(new JobMyAdapter.DeleteListener() {
            @Override
            public void delete(int position,String id) {
                // The delete happens only after the user confirms in the dialog.
                showDeleteDialog(position,id);
            }
        });
    }

    /**
     * 载入数据
     * @param partJobs 数据
     */
    @Override
    public void setContent(List<PartJob> partJobs) {

        // Ends both the pull-up indicator and the first-load progress dialog, whatever page
        // arrived.
        mRefreshList.onRefreshComplete();
        showProgressDialog(false);

        // A page under 20 rows stops paging. For example, 12 rows on page 0 turns load-more off
        // for good, since nothing here sets it back to true.
        if (partJobs.size() < 20) {
            isCanLoadMore = false;
        }

        //如果没有数据并且请求的是第一页的数据，显示空布局
        if (partJobs.size() == 0&mPageCount==0) {
            mNothing.show();
        } else { //如果存在数据，隐藏空布局
            mNothing.dismiss();
        }



        // Page zero replaces the rows, and later pages are appended.
        mAdapter.setItems(partJobs, mPageCount == 0 ? true : false);


    }

    /**
     * 提示用户
     * @param hint 内容
     */
    @Override
    public void showHint(String hint) {
        showShortToast(hint);
    }

    /**
     * 加载框
     * @param isShow true:显示   false:隐藏
     */
    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    @Override
    public void setDeleteResult(boolean b,int position) {
        if(b){
            // Removes the row by the position captured when delete was tapped, and only after the
            // server confirmed the delete.
            mAdapter.removeItem(position);
        }else{
            showShortToast("删除失败");
        }
    }

    /**
     * 弹出删除对话框
     */
    void showDeleteDialog(final int position, final String id){
        AlertDialog.Builder mDialog=new AlertDialog.Builder(this);
        mDialog.setMessage("你确定要删除这条兼职信息么？");
        // Cancel has no listener, so the dialog just closes and nothing is deleted.
        mDialog.setNegativeButton(getString(R.string.rc_dialog_cancel),null);
        mDialog.setPositiveButton(getString(R.string.rc_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mProgressDialog.setMessage("数据移除中...");
                mProgressDialog.show();
                // The presenter hides the dialog with showLoading(false) and reports back through
                // setDeleteResult.
                mPresenter.deleteData(position,id);
            }
        });
        mDialog.create().show();
    }

}
