/*
 * Runs JokeActivity against the local HTTP server started by the ShowApi rule. Loading is
 * asynchronous, so the tests poll with until() instead of idling a backend. open passes a
 * Subscribe whose name becomes the screen title. The failure tests change the showapi.host system
 * property to a "/gone" path, either before opening or between pulls, so the following request
 * fails.
 */
package com.dranoto.nhytc.ui.view.business.subscribe;

import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static com.dranoto.nhytc.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Subscribe;
import com.dranoto.nhytc.ui.view.business.subscribe.joke.JokeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JokeActivityTest {

    @Rule
    public final ShowApi api = new ShowApi();

    private JokeActivity activity;
    private PullToRefreshListView pull;

    /**
     * The "subscribe" extra carries the Subscribe whose sub_name the screen shows at the top left.
     */
    private void open() {
        Subscribe subscribe = new Subscribe();
        subscribe.setSub_name("开心一刻");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokeActivity.class);
        intent.putExtra("subscribe", subscribe);
        activity = Robolectric.buildActivity(JokeActivity.class, intent).setup().get();
        pull = activity.findViewById(R.id.pfl);
    }

    /**
     * The list wraps its data adapter with header views; unwrapping it counts only joke rows.
     */
    private ListAdapter rows() {
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    @Test
    public void jokesLoadCleanedPageByPage() {
        open();
        assertEquals("开心一刻", ((TextView) activity.findViewById(R.id.tv_title_left)).getText().toString());
        until(() -> rows().getCount() == 20);
        assertEquals("笑话1：老师问：“你为什么迟到？”\n“因为铃声比我早。”", rows().getItem(0));
        assertEquals("笑话2：今天的作业是明天的回忆。\n明天的回忆是今天的作业。", rows().getItem(1));

        pullUp(pull);
        until(() -> rows().getCount() == 21);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainByTheNextPull() {
        open();
        until(() -> rows().getCount() == 20);
        System.setProperty("showapi.host", api.host + "/gone");
        pullUp(pull);
        until(() -> "数据加载失败".equals(toast()));
        System.setProperty("showapi.host", api.host);
        pullUp(pull);
        until(() -> rows().getCount() == 21);
    }

    @Test
    public void aFailedFirstPageShowsTheRetryView() {
        System.setProperty("showapi.host", api.host + "/gone");
        open();
        until(() -> activity.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", toast());
    }
}
