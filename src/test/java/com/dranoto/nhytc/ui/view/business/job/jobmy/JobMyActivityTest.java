/*
 * Seeds part-time jobs through ActMyPartJobTest.job, opens JobMyActivity as the signed-in user and
 * checks paging, the empty view and deletion. delete taps a row's delete button, confirms the
 * latest dialog and runs idle, so the list reflects the backend's answer before the asserts.
 */
package com.dranoto.nhytc.ui.view.business.job.jobmy;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static com.dranoto.nhytc.activity.ActMyPartJobTest.job;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobMyActivityTest {

    private JobMyActivity activity;
    private PullToRefreshListView pull;

    private void open() {
        activity = Robolectric.buildActivity(JobMyActivity.class).setup().get();
        idle();
        pull = activity.findViewById(R.id.pull_to_refresh_list);
    }

    /**
     * Unwraps the header-wrapped adapter, so counts cover data rows only.
     */
    private ListAdapter adapter() {
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh row view to read its title, so it reflects the adapter's current data.
     */
    private String title(int position) {
        ListView list = pull.getRefreshableView();
        return ((TextView) adapter().getView(position, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theUsersJobsComeTwentyAPageUntilAShortPage() {
        // Another user's job is left out of the list.
        job("theirs", signIn("other"));
        User me = signIn("me");
        for (int i = 1; i <= 21; i++) job("j" + i, me);
        open();
        // Pages hold twenty rows, newest first, so j21 leads and j1 waits for the next page.
        assertEquals(20, adapter().getCount());
        assertEquals("j21", title(0));
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());

        pullUp(pull);
        assertEquals(21, adapter().getCount());
        assertEquals("j1", title(20));

        aSecondLater();
        // The second page had only one row, so another pull-up reports no more content and adds
        // nothing.
        pullUp(pull);
        assertEquals("亲，已经没有更多内容了~", toast());
        assertEquals(21, adapter().getCount());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        signIn("me");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        // The empty view shows the no-published-jobs string.
        assertEquals(activity.getString(R.string.do_not_have_publish_job),
                ((TextView) activity.findViewById(R.id.tv_nothing)).getText().toString());
    }

    private void delete(int position) {
        adapter().getView(position, null, pull.getRefreshableView()).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aJobLeavesTheListOnlyWhenTheBackendDeletesIt() {
        User me = signIn("me");
        PartJob first = job("j1", me);
        job("j2", me);
        open();

        // Deleting position 0 removes j2, the newer job, and leaves j1.
        delete(0);
        assertEquals(1, adapter().getCount());
        assertEquals("j1", title(0));

        Bmob.setNetworkAvailable(false);
        // Offline, the delete fails with a toast and j1 stays in place.
        delete(0);
        assertEquals("删除失败", toast());
        assertEquals(first.getJob_Name(), title(0));
    }
}
