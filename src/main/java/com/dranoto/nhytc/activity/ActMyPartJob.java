/*
 * Shows the current user's own part-time job posts in a pull-to-refresh list, fifteen at a time,
 * newest first. onCreate binds the views, installs the pull listeners and loads the first page;
 * getData either fills the list the first time or replaces it on a header pull, while onFootLoads
 * appends older rows on a footer pull. The two queries share endTime, the creation time of the
 * oldest row shown, as a cursor, and share isFirst, which stays true until a non-empty page has
 * built the adapter.
 */
package com.dranoto.nhytc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.MyPartJobListAdapter;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我发布的兼职
 */
public class ActMyPartJob extends Activity {
    @Bind(R.id.iv_new_back_titlebar)
    ImageView ivNewBackTitlebar;
    @Bind(R.id.tv_new_title_bar)
    TextView tvNewTitleBar;
    @Bind(R.id.tv_new_title_public)
    TextView tvNewTitlePublic;
    @Bind(R.id.lv_mypartjob)
    ListView lvMypartjob;
    @Bind(R.id.abpull_mypartjob)
    AbPullToRefreshView abpullMypartjob;
    private String endTime;
    /**
     * Set to true in initdata; onCreate calls initdata before getData because unboxing a null here
     * would throw.
     */
    private Boolean isFirst;
    @Bind(R.id.imgnothing)
    ImageView imgnothing;
    @Bind(R.id.nothing)
    RelativeLayout nothing;
    @Bind(R.id.wait_pro_myartjob)
    ProgressBar waitProMyartjob;
    /**
     * Job name of the newest row last shown; a refresh whose first row has the same name is
     * treated as having nothing new.
     */
    private String jobName="";
    private MyPartJobListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mypartjob);
        ButterKnife.bind(this);
        initdata();
        getData();
    }

    private void initdata() {
        tvNewTitleBar.setText("我发布的兼职");
        isFirst=true;
        //设置操作listview的监听
        abpullMypartjob
                .setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
                    @Override
                    public void onHeaderRefresh(AbPullToRefreshView view) {
                        // The finish call is made right after the query is started, not when its
                        // callback runs.
                        getData();
                        abpullMypartjob.onHeaderRefreshFinish();
                    }
                });
        abpullMypartjob
                .setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
                    @Override
                    public void onFooterLoad(AbPullToRefreshView view) {
                        onFootLoads();
                        abpullMypartjob.onFooterLoadFinish();
                    }
                });
    }

    @OnClick(R.id.iv_new_back_titlebar)
    public void onClick() {
        finish();
    }

    private void getData() {
        if(isFirst){
            waitProMyartjob.setVisibility(View.VISIBLE);
        }
        BmobQuery<PartJob> bmobQuery = new BmobQuery<>();
        // Both queries request the same page size and order, so a footer load continues from this
        // page's oldest row.
        bmobQuery.setLimit(15);
        //按时间降序查询
        bmobQuery.order("-createdAt");
        bmobQuery.include("boss");
        bmobQuery.addWhereEqualTo("boss", BmobUser.getCurrentUser(User.class));
        // Falls back to a cached result, kept at most one day, when the network request fails.
        bmobQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        bmobQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));
        bmobQuery.findObjects(new FindListener<PartJob>() {
            @Override
            public void done(List<PartJob> list, BmobException e) {
                if (e == null) {
                    // 没有发布过兼职时显示空页面
                    if(list.isEmpty()){
                        // isFirst stays true here, so a later pull runs this branch again; once
                        // the list has been built, an empty reply changes nothing.
                        if(isFirst){
                            waitProMyartjob.setVisibility(View.INVISIBLE);
                            findViewById(R.id.nothing).setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Creation time of the oldest row on this page. Footer loads use it as the
                    // paging cursor, so it is set only where this page becomes the list.
                    if(isFirst){
                        endTime = list.get(list.size() - 1).getCreatedAt();
                        jobName=list.get(0).getJob_Name();
                        waitProMyartjob.setVisibility(View.INVISIBLE);
                        nothing.setVisibility(View.GONE);
                        isFirst=false;
                        adapter=new MyPartJobListAdapter(ActMyPartJob.this,list);
                        lvMypartjob.setAdapter(adapter);
                    }else {
                        // Example: the list shows newest job A; a pull that again returns A first
                        // only shows the toast, while one that returns B first replaces the rows
                        // via refreshData and moves both endTime and jobName.
                        if(jobName.equals(list.get(0).getJob_Name())){
                            Toast.makeText(ActMyPartJob.this, "已是最新内容咯~", Toast.LENGTH_SHORT).show();
                        }else {
                            endTime = list.get(list.size() - 1).getCreatedAt();
                            jobName=list.get(0).getJob_Name();
                            adapter.refreshData(list);
                        }
                    }
                } else {
                    // Only the first load shows the empty view on failure; later failures keep the
                    // current list and just show the toast.
                    if(isFirst){
                        waitProMyartjob.setVisibility(View.INVISIBLE);
                        findViewById(R.id.nothing).setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(ActMyPartJob.this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the next 15 jobs older than endTime and appends them. Until getData has stored a
     * page, it runs getData instead.
     */
    public void onFootLoads(){
        // endTime is set only together with the adapter or after it, so past this check adapter is
        // non-null for addData.
        if (endTime == null) {
            getData();
            return;
        }
        BmobQuery<PartJob> bmobQuery = new BmobQuery<>();
        bmobQuery.setLimit(15);
        //按时间降序查询
        bmobQuery.order("-createdAt");
        bmobQuery.include("boss");
        bmobQuery.addWhereEqualTo("boss", BmobUser.getCurrentUser(User.class));
        // The pattern must match the text getCreatedAt returns, since endTime holds that text
        // unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BmobDate bmobDate = new BmobDate(date);
        // Strictly older than the cursor: with a first page of 15 rows, this asks for up to 15
        // rows created before row 15.
        bmobQuery.addWhereLessThan("createdAt", bmobDate);
        bmobQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        bmobQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));
        bmobQuery.findObjects(new FindListener<PartJob>() {
            @Override
            public void done(List<PartJob> list, BmobException e) {
                if(e==null){
                    if(list.size()==0){
                        Toast.makeText(ActMyPartJob.this, "已经到底啦~", Toast.LENGTH_SHORT).show();
                    }else {
                        // Moves the cursor to the oldest appended row so the next footer pull asks
                        // for rows older still.
                        endTime=list.get(list.size()-1).getCreatedAt();
                        adapter.addData(list);
                    }
                }else {
                    Toast.makeText(ActMyPartJob.this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
