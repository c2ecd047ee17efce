/*
 * Main screen. onCreate loads the layout and puts one ShuoShuoListFragment into main_content. It
 * fills the side menu from MENU, and a tap closes the drawer and starts the screen that menuIntent
 * picks by position. Results from the post detail come back through onActivityResult and go to
 * that same fragment. mShuoFragment is set in onCreate, before any result can arrive.
 */
package com.dranoto.nhytc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.bmob.v3.BmobUser;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.domain.Subscribe;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.business.activity.activitylist.ActivityListActivity;
import com.dranoto.nhytc.ui.view.business.deliver.orderlist.OrderListActivity;
import com.dranoto.nhytc.ui.view.business.deliver.publish.DeliverPublishActivity;
import com.dranoto.nhytc.ui.view.business.deliver.worker.DeliverWorkerActivity;
import com.dranoto.nhytc.ui.view.business.job.jobmy.JobMyActivity;
import com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist.ShuoShuoListFragment;
import com.dranoto.nhytc.ui.view.business.subscribe.SocialNews.SocialNewsActivity;
import com.dranoto.nhytc.ui.view.business.subscribe.joke.JokeActivity;
import com.dranoto.nhytc.view.DragLayout;

/**
 * 主界面：淮说列表，侧滑菜单打开其余各功能
 */
public class MainActivity extends BaseActivity {

    /**
     * The side menu; the feed's title button opens it.
     */
    public static DragLayout dl;

    /**
     * Labels in display order. Row i maps to case i in menuIntent, so reordering this array means
     * reordering that switch too. Index 8 is the last entry and falls to the default branch.
     */
    private static final String[] MENU = {"校园活动", "我的活动", "我发布的兼职", "我的兼职信息", "快递代拿",
            "我的快递订单", "代拿接单", "新闻", "笑话"};

    /**
     * Kept so that onActivityResult can hand detail results to the feed.
     */
    private ShuoShuoListFragment mShuoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dl = (DragLayout) findViewById(R.id.dl);
        mShuoFragment = new ShuoShuoListFragment();
        // replace, not add, so main_content holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, mShuoFragment).commit();

        ListView menu = (ListView) findViewById(R.id.main_menu);
        menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MENU));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is shut first, so it is closed when the user comes back.
                dl.closeDrawers();
                startActivity(menuIntent(position));
            }
        });
    }

    /**
     * Maps a menu row to the screen it opens. Rows 0 to 7 each have their own target, some built
     * by the target's own factory method. The default branch serves row 8: it wraps MENU[8] in a
     * Subscribe as its sub_name and sends it to JokeActivity under "subscribe".
     */
    private Intent menuIntent(int position) {
        switch (position) {
            case 0:
                return new Intent(this, ActivityListActivity.class);
            case 1:
                return new Intent(this, ActivitiesMyActivities.class);
            case 2:
                return new Intent(this, ActMyPartJob.class);
            case 3:
                return JobMyActivity.getInstance(this);
            case 4:
                return new Intent(this, DeliverPublishActivity.class);
            case 5:
                return new Intent(this, OrderListActivity.class);
            case 6:
                // The worker screen is given the current user's objectId, so this row needs a
                // logged-in user.
                return DeliverWorkerActivity.newInstance(this, BmobUser.getCurrentUser().getObjectId());
            case 7:
                return new Intent(this, SocialNewsActivity.class);
            default:
                Subscribe subscribe = new Subscribe();
                subscribe.setSub_name(MENU[position]);
                return new Intent(this, JokeActivity.class).putExtra("subscribe", subscribe);
        }
    }

    /**
     * The post detail (request 1) returns its counts with result code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity that finishes without calling setResult returns RESULT_CANCELED, which is 0,
        // with null data. The data check therefore tells a real result apart from a plain back
        // press.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            mShuoFragment.setShuoBackData(ForResulltMsg.from(data));
        }
    }
}
