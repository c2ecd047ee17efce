/*
 * Checks the screen listing the signed-in user's part-time jobs against jobs saved through
 * Backend.save. It covers which jobs appear and in what order, how pull-down refresh and pull-up
 * paging change the list, what the empty view and toasts show when the network is off, and how the
 * delete dialog removes a job. Each test signs users in, saves jobs, opens the activity and reads
 * the adapter's rows; job is also used by other tests to make a saved job for a given boss.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActMyPartJobTest {

    private ActMyPartJob activity;
    private ListView list;

    /**
     * Place and salary are fixed, so only the name and owner vary; aSecondLater follows every
     * save, and the newest-first assertions depend on that order of saves.
     */
    public static PartJob job(String name, User boss) {
        PartJob job = new PartJob();
        job.setJob_Name(name);
        job.setPlace("图书馆");
        job.setSalary("100/天");
        job.setBoss(boss);
        save(job);
        aSecondLater();
        return job;
    }

    /**
     * The idle after setup lets the first load's answer reach the adapter before the list is read.
     */
    private void open() {
        activity = Robolectric.buildActivity(ActMyPartJob.class).setup().get();
        idle();
        list = activity.findViewById(R.id.lv_mypartjob);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter, so rows scrolled out of sight are counted
            // too; an empty adapter gives an empty string.
            View row = list.getAdapter().getView(i, null, list);
            names.append(((android.widget.TextView) row.findViewById(R.id.tv_jobname_item)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Lists the names of every saved PartJob, whatever its owner; it relies on done having run by
     * the time idle returns.
     */
    private static List<String> savedNames() {
        final List<String> names = new ArrayList<>();
        new BmobQuery<PartJob>().findObjects(new FindListener<PartJob>() {
            @Override
            public void done(List<PartJob> found, BmobException e) {
                for (PartJob job : found) names.add(job.getJob_Name());
            }
        });
        idle();
        return names;
    }

    @Test
    public void theUsersNewestJobsShowAndPullsReloadAndPage() {
        job("theirs", signIn("other"));
        User me = signIn("me");
        for (int i = 1; i <= 16; i++) job("j" + i, me);
        open();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.wait_pro_myartjob).getVisibility());
        // Sixteen jobs but fifteen rows: the first page holds 15, newest first, so j1 waits for a
        // pull-up.
        assertEquals("j16 j15 j14 j13 j12 j11 j10 j9 j8 j7 j6 j5 j4 j3 j2", names());

        View pull = activity.findViewById(R.id.abpull_mypartjob);
        pullDown(pull);
        assertEquals("已是最新内容咯~", toast());

        job("j17", me);
        pullDown(pull);
        // A refresh reloads only the first page: with j17 added, j2 drops off the end.
        assertEquals("j17 j16 j15 j14 j13 j12 j11 j10 j9 j8 j7 j6 j5 j4 j3", names());

        pullUp(pull);
        // Pull-up appends the next page, j2 and j1, giving all 17.
        assertEquals("j17 j16 j15 j14 j13 j12 j11 j10 j9 j8 j7 j6 j5 j4 j3 j2 j1", names());
        pullUp(pull);
        assertEquals("已经到底啦~", toast());
        pullDown(pull);
        assertEquals("已是最新内容咯~", toast());
        pullUp(pull);
        // A refresh that finds nothing new keeps the 17 rows, and a later pull-up adds none.
        assertEquals(17, list.getAdapter().getCount());

        Bmob.setNetworkAvailable(false);
        pullDown(pull);
        assertEquals("请检查网络连接！", toast());
        assertEquals(17, list.getAdapter().getCount());
    }

    @Test
    public void aUserWithoutJobsSeesTheEmptyViewUntilAPullFindsOne() {
        job("theirs", signIn("other"));
        User me = signIn("me");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.wait_pro_myartjob).getVisibility());

        job("j1", me);
        pullUp(activity.findViewById(R.id.abpull_mypartjob));
        assertEquals("j1", names());
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheEmptyViewAndTheToast() {
        job("j1", signIn("me"));
        Bmob.setNetworkAvailable(false);
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        assertEquals("请检查网络连接！", toast());
    }

    private AlertDialog askToRemove(int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.bt_mypartjob_del).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void removingAJobAsksThenDeletesItInTheBackendAndTheList() {
        User me = signIn("me");
        job("j1", me);
        job("j2", me);
        open();

        askToRemove(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("j2 j1", names());

        // Confirming removes row 0, the newest job j2, from both the list and the backend.
        askToRemove(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("j1", names());
        assertEquals("我的兼职移除成功！", toast());
        assertEquals(java.util.Collections.singletonList("j1"), savedNames());

        Bmob.setNetworkAvailable(false);
        // With the network off, the confirmed removal leaves the row in place and shows the
        // failure toast instead.
        askToRemove(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("j1", names());
        assertEquals("我的兼职移除失败\n请检查网络连接", toast());
    }
}
