/*
 * Shows the current user's own Activities records in a pull-to-refresh list, ten at a time, newest
 * first. onCreate binds the views, sets up the title bar and the listeners, then calls getData for
 * the first page. getData is reused for pull-down refresh, and onFootLoad handles pull-up paging.
 * Both query the server asynchronously and update the list in their callbacks. They share isFrist,
 * endTime and ActivityName, which getData's first non-empty result sets and later results update.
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

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.ActivitiesMyAdapter;
import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivitiesMyActivities extends Activity {

    private ImageView ivback;
    private TextView titlename;
    private ImageView ivinfo;
    private TextView tvinfo;
    private ImageView ivmore;

    @Bind(R.id.lv_my_activities)
    ListView listView;
    @Bind(R.id.abpull_my_activities)
    AbPullToRefreshView abpullMyActivities;
    @Bind(R.id.imgnothing)
    ImageView imgnothing;
    @Bind(R.id.nothing)
    RelativeLayout nothing;
    @Bind(R.id.wait_pro_my_activities)
    ProgressBar waitProMyActivities;
    /**
     * Created only when the first non-empty page arrives. A refresh replaces its items, and paging
     * appends to them.
     */
    ActivitiesMyAdapter activitiesMyAdapter;
    private String endTime;
    private User user;
    /**
     * Stays true until getData receives a non-empty page, so the progress bar and the empty view
     * are driven only during that first load.
     */
    private boolean isFrist=true;
    /**
     * Name of the newest loaded row, which a refresh compares against to decide whether anything
     * changed.
     */
    private String ActivityName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_myactivities);
        // Must follow setContentView, because the binder looks up the @Bind ids in the inflated
        // layout. It must also come before initdata, which uses abpullMyActivities.
        ButterKnife.bind(this);
        inittitle();
        initdata();
        getData();
    }

    private void initdata() {
        isFrist=true;
        user = BmobUser.getCurrentUser(User.class);
        // The header is released right after getData sends its query. The list updates later, when
        // the asynchronous callback runs.
        abpullMyActivities.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                getData();
                abpullMyActivities.onHeaderRefreshFinish();
            }
        });
        abpullMyActivities.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                onFootLoad();
                abpullMyActivities.onFooterLoadFinish();
            }
        });
    }

    private void inittitle() {
        ivback = (ImageView) findViewById(R.id.iv_back_titlebar);
        titlename = (TextView) findViewById(R.id.tv_title_bar);
        ivinfo = (ImageView) findViewById(R.id.iv_mark_titlebar);
        tvinfo = (TextView) findViewById(R.id.tv_mark_titlebar);
        ivmore = (ImageView) findViewById(R.id.iv_add_titlebar);
        titlename.setText("我的活动");
        ivinfo.setVisibility(View.GONE);
        tvinfo.setVisibility(View.GONE);
        ivmore.setVisibility(View.GONE);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Fetches the newest ten records whose author is the current user. For example, with 25
     * records the first call shows the newest 10 and stores the 10th one's createdAt in endTime.
     */
    public void getData(){
        if (isFrist){
            waitProMyActivities.setVisibility(View.VISIBLE);

        }
        BmobQuery<Activities> bmobQuery = new BmobQuery<>();
        bmobQuery.setLimit(10);
        bmobQuery.addWhereEqualTo("author",user);
        bmobQuery.order("-createdAt");
        // include fills in the author object in each returned row instead of leaving only its
        // reference.
        bmobQuery.include("author");
        // Tries the network first and uses a cached result when the request fails.
        bmobQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        bmobQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));//此表示缓存一天

        bmobQuery.findObjects(new FindListener<Activities>() {
            @Override
            public void done(List<Activities> list, BmobException e) {
                if (e==null){
                    // An empty result on the first load shows the empty view. On a later refresh
                    // it leaves the list as it is.
                    if (list.isEmpty()) {
                        if (isFrist) {
                            waitProMyActivities.setVisibility(View.GONE);
                            findViewById(R.id.nothing).setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // endTime holds createdAt of the oldest row loaded so far, which onFootLoad
                    // pages from, so it is set only where this page becomes the list.
                    if (isFrist) {
                        endTime=list.get(list.size()-1).getCreatedAt();
                        isFrist=false;
                        ActivityName = list.get(0).getName();
                        waitProMyActivities.setVisibility(View.GONE);
                        findViewById(R.id.nothing).setVisibility(View.GONE);
                        activitiesMyAdapter=new ActivitiesMyAdapter(ActivitiesMyActivities.this,list);
                        listView.setAdapter(activitiesMyAdapter);
                } else {
                        // A refresh counts as up to date when the newest row's name matches the
                        // one shown. Only a changed top row replaces the list, and that also
                        // resets paging to this page.
                        if (ActivityName.equals(list.get(0).getName())) {
                            Toast.makeText(ActivitiesMyActivities.this, "已经是最新内容~", Toast.LENGTH_SHORT).show();
                        } else {
                            endTime=list.get(list.size()-1).getCreatedAt();
                            ActivityName = list.get(0).getName();
                            activitiesMyAdapter.refreshitems(list);
                        }
                    }
                }else{
                    // A failed first load also shows the empty view, which stays until a non-empty
                    // result hides it.
                    if (isFrist) {
                        waitProMyActivities.setVisibility(View.GONE);
                        findViewById(R.id.nothing).setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(ActivitiesMyActivities.this,"访问失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Loads the next ten rows created before endTime and appends them. For example, after two
     * pages of 10 from 25 rows, this call returns 5. The call after that returns none and shows
     * the all-loaded toast.
     */
    public void onFootLoad(){
        // Until a page is stored there is nothing to page from, so the first page is loaded.
        if (endTime == null) {
            getData();
            return;
        }
        BmobQuery<Activities> bmobQuery = new BmobQuery<>();
        bmobQuery.setLimit(10);
        bmobQuery.addWhereEqualTo("author",user);
        // endTime is kept as a string, so it is parsed back to a Date with this pattern for the
        // createdAt bound. On ParseException the trace is printed and date stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The strict less-than bound leaves out the row endTime came from, so that row is not
        // loaded a second time.
        bmobQuery.addWhereLessThan("createdAt",new BmobDate(date));
        bmobQuery.order("-createdAt");
        bmobQuery.include("author");
        bmobQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
        bmobQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));//此表示缓存一天
        bmobQuery.findObjects(new FindListener<Activities>() {
            @Override
            public void done(List<Activities> list, BmobException e) {
                if (e==null){
                    if (list.size()==0){
                        Toast.makeText(ActivitiesMyActivities.this,"已经显示全部内容啦~",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Moving endTime to this page's oldest row makes the next pull-up continue
                    // past it.
                    endTime=list.get(list.size()-1).getCreatedAt();
                    activitiesMyAdapter.additems(list);
                }else{
                    waitProMyActivities.setVisibility(View.GONE);
                    Toast.makeText(ActivitiesMyActivities.this,"访问失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                    abpullMyActivities.onFooterLoadFinish();
                }
            }
        });
    }
}
