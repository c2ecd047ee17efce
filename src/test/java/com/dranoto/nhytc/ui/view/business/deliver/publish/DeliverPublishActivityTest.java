/*
 * Fills the delivery order form of DeliverPublishActivity, submits it and picks a payment row from
 * the popup that follows, then reads the saved orders back from the backend. store writes the
 * nhytc_config preferences before open runs. Those values decide the fee shown and whether the
 * weixin and zhi_fu_bao payment rows appear.
 */
package com.dranoto.nhytc.ui.view.business.deliver.publish;

import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import c.b.BP;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.User;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliverPublishActivityTest {

    /**
     * Every form input, in order. fill(FORM) sets each one to a value derived from its id, so
     * saved and restored fields can be matched back to their inputs.
     */
    private static final int[] FORM = {R.id.deliver_name, R.id.deliver_address, R.id.deliver_number,
            R.id.author_name, R.id.author_phone, R.id.dong, R.id.unit, R.id.dorm_number};

    private DeliverPublishActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(DeliverPublishActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void fill(int... ids) {
        for (int id : ids) ((TextView) activity.findViewById(id)).setText("v" + id);
    }

    private void submit() {
        click(activity.findViewById(R.id.tv_function_right));
    }

    private static View payRow(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Reads every stored order with its Author included, and waits through idle so the list is
     * filled before it returns.
     */
    private static List<Deliver> orders() {
        final List<Deliver> orders = new ArrayList<>();
        BmobQuery<Deliver> query = new BmobQuery<>();
        query.include("Author");
        query.findObjects(new FindListener<Deliver>() {
            @Override
            public void done(List<Deliver> list, BmobException e) {
                orders.addAll(list);
            }
        });
        idle();
        return orders;
    }

    private static void store(String key, Object value) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("nhytc_config", Context.MODE_PRIVATE).edit();
        // Booleans and strings are the only kinds stored. commit writes synchronously, so the
        // values are in place before the activity reads them.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value); else editor.putString(key, (String) value);
        editor.commit();
    }

    @Test
    public void theFormIsCheckedInOrderAndPayingFaceToFaceSavesTheOrder() {
        User me = signIn("me");
        open();
        assertEquals("代拿服务费：1.5元/件", text(R.id.textView));
        // Checks run field by field, and an empty name is reported first.
        submit();
        assertEquals("请填写快递名称", toast());
        fill(R.id.deliver_name, R.id.deliver_address, R.id.deliver_number, R.id.author_name, R.id.author_phone, R.id.dorm_number);
        ((TextView) activity.findViewById(R.id.author_phone)).setText("   ");
        submit();
        assertEquals("请填写您的手机号", toast());
        fill(R.id.author_phone);
        submit();
        // With every other field filled, the still-empty dong field is the one reported.
        assertEquals("请填写宿舍楼栋", toast());
        fill(FORM);
        submit();
        // Without the preference flags both online payment rows stay hidden.
        assertEquals(View.GONE, payRow(R.id.weixin_pay).getVisibility());
        assertEquals(View.GONE, payRow(R.id.zhi_fu_bao_pay).getVisibility());

        // Paying face to face saves an unpaid order with status 1, authored by the signed-in user,
        // and closes the screen.
        click(payRow(R.id.face_to_face_pay));
        assertEquals("提交成功！", toast());
        assertTrue(activity.isFinishing());
        Deliver order = orders().get(0);
        assertEquals(Integer.valueOf(1), order.getmOrderStatus());
        assertEquals("me", order.getAuthor().getUsername());
        // The dong input is stored as mDormNumber and dorm_number as mDormRoom.
        assertEquals("v" + R.id.dong, order.getmDormNumber());
        assertEquals("v" + R.id.dorm_number, order.getmDormRoom());
        assertFalse(order.isPay());

        // Reopening restores every field from the last submission.
        open();
        for (int id : FORM) assertEquals("v" + id, text(id));
        assertEquals(me.getObjectId(), order.getAuthor().getObjectId());
    }

    @Test
    public void anOnlinePaymentStaysUnpaidUnlessTheTestPays() {
        signIn("me");
        store("deliver_wei_xin", true);
        store("deliver_zhi_fu_bao", true);
        store("money", "2");
        open();
        // The money preference replaces the default fee of 1.5 in the label.
        assertEquals("代拿服务费：2元/件", text(R.id.textView));
        fill(FORM);
        submit();
        assertEquals(View.VISIBLE, payRow(R.id.weixin_pay).getVisibility());
        click(payRow(R.id.zhi_fu_bao_pay));
        // Before answerNextWith is called, the zhi_fu_bao attempt fails with code -1 and no order
        // is saved.
        assertEquals("未知的支付错误！-1", toast());
        assertTrue(orders().isEmpty());

        // After answerNextWith(0), the weixin payment saves a paid order that carries the fee and
        // an order id.
        BP.answerNextWith(0);
        submit();
        click(payRow(R.id.weixin_pay));
        assertEquals("提交成功！", toast());
        Deliver order = orders().get(0);
        assertEquals("2", order.getmMoney());
        assertNotNull(order.getmOrderId());
        assertTrue(order.isPay());
    }

    @Test
    public void aMissingPluginIsOfferedForInstall() throws Exception {
        signIn("me");
        store("deliver_wei_xin", true);
        open();
        fill(FORM);
        // An answer of -3 leads to an install dialog. Confirming it copies the bp.db asset byte
        // for byte to bp.db.apk in the cache and starts a view intent with the package archive
        // type.
        BP.answerNextWith(-3);
        submit();
        click(payRow(R.id.weixin_pay));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getCacheDir(), "bp.db.apk");
        assertArrayEquals(IOUtils.toByteArray(activity.getAssets().open("bp.db")), FileUtils.readFileToByteArray(apk));
        assertTrue(orders().isEmpty());
    }

    @Test
    public void aFailedSaveKeepsTheForm() {
        signIn("me");
        open();
        fill(FORM);
        // Offline, the face-to-face save fails and the activity stays open with its form.
        Bmob.setNetworkAvailable(false);
        submit();
        click(payRow(R.id.face_to_face_pay));
        assertEquals("提交失败！", toast());
        assertFalse(activity.isFinishing());
    }
}
