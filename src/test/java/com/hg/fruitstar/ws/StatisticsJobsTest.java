/*
 * Checks business statistics, the stock-up list and the offline daily revenue screen end to end.
 * Before each test, three orders dated today are added to shop 101 in the backend. Each test then
 * logs in through StartTest.startToMain, opens a home tile and asserts figures that follow from
 * the seed orders plus these three. Date ranges are changed through pick, which drives the shared
 * date picker popup. Most checks poll with waitFor because the screens fill from asynchronous
 * replies. The export test also opens the downloaded workbook as a zip and registers a WeChat
 * package.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.model.SaOrderDetailModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataCustomActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataCustomerDetailActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataOrderActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataOrderDetailActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataProductActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataProductDetailActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataRefundActivity;
import com.hg.fruitstar.ws.activity.home.OfflineOrderListActivity;
import com.hg.fruitstar.ws.activity.home.StockUpActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.hg.fruitstar.ws.StartTest.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Business statistics, the stock-up list and the offline stall's day, from the
 * home tiles, against the stand-in's orders: the seed's of May 2024 and three of today's added here
 * (张三 in the App, 周八 face to face with a weight refund, and an unpaid one that no figure counts).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest extends AppTestCase {

    /**
     * Formatted once, when the class loads, in the default time zone. It is both the OrderTime
     * prefix of the added orders and the date the screens are expected to open on.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * An open JSON fragment: the apple's fixed fields, ending in a comma. Each order appends its
     * own Count and Money, and any refund fields, plus the closing brace.
     */
    private static final String APPLE = "{\"ShopProductId\":1001,\"Title\":\"烟台红富士苹果 80# 一级果\",\"PackageWeight\":10,"
            + "\"PackagePrice\":85,\"SaleType\":\"按箱卖\",";

    /**
     * Runs before startToMain, so every screen's first fetch already includes these orders. The
     * first is an App order awaiting delivery, with a 20 refund on its apple line. The second is a
     * completed face-to-face order with an 8.5 weight difference. The third is unpaid.
     */
    @Before
    public void addTodaysOrders() {
        Store.Shop shop = backend.store.shop(101);
        shop.Orders.add(order("{\"Code\":\"SA_T1\",\"Status\":\"待发货\",\"BuyerName\":\"张三\",\"OrderTime\":\"" + TODAY
                + " 08:00:00\",\"ProductMoney\":415,\"TotalMoney\":415,\"Items\":[" + APPLE + "\"Count\":3,\"Money\":255,"
                + "\"RefundMoney\":20},{\"ShopProductId\":1002,\"Title\":\"智利进口脐橙 72个装\",\"PackageWeight\":10,"
                + "\"PackagePrice\":160,\"Count\":1,\"Money\":160}]}"));
        shop.Orders.add(order("{\"Code\":\"SA_T2\",\"IsF2F\":true,\"Status\":\"交易成功\",\"BuyerName\":\"周八\",\"OrderTime\":\"" + TODAY
                + " 09:00:00\",\"ProductMoney\":170,\"TotalMoney\":170,\"Items\":[" + APPLE + "\"Count\":2,\"Money\":170,"
                + "\"WeightDiffMoney\":\"8.5\"}]}"));
        shop.Orders.add(order("{\"Code\":\"SA_T3\",\"Status\":\"待付款\",\"BuyerName\":\"张三\",\"OrderTime\":\"" + TODAY
                + " 10:00:00\",\"ProductMoney\":85,\"TotalMoney\":85,\"Items\":[" + APPLE + "\"Count\":1,\"Money\":85}]}"));
    }

    /**
     * Parses with the backend's Gson instance into its Store.Order type.
     */
    private static Store.Order order(String json) {
        return backend.gson.fromJson(json, Store.Order.class);
    }

    @Test
    public void summaryThenOrdersByTabAndDateRange() throws Exception {
        MainActivity main = startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_data).performClick();
        ManagementDataActivity summary = next(main, ManagementDataActivity.class);
        waitFor(() -> text(summary, R.id.id_tv_order_numb_one).length() > 0);
        // 585.00 is 415 plus 170 from the two paid orders; the unpaid 85 order is left out. The 6
        // below is the 3 plus 1 plus 2 boxes of those two orders.
        assertEquals("585.00", text(summary, R.id.id_tv_order_numb_one));
        assertEquals("2", text(summary, R.id.id_tv_order_numb_two));
        assertEquals("6", text(summary, R.id.id_tv_order_numb_three));
        assertEquals("1", text(summary, R.id.id_tv_product_numb_one));
        assertEquals("2", text(summary, R.id.id_tv_product_numb_two));
        // the seed's 7 customers, of whom 张三 bought twice
        assertEquals("7", text(summary, R.id.id_tv_custom_numb_two));
        // One repeat buyer among 7 customers gives 1 / 7 = 0.142857, shown with two decimals as
        // 14.29%.
        assertEquals("14.29%", text(summary, R.id.id_tv_custom_numb_three));
        // 8.50 is only the face-to-face order's weight difference; the App order's 20 line refund
        // does not enter this figure.
        assertEquals("8.50", text(summary, R.id.id_tv_refund_two));

        summary.findViewById(R.id.id_ll_order).performClick();
        ManagementDataOrderActivity orders = next(summary, ManagementDataOrderActivity.class);
        SimulateListView list = (SimulateListView) orders.findViewById(R.id.id_lv);
        waitFor(() -> text(orders, R.id.id_tv_tran_total).length() > 0 && list.getAdapter().getCount() > 0);
        assertEquals("585.00", text(orders, R.id.id_tv_tran_total));
        // Only the first order was placed in the App, so App shows 1. The App refund of 20.00 is
        // that order's apple-line refund.
        assertEquals("App:1", text(orders, R.id.id_tv_tran_app));
        assertEquals("App:20.00", text(orders, R.id.id_tv_refund_app));
        assertEquals("订单编号：SA_T1", text(list.getChildAt(0), R.id.id_tv_order_id));
        // The first order's row nests its own list with one entry per item, apples and oranges,
        // hence 2.
        assertEquals(2, ((ListView) list.getChildAt(0).findViewById(R.id.id_lv)).getAdapter().getCount());
        // The right tab lists the face-to-face order, so the first row turns into the second
        // order's code.
        orders.findViewById(R.id.id_btn_right).performClick();
        waitFor(() -> text(list.getChildAt(0), R.id.id_tv_order_id).equals("订单编号：SA_T2"));

        // 2024-05-01 至今天（种子的 5 笔已付款订单 2415 加今天的 585），再至 2024-05-03：只剩那两天的种子订单
        pick(orders, R.id.id_rl_start_time, "2024-05-01");
        // Moving only the start back widens the range up to today: the seed's paid orders, 2415,
        // plus today's 585 make 3000.
        waitFor(() -> text(orders, R.id.id_tv_tran_total).equals("3000.00"));
        pick(orders, R.id.id_rl_end_time, "2024-05-03");
        // Narrowing the end leaves only the seed orders of those days, 1240, with one face-to-face
        // order among them.
        waitFor(() -> text(orders, R.id.id_tv_tran_total).equals("1240.00"));
        assertEquals("当面付:1", text(orders, R.id.id_tv_tran_face));
        waitFor(() -> text(list.getChildAt(0), R.id.id_tv_order_id).equals("订单编号：SA20240503003"));
        // On the face-to-face tab this means one order row plus the load-more footer, which is
        // child 1 below.
        assertEquals(2, list.getChildCount());
        // 点击加载更多：第 2 页是空的，footer 隐藏
        list.getChildAt(1).performClick();
        // The second page comes back empty, so the footer is hidden.
        waitFor(() -> list.getChildAt(1).getVisibility() == View.GONE);
    }

    @Test
    public void productsAndCustomersDownToTheirOrders() throws Exception {
        MainActivity main = startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_data).performClick();
        ManagementDataActivity summary = next(main, ManagementDataActivity.class);
        summary.findViewById(R.id.id_ll_product).performClick();
        ManagementDataProductActivity products = next(summary, ManagementDataProductActivity.class);
        SimulateListView productList = (SimulateListView) products.findViewById(R.id.id_lv);
        waitFor(() -> productList.getChildCount() == 2);
        assertEquals("3", text(products, R.id.id_tv_sold));
        // Row 0 holds the App order's apple line: 3 boxes and its 20.00 refund. The face-to-face
        // order's 2 boxes do not show in this view.
        assertEquals("销售总件数：3件", text(productList.getChildAt(0), R.id.id_tv_product_value_two));
        assertEquals("退款总额：20.00元", text(productList.getChildAt(0), R.id.id_tv_product_value_four));
        productList.getChildAt(0).performClick();
        ManagementDataProductDetailActivity buyers = next(products, ManagementDataProductDetailActivity.class);
        ListView buyerList = (ListView) buyers.findViewById(R.id.id_lv);
        // Only one buyer appears for apples here; 255.00 is that buyer's apple-line money, 3 × 85.
        waitFor(() -> rows(buyerList) == 1);
        assertEquals("张三", text(buyerList.getChildAt(0), R.id.id_tv_customer_name));
        assertEquals("255.00元", text(buyerList.getChildAt(0), R.id.id_tv_customer_value_two));
        buyerList.performItemClick(buyerList.getChildAt(0), 0, 0);
        ManagementDataOrderDetailActivity detail = next(buyers, ManagementDataOrderDetailActivity.class);
        // The order detail screen must receive that buyer's id, 11, as the userId extra.
        assertEquals(11, detail.getIntent().getIntExtra("userId", 0));
        // The list sits inside a pull-to-refresh wrapper, so rows are read from its refreshable
        // view. 415.00 is the first order's total.
        ListView orderList = ((PullToRefreshListView) detail.findViewById(R.id.id_lv)).getRefreshableView();
        waitFor(() -> rows(orderList) == 1);
        assertEquals("订单总额：415.00元", text(orderList.getChildAt(0), R.id.id_tv_total_money));

        // summary is still the same activity instance, so its customer tile can be clicked without
        // navigating back.
        summary.findViewById(R.id.id_ll_custom).performClick();
        ManagementDataCustomActivity customers = next(summary, ManagementDataCustomActivity.class);
        SimulateListView customerList = (SimulateListView) customers.findViewById(R.id.id_lv);
        waitFor(() -> customerList.getChildCount() == 1);
        // Two customers bought today, one per tab: the left tab shows the App buyer and the right
        // tab the face-to-face buyer.
        assertEquals("2", text(customers, R.id.id_tv_customer));
        customers.findViewById(R.id.id_btn_right).performClick();
        waitFor(() -> text(customerList.getChildAt(0), R.id.id_tv_customer_name).equals("周八"));
        // The face-to-face buyer has no phone in the order data, so the field shows an empty
        // string.
        assertEquals("", text(customerList.getChildAt(0), R.id.id_tv_customer_phone));
        customers.findViewById(R.id.id_btn_left).performClick();
        waitFor(() -> text(customerList.getChildAt(0), R.id.id_tv_customer_name).equals("张三"));
        customerList.getChildAt(0).performClick();
        ManagementDataCustomerDetailActivity bought = next(customers, ManagementDataCustomerDetailActivity.class);
        ListView boughtList = (ListView) bought.findViewById(R.id.id_lv);
        // The App buyer bought two products, apples and oranges; row 1 is the oranges.
        waitFor(() -> rows(boughtList) == 2);
        assertEquals("智利进口脐橙 72个装", text(boughtList.getChildAt(1), R.id.id_tv_product_name));
        boughtList.performItemClick(boughtList.getChildAt(1), 1, 0);
        ManagementDataOrderDetailActivity detail2 = next(bought, ManagementDataOrderDetailActivity.class);
        // Opening row 1 passes the oranges' shopProductId, 1002, to the order detail screen.
        assertEquals(1002, detail2.getIntent().getIntExtra("shopProductId", 0));
    }

    @Test
    public void nonStandardRefundsAndTheRangeCheck() throws Exception {
        MainActivity main = startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_data).performClick();
        ManagementDataActivity summary = next(main, ManagementDataActivity.class);
        summary.findViewById(R.id.id_ll_refund).performClick();
        ManagementDataRefundActivity refunds = next(summary, ManagementDataRefundActivity.class);
        SimulateListView list = (SimulateListView) refunds.findViewById(R.id.id_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("1", text(refunds, R.id.tv_refund_count));
        // Today the only non-standard refund is the face-to-face order's 8.5 weight difference;
        // the 20 line refund does not count here.
        assertEquals("非标退款总额：8.50元", text(list.getChildAt(0), R.id.id_tv_total_money));

        // 终止日早于起始日：提示，日期与数字不变
        pick(refunds, R.id.id_rl_end_time, "2024-05-01");
        // An end date before the start is refused with a toast, and the end field keeps today.
        assertEquals("起始时间不能大于终止时间", ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY, text(refunds, R.id.id_tv_end_time));
        pick(refunds, R.id.id_rl_start_time, "2024-05-01");
        // from 2024-05-01: SA20240505005's weight refund, kept with the order's refunds, counts too
        waitFor(() -> text(refunds, R.id.tv_refund_count).equals("2"));
        pick(refunds, R.id.id_rl_end_time, "2024-05-03");
        // the seed's orders of those days have no weight refunds
        waitFor(() -> text(refunds, R.id.tv_refund_count).equals("0"));
        // The list empties together with the counter.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void stockUpListSumsTheBoxesToDeliver() throws Exception {
        MainActivity main = startToMain("13800000001", "123456");
        main.findViewById(R.id.id_ll_stock_up).performClick();
        StockUpActivity stockUp = next(main, StockUpActivity.class);
        ListView list = (ListView) stockUp.findViewById(R.id.lv);
        // Two product rows, built only from orders awaiting delivery; the completed and the unpaid
        // orders of today add nothing.
        waitFor(() -> rows(list) == 2);
        // 待发货: the seed's 4 boxes and today's 3 of apples, the seed's 2 and today's 1 of oranges
        assertEquals("共7箱", text(list.getChildAt(0), R.id.tv_product_count));
        // The price shown is the apple's package price of 85, not a line total.
        assertEquals("￥85.00", text(list.getChildAt(0), R.id.tv_product_price));
        assertEquals("共3箱", text(list.getChildAt(1), R.id.tv_product_count));
        // With rows present, the empty-state layout stays hidden.
        assertEquals(View.GONE, stockUp.findViewById(R.id.llayout_list_empty).getVisibility());
    }

    @Test
    public void offlineDayPrevNextPickerAndExportToWeChat() throws Exception {
        MainActivity main = startToMain("13800000001", "123456");
        // The tile is visible for the seed shop. offlineDayErrorReplies checks the hidden case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_offlineOrder).getVisibility());
        main.findViewById(R.id.ll_offlineOrder).performClick();
        OfflineOrderListActivity day = next(main, OfflineOrderListActivity.class);
        ListView list = (ListView) day.findViewById(R.id.listView);
        waitFor(() -> text(day, R.id.txt_offWsName).length() > 0);
        // There are no offline sales today, so the day opens at 0.00. next is disabled while today
        // is shown.
        assertEquals("0.00", text(day, R.id.txt_totalMoney));
        assertFalse(day.findViewById(R.id.btn_next).isEnabled());

        // 明天：不能选
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow is refused with a toast. The button keeps today's date, turned from yyyy-MM-dd
        // into the 年月日 form.
        pick(day, R.id.btn_date, new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()));
        assertEquals("不能大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"), text(day, R.id.btn_date));

        pick(day, R.id.btn_date, "2024-05-04");
        waitFor(() -> text(day, R.id.txt_totalMoney).equals("510.00"));
        // prev steps one day back. That day has two offline orders totalling 575.00, with a count
        // of 2.00 and 5 packages.
        day.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> text(day, R.id.txt_totalMoney).equals("575.00"));
        assertEquals("2024年05月03日", text(day, R.id.btn_date));
        assertEquals("2.00", text(day, R.id.txt_totalCount));
        assertEquals("5", text(day, R.id.txt_totalPackageCount));
        assertEquals(2, rows(list));
        assertEquals("OF20240503002", text(list.getChildAt(1), R.id.txt_flowNo));
        // next is enabled on a day before today and steps forward again, back to 510.00.
        assertTrue(day.findViewById(R.id.btn_next).isEnabled());
        day.findViewById(R.id.btn_next).performClick();
        waitFor(() -> text(day, R.id.txt_totalMoney).equals("510.00"));
        day.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> text(day, R.id.txt_totalMoney).equals("575.00"));

        // 导出：没有微信时提示；装上微信后把下载的 xlsx 发给微信
        day.findViewById(R.id.btn_export).performClick();
        // Without WeChat, the export still downloads the file before refusing, so exactly one
        // workbook is expected in the images folder.
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "fruitstar/images").listFiles();
        assertEquals(1, files.length);
        // An xlsx file is a zip archive. Its first sheet's XML must hold the two flow numbers of
        // the day shown and none from the following day.
        try (ZipFile xlsx = new ZipFile(files[0])) {
            String sheet = new String(readAll(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml"))), StandardCharsets.UTF_8);
            assertTrue(sheet.contains("OF20240503001") && sheet.contains("OF20240503002") && !sheet.contains("OF20240504001"));
        }
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package is registered with Robolectric's package manager, and from then on the
        // export starts an activity in that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        day.findViewById(R.id.btn_export).performClick();
        Intent[] sent = new Intent[1];
        // The one-element array lets the lambda hand the started intent out; polling stops at the
        // first activity started.
        waitFor(() -> (sent[0] = app().getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // The title extra names the file after the day shown. The backend must also hold the
        // export under a key built from shop 101 and that day.
        assertEquals("线下营收_20240503.xlsx", sent[0].getExtras().getString("_wxobject_title"));
        assertNotNull(backend.store.filesByKey.get("off101_20240503.xlsx"));

        // 今天可以选
        pick(day, R.id.btn_date, TODAY);
        // Today itself can be chosen: the total goes back to 0.00 and next is disabled again.
        waitFor(() -> text(day, R.id.txt_totalMoney).equals("0.00"));
        assertFalse(day.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void offlineDayErrorReplies() throws Exception {
        // OffRight 2 (bit 0 clear): the tile is hidden and the stand-in refuses the day and its export
        backend.store.shop(101).OffRight = 2;
        MainActivity main = startToMain("13800000001", "123456");
        assertEquals(View.GONE, main.findViewById(R.id.ll_offlineOrder).getVisibility());
        // The tile is hidden, so the screen is built directly. Its first fetch is refused with a
        // toast.
        OfflineOrderListActivity day = Robolectric.buildActivity(OfflineOrderListActivity.class).setup().get();
        waitFor(() -> "本店未开通线下营收".equals(ShadowToast.getTextOfLatestToast()));
        day.findViewById(R.id.btn_export).performClick();
        // For this shop the export fails with the backend's 500 reply, shown after the download
        // error prefix.
        waitFor(() -> "下载异常：服务器内部错误：500".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the date picker with the view, turns it to the date and confirms. */
    private static void pick(Activity activity, int opener, String date) {
        activity.findViewById(opener).performClick();
        // The cast depends on the click having just opened the date picker as the latest popup.
        DateSelectorPopupWindow picker = (DateSelectorPopupWindow) app().getLatestPopupWindow();
        picker.setDate(date);
        // Confirming runs the screen's own date checks, which the toast assertions above rely on.
        picker.okBtn.performClick();
    }

    /** Lays the list out and gives its number of rows. */
    private static int rows(ListView list) {
        // Counts the rows that laidOut gives for the list.
        return laidOut(list).size();
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns no bytes, and keeps the whole entry in memory.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
