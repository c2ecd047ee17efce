/*
 * Checks the topic screen. Choosing one of its six topics lists that topic's posts twenty per
 * page, newest first, with pull-up paging and pull-down refresh. It also covers the empty view
 * after a failed load and counts returned from a post's detail screen being applied to the row.
 * Another test checks that a post liked on this device opens liked in ShuoDetailActivity and that
 * liking it there takes the like back. post and approveCount come from ShuoShuoListFragmentTest.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist.ShuoShuoListFragmentTest.approveCount;
import static com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist.ShuoShuoListFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail.ShuoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShuoshuoMoreTopicActivityTest {

    private ShuoshuoMoreTopicActivity activity;
    private ListView posts;

    private void openTopic(int position) {
        activity = Robolectric.buildActivity(ShuoshuoMoreTopicActivity.class).setup().get();
        ListView topics = activity.findViewById(R.id.lv_topic);
        // The topic list must hold six entries before one is chosen; the idle then lets that
        // topic's posts load.
        assertEquals(6, topics.getAdapter().getCount());
        topics.performItemClick(null, position, position);
        idle();
        posts = activity.findViewById(R.id.lv_topic_shuo);
    }

    @Test
    public void aTopicShowsItsPostsWithRefreshPagingAndTheDetailsCounts() {
        User author = signIn("author");
        for (int i = 1; i <= 21; i++) post("p" + i, author, 2);
        post("other topic", author, 3);
        // Topic position 1 shows the posts saved with 2 as post's last argument; the post saved
        // with 3 stays out.
        openTopic(1);
        assertEquals("学习交流", ((TextView) activity.findViewById(R.id.tv_title_left)).getText().toString());
        // Twenty-one posts and a page size of 20: p21 comes first and p1 is left for paging.
        assertEquals(20, posts.getAdapter().getCount());
        assertEquals("p21", ((ShuoShuo) posts.getAdapter().getItem(0)).getContent());

        View pull = activity.findViewById(R.id.abpull_topic_shuo);
        pullUp(pull);
        assertEquals(21, posts.getAdapter().getCount());
        pullUp(pull);
        assertEquals("亲，已经显示全部内容啦~", toast());
        post("p22", author, 2);
        pullDown(pull);
        // After p22 is added, a refresh reloads one page of 20, dropping what paging had added.
        assertEquals(20, posts.getAdapter().getCount());
        assertEquals("p22", ((ShuoShuo) posts.getAdapter().getItem(0)).getContent());

        posts.getAdapter().getView(0, null, posts).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        // The result is built by hand with the extras the screen reads back: the row position, the
        // comment and approve counts as strings, and the approve status.
        Intent counts = new Intent().putExtra("position", 0).putExtra("comcounts", "3").putExtra("appcounts", "5")
                .putExtra("appstatus", true);
        shadowOf(activity).receiveResult(detail.intent, 0, counts);
        View row = posts.getAdapter().getView(0, null, posts);
        // Row 0 now shows 5 approves and 3 comments, taken from that result.
        assertEquals("赞 5   评论 3", ((TextView) row.findViewById(R.id.tv_topic_shuo_counts)).getText().toString());
    }

    @Test
    public void aPostLikedInTheFeedOpensLikedAndALikeThereTakesItBack() {
        ShuoShuo shuo = post("p1", signIn("author"), 2);
        shuo.setApproveCount(1);
        shuo.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        signIn("me");
        // Records the post's id in the local approve table before the topic opens.
        new ApproveShuoDBDao(RuntimeEnvironment.getApplication()).adddata(shuo.getObjectId());
        openTopic(1);
        posts.getAdapter().getView(0, null, posts).performClick();
        ShuoDetailActivity detail = Robolectric.buildActivity(ShuoDetailActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        idle();
        ImageView approve = detail.findViewById(R.id.iv_shuoshuo1);
        // The liked state shows as the iconfont5 image.
        assertEquals(R.mipmap.iconfont5, shadowOf(approve.getDrawable()).getCreatedFromResId());
        click(detail.findViewById(R.id.rl_approve_shuo_detail));
        // Tapping approve again takes the like back, bringing the saved count from 1 to 0.
        assertEquals(0, approveCount(shuo.getObjectId()));
    }

    @Test
    public void aFailedTopicLoadShowsTheEmptyViewUntilAPullDownLoadsThePosts() {
        post("p1", signIn("author"), 2);
        Bmob.setNetworkAvailable(false);
        openTopic(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        assertEquals("数据获取失败，请检查网络连接", toast());

        Bmob.setNetworkAvailable(true);
        // With the network back, pull-down loads the post and hides the empty view.
        pullDown(activity.findViewById(R.id.abpull_topic_shuo));
        assertEquals(1, posts.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void aPullUpOnAnEmptyTopicLoadsItsFirstPage() {
        User author = signIn("author");
        openTopic(1);
        // The post is saved after the topic opened empty, so only the pull-up can bring it in.
        post("p1", author, 2);
        pullUp(activity.findViewById(R.id.abpull_topic_shuo));
        assertEquals(1, posts.getAdapter().getCount());
    }
}
