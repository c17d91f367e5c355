package com.hg.fruitstar.ws;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Backend;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.order.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Orders, refunds, shipping and printing (jobs A8–A18), from the home tile 订单 against the
 * stand-in; each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestCase {

    @Before
    public void freshStore() throws Exception {
        int port = backend.port;
        backend.stop();
        backend = Backend.start(port);
    }

    private static Store.Order stored(String code) {
        for (Store.Order o : backend.store.shop(101).Orders) {
            if (o.getCode().equals(code)) {
                return o;
            }
        }
        throw new AssertionError(code);
    }

    /** Logs in with the seed account and opens the home tile 订单. */
    private static OrderActivity orders() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_order).performClick();
        return next(main, OrderActivity.class);
    }

    /** The rows a list shows now (laid out tall enough for all of them). */
    private static View[] rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    /** The order codes the list shows, once it shows some. */
    private static String codes(final ListView list) throws Exception {
        waitFor(() -> rows(list).length > 0);
        StringBuilder codes = new StringBuilder();
        for (View row : rows(list)) {
            codes.append(codes.length() == 0 ? "" : ",").append(text(row, R.id.txt_order_code));
        }
        return codes.toString();
    }

    /** The row of the order once the list shows it with the given status. */
    private static View row(final ListView list, final String code, final String status) throws Exception {
        final View[] found = new View[1];
        waitFor(() -> {
            for (View row : rows(list)) {
                if (text(row, R.id.txt_order_code).equals(code) && text(row, R.id.txt_order_status).equals(status)) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ListView list(View parent) {
        return ((PullToRefreshListView) parent.findViewById(R.id.ptr_list_order)).getRefreshableView();
    }

    /** Taps tab i of a FlycoTabLayout. */
    private static void tab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A8: the order list by state, the refund badge and the refund orders. */
    @Test
    public void browseOrdersByStateAndRefundOrders() throws Exception {
        final OrderActivity orders = orders();
        waitFor(() -> text(orders, R.id.tv_msg).equals("1"));
        final ListView list = list(orders.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("SA20240507007,SA20240506006,SA20240505005,SA20240503003,SA20240502002,SA20240501001", codes(list));

        View unpaid = row(list, "SA20240502002", "待付款");
        assertEquals("170.0", text(unpaid, R.id.txt_total_price));
        assertEquals("(不含运费)", text(unpaid, R.id.txt_freight));
        assertEquals(true, shown(unpaid, R.id.btn_cancel_order) && shown(unpaid, R.id.btn_modify_price));
        assertEquals(false, shown(unpaid, R.id.btn_send_product) || shown(unpaid, R.id.btn_modify_freight));
        View toShip = row(list, "SA20240501001", "待发货");
        assertEquals("(含运费20.0元)", text(toShip, R.id.txt_freight));
        assertEquals(true, shown(toShip, R.id.btn_send_product));
        assertEquals(false, shown(toShip, R.id.btn_print) || shown(toShip, R.id.txt_print_status));
        View done = row(list, "SA20240503003", "交易成功");
        assertEquals("已打印", text(done, R.id.txt_print_status));
        assertEquals(true, shown(done, R.id.btn_logistics_tracking));

        View fragment = orders.getSupportFragmentManager().getFragments().get(0).getView();
        tab(fragment.findViewById(R.id.tablayout), 2);
        waitFor(() -> codes(list).equals("SA20240506006,SA20240501001"));

        tab(orders.findViewById(R.id.tablayout), 1);
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 2);
        final View refunds = orders.getSupportFragmentManager().getFragments().get(1).getView();
        ListView refundList = list(refunds);
        View refunding = row(refundList, "SA20240503003", "交易成功");
        assertEquals("退款中", text(refunding, R.id.txt_status_desc));
        waitFor(() -> text(refunds, R.id.tv_msg_one).equals("1"));
        assertEquals(View.GONE, refunds.findViewById(R.id.tv_msg_two).getVisibility());
        refunds.findViewById(R.id.txt_header_wait_buyer_handle).performClick();
        waitFor(() -> refunds.findViewById(R.id.llayout_list_empty).getVisibility() == View.VISIBLE);
    }
}
