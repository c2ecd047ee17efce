/*
 * Seeds activities and corporations in the test backend, opens ActivityListActivity and checks
 * that its theme, unit and corporation popups filter the list, that the corporation choices follow
 * the chosen unit, and that pull-up paging and item taps behave. Each helper that touches the UI
 * ends in idle, so backend callbacks have run before assertions read views. The popup helpers
 * always read the most recently shown popup, so openFilter must come before pick for the same
 * filter.
 */
package com.dranoto.nhytc.ui.view.business.activity.activitylist;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bmob.v3.Bmob;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.activity.ActivitiesDetail;
import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.Corporation;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {

    private ActivityListActivity activity;
    private PullToRefreshListView pull;

    /**
     * Saves one activity, then waits a second so each later call is strictly newer. The list shows
     * newest first, which is why the four seeded activities read back in reverse order.
     */
    public static Activities activity(String name, int themeCode, int unitId, int corporationId) {
        Activities activities = new Activities();
        activities.setName(name);
        activities.setThemeCode(themeCode);
        activities.setUnitId(unitId);
        activities.setCorporationId(corporationId);
        save(activities);
        aSecondLater();
        return activities;
    }

    private static void corporation(String name, int unitId, int corporationId) {
        Corporation corporation = new Corporation();
        corporation.setName(name);
        corporation.setUnitId(unitId);
        corporation.setCorporationId(corporationId);
        save(corporation);
    }

    private void open() {
        activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        idle();
        pull = activity.findViewById(R.id.pfl_activity);
    }

    /**
     * The ListView's adapter is a HeaderViewListAdapter because of its header and footer rows;
     * unwrapping it counts and reads data rows only.
     */
    private ListAdapter rows() {
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        // Joins row names with spaces; an empty list yields an empty string.
        for (int i = 0; i < rows().getCount(); i++) names.append(((Activities) rows().getItem(i)).getName()).append(' ');
        return names.toString().trim();
    }

    /** Opens a filter's popup and returns its choices, one per line. */
    private String openFilter(int filter) {
        click(activity.findViewById(filter));
        ListView list = popup().getContentView().findViewById(R.id.sort_list);
        StringBuilder choices = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) choices.append(list.getAdapter().getItem(i)).append(' ');
        return choices.toString().trim();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void pick(int position) {
        ListView list = popup().getContentView().findViewById(R.id.sort_list);
        // A fresh row view is built for the click, and idle lets the query that the choice
        // triggers finish.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void theFiltersNarrowTheListAndAUnitBringsItsCorporations() {
        activity("讲座一", 0, 1, -1);
        activity("比赛一", 1, 2, 7);
        activity("比赛二", 1, 2, 8);
        activity("比赛三", 1, 3, 9);
        corporation("书法社", 2, 7);
        corporation("棋社", 2, 8);
        corporation("话剧社", 3, 9);
        open();
        assertEquals("比赛三 比赛二 比赛一 讲座一", names());

        assertEquals("全部 讲座 比赛 文艺 体育 公益 其他", openFilter(R.id.rl_theme));
        // Popup position 0 is 全部, so position 2 is 比赛, which keeps only activities with theme code
        // 1.
        pick(2);
        assertEquals("比赛", ((TextView) activity.findViewById(R.id.tv_theme)).getText().toString());
        assertEquals("比赛三 比赛二 比赛一", names());

        openFilter(R.id.rl_unit);
        // Unit position 2 selects unit 2, whose corporations 书法社 and 棋社 become the corporation
        // choices after 全部.
        pick(2);
        assertEquals("全部 书法社 棋社", openFilter(R.id.corporation));
        pick(1);
        // Corporation position 1 is 书法社 with id 7, leaving only 比赛一 under the 比赛 theme.
        assertEquals("比赛一", names());
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());

        openFilter(R.id.rl_unit);
        // Changing the unit to 3 drops the earlier corporation choice of 7, so 比赛三 of corporation
        // 9 shows.
        pick(3);
        assertEquals("比赛三", names());

        openFilter(R.id.rl_unit);
        // A unit with no activities or corporations empties the list, shows the empty view and
        // resets the corporation filter to 全部 alone.
        pick(4);
        assertEquals("", names());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        assertEquals("全部", openFilter(R.id.corporation));
        assertEquals("全部", ((TextView) activity.findViewById(R.id.tv_corporation)).getText().toString());
    }

    @Test
    public void failedCorporationsLeaveOnlyAll() {
        corporation("书法社", 2, 7);
        open();
        // Going offline after the first load makes the corporation query for the chosen unit fail.
        Bmob.setNetworkAvailable(false);
        openFilter(R.id.rl_unit);
        pick(2);
        assertEquals("数据加载失败...", toast());
        assertEquals("全部", openFilter(R.id.corporation));
    }

    @Test
    public void pullingUpPagesUntilAShortPageAndATapOpensTheDetail() {
        for (int i = 1; i <= 21; i++) activity("a" + i, 0, 1, -1);
        open();
        assertEquals(20, rows().getCount());
        Bmob.setNetworkAvailable(false);
        // The first pull-up fails offline and shows the error toast, and the retry still loads the
        // 21st row, so a failed page is not skipped.
        pullUp(pull);
        assertEquals("数据加载失败...", toast());
        Bmob.setNetworkAvailable(true);
        pullUp(pull);
        assertEquals(21, rows().getCount());
        aSecondLater();
        pullUp(pull);
        assertEquals("亲，已经没有更多内容了~", toast());

        ListView list = pull.getRefreshableView();
        // A header row takes position 0, so position 1 is the first data row, which is a21 because
        // the list is newest first.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("a21", ((Activities) detail.getSerializableExtra("data")).getName());
    }
}
