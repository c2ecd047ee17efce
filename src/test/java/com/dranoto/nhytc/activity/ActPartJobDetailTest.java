/*
 * Opens the part-time job detail screen with a saved job passed as the data extra. It checks what
 * the screen shows, what contacting the boss stores in the local ryfriend table and which chat
 * that opens, that the boss cannot contact themselves, and that calling asks first and needs
 * CALL_PHONE. open leaves the boss signed in and keeps them in boss, so tests that need another
 * viewer sign in again and rebuild the activity from the same intent.
 */
package com.dranoto.nhytc.activity;

import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.dbDAO.DBHelper;
import com.dranoto.nhytc.domain.PartJob;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.manager.RYfriendManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActPartJobDetailTest {

    private User boss;

    /**
     * The boss's signature and phone and the job's time, requirement and description are set on
     * the objects after saving; the screen reads them from the job carried in the intent.
     */
    private ActPartJobDetail open() {
        boss = signIn("boss");
        boss.setAutograhp("招人啦");
        boss.setMobilePhoneNumber("13800000000");
        PartJob job = ActMyPartJobTest.job("家教", boss);
        job.setTime("周末");
        job.setRequire("大二以上");
        job.setDescribe("数学辅导");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPartJobDetail.class);
        intent.putExtra("data", job);
        return Robolectric.buildActivity(ActPartJobDetail.class, intent).setup().get();
    }

    private static String text(ActPartJobDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the stored name for the friend id, or null when no row matches; the cursor is closed
     * before returning.
     */
    private static String friendName(String id) {
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name FROM ryfriend WHERE id=?", new String[]{id});
        String name = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return name;
    }

    @Test
    public void theJobAndItsBossShow() {
        ActPartJobDetail activity = open();
        assertEquals("兼职详情", text(activity, R.id.tv_new_title_bar));
        assertEquals("boss", text(activity, R.id.tv_boss_name));
        assertEquals("招人啦", text(activity, R.id.tv_boss_sign));
        assertEquals("家教", text(activity, R.id.tv_partjob_name));
        assertEquals("薪资：100/天", text(activity, R.id.tv_salary));
        assertEquals("周末", text(activity, R.id.tv_time_detail1));
        assertEquals("图书馆", text(activity, R.id.tv_place_detail1));
        assertEquals("大二以上", text(activity, R.id.tv_request_detail1));
        assertEquals("数学辅导", text(activity, R.id.tv_jobdiscribe));
    }

    @Test
    public void contactingTheBossStoresThemAndOpensAPrivateChat() {
        ActPartJobDetail activity = open();
        signIn("me");
        // Rebuilt after signing in as me, so the viewer is no longer the boss.
        activity = Robolectric.buildActivity(ActPartJobDetail.class, activity.getIntent()).setup().get();

        click(activity.findViewById(R.id.Rl_ask_detail));
        assertEquals("boss", friendName(boss.getObjectId()));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("rong://com.dranoto.nhytc/conversation/private?targetId=" + boss.getObjectId() + "&title=boss",
                chat.getDataString());

        // Renames the stored friend; the next contact writes the boss's name back, so an existing
        // row is updated rather than left alone.
        RYfriendManager.update(activity, boss.getObjectId(), "old name", null);
        click(activity.findViewById(R.id.Rl_ask_detail));
        assertEquals("boss", friendName(boss.getObjectId()));
    }

    @Test
    public void theBossCannotChatWithThemselves() {
        ActPartJobDetail activity = open();
        // The boss is still the signed-in user from open, so the click is refused with a toast, no
        // chat starts and no friend row is stored.
        click(activity.findViewById(R.id.Rl_ask_detail));
        assertEquals("亲， 这里不能跟自己聊天哦~", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RYfriendManager.isexistfriend(activity, boss.getObjectId()));
    }

    @Test
    public void callingAsksAndNeedsThePhonePermission() {
        ActPartJobDetail activity = open();
        click(activity.findViewById(R.id.Rl_tel_detail));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打该电话？", shadowOf(dialog).getMessage().toString());
        // Without the permission, the confirmed call only shows a toast.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("亲，您没有为掌上淮师开启电话权限哦~", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity.findViewById(R.id.Rl_tel_detail));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The call goes to the boss's phone number as a tel: URI.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        // The second tap built its own dialog rather than reusing the first.
        assertTrue(dialog != ShadowAlertDialog.getLatestAlertDialog());
    }
}
