/*
 * Seeds delivery orders for the signed-in user and another user, opens OrderListActivity and
 * checks each row's text and action button, then cancelling, deleting, paging and the failure
 * toasts. The row and act helpers build a fresh row view from the unwrapped adapter each time, so
 * they always reflect the adapter's current data. status reads the stored order back from the
 * backend to confirm what an action changed.
 */
package com.dranoto.nhytc.ui.view.business.deliver.orderlist;

import static com.dranoto.nhytc.Backend.aSecondLater;
import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.save;
import static com.dranoto.nhytc.Backend.signIn;
import static com.dranoto.nhytc.Screens.click;
import static com.dranoto.nhytc.Screens.pullUp;
import static com.dranoto.nhytc.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Deliver;
import com.dranoto.nhytc.domain.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private OrderListActivity activity;
    private PullToRefreshListView pull;

    /**
     * Shared with the courier tests. It saves an order with a fixed address and waits a second, so
     * the order of the saves decides the order of the list.
     */
    public static Deliver order(String name, int status, User author) {
        return order(new Deliver(), name, status, author);
    }

    /**
     * Takes a prepared Deliver, so fields set beforehand, such as order id and money, are saved
     * along with the common ones.
     */
    private static Deliver order(Deliver deliver, String name, int status, User author) {
        deliver.setmDeliveryName(name);
        deliver.setmDeliveryAddress("南门");
        deliver.setmOrderStatus(status);
        deliver.setAuthor(author);
        save(deliver);
        aSecondLater();
        return deliver;
    }

    private void open() {
        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        idle();
        pull = activity.findViewById(R.id.pfl_order);
    }

    private ListAdapter rows() {
        return ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** The row as shown: content, status, money and its action (or - when hidden). */
    private String row(int position) {
        ListView list = pull.getRefreshableView();
        View row = rows().getView(position, null, list);
        TextView action = row.findViewById(R.id.tv_delete);
        return text(row, R.id.tv_content) + " " + text(row, R.id.tv_order_status) + " " + text(row, R.id.money) + " "
                + (action.getVisibility() == View.VISIBLE ? action.getText() : "-") + " " + text(row, R.id.tv_time);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void act(int position) {
        click(rows().getView(position, null, pull.getRefreshableView()).findViewById(R.id.tv_delete));
    }

    /**
     * Queries the order by objectId and runs idle so the callback has filled the one-element
     * holder. The holder stays null when no order matches, which is how a deletion is detected.
     */
    private static Integer status(String objectId) {
        final Integer[] status = {null};
        BmobQuery<Deliver> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", objectId);
        query.findObjects(new FindListener<Deliver>() {
            @Override
            public void done(List<Deliver> list, BmobException e) {
                if (!list.isEmpty()) status[0] = list.get(0).getmOrderStatus();
            }
        });
        idle();
        return status[0];
    }

    @Test
    public void theUsersOrdersShowWithTheirStatusAndAction() {
        order("theirs", 1, signIn("other"));
        User me = signIn("me");
        order("d9", 9, me);
        Deliver delivered = order("d6", 6, me);
        order("d3", 3, me);
        Deliver paid = new Deliver();
        paid.setmOrderId("o1");
        paid.setmMoney("2");
        Deliver waiting = order(paid, "d1", 1, me);
        open();

        // The other user's order is left out, and the four orders show newest first.
        assertEquals(4, rows().getCount());
        // Status 1 reads 等待接单 with action 撤除订单. An order without money shows 当面付, a status 3 order
        // hides its action, and statuses 6 and 9 offer 删除订单.
        assertEquals("d1:南门 等待接单 ￥2 撤除订单 下单时间：刚刚", row(0));
        assertEquals("d3:南门 已被接单 ￥当面付 - 下单时间：刚刚", row(1));
        assertEquals("d6:南门 已送至 ￥当面付 删除订单 下单时间：刚刚", row(2));
        assertEquals("d9:南门 已撤除订单 ￥当面付 删除订单 下单时间：刚刚", row(3));

        // Cancelling the waiting order stores status 9 and updates its row in place.
        act(0);
        assertEquals(Integer.valueOf(9), status(waiting.getObjectId()));
        assertEquals("d1:南门 已撤除订单 ￥2 删除订单 下单时间：刚刚", row(0));

        // Deleting d6 removes it from the backend and from the list.
        act(2);
        assertEquals(null, status(delivered.getObjectId()));
        assertEquals(3, rows().getCount());

        Bmob.setNetworkAvailable(false);
        // After the deletion position 2 holds d9, so this delete attempt fails offline and the
        // list keeps three rows.
        act(2);
        assertEquals("删除订单失败！", toast());
        assertEquals(3, rows().getCount());
    }

    @Test
    public void ordersComeTenAPageAndNoneShowTheEmptyView() {
        User me = signIn("me");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing).getVisibility());

        for (int i = 1; i <= 11; i++) order("d" + i, 1, me);
        open();
        // Eleven orders fill a ten-row first page, and one pull-up adds the eleventh.
        assertEquals(10, rows().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nothing).getVisibility());
        pullUp(pull);
        assertEquals(11, rows().getCount());

        Bmob.setNetworkAvailable(false);
        // Position 0 holds a waiting order, so its action is a cancel, whose offline failure toast
        // differs from the delete one.
        act(0);
        assertEquals("撤单失败！", toast());
    }
}
