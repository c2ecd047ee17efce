/*
 * Exercises the post feed shown inside MainActivity. Tests seed posts through the public static
 * post helper, which ShuoDetailActivityTest also uses, and then build MainActivity. They read the
 * pull-to-refresh RecyclerView's adapter directly through rows and row. Backend effects are
 * checked through approveCount, ApproveShuoDBDao and BmobPushManager.SENT. Each test signs in the
 * viewer before open, because the signed-in user at load time is who likes posts and whose name
 * appears in pushes.
 */
package com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobPushManager;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ImageViewActivity;
import com.dranoto.nhytc.activity.MainActivity;
import com.dranoto.nhytc.activity.PersonDetailDataActivity;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ShuoShuo;
import com.dranoto.nhytc.domain.User;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShuoShuoListFragmentTest {

    private MainActivity main;
    private PullToRefreshRecyclerView pull;

    /**
     * Saves a post with the approve and comment counts set to 0, so the like tests start from a
     * known count. Pictures are only set when some are given. aSecondLater after each save gives
     * every post a later creation time than the one before, which makes newest-first order
     * predictable. The returned object carries the objectId the tests query by.
     */
    public static ShuoShuo post(String content, User author, int topic, String... pictures) {
        ShuoShuo shuo = new ShuoShuo();
        shuo.setContent(content);
        shuo.setAuthor(author);
        shuo.setTopic(topic);
        shuo.setApproveCount(0);
        shuo.setCommentCount(0);
        if (pictures.length > 0) shuo.setPictures(Arrays.asList(pictures));
        save(shuo);
        aSecondLater();
        return shuo;
    }

    /**
     * Reads the stored approve count, not the row's label. It stays -1 if the callback has not run
     * by the time idle() returns.
     */
    public static int approveCount(String objectId) {
        final int[] count = {-1};
        new BmobQuery<ShuoShuo>().getObject(objectId, new QueryListener<ShuoShuo>() {
            @Override
            public void done(ShuoShuo shuo, BmobException e) {
                count[0] = shuo.getApproveCount();
            }
        });
        idle();
        return count[0];
    }

    /**
     * Building MainActivity brings up the feed. idle() lets its first query complete before the
     * list is found.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        pull = main.findViewById(R.id.pull_shuo_shuo_list);
    }

    private int rows() {
        return pull.getRefreshableView().getAdapter().getItemCount();
    }

    /** A freshly bound row, as the list shows it. */
    private View row(int position) {
        RecyclerView list = pull.getRefreshableView();
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePostsShowNewestFirstTwentyAPage() {
        User author = signIn("author");
        for (int i = 1; i <= 20; i++) post("p" + i, author, 0);
        post("p21", author, 2);
        signIn("me");
        open();
        assertEquals(20, rows());
        View first = row(0);
        assertEquals("author 刚刚 学习交流 p21 0 0", text(first, R.id.tv_username) + " " + text(first, R.id.tv_time_shuo)
                + " " + text(first, R.id.tv_title_shuoshuo_item) + " " + text(first, R.id.tv_content_shuoshuo_item)
                + " " + text(first, R.id.tv_shuoshuo1) + " " + text(first, R.id.tv_shuoshuo2));
        assertEquals("", text(row(1), R.id.tv_title_shuoshuo_item));

        pullUp(pull);
        assertEquals(21, rows());
        pullUp(pull);
        assertEquals("亲，已经没有更多内容了~", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        post("p22", author, 0);
        pullDown(pull);
        assertEquals(20, rows());
        assertEquals("p22", text(row(0), R.id.tv_content_shuoshuo_item));
    }

    @Test
    public void anEmptyFeedRetriesFromItsEmptyViewAndAFailureHints() {
        User me = signIn("me");
        Bmob.setNetworkAvailable(false);
        open();
        assertEquals("数据加载失败...", toast());
        Bmob.setNetworkAvailable(true);
        pullDown(pull);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing).getVisibility());

        post("p1", me, 0);
        click(main.findViewById(R.id.nothing));
        assertEquals(1, rows());
        assertEquals(View.GONE, main.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void likingAndUnlikingMoveTheCountAndTheLocalStore() {
        User author = signIn("author");
        ShuoShuo shuo = post("p1", author, 0);
        signIn("me");
        open();
        ApproveShuoDBDao liked = new ApproveShuoDBDao(main);

        click(row(0).findViewById(R.id.Rl_bo_shuo1));
        assertEquals(1, approveCount(shuo.getObjectId()));
        assertTrue(liked.isExist(shuo.getObjectId()));
        assertEquals("1", text(row(0), R.id.tv_shuoshuo1));
        assertEquals(Collections.singletonList(author.getObjectId() + ": me赞了您的淮说"), BmobPushManager.SENT);

        click(row(0).findViewById(R.id.Rl_bo_shuo1));
        assertEquals(0, approveCount(shuo.getObjectId()));
        assertFalse(liked.isExist(shuo.getObjectId()));
        assertEquals("0", text(row(0), R.id.tv_shuoshuo1));

        Bmob.setNetworkAvailable(false);
        click(row(0).findViewById(R.id.Rl_bo_shuo1));
        assertFalse(liked.isExist(shuo.getObjectId()));
        assertEquals("0", text(row(0), R.id.tv_shuoshuo1));
    }

    @Test
    public void theAuthorsProfileAndPicturesOpenFromTheRow() {
        User author = signIn("author");
        author.setAutograhp("你好");
        author.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        post("four", author, 0, "a", "b", "c", "d");
        post("three", author, 0, "a", "b", "c");
        post("two", author, 0, "a", "b");
        post("one", author, 0, "a");
        open();
        int[] columns = {1, 2, 3, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals(columns[i], ((GridView) row(i).findViewById(R.id.gl_picture_shuoshuo_item)).getNumColumns());
        }

        // Row 3 is the four-picture post. Tapping its third cell (index 2) opens ImageViewActivity
        // with every url and a pagenum of 3, which is the tapped index plus one.
        GridView grid = row(3).findViewById(R.id.gl_picture_shuoshuo_item);
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(Arrays.asList("a", "b", "c", "d"), picture.getStringArrayListExtra("imgurls"));
        assertEquals(3, picture.getIntExtra("pagenum", 0));

        // Row 0's avatar opens a profile intent, and building PersonDetailDataActivity from it
        // shows the author's name and the signature set earlier.
        row(0).findViewById(R.id.iv_shuo_head).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        PersonDetailDataActivity person = Robolectric.buildActivity(PersonDetailDataActivity.class, profile).setup().get();
        assertEquals("author", text(person.getWindow().getDecorView(), R.id.tv_person_name));
        assertEquals("你好", text(person.getWindow().getDecorView(), R.id.tv_person_sign));
    }
}
