/*
 * Tests SocialNewsActivity against the ShowApi rule's local server, polling with until() because
 * loading is asynchronous. The tests check paging, the retry view, and the hand-off of a tapped
 * item to NewsDetailActivity through a Bundle extra. Failures are produced by pointing
 * showapi.host at a "/gone" path and then restoring it.
 */
package com.dranoto.nhytc.ui.view.business.subscribe;

import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static com.dranoto.nhytc.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.NewsDetailActivity;
import com.dranoto.nhytc.domain.NewsInfo;
import com.dranoto.nhytc.ui.view.business.subscribe.SocialNews.SocialNewsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialNewsActivityTest {

    @Rule
    public final ShowApi api = new ShowApi();

    private SocialNewsActivity activity;
    private PullToRefreshListView pull;

    private void open() {
        activity = Robolectric.buildActivity(SocialNewsActivity.class).setup().get();
        pull = activity.findViewById(R.id.pfl);
    }

    private ListAdapter rows() {
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Blocks through until() until the unwrapped adapter holds exactly the given number of items.
     */
    private void count(final int rows) {
        until(() -> rows().getCount() == rows);
    }

    @Test
    public void newsLoadPageByPageWithoutEmptyItemsAndATapOpensOne() {
        open();
        count(19);
        assertEquals("图书馆新闻1", ((NewsInfo) rows().getItem(0)).getTitle());
        assertEquals("讲座新闻4", ((NewsInfo) rows().getItem(2)).getTitle());

        pullUp(pull);
        count(21);
        pullDown(pull);
        count(19);

        ListView list = pull.getRefreshableView();
        // Position 1 is the first news row because the ListView's header takes position 0. The
        // started intent carries the NewsInfo as the Serializable "item" inside the "items"
        // bundle. Building NewsDetailActivity from that intent shows its title, time and content,
        // and the content keeps its line break and indentation.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsInfo item = (NewsInfo) detail.getBundleExtra("items").getSerializable("item");
        assertEquals("图书馆新闻1", item.getTitle());
        assertEquals("http://www.example.com/news/1.jpg", item.getUrl());

        NewsDetailActivity shown = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("图书馆新闻1", ((TextView) shown.findViewById(R.id.item_news_title)).getText().toString());
        assertEquals("2026-12-22 08:01:00", ((TextView) shown.findViewById(R.id.item_news_time)).getText().toString());
        assertEquals("图书馆的第1条新闻。\n        详情见学校官网。",
                ((TextView) shown.findViewById(R.id.item_news_content)).getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheRetryView() {
        System.setProperty("showapi.host", api.host + "/gone");
        open();
        until(() -> activity.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", toast());

        System.setProperty("showapi.host", api.host);
        click(activity.findViewById(R.id.nothing));
        count(19);
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainByTheNextPull() {
        open();
        count(19);
        System.setProperty("showapi.host", api.host + "/gone");
        pullUp(pull);
        until(() -> "数据加载失败".equals(toast()));
        System.setProperty("showapi.host", api.host);
        pullUp(pull);
        count(21);
    }
}
