/*
 * Checks the screen listing the signed-in user's own activities. It covers ten per page, newest
 * first, and pull-down refresh and pull-up paging with their toasts. It also covers opening a
 * row's detail, deleting after a confirmation dialog, and the empty view when the first load
 * fails. mine saves one activity for an author with a picture name built from its name, which is
 * how a deletion is matched to the file it removed.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.datatype.BmobFile;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesMyActivitiesTest {

    private ActivitiesMyActivities activity;
    private ListView list;

    private static void mine(String name, User author) {
        Activities activities = new Activities();
        activities.setName(name);
        activities.setAuthor(author);
        // Gives a1 the picture a1.jpg, matched later against BmobFile.DELETED.
        activities.setPicName(name + ".jpg");
        save(activities);
        aSecondLater();
    }

    private void open() {
        activity = Robolectric.buildActivity(ActivitiesMyActivities.class).setup().get();
        // The idle lets the first load's result reach the adapter.
        idle();
        list = activity.findViewById(R.id.lv_my_activities);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.tv_activities_item_my_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theUsersActivitiesShowTenAtATimeWithRefreshAndPaging() {
        mine("theirs", signIn("other"));
        User me = signIn("me");
        for (int i = 1; i <= 11; i++) mine("a" + i, me);
        open();
        assertEquals("我的活动", ((TextView) activity.findViewById(R.id.tv_title_bar)).getText().toString());
        // Eleven activities of mine and one of another user: the first page shows ten, a11 down to
        // a2.
        assertEquals("a11 a10 a9 a8 a7 a6 a5 a4 a3 a2", names());

        View pull = activity.findViewById(R.id.abpull_my_activities);
        pullDown(pull);
        assertEquals("已经是最新内容~", toast());
        mine("a12", me);
        pullDown(pull);
        // A refresh reloads only the first page, so a12 comes in and a2 drops off.
        assertEquals("a12 a11 a10 a9 a8 a7 a6 a5 a4 a3", names());
        pullUp(pull);
        // Pull-up appends the rest, a2 and a1, for all 12.
        assertEquals(12, list.getAdapter().getCount());
        pullUp(pull);
        assertEquals("已经显示全部内容啦~", toast());
        pullDown(pull);
        assertEquals("已经是最新内容~", toast());
        pullUp(pull);
        // A refresh with nothing new keeps all 12 rows, and the next pull-up adds none.
        assertEquals(12, list.getAdapter().getCount());

        row(0).findViewById(R.id.rl_activities_item_my_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesDetail.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's Activities object in data.
        assertEquals("a12", ((Activities) detail.getSerializableExtra("data")).getName());
    }

    @Test
    public void deletingAsksThenRemovesTheRowAndItsPicture() {
        User me = signIn("me");
        mine("a1", me);
        mine("a2", me);
        open();

        row(0).findViewById(R.id.rl_activities_item_my_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该条活动？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        // Row 0 is the newest, a2, so a1 remains and only a2.jpg is deleted.
        assertEquals("a1", names());
        assertEquals("活动删除成功", toast());
        assertEquals(Collections.singletonList("a2.jpg"), BmobFile.DELETED);

        Bmob.setNetworkAvailable(false);
        row(0).findViewById(R.id.rl_activities_item_my_delete).performClick();
        // With the network off, confirming keeps the row and shows the failure toast; click
        // already idles the looper.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("a1", names());
        assertEquals("删除失败\n请检查网络连接", toast());
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewUntilAPullUpLoadsTheFirstPage() {
        mine("a1", signIn("me"));
        Bmob.setNetworkAvailable(false);
        open();
        // A failed first load leaves the list empty and the empty view visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());
        assertEquals("访问失败，请检查网络连接", toast());

        Bmob.setNetworkAvailable(true);
        // Once the network is back, a pull-up on the empty screen loads the first page and hides
        // the empty view.
        pullUp(activity.findViewById(R.id.abpull_my_activities));
        assertEquals("a1", names());
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());
    }
}
