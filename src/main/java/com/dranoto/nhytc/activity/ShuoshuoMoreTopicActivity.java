/*
 * Topic browser with two states. First it shows a plain list of topic names from say_topic; after
 * a tap, it shows the pull-to-refresh list of that topic's posts. ShuoshuoTopicActivityManager
 * owns the post list, progress bar and pull view. This activity only tells the manager which topic
 * to fetch and forwards detail results to it. mTopic is shared state: the topic click writes it,
 * and both pull listeners read it.
 */
package com.dranoto.nhytc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.manager.ShuoshuoTopicActivityManager;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;

import java.util.Arrays;

/**
 * 更多话题：列出 say_topic 的话题，选中后显示该话题下的淮说
 */
public class ShuoshuoMoreTopicActivity extends BaseActivity {

    /**
     * Built once in onCreate and used by every listener and by onActivityResult.
     */
    private ShuoshuoTopicActivityManager mManager;
    /**
     * Index into say_topic, null until a topic row is tapped. Only that click sets it, and the
     * same click shows the pull view.
     */
    private Integer mTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shuoshuo_more_topic);
        final SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("更多话题");

        final String[] topics = getResources().getStringArray(R.array.say_topic);
        final ListView topicList = (ListView) findViewById(R.id.lv_topic);
        final AbPullToRefreshView pull = (AbPullToRefreshView) findViewById(R.id.abpull_topic_shuo);
        mManager = new ShuoshuoTopicActivityManager(this, (ProgressBar) findViewById(R.id.pro_topic_shuo),
                (ListView) findViewById(R.id.lv_topic_shuo), pull);

        // Index 0 of say_topic means no topic, so the list starts at 1.
        topicList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Arrays.copyOfRange(topics, 1, topics.length)));
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are say_topic shifted by one, so row p is topic p + 1. For example, tapping
                // the first row (p 0) selects topic 1 and titles the screen topics[1].
                mTopic = position + 1;
                mTitle.setLeftTitle(topics[mTopic]);
                // The topic list is hidden and the post list shown in its place, so only one is
                // visible at a time.
                topicList.setVisibility(View.GONE);
                pull.setVisibility(View.VISIBLE);
                // The first fetch for the chosen topic goes through the manager.
                mManager.firstGetShuo(mTopic);
            }
        });
        pull.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Both pull directions pass the stored topic, so refreshes and further pages stay
                // on the chosen one.
                mManager.onHeadLoad(mTopic);
            }
        });
        pull.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                mManager.onFootLoad(mTopic);
            }
        });
    }

    /**
     * The post detail (request 1) returns its counts with result code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same check as on the main screen: resultCode 0 with null data is a plain back press,
        // so it is skipped.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            mManager.upData(ForResulltMsg.from(data));
        }
    }
}
