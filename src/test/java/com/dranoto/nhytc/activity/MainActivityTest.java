/*
 * Exercises MainActivity. The title's back icon opens the side drawer, and each side-menu entry
 * starts its own screen with the extras it needs. Counts changed in a post's detail screen reach
 * the feed row once the detail's result is handed back. Activities started by the code under test
 * are not run; the tests read their intents from Robolectric's shadow and build the next screen by
 * hand when they need it.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuolist.ShuoShuoListFragmentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Subscribe;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.ui.view.business.shuoshuo.shuoshuodetail.ShuoDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theTitleOpensTheSideMenuWhichOpensEachScreen() {
        User me = signIn("me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("淮说", ((TextView) main.findViewById(R.id.tv_title_middle)).getText().toString());

        click(main.findViewById(R.id.sd_title_back));
        for (int i = 0; i < 50; i++) {
            // The drawer slides in as frames are drawn; here each frame is asked for by hand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // dl is static on MainActivity, so the drawer is reached without going through main;
            // 50 frames of 20 ms give it a simulated second to finish sliding.
            MainActivity.dl.computeScroll();
        }
        assertTrue(MainActivity.dl.isDrawerOpen(GravityCompat.START));

        ListView menu = main.findViewById(R.id.main_menu);
        StringBuilder screens = new StringBuilder();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Clicks each entry by position with no view; every entry must start an activity, or
            // the null intent below fails the test.
            menu.performItemClick(null, i, i);
            Intent screen = shadowOf(main).getNextStartedActivity();
            // The greedy regex strips everything up to the last dot, leaving the simple class
            // name.
            screens.append(screen.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
            // Entry 6 passes the user's objectId as author_id, and entry 8 passes a Subscribe
            // whose sub_name is checked.
            if (i == 6) assertEquals(me.getObjectId(), screen.getStringExtra("author_id"));
            if (i == 8) assertEquals("笑话", ((Subscribe) screen.getSerializableExtra("subscribe")).getSub_name());
        }
        assertEquals("ActivityListActivity ActivitiesMyActivities ActMyPartJob JobMyActivity DeliverPublishActivity "
                + "OrderListActivity DeliverWorkerActivity SocialNewsActivity JokeActivity", screens.toString().trim());
    }

    @Test
    public void thePostDetailsCountsComeBackToTheFeedRow() {
        post("p1", signIn("author"), 0);
        signIn("me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.pull_shuo_shuo_list)).getRefreshableView();
        // A row holder of view type 0 is created and bound by hand for position 0, so the test
        // holds its views directly.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        click(row.itemView.findViewById(R.id.ll_shuoshuoitem));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);

        ShuoDetailActivity detail = Robolectric.buildActivity(ShuoDetailActivity.class, opened.intent).setup().get();
        idle();
        click(detail.findViewById(R.id.rl_approve_shuo_detail));
        ((TextView) detail.findViewById(R.id.comment_content)).setText("good");
        click(detail.findViewById(R.id.send));
        click(detail.findViewById(R.id.sd_title_back));
        assertTrue(detail.isFinishing());
        // Result code 0 is what the main screen gets back, along with the detail's result intent.
        assertEquals(0, shadowOf(detail).getResultCode());

        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Rebinding the same holder shows the counts main received: 1 and 1 after one approve and
        // one comment.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.tv_shuoshuo1)).getText().toString());
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.tv_shuoshuo2)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_shuoshuo1).getVisibility());
    }
}
