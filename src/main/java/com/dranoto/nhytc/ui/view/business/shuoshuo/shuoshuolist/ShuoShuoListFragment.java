/*
 * Shows the post feed. It builds the title bar, an empty-state view and a pull-to-refresh
 * RecyclerView, then drives ShuoShuoListPresenter, whose results return through setContent,
 * showHint, showLoading and setApproveResult. The refresh listener and setContent share mPageCount
 * and isCanLoadMore: pull-down resets to page 0, pull-up advances one page, and a page shorter
 * than 20 stops further loading. Like taps go from the adapter's listener to the presenter and
 * come back to the adapter by position. Results from the detail screen arrive through
 * setShuoBackData.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.MainActivity;
import com.dranoto.nhytc.activity.ShuoshuoMoreTopicActivity;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.ui.view.base.BaseFragment;
import com.dranoto.nhytc.ui.view.widgets.SimpleNothing;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;

import java.util.List;

public class ShuoShuoListFragment extends BaseFragment implements ShuoShuoListContract.ShuoListView {
   //自定义顶部标题
    private SimpleTitle mTitle;
   //自定义空数据提醒
    private SimpleNothing mNothing;
    //下拉刷新加上recyclerview
    private PullToRefreshRecyclerView mRecyclerView;
    //adapter
    private ShuoShuoListAdapter mAdapter;
    //pressenter
    private ShuoShuoListPresenter mPresenter;

    //是否能进行上拉加载更多
    private boolean isCanLoadMore = true;
    //最初执行时page为0
    private Integer mPageCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is built once and reused, so returning to the fragment neither
        // reinflates nor reloads.
        if(mContentView==null){
            mContentView = inflater.inflate(R.layout.fragment_shuoshuo_list,null);
            mTitle=new SimpleTitle(mContentView,getActivity());
            mNothing= new SimpleNothing(mContentView);
            mRecyclerView=(PullToRefreshRecyclerView) mContentView.findViewById(R.id.pull_shuo_shuo_list);
            initTitle();
            initData();
        }
        return mContentView;
    }

    /* 初始化标题的属性
    * */
    private void initTitle(){
        mTitle.setMiddleTitle("淮说");
        mTitle.setBackSrc(R.drawable.iconfont_category, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer through a static field on MainActivity, so MainActivity must be
                // hosting the fragment.
                MainActivity.dl.open();
            }
        });
        mTitle.setRightTitle("更多话题");
        mTitle.setRightTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent choosetopicintent = new Intent();
                choosetopicintent.setClass(getActivity(), ShuoshuoMoreTopicActivity.class);
                getActivity().startActivity(choosetopicintent);
            }
        });
    }
    /*
    * 初始化数据
    * */
    private void initData(){
        //初始化提示错误信息
        mNothing.setNothingText("数据加载失败了，点我重新加载吧");
        //初始化适配器
         mAdapter= new ShuoShuoListAdapter(getActivity());
         //初始化presenter
         mPresenter = new ShuoShuoListPresenter(this);
         //加载dialog
         showProgressDialog(true);
         //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置模式
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //监听刷新
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resets paging before reloading so that setContent replaces the list instead of
                // appending to it.
                mPageCount=0;
                isCanLoadMore=true;
                mPresenter.getData(mPageCount);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (isCanLoadMore){
                    // Advances the page before fetching, e.g. after pages 0 and 1 the next pull
                    // requests page 2.
                    mPageCount++;
                    //获取数据
                    mPresenter.getData(mPageCount);
                }else {
                    // With nothing more to load, the pull indicator is closed after 1000 ms and a
                    // toast tells the user.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.onRefreshComplete();
                        }
                    },1000);
                    showShortToast("亲，已经没有更多内容了~");
                }

            }
        });

        //设置回调接口
        mAdapter.setListener(new ShuoShuoListViewHolder.OnClickApproveListener() {
            @Override
            public void approveShuo(boolean isApprove, String shuoshuoId, int position) {
                mPresenter.approveShuo(isApprove,shuoshuoId,position);
            }
        });

        //设置自定义错误提醒的点击事件
        mNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that was last requested, so a failed first load retries page 0.
                mPresenter.getData(mPageCount);
            }
        });
        //发起展示数据
        mPresenter.getData(mPageCount);
    }
    //把点赞的结果传送到adapter
    @Override
    public void setApproveResult(boolean isSuccess, boolean isApprove, int position) {
        mAdapter.setApproveResult(isSuccess, isApprove, position);
    }

    //获取数据返回的list，源头
    @Override
    public void setContent(List<ShuoShuo> shuoShuos) {

        // Closes both the pull indicator and the progress dialog before handling the result.
        mRecyclerView.onRefreshComplete();
        showProgressDialog(false);
        // A page with fewer than 20 items is taken as the last one, e.g. 13 items stops pull-up
        // loading until the next pull-down.
        if(shuoShuos.size()<20){
            isCanLoadMore=false;
        }

        // The empty view appears only when the first page is empty. An empty later page keeps the
        // rows already shown.
        if(shuoShuos.size()==0&&mPageCount==0){
            mNothing.show();
        } else {
            mNothing.dismiss();
        }
        // Page 0 replaces the adapter list, and later pages append to it.
        mAdapter.setData(shuoShuos, mPageCount==0);
    }


    @Override
    public void showHint(String hint) {
        showShortToast(hint);
    }

    @Override
    public void showLoading(Boolean isShow) {
        showProgressDialog(isShow);
    }

    //某个淮说详情返回时带回的结果的调用
    public void setShuoBackData(ForResulltMsg msg){
        // Applies the counts and like state from the detail screen to the row at the message's
        // position.
        mAdapter.upData(msg);
   }
}
