/*
 * Seeds orders in the three states a courier sees, opens DeliverWorkerActivity for the current
 * user and checks its waiting, sending and sent tabs. courier must run first. It signs in the
 * publisher and then the courier, so the courier is current when open builds the activity's
 * intent, while order saves every order under the publisher. tab finds each fragment's view by
 * type. names and press build fresh row views from a tab's list adapter, so they read the
 * adapter's current data.
 */
package com.dranoto.nhytc.ui.view.business.deliver.worker;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullDown;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobPushManager;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.exception.BmobException;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.Identity;
import com.dranoto.nhytc.domain.User;
import com.dranoto.nhytc.ui.view.business.deliver.orderlist.OrderListActivityTest;
import com.dranoto.nhytc.ui.view.widgets.CategoryViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeliverWorkerActivityTest {

    private DeliverWorkerActivity activity;
    private Identity courier;
    private User publisher;

    private void courier() {
        publisher = signIn("publisher");
        courier = new Identity();
        // The Identity reuses the courier user's objectId, which both the card update and the
        // orders' courier field rely on.
        courier.setObjectId(signIn("courier").getObjectId());
    }

    private Deliver order(String name, int status, Identity by) {
        Deliver deliver = OrderListActivityTest.order(name, status, publisher);
        // A null courier leaves the order waiting. Otherwise a Deliver holding only the courier is
        // applied to the saved order by objectId, and idle lets the update finish.
        if (by != null) {
            Deliver taken = new Deliver();
            taken.setmCourier(by);
            taken.update(deliver.getObjectId(), new UpdateListener() {
                @Override
                public void done(BmobException e) {
                }
            });
            idle();
        }
        return deliver;
    }

    private void open() {
        activity = Robolectric.buildActivity(DeliverWorkerActivity.class, DeliverWorkerActivity.newInstance(
                RuntimeEnvironment.getApplication(), BmobUser.getCurrentUser().getObjectId())).setup().get();
        idle();
    }

    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // Fails the test with the missing fragment type instead of returning null.
        throw new AssertionError(type);
    }

    private static ListView list(View tab) {
        return tab.findViewById(R.id.lv_deliver_woker_list);
    }

    private static String names(View tab, int textId) {
        StringBuilder names = new StringBuilder();
        ListView list = list(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static void press(View tab, int position, int button) {
        click(list(tab).getAdapter().getView(position, null, list(tab)).findViewById(button));
    }

    @Test
    public void takingAWaitingOrderMovesItToTheCouriersTabAndTellsThePublisher() {
        courier();
        // Gives the courier a name and phone, which the push message to the publisher quotes.
        Identity card = new Identity();
        card.setName("小王");
        card.setPhone("13800000000");
        card.update(courier.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        order("w1", 1, null);
        Deliver second = order("w2", 1, null);
        order("s1", 3, courier);
        order("d1", 6, courier);
        open();

        View waiting = tab(DeliverWorkerWaitFragment.class);
        View sending = tab(DeliverWorkerSendingFragment.class);
        View sent = tab(DeliverWorkerSendedFragment.class);
        // The waiting tab shows oldest first, and the sent tab holds the single delivered order,
        // whose recipient label reads null.
        assertEquals("快递：w1 快递：w2", names(waiting, R.id.name));
        assertEquals("快递：s1", names(sending, R.id.deliver_name));
        assertEquals("收件人：null", names(sent, R.id.people_name));

        // Taking w1 removes it from the waiting tab and records one push to the publisher in
        // BmobPushManager.SENT, built from the card's name and phone.
        press(waiting, 0, R.id.get_order);
        assertEquals("快递：w2", names(waiting, R.id.name));
        assertEquals(Collections.singletonList(publisher.getObjectId()
                + ": 亲，您的快递代拿订单已被 小王（手机: 13800000000）接下，请耐心等待~"), BmobPushManager.SENT);

        // Another change sets w2 to status 3 outside the list, so taking it fails with 抢单失败 and
        // the row is kept.
        Deliver takenMeanwhile = new Deliver();
        takenMeanwhile.setmOrderStatus(3);
        takenMeanwhile.update(second.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        press(waiting, 0, R.id.get_order);
        assertEquals("抢单失败...", toast());
        assertEquals("快递：w2", names(waiting, R.id.name));

        // The sending tab only shows w1 after a pull-down refresh. Completing it needs the confirm
        // dialog and leaves s1 in place.
        pullDown(sending.findViewById(R.id.ab_pull_deliver_woker_list));
        assertEquals("快递：w1 快递：s1", names(sending, R.id.deliver_name));
        press(sending, 0, R.id.complete_order);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("交单成功~", toast());
        assertEquals(1, list(sending).getAdapter().getCount());

        // Refreshing the sent tab adds the completed w1 next to d1.
        pullDown(sent.findViewById(R.id.ab_pull_deliver_woker_list));
        assertEquals(2, list(sent).getAdapter().getCount());
        assertEquals(View.GONE, sent.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void eachTabPagesByTenAndShowsItsEmptyView() {
        courier();
        // Eleven waiting orders fill one ten-row page. The second pull-up finds nothing more, and
        // a pull-down reloads just the first page.
        for (int i = 1; i <= 11; i++) order("w" + i, 1, null);
        open();
        View waiting = tab(DeliverWorkerWaitFragment.class);
        assertEquals(10, list(waiting).getAdapter().getCount());
        View pull = waiting.findViewById(R.id.ab_pull_deliver_woker_list);
        pullUp(pull);
        assertEquals(11, list(waiting).getAdapter().getCount());
        pullUp(pull);
        assertEquals("亲，已经没有更多内容了~", toast());
        pullDown(pull);
        assertEquals(10, list(waiting).getAdapter().getCount());

        // With no orders taken, both courier tabs show their empty view.
        assertEquals(View.VISIBLE, tab(DeliverWorkerSendingFragment.class).findViewById(R.id.nothing).getVisibility());
        assertEquals(View.VISIBLE, tab(DeliverWorkerSendedFragment.class).findViewById(R.id.nothing).getVisibility());

        for (int i = 1; i <= 11; i++) order("s" + i, 3, courier);
        for (int i = 1; i <= 11; i++) order("d" + i, 6, courier);
        for (Class<? extends Fragment> type : Arrays.asList(DeliverWorkerSendingFragment.class, DeliverWorkerSendedFragment.class)) {
            View tab = tab(type);
            pullDown(tab.findViewById(R.id.ab_pull_deliver_woker_list));
            assertEquals(10, list(tab).getAdapter().getCount());
            // An offline pull-up on each tab does not use up the next page: the retry still brings
            // the eleventh row.
            Bmob.setNetworkAvailable(false);
            pullUp(tab.findViewById(R.id.ab_pull_deliver_woker_list));
            Bmob.setNetworkAvailable(true);
            pullUp(tab.findViewById(R.id.ab_pull_deliver_woker_list));
            assertEquals(11, list(tab).getAdapter().getCount());
        }

        CategoryViewPager pager = activity.findViewById(R.id.view_pager);
        // The row of tab items is the first child of sd_table, and clicking item 2 switches the
        // pager to page 2.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sd_table)).getChildAt(0);
        assertEquals("已接订单", ((TextView) strip.getChildAt(1).findViewById(R.id.home_teb_item)).getText().toString());
        click(strip.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
    }
}
