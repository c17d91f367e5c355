/*
 * Drives the app's order screens under Robolectric. Each test logs in with the seed account and
 * opens the order list, then taps through rows, detail screens, dialogs and follow-up activities.
 * It then checks both what the screens show and what the backend's store for shop 101 now holds.
 * The private helpers build on the base class's waitFor and next, so each step polls the main
 * looper until the app's network replies have landed before it reads any view. Rows are read by
 * laying the list out again on each read, because the list only creates row views on layout. Tests
 * that change an order read it back through stored to confirm the change reached the backend.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.galrilix.model.OrderPrintStatusEnum;
import com.galrilix.model.OrderRefundStatusEnum;
import com.galrilix.model.OrderStatusEnum;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.order.DeliveryActivity;
import com.hg.fruitstar.ws.activity.order.ModifyPriceActivity;
import com.hg.fruitstar.ws.activity.order.OrderActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.activity.order.OrderModifyFreightActivity;
import com.hg.fruitstar.ws.activity.order.OrderTrackingActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.activity.order.RefundDifferenceActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.activity.order.RefuseRefundActivity;
import com.hg.fruitstar.ws.activity.order.ScanQRCodeActivity;
import com.hg.fruitstar.ws.adapter.message.MessageAdapter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders, refunds, shipping and printing, from the home tile 订单 against the
 * stand-in; each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestCase {

    /**
     * Looks an order up by code among shop 101's orders in the backend's store. Tests use it to
     * assert on the state the app's requests left behind, or to change an order behind the app's
     * back.
     */
    private static Store.Order stored(String code) {
        for (Store.Order o : backend.store.shop(101).Orders) {
            if (o.getCode().equals(code)) {
                return o;
            }
        }
        // Failing with the code as the message makes a wrong seed code show up plainly in the
        // report, rather than as a null dereference further on.
        throw new AssertionError(code);
    }

    /** Logs in with the seed account and opens the home tile 订单. */
    private static OrderActivity orders() throws Exception {
        // StartTest logs in and hands back the home screen. Clicking the order tile starts
        // OrderActivity, which next waits for and builds.
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_order).performClick();
        return next(main, OrderActivity.class);
    }

    /** The rows a list shows now (laid out tall enough for all of them). */
    private static View[] rows(ListView list) {
        // Each call lays the list out again, so rows added by a reply since the previous call are
        // included.
        return laidOut(list).toArray(new View[0]);
    }

    /** The order codes the list shows, once it shows some. */
    private static String codes(final ListView list) throws Exception {
        // Waiting for at least one row keeps the comparison from running against an empty list
        // before the first page arrives. The codes are joined in row order with commas, for
        // example "a,b,c".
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
        // The condition lays the list out again on each poll, so a row whose status changes after
        // a reply (待发货 to 待收货 after shipping, say) is found once the list refreshes. If several
        // rows match, the last one wins. After ten seconds waitFor fails the test.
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
        // The fragments hold a PullToRefreshListView, and the rows live in its inner ListView,
        // which is what the helpers lay out.
        return ((PullToRefreshListView) parent.findViewById(R.id.ptr_list_order)).getRefreshableView();
    }

    /** Taps tab i of a FlycoTabLayout. */
    private static void tab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
    }

    private static boolean shown(View row, int id) {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both give false, so the asserts treat a
        // hidden button and a removed one alike.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Checks the message of the latest AlertDialog and taps its 确定. */
    private static void confirm(String msg) {
        // Only the most recent dialog is read, so this must follow the tap that opens the confirm
        // dialog. The message is checked before the positive button is clicked, so an unexpected
        // prompt fails the test instead of being confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.alert_txt_msg)).getText().toString());
        dialog.findViewById(R.id.alert_btn_pos).performClick();
    }

    /** Waits for a SweetAlert with this title to show. */
    private static SweetAlertDialog sweet(final String title) throws Exception {
        // Unlike confirm, this scans every dialog shown so far and keeps the one still showing
        // with this title. The result dialog opens only after the app's request returns, and an
        // earlier SweetAlert with another title doesn't match.
        final SweetAlertDialog[] found = new SweetAlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SweetAlertDialog && d.isShowing() && title.equals(((SweetAlertDialog) d).getTitleText())) {
                    found[0] = (SweetAlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void toast(final String msg) throws Exception {
        // Waits until the latest toast has this text. A toast shown earlier with the same text
        // satisfies it at once.
        waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Like next(), but hands back the controller, for a screen that must be resumed later. */
    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the assignment inside the
        // condition keeps the intent from the poll that finds it.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Handing back the controller after setup lets the test pause and resume this screen
        // later, which the plain activity from next doesn't allow.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Opens the detail of an order from its row in the list (全部). */
    private static OrderInfoActivity detail(OrderActivity orders, String code, String status) throws Exception {
        // The list under id_flayout is the 全部 page. The row is used only once it shows the given
        // status, and clicking its item layout opens the detail.
        row(list(orders.findViewById(R.id.id_flayout)), code, status).findViewById(R.id.llayout_order_item).performClick();
        final OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        // The detail loads the order with its own request, so the helper waits for the status text
        // before any field is read.
        waitFor(() -> text(info, R.id.txt_order_status).equals(status));
        return info;
    }

    /** The first product line of the detail. */
    private static View detailItem(OrderInfoActivity info) {
        // Lays out the detail's product list and takes row 0, the first product line.
        return rows((ListView) info.findViewById(R.id.list_product))[0];
    }

    /** The order list by state, the refund badge and the refund orders. */
    @Test
    public void browseOrdersByStateAndRefundOrders() throws Exception {
        final OrderActivity orders = orders();
        // Waiting until tv_msg reads 1 lets the list's first requests finish before the rows are
        // read.
        waitFor(() -> text(orders, R.id.tv_msg).equals("1"));
        // Fragment 0's list is taken from the fragment's view, not from the activity. The refund
        // fragment added later holds a list with the same id.
        final ListView list = list(orders.getSupportFragmentManager().getFragments().get(0).getView());
        // All six seed orders come back in this order, highest code first.
        assertEquals("SA20240507007,SA20240506006,SA20240505005,SA20240503003,SA20240502002,SA20240501001", codes(list));

        View unpaid = row(list, "SA20240502002", "待付款");
        // An unpaid order's total is shown without freight and with the 不含运费 note. Its row offers
        // cancel and price change, but neither shipping nor freight change.
        assertEquals("170.0", text(unpaid, R.id.txt_total_price));
        assertEquals("(不含运费)", text(unpaid, R.id.txt_freight));
        assertEquals(true, shown(unpaid, R.id.btn_cancel_order) && shown(unpaid, R.id.btn_modify_price));
        assertEquals(false, shown(unpaid, R.id.btn_send_product) || shown(unpaid, R.id.btn_modify_freight));
        // A paid order waiting to ship shows its 20.0 freight in the label and offers shipping.
        // The print controls stay hidden here, unlike in printSlipsOnSunmi, where the brand
        // property is overridden.
        View toShip = row(list, "SA20240501001", "待发货");
        assertEquals("(含运费20.0元)", text(toShip, R.id.txt_freight));
        assertEquals(true, shown(toShip, R.id.btn_send_product));
        assertEquals(false, shown(toShip, R.id.btn_print) || shown(toShip, R.id.txt_print_status));
        View done = row(list, "SA20240503003", "交易成功");
        assertEquals("已打印", text(done, R.id.txt_print_status));
        assertEquals(true, shown(done, R.id.btn_logistics_tracking));

        View fragment = orders.getSupportFragmentManager().getFragments().get(0).getView();
        // Tab 2 of the order fragment's own tab layout narrows the list to the two orders waiting
        // to ship. codes is polled until the reload has replaced the rows.
        tab(fragment.findViewById(R.id.tablayout), 2);
        waitFor(() -> codes(list).equals("SA20240506006,SA20240501001"));

        // Tab 1 of the activity's tab layout adds a second fragment for refund orders. Waiting for
        // two fragments makes sure its view exists before it is read.
        tab(orders.findViewById(R.id.tablayout), 1);
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 2);
        final View refunds = orders.getSupportFragmentManager().getFragments().get(1).getView();
        ListView refundList = list(refunds);
        // In the refund list the row still shows the order's status, while the refund's own state
        // appears in txt_status_desc.
        View refunding = row(refundList, "SA20240503003", "交易成功");
        assertEquals("退款中", text(refunding, R.id.txt_status_desc));
        // One refund waits on the seller (tv_msg_one), none on the buyer, so tv_msg_two is GONE
        // and the buyer-side header shows the empty layout.
        waitFor(() -> text(refunds, R.id.tv_msg_one).equals("1"));
        assertEquals(View.GONE, refunds.findViewById(R.id.tv_msg_two).getVisibility());
        refunds.findViewById(R.id.txt_header_wait_buyer_handle).performClick();
        waitFor(() -> refunds.findViewById(R.id.llayout_list_empty).getVisibility() == View.VISIBLE);
    }

    /** The detail from a row, from a tapped push and from a message of the message centre. */
    @Test
    public void orderDetailFromRowPushAndMessage() throws Exception {
        OrderActivity orders = orders();
        OrderInfoActivity info = detail(orders, "SA20240501001", "待发货");
        assertEquals("张三", text(info, R.id.txt_shipping_user));
        assertEquals("广东省广州市荔湾区果蔬批发市场 A12", text(info, R.id.txt_shipping_address));
        assertEquals("无", text(info, R.id.txt_buyer_bak));
        // Worked totals: 340.00 of goods plus 20.0 freight gives 360.00, and less a 0.00 discount
        // that leaves 360.00 to pay.
        assertEquals("￥340.00 ￥360.00 - ￥0.00 ￥360.00 (含运费20.0元)", text(info, R.id.txt_product_money) + " "
                + text(info, R.id.txt_total_money) + " " + text(info, R.id.txt_discount_money) + " "
                + text(info, R.id.txt_pay_money) + " " + text(info, R.id.tv_freight));
        assertEquals("烟台红富士苹果 80# 一级果", text(detailItem(info), R.id.txt_product_name));
        // A to-ship order offers shipping from the detail, but neither cancel nor the delivery
        // block.
        assertEquals(true, shown(info.getWindow().getDecorView(), R.id.btn_send_product));
        assertEquals(false, shown(info.getWindow().getDecorView(), R.id.btn_cancel_order)
                || shown(info.getWindow().getDecorView(), R.id.llayout_deliver_info));

        // The push extras name an order by source type and id. openNotification passes them to
        // FMessageReceiver, and the intent it starts builds MainActivity, which then opens the
        // named order's detail, a shipped one with carrier and waybill.
        Map<String, String> push = new HashMap<>();
        push.put("SourceType", "Sa_Order");
        push.put("SourceId", "SA20240505005");
        MessageReceiver.openNotification(info, new FMessageReceiver(), "订单", "您的订单已发货", push);
        // The notification's intent is started from the application rather than an activity, so it
        // is read from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final OrderInfoActivity pushed = next(Robolectric.buildActivity(MainActivity.class, opened).setup().get(),
                OrderInfoActivity.class);
        waitFor(() -> text(pushed, R.id.txt_order_status).equals("待收货"));
        assertEquals("中通快递 ZT3000000001", text(pushed, R.id.txt_deliver_channel) + " " + text(pushed, R.id.txt_deliver_number));

        // The adapter is fed the store's messages directly. Clicking the first message's main
        // layout opens the detail of the order it refers to.
        MessageAdapter messages = new MessageAdapter(orders);
        messages.setItems(backend.store.shop(101).Messages);
        messages.getView(0, null, new ListView(orders)).findViewById(R.id.id_ll_main).performClick();
        final OrderInfoActivity fromMessage = next(orders, OrderInfoActivity.class);
        waitFor(() -> text(fromMessage, R.id.txt_order_code).equals("SA20240501001"));
    }

    /** Cancelling an unpaid order from its detail; the detail reloads the closed order. */
    @Test
    public void cancelOrder() throws Exception {
        final OrderInfoActivity info = detail(orders(), "SA20240502002", "待付款");
        // A pick-up order shows 自提 where the address would be, and while unpaid it still offers a
        // freight change.
        assertEquals("自提", text(info, R.id.txt_shipping_address));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_modify_freight).getVisibility());
        // Cancel asks first, and the request runs only after confirm. Then the success dialog
        // shows and the detail reloads the order as 交易关闭, with the unpaid-only buttons hidden.
        info.findViewById(R.id.btn_cancel_order).performClick();
        confirm("您是否要取消订单？");
        sweet("操作成功");
        waitFor(() -> text(info, R.id.txt_order_status).equals("交易关闭"));
        assertEquals(false, shown(info.getWindow().getDecorView(), R.id.btn_cancel_order)
                || shown(info.getWindow().getDecorView(), R.id.btn_modify_freight));
        assertEquals(OrderStatusEnum.交易关闭, stored("SA20240502002").getStatus());
    }

    /** Confirming receipt for the buyer from the list; the row changes in place. */
    @Test
    public void confirmReceipt() throws Exception {
        ListView list = list(orders().findViewById(R.id.id_flayout));
        // Confirming receipt from the row updates that same row. row polls until it reads 交易成功,
        // after which confirm is gone and tracking is offered.
        row(list, "SA20240505005", "待收货").findViewById(R.id.btn_confirm_product).performClick();
        confirm("您是否要确认收货？");
        sweet("操作成功");
        View row = row(list, "SA20240505005", "交易成功");
        assertEquals(false, shown(row, R.id.btn_confirm_product));
        assertEquals(true, shown(row, R.id.btn_logistics_tracking));
        assertEquals(OrderStatusEnum.交易成功, stored("SA20240505005").getStatus());
    }

    /** Shipping with a scanned waybill and a carrier chosen in the popup, and without a carrier. */
    @Test
    public void shipOrders() throws Exception {
        OrderActivity orders = orders();
        ListView list = list(orders.findViewById(R.id.id_flayout));
        row(list, "SA20240501001", "待发货").findViewById(R.id.btn_send_product).performClick();
        final DeliveryActivity delivery = next(orders, DeliveryActivity.class);
        // The delivery screen loads the order's address itself. Waiting for the addressee line
        // keeps the scan from racing that load.
        waitFor(() -> text(delivery, R.id.tv_addressee).equals("收件人：张三"));

        delivery.findViewById(R.id.ll_saoyisao).performClick();
        // The scan button starts ScanQRCodeActivity for a result, and the test reads that request
        // instead of running a camera.
        ShadowActivity.IntentForResult scan = shadowOf(delivery).getNextStartedActivityForResult();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // 相机认出运单条码时，扫码界面按 CaptureManager 的结果返回
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan.intent).setup().get();
        // The result is built the way CaptureManager builds it for a decoded CODE_128 barcode. It
        // is then handed back through receiveResult with the scanner's own result code and intent.
        scanner.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(
                new BarcodeResult(new Result("7500000001", null, null, BarcodeFormat.CODE_128), null), null));
        scanner.finish();
        shadowOf(delivery).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned number fills the waybill field, and a carrier popup follows. Two carriers
        // come back, and tapping the second (position 1) puts its name in the carrier field.
        assertEquals("7500000001", text(delivery, R.id.edt_code));
        waitFor(() -> app().getLatestPopupWindow() != null && app().getLatestPopupWindow().isShowing());
        final ListView carriers = (ListView) app().getLatestPopupWindow().getContentView().findViewById(R.id.lv_logistics);
        waitFor(() -> rows(carriers).length == 2);
        assertEquals("中通快递", text(rows(carriers)[0], R.id.tv_shipper_name));
        carriers.performItemClick(rows(carriers)[1], 1, 1);
        assertEquals("申通快递", text(delivery, R.id.tv_company_name));
        // Saving ships the order: the toast shows and the screen finishes. The store then holds
        // the new status, the chosen carrier, the scanned waybill and a first trace naming both.
        delivery.findViewById(R.id.btn_save).performClick();
        toast("发货成功");
        assertTrue(delivery.isFinishing());
        Store.Order shipped = stored("SA20240501001");
        assertEquals(OrderStatusEnum.待收货 + " 申通快递 7500000001", shipped.getStatus() + " " + shipped.getDeliverChannel()
                + " " + shipped.getDeliverNumber());
        // Back in the list, the row now reads 待收货 and offers both confirm and tracking.
        View shippedRow = row(list, "SA20240501001", "待收货");
        assertEquals(true, shown(shippedRow, R.id.btn_confirm_product) && shown(shippedRow, R.id.btn_logistics_tracking));
        assertEquals("卖家已发货，申通快递已揽收，运单号7500000001", shipped.Traces.get(0).getAcceptStation());

        // 无物流模板（receiptId 为 0）：直接发货
        row(list, "SA20240506006", "待发货").findViewById(R.id.btn_send_product).performClick();
        // No delivery screen opens on this path; the toast follows the row's tap.
        toast("发货成功");
        assertEquals(false, shown(row(list, "SA20240506006", "待收货"), R.id.btn_logistics_tracking));
        assertEquals(null, stored("SA20240506006").getDeliverNumber());
    }

    /** New unit price, a discount and a markup; the list shows the new payable amount. */
    @Test
    public void modifyPrice() throws Exception {
        OrderActivity orders = orders();
        ListView list = list(orders.findViewById(R.id.id_flayout));
        // The price screen loads the order and lists its one product.
        row(list, "SA20240502002", "待付款").findViewById(R.id.btn_modify_price).performClick();
        final ModifyPriceActivity price = next(orders, ModifyPriceActivity.class);
        waitFor(() -> text(price, R.id.txt_order_code).equals("SA20240502002"));
        final ListView items = ((PullToRefreshListView) price.findViewById(R.id.ptr_list_product)).getRefreshableView();
        waitFor(() -> rows(items).length == 1);
        ((EditText) rows(items)[0].findViewById(R.id.edt_num)).setText("80");
        EditText discount = (EditText) price.findViewById(R.id.edt_discount_money);
        // edt_num set to 80 becomes the item's package price: the store later holds 80.0 per
        // package and 160.0 for the goods.
        discount.setText("200");
        price.findViewById(R.id.btn_save).performClick();
        // A 200 discount exceeds the goods amount, so save is refused with this toast.
        assertEquals("优惠金额不能大于订单金额（不含运费）", ShadowToast.getTextOfLatestToast());
        discount.setText("10");
        // With a discount of 10 the payable amount is 160.00 − 10 = 150.00. btn_right turns the 10
        // into a markup, 160.00 + 10 = 170.00. Losing focus on the field leaves that figure as it
        // is.
        assertEquals("150.00", text(price, R.id.txt_pay_money));
        price.findViewById(R.id.btn_right).performClick();
        assertEquals("170.00", text(price, R.id.txt_pay_money));
        discount.getOnFocusChangeListener().onFocusChange(discount, false);
        assertEquals("170.00", text(price, R.id.txt_pay_money));
        // btn_left goes back to the discount, so the saved order pays 150. The success SweetAlert
        // must be confirmed before the screen finishes.
        price.findViewById(R.id.btn_left).performClick();
        price.findViewById(R.id.btn_save).performClick();
        sweet("操作成功").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(price.isFinishing());
        // The list shows the payable amount with one decimal, so the test waits for 150.0 after
        // the list reloads.
        waitFor(() -> text(row(list, "SA20240502002", "待付款"), R.id.txt_total_price).equals("150.0"));
        Store.Order o = stored("SA20240502002");
        assertEquals("80.0 160.0 10.0 150.0", o.getItems().get(0).getPackagePrice() + " " + o.getProductMoney() + " "
                + o.getDisCountMoney() + " " + o.getShiFuMoney());
    }

    /** The freight from the detail (shop not inner) and then from the row, which shows it now. */
    @Test
    public void modifyFreight() throws Exception {
        OrderActivity orders = orders();
        final OrderInfoActivity info = detail(orders, "SA20240502002", "待付款");
        // On this unpaid order's detail the price-change button is GONE, while the freight change
        // is offered.
        assertEquals(View.GONE, info.findViewById(R.id.btn_modify_price).getVisibility());
        info.findViewById(R.id.btn_modify_freight).performClick();
        OrderModifyFreightActivity freight = next(info, OrderModifyFreightActivity.class);
        // The freight field starts at 0.0. An empty field is refused with a toast, a lone dot
        // neither saves nor closes the screen, and 12.5 saves and closes it.
        assertEquals("0.0", text(freight, R.id.edt_freight));
        ((EditText) freight.findViewById(R.id.edt_freight)).setText("");
        freight.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast());
        ((EditText) freight.findViewById(R.id.edt_freight)).setText(".");
        freight.findViewById(R.id.btn_save).performClick();
        assertFalse(freight.isFinishing());
        ((EditText) freight.findViewById(R.id.edt_freight)).setText("12.5");
        freight.findViewById(R.id.btn_save).performClick();
        assertTrue(freight.isFinishing());
        // The detail reloads after the freight screen closes: 170.00 plus 12.5 freight gives
        // 182.50.
        waitFor(() -> text(info, R.id.tv_freight).equals("(含运费12.5元)"));
        assertEquals("￥182.50", text(info, R.id.txt_total_money));

        ListView list = list(orders.findViewById(R.id.id_flayout));
        // Once the row shows the freight button, it opens the same freight screen. A freight of 8
        // replaces 12.5, so the stored payable amount becomes 170 + 8 = 178.0.
        waitFor(() -> shown(row(list, "SA20240502002", "待付款"), R.id.btn_modify_freight));
        row(list, "SA20240502002", "待付款").findViewById(R.id.btn_modify_freight).performClick();
        freight = next(orders, OrderModifyFreightActivity.class);
        ((EditText) freight.findViewById(R.id.edt_freight)).setText("8");
        freight.findViewById(R.id.btn_save).performClick();
        waitFor(() -> text(row(list, "SA20240502002", "待付款"), R.id.txt_freight).equals("(含运费8.0元)"));
        assertEquals(178.0, stored("SA20240502002").getShiFuMoney(), 0);
    }

    /** The traces of a shipment, from the detail and from the row. */
    @Test
    public void trackShipment() throws Exception {
        OrderActivity orders = orders();
        OrderInfoActivity info = detail(orders, "SA20240503003", "交易成功");
        // Tracking opened from a finished order's detail loads the waybill, the carrier and four
        // trace lines; row 1 is the signed-for line.
        info.findViewById(R.id.btn_logistics_tracking).performClick();
        final OrderTrackingActivity tracking = next(info, OrderTrackingActivity.class);
        waitFor(() -> text(tracking, R.id.tv_code).equals("SF1000000001"));
        assertEquals("顺丰速运", text(tracking, R.id.tv_company_name));
        final ListView traces = (ListView) tracking.findViewById(R.id.listview);
        waitFor(() -> rows(traces).length == 4);
        assertEquals("【深圳福田】已签收，签收人：王五", text(rows(traces)[1], R.id.tv_content));

        // Tracking also opens from a shipped order's row and loads that order's carrier.
        row(list(orders.findViewById(R.id.id_flayout)), "SA20240505005", "待收货")
                .findViewById(R.id.btn_logistics_tracking).performClick();
        final OrderTrackingActivity fromRow = next(orders, OrderTrackingActivity.class);
        waitFor(() -> text(fromRow, R.id.tv_company_name).equals("中通快递"));
    }

    /** A refund from the detail's item label: its photos (one saved), then agreeing. */
    @Test
    public void handleRefund() throws Exception {
        final OrderInfoActivity info = detail(orders(), "SA20240503003", "交易成功");
        // A refund in progress shows its state in the product line's label, and tapping the label
        // opens the refund status screen.
        assertEquals("退款中", text(detailItem(info), R.id.txt_status_desc));
        detailItem(info).findViewById(R.id.txt_status_desc).performClick();
        final RefundStatusActivity refund = next(info, RefundStatusActivity.class);
        waitFor(() -> text(refund, R.id.txt_refund_code).equals("TK20240504001"));
        // Worked figures: the 170.00 refund is two boxes at 85.00.
        assertEquals("退款中 10.00公斤/箱 85.00/箱 商品损坏 退货退款 已收到货 ￥170.00", text(refund, R.id.txt_refund_status)
                + " " + text(refund, R.id.txt_product_packageweight) + " " + text(refund, R.id.txt_product_price) + " "
                + text(refund, R.id.txt_refund_reason) + " " + text(refund, R.id.txt_handle_method) + " "
                + text(refund, R.id.txt_receipt_desc) + " " + text(refund, R.id.txt_refund_money));
        GridView photos = (GridView) refund.findViewById(R.id.gridview_photo);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping photo position 1 opens the viewer on that same page of the two.
        photos.performItemClick(null, 1, 1);
        PhotoViewerActivity viewer = next(refund, PhotoViewerActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager_photo);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A long press on the pager's first child shows a popup with a save button, and saving
        // reports this toast.
        pager.getChildAt(0).performLongClick();
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_save).performClick();
        assertEquals("图片已保存在手机里", ShadowToast.getTextOfLatestToast());

        // Agreeing closes the status screen once the toast shows. The store's first refund becomes
        // 同意退款, and the detail's label follows after its reload.
        refund.findViewById(R.id.btn_agree_refund).performClick();
        toast("同意退款");
        assertTrue(refund.isFinishing());
        assertEquals(OrderRefundStatusEnum.同意退款, stored("SA20240503003").Refunds.get(0).getStatus());
        waitFor(() -> text(detailItem(info), R.id.txt_status_desc).equals("同意退款"));
        detailItem(info).findViewById(R.id.txt_status_desc).performClick();
        // When reopened after agreement, the status screen shows the bank refund block and hides
        // its bottom controls.
        final RefundStatusActivity agreed = next(info, RefundStatusActivity.class);
        waitFor(() -> text(agreed, R.id.txt_refund_status).equals("同意退款"));
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.llayout_bank_refund_status).getVisibility());
        assertEquals(View.GONE, agreed.findViewById(R.id.id_bottom_coltroler).getVisibility());
    }

    /** Refusing needs a reason; the refund then shows it and counts as refused. */
    @Test
    public void refuseRefundWithAReason() throws Exception {
        final OrderActivity orders = orders();
        // Here the refund is reached from the refund-orders tab. nextController keeps the status
        // screen's controller for the pause and resume below.
        tab(orders.findViewById(R.id.tablayout), 1);
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 2);
        final View refunds = orders.getSupportFragmentManager().getFragments().get(1).getView();
        View row = row(list(refunds), "SA20240503003", "交易成功");
        row.findViewById(R.id.txt_status_desc).performClick();
        ActivityController<RefundStatusActivity> status = nextController(orders, RefundStatusActivity.class);
        waitFor(() -> text(status.get(), R.id.txt_refund_code).equals("TK20240504001"));
        status.get().findViewById(R.id.btn_refuse_refund).performClick();
        RefuseRefundActivity refuse = next(status.get(), RefuseRefundActivity.class);
        // With an empty reason, the refuse button only shows the toast. With a reason, the refuse
        // screen finishes once its request returns.
        refuse.findViewById(R.id.btn_refuse).performClick();
        assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.edt_refuse_reason)).setText("已过七天退货期");
        refuse.findViewById(R.id.btn_refuse).performClick();
        waitFor(refuse::isFinishing);
        // Pausing and resuming plays the return to the status screen from the refuse screen. The
        // test then waits for the screen to show the refusal reason.
        status.pause().resume();
        waitFor(() -> text(status.get(), R.id.id_tv_refund_reason).equals("拒绝理由:已过七天退货期"));
        assertEquals(View.GONE, status.get().findViewById(R.id.id_bottom_coltroler).getVisibility());
        assertEquals(OrderRefundStatusEnum.退款拒绝, stored("SA20240503003").Refunds.get(0).getStatus());
        // After the refusal, the buyer-side header counts 1 and the row shows under it.
        refunds.findViewById(R.id.txt_header_wait_buyer_handle).performClick();
        waitFor(() -> text(refunds, R.id.tv_msg_two).equals("1"));
        row(list(refunds), "SA20240503003", "交易成功");
    }

    /** The weight-difference refund of a per-kg item, from the item's label 非标退款. */
    @Test
    public void weightDifferenceRefund() throws Exception {
        OrderInfoActivity info = detail(orders(), "SA20240505005", "待收货");
        // A per-kg item in a shipped order carries the 非标退款 label, which opens the
        // weight-difference refund.
        assertEquals("非标退款", text(detailItem(info), R.id.txt_status_desc));
        detailItem(info).findViewById(R.id.txt_status_desc).performClick();
        final RefundDifferenceActivity diff = next(info, RefundDifferenceActivity.class);
        waitFor(() -> text(diff, R.id.id_tv_id).equals("退款编号：CZ20240505001"));
        // Worked figures: 30 kg before less 28.5 kg now leaves the 1.5 kg refunded, paid back as
        // 12.75.
        assertEquals("￥12.75 30公斤 28.5公斤 1.5公斤", text(diff, R.id.id_tv_money) + " " + text(diff, R.id.id_tv_weight_old)
                + " " + text(diff, R.id.id_tv_weight_now) + " " + text(diff, R.id.id_tv_refund_weight));
        assertEquals(View.VISIBLE, diff.findViewById(R.id.id_rl_weight_old).getVisibility());
        GridView photos = (GridView) diff.findViewById(R.id.id_gridview);
        // This refund has one photo, so the viewer's pager holds a single page.
        photos.performItemClick(null, 0, 0);
        assertEquals(1, ((ViewPager) next(diff, PhotoViewerActivity.class).findViewById(R.id.pager_photo)).getAdapter().getCount());

        // 没有称重差价的商品：服务端回“未找到相关信息”
        Robolectric.buildActivity(RefundDifferenceActivity.class, new Intent().putExtra("orderItemId", 1)).setup();
        // Opened for orderItemId 1, the screen receives the server's not-found reply and shows it
        // as a toast.
        toast("未找到相关信息");
    }

    /** On a Sunmi POS the print loop prints the unprinted face-to-face order, a row's button prints its slip. */
    @Test
    public void printSlipsOnSunmi() throws Exception {
        // With the brand property overridden before login, opening the order list starts
        // PrintService, and its intent is read back from the application's started services.
        ShadowSystemProperties.override("ro.product.brand", "SUNMI");
        OrderActivity orders = orders();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PrintService.class.getName(), started.getComponent().getClassName());
        // 周九当面付了款：这张自提单成了当面付订单，打印服务轮询到它
        stored("SA20240507007").IsF2F = true;
        // The service is built and started by hand from that intent, with start id 1.
        ServiceController<PrintService> service = Robolectric.buildService(PrintService.class, started).create().startCommand(0, 1);
        // The automatic-print checks run only when the local hour is not 21. At that hour only the
        // button path below is checked.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != 21) {
            // The face-to-face order ends up marked printed in the store. The last bytes sent to
            // the inner printer, read as UTF-8, hold its slip: 6 boxes for 585.00.
            waitFor(() -> stored("SA20240507007").PrintStatus == OrderPrintStatusEnum.已打印);
            List<byte[]> f2f = InnerPrinterManager.getInstance().getPrinterService().getSentData();
            String slip = new String(f2f.get(f2f.size() - 1), StandardCharsets.UTF_8);
            assertTrue(slip.contains("供应商出门单\n") && slip.contains("会员  周九\n"));
            assertTrue(slip.contains("总计金额        585.00元\n总计箱数        6箱\n"));
        }

        ListView list = list(orders.findViewById(R.id.id_flayout));
        View unprinted = row(list, "SA20240501001", "待发货");
        assertEquals(true, shown(unprinted, R.id.btn_print));
        unprinted.findViewById(R.id.btn_print).performClick();
        // The row's print button starts the service again, and that intent is delivered to the
        // same service with start id 2.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        // After printing, the row swaps its print button for the print status, and the store marks
        // the order printed.
        waitFor(() -> shown(row(list, "SA20240501001", "待发货"), R.id.txt_print_status));
        assertEquals(false, shown(row(list, "SA20240501001", "待发货"), R.id.btn_print));
        assertEquals(OrderPrintStatusEnum.已打印, stored("SA20240501001").PrintStatus);
        List<byte[]> now = InnerPrinterManager.getInstance().getPrinterService().getSentData();
        // The delivery slip lists 4 boxes at 85.0, which gives the 340.00 total.
        String slip = new String(now.get(now.size() - 1), StandardCharsets.UTF_8);
        assertTrue(slip.contains("供应商配送单\n"));
        assertTrue(slip.contains("单号  GO20240501001\n"));
        assertTrue(slip.contains("会员  张三\n"));
        assertTrue(slip.contains("        A12  果蔬批发市场A12摊位\n"));
        assertTrue(slip.contains("\n10.0公斤/箱 4箱       85.0元    \n"));
        assertTrue(slip.contains("总计金额        340.00元\n总计箱数        4箱\n"));
    }

    /** What the order's state no longer allows is refused and shown; a waybill no carrier knows can't ship. */
    @Test
    public void refusedOperationAndUnknownWaybill() throws Exception {
        OrderActivity orders = orders();
        ListView list = list(orders.findViewById(R.id.id_flayout));
        // The row is taken before the store changes, so the list still offers cancel for an order
        // the backend now holds as closed.
        View unpaid = row(list, "SA20240502002", "待付款");
        // 买家已在别处取消了这一单，列表还是旧的
        stored("SA20240502002").setStatus(OrderStatusEnum.交易关闭);
        stored("SA20240502002").setStatusDesc("交易关闭");
        // The cancel request is refused: the failure dialog shows, and the backend's reason comes
        // up as a toast.
        unpaid.findViewById(R.id.btn_cancel_order).performClick();
        confirm("您是否要取消订单？");
        sweet("操作失败");
        toast("订单交易关闭，不能取消");

        row(list, "SA20240501001", "待发货").findViewById(R.id.btn_send_product).performClick();
        DeliveryActivity delivery = next(orders, DeliveryActivity.class);
        EditText code = (EditText) delivery.findViewById(R.id.edt_code);
        // A code with letters is entered and submitted with the keyboard's done action.
        code.setText("AB1234567");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A fixed half-second wait gives any carrier lookup time to answer, since a popup that
        // never opens leaves no event to wait on.
        final long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(false, app().getLatestPopupWindow().isShowing());
        // Saving without a carrier is refused with a toast, and the stored order still waits to
        // ship.
        delivery.findViewById(R.id.btn_save).performClick();
        assertEquals("快递渠道不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderStatusEnum.待发货, stored("SA20240501001").getStatus());
    }
}
