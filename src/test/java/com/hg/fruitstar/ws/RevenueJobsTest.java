/*
 * Tests revenue figures, income and expense details, withdrawals, bank accounts and the shop bond,
 * each starting from a login and clicking through the screens while the in-process backend store
 * is seeded and inspected. Each helper that opens a screen takes it with next and then calls
 * settle, which waits for the queued AsyncTask requests and for the ones their replies start.
 * Before each test the default EventBus is dropped, so screens left over from earlier tests stop
 * receiving its events. Assertions read text views, list rows, toasts, dialogs and popups, and
 * compare them with the state of shop 101 or 201 in the store.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrilix.core.util.FileUtil;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.model.BalanceListModel;
import com.galrilix.model.SaRecordFlowTypeEnum;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.home.AuthenticationActivity;
import com.hg.fruitstar.ws.activity.home.BondActivity;
import com.hg.fruitstar.ws.activity.home.BondDetailActivity;
import com.hg.fruitstar.ws.activity.home.BondPayActivity;
import com.hg.fruitstar.ws.activity.home.RevenueActivity;
import com.hg.fruitstar.ws.activity.home.RevenueAddWithdrawActivity;
import com.hg.fruitstar.ws.activity.home.RevenueBalanceActivity;
import com.hg.fruitstar.ws.activity.home.RevenueChoiceBankActivity;
import com.hg.fruitstar.ws.activity.home.RevenueChoiceBankCardActivity;
import com.hg.fruitstar.ws.activity.home.RevenuePaymentsActivity;
import com.hg.fruitstar.ws.activity.home.RevenueWithdrawalsActivity;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Revenue, withdrawals and the shop bond, from the home tab of the seed accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueJobsTest extends AppTestCase {

    /**
     * Fixed when the class loads, in the same yyyy-MM-dd form as day(0); tests both seed flows
     * with it and compare date labels against it.
     */
    private static final String TODAY = day(0);

    /** The date offset days from today, yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so day(-3) early in a month gives a date in
        // the previous month.
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Each test has a new EventBus: the default one outlives a test, and the screens of earlier
     * tests (never destroyed) would still take its events.
     */
    @Before
    public void freshEventBus() throws Exception {
        // Setting the static defaultInstance to null by reflection makes the next
        // EventBus.getDefault() build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static Store.Shop shop(int id) {
        return backend.store.shop(id);
    }

    /**
     * Waits until the requests the app has started so far have answered (AsyncTask runs them in
     * turn), and those their replies start.
     */
    private static void settle() throws Exception {
        // Two rounds are needed: the first marker task runs after the requests already queued, and
        // the second runs after the requests their replies queued in turn.
        settleOnce();
        settleOnce();
    }

    private static void settleOnce() throws Exception {
        // done is a one-element array so the anonymous task can set it. onPostExecute runs on the
        // main looper, and waitFor keeps going until it has run.
        final boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                done[0] = true;
            }
        }.execute();
        waitFor(() -> done[0]);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String dialogText(int id) {
        // Reads only the most recently shown dialog, searched from its content view.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The rows of a list (views holding rowId), after layout. */
    private static List<View> rows(ListView list, int rowId) {
        List<View> rows = new ArrayList<>();
        for (View row : laidOut(list)) {
            // Keeps only the children that hold rowId, which leaves out headers and footers such
            // as the load-more footer.
            if (row.findViewById(rowId) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> rowTexts(ListView list, int... ids) {
        List<String> texts = new ArrayList<>();
        // ids[0] both picks the rows and gives the first text of each line. The texts of one row
        // are joined by single spaces, so the ids for name and money give a line like "提现 -30.0".
        for (View row : rows(list, ids[0])) {
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                sb.append(sb.length() == 0 ? "" : " ").append(text(row, id));
            }
            texts.add(sb.toString());
        }
        return texts;
    }

    private static void clickRow(ListView list, int rowId, int position) {
        View row = rows(list, rowId).get(position);
        // The adapter position comes from getPositionForView, so the item-click listener gets the
        // same position a real tap would. position counts only the rows found by rows, not every
        // child of the list.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Turns the date wheels of the time row rowId to date (yyyy-MM-dd) and confirms. */
    private static void pickDate(Activity a, int rowId, String date) {
        a.findViewById(rowId).performClick();
        DateSelectorPopupWindow pop = (DateSelectorPopupWindow) app().getLatestPopupWindow();
        String[] d = date.split("-");
        // The year wheel's first item is the year subtracted here, and the month and day wheels
        // count from 1. A month of 05, for example, selects index 4.
        pop.oneWheel.setCurrentItem(Integer.parseInt(d[0]) - 2016);
        pop.twoWheel.setCurrentItem(Integer.parseInt(d[1]) - 1);
        // After each of the month and day wheels is set, a down and up touch is sent to it; the
        // year wheel gets none.
        release(pop.twoWheel);
        pop.threeWheel.setCurrentItem(Integer.parseInt(d[2]) - 1);
        release(pop.threeWheel);
        pop.okBtn.performClick();
    }

    private static void release(View wheel) {
        // Both events use time 0 and the point (10, 10) inside the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void flow(Store.Shop shop, SaRecordFlowTypeEnum flowType, String type, String time, float money) {
        // Appends one balance record to the shop in the store. money is given positive, and the
        // flow type sets the sign the list shows: a 支出 of 30 shows as "-30.0".
        BalanceListModel f = new BalanceListModel();
        f.setFlowType(flowType);
        f.setType(type);
        f.setOpTime(time);
        f.setMoney(money);
        shop.Balances.add(f);
    }

    private static RevenueActivity openRevenue() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        // The home tab's revenue entry opens RevenueActivity, and settle waits for its figures and
        // chart before the screen is returned.
        main.findViewById(R.id.id_ll_revenue).performClick();
        RevenueActivity revenue = next(main, RevenueActivity.class);
        settle();
        return revenue;
    }

    private static RevenueBalanceActivity openBalance(RevenueActivity revenue) throws Exception {
        revenue.findViewById(R.id.btn_balance).performClick();
        RevenueBalanceActivity balance = next(revenue, RevenueBalanceActivity.class);
        settle();
        return balance;
    }

    private static RevenueWithdrawalsActivity openWithdrawals(RevenueActivity revenue) throws Exception {
        RevenueBalanceActivity balance = openBalance(revenue);
        // Goes through the balance screen, so callers get the withdrawals screen with both of its
        // requests answered.
        balance.findViewById(R.id.ll_reflect).performClick();
        RevenueWithdrawalsActivity withdrawals = next(balance, RevenueWithdrawalsActivity.class);
        settle();
        return withdrawals;
    }

    /** The figures and the chart of shop 101; the frozen row's notice; on to the balance. */
    @Test
    public void revenueOverview() throws Exception {
        RevenueActivity revenue = openRevenue();
        assertEquals("1090.00", text(revenue, R.id.id_tv_balance));
        // paid and not yet received: SA20240501001 360 + SA20240505005 270 + SA20240506006 320
        assertEquals("￥950.00", text(revenue, R.id.id_tv_unsure));
        assertEquals("￥1000.00", text(revenue, R.id.id_tv_baozheng));
        // The withdrawable amount is the balance minus the frozen part: 1090 − 50 = 1040.
        assertEquals("1040.00", text(revenue, R.id.id_tv_balance_can));
        assertEquals("50.00", text(revenue, R.id.id_tv_frozen));
        List<Float> ys = new ArrayList<>();
        for (Entry e : ((LineChart) revenue.findViewById(R.id.line_chart)).getData().getDataSets().get(0).getEntries()) {
            ys.add(e.getY());
        }
        // The chart's first data set has seven points, and only two of them are non-zero.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 360.0, 0.0, 880.0]", ys.toString());

        revenue.findViewById(R.id.id_ll_frozen).performClick();
        assertEquals("冻结提示", dialogText(R.id.alert_txt_title));

        revenue.findViewById(R.id.id_ll_balance_can).performClick();
        Activity balance = next(revenue, RevenueBalanceActivity.class);
        // The balance screen shows the same 1040 unformatted, as "1040.0", where the revenue
        // screen showed "1040.00".
        assertEquals("1040.0", text(balance, R.id.id_tv_balance));
    }

    /** A withdrawal to the default card lowers the withdrawable amount and shows in the details. */
    @Test
    public void withdrawToTheDefaultCard() throws Exception {
        RevenueActivity revenue = openRevenue();
        RevenueBalanceActivity balance = openBalance(revenue);
        balance.findViewById(R.id.ll_reflect).performClick();
        // Opening withdrawals from the balance screen finishes that screen.
        assertTrue(balance.isFinishing());
        RevenueWithdrawalsActivity withdrawals = next(balance, RevenueWithdrawalsActivity.class);
        settle();
        assertEquals("可用余额1040.0元", text(withdrawals, R.id.id_tv_balance));
        assertEquals("中国工商银行 尾号6688", text(withdrawals, R.id.id_tv_bank) + " " + text(withdrawals, R.id.id_tv_extra));

        type(withdrawals, R.id.id_edt_money, "100.5");
        withdrawals.findViewById(R.id.id_btn_out).performClick();
        settle();
        assertEquals("提现申请已提交，工作人员会在一个工作日内处理您的申请。", toast());
        assertTrue(withdrawals.isFinishing());
        // The store's balance follows the withdrawable amount: 1040 − 100.5 = 939.5.
        assertEquals(939.5, shop(101).balance(), 0.001);
        // The second settle lets the revenue screen reload, and it shows 939.5 as "939.50".
        settle();
        assertEquals("939.50", text(revenue, R.id.id_tv_balance_can));

        revenue.findViewById(R.id.btn_balance).performClick();
        balance = next(revenue, RevenueBalanceActivity.class);
        balance.findViewById(R.id.tv_balance_of_payments).performClick();
        RevenuePaymentsActivity details = next(balance, RevenuePaymentsActivity.class);
        settle();
        // The withdrawal appears in the details as one row with a negative amount.
        assertEquals(Arrays.asList("提现 -100.5"), rowTexts((ListView) details.findViewById(R.id.id_lv), R.id.id_tv_name, R.id.id_tv_money));
    }

    /** Withdrawal rules: the certification gate, the amount's input and checks, the server's refusal, no card. */
    @Test
    public void withdrawalRules() throws Exception {
        // With IsAuth false, the withdrawal entry shows the certification dialog instead of
        // opening withdrawals, and its positive button opens AuthenticationActivity.
        shop(101).IsAuth = false;
        RevenueActivity revenue = openRevenue();
        RevenueBalanceActivity balance = openBalance(revenue);
        balance.findViewById(R.id.ll_reflect).performClick();
        assertEquals("店铺尚未认证", dialogText(R.id.alert_txt_title));
        assertEquals("为了保证店铺资金安全，您需要先通过店铺认证。", dialogText(R.id.alert_txt_msg));
        dialogClick(R.id.alert_btn_pos);
        next(balance, AuthenticationActivity.class);

        shop(101).IsAuth = true;
        RevenueWithdrawalsActivity w = openWithdrawals(revenue);
        EditText money = (EditText) w.findViewById(R.id.id_edt_money);
        // The amount field filters input as it is typed: at most two decimals ("12.345" keeps
        // "12.34"), no digit after a leading zero ("05" keeps "0"), and a bare point becomes "0.".
        String[][] typed = {{"12.345", "12.34"}, {"05", "0"}, {".", "0."}};
        for (String[] t : typed) {
            money.setText(t[0]);
            assertEquals(t[1], money.getText().toString());
        }
        // Each amount is refused with its own toast: empty, zero, and 5000, which is more than the
        // 1040 available.
        String[][] refused = {{"", "请输入提现金额"}, {"0", "亲！不能调皮，多加点提现金额"}, {"5000", "可提现余额不足"}};
        for (String[] r : refused) {
            money.setText(r[0]);
            w.findViewById(R.id.id_btn_out).performClick();
            settle();
            assertEquals(r[1], toast());
        }
        assertFalse(w.isFinishing());
        // The refusals add no flow, so the shop still has its three seed records.
        assertEquals(3, shop(101).Balances.size());

        // With no account left, the screen has no card to use and refuses locally, so the toast is
        // read without a settle.
        shop(101).BankAccounts.clear();
        w = openWithdrawals(revenue);
        type(w, R.id.id_edt_money, "10");
        w.findViewById(R.id.id_btn_out).performClick();
        assertEquals("没有选择提现银行卡", toast());
    }

    /** Today's flows, a longer range, the 13-bit filter, and the export that downloads the xlsx for WeChat. */
    @Test
    public void incomeAndExpenseDetails() throws Exception {
        // Two flows fall on today and one three days earlier, so the default one-day range shows
        // only today's two, newest first: the 10:00 withdrawal above the 09:00 income.
        String before = day(-3);
        flow(shop(101), SaRecordFlowTypeEnum.收入, "订单收入", before + " 09:00:00", 60f);
        flow(shop(101), SaRecordFlowTypeEnum.收入, "订单收入", TODAY + " 09:00:00", 120f);
        flow(shop(101), SaRecordFlowTypeEnum.支出, "提现", TODAY + " 10:00:00", 30f);
        RevenueBalanceActivity balance = openBalance(openRevenue());
        balance.findViewById(R.id.tv_balance_of_payments).performClick();
        RevenuePaymentsActivity details = next(balance, RevenuePaymentsActivity.class);
        settle();
        ListView list = (ListView) details.findViewById(R.id.id_lv);
        assertEquals(Arrays.asList("提现 -30.0", "订单收入 +120.0"), rowTexts(list, R.id.id_tv_name, R.id.id_tv_money));
        // Moving the start date back three days brings in the older income as the last row.
        pickDate(details, R.id.id_rl_start_time, before);
        settle();
        assertEquals(before, text(details, R.id.id_tv_start_time));
        assertEquals(Arrays.asList("提现 -30.0", "订单收入 +120.0", "订单收入 +60.0"), rowTexts(list, R.id.id_tv_name, R.id.id_tv_money));

        // The second option of the title bar's filter keeps only the withdrawal.
        titleAction(details, "筛选").performClick();
        PopupWindow pop = app().getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_two).performClick();
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals(Arrays.asList("提现 -30.0"), rowTexts(list, R.id.id_tv_name, R.id.id_tv_money));

        // The store names exports export<n>.xlsx in order, so with 4 stored files the new export
        // is export5.xlsx.
        int files = backend.store.filesByKey.size();
        details.findViewById(R.id.btn_export).performClick();
        // The toast about the missing sharing app comes after the download, so once it shows, the
        // file is on disk.
        waitFor(() -> toast() != null && toast().equals("请先安装微信"));
        Store.StoredFile export = backend.store.filesByKey.get("export" + (files + 1) + ".xlsx");
        // The local copy is named by the MD5 of the file's URL, plus ".xlsx", in the images
        // directory, and its bytes must equal the stored data.
        File file = new File(FileUtil.getImagesDir(), MD5Coder.getMD5Code(export.Model.getFileUrl()) + ".xlsx");
        assertArrayEquals(export.Data, Files.readAllBytes(file.toPath()));
        ZipInputStream xlsx = new ZipInputStream(new ByteArrayInputStream(export.Data));
        // An xlsx file is a zip archive; the loop skips entries up to the first worksheet, and the
        // Scanner with \A then reads that whole entry as one string.
        while (!xlsx.getNextEntry().getName().equals("xl/worksheets/sheet1.xml")) {
        }
        String sheet = new Scanner(xlsx, "UTF-8").useDelimiter("\\A").next();
        // The export honours the filter: it holds the withdrawal and no income row.
        assertTrue(sheet.contains("<t>提现</t>") && !sheet.contains("订单收入"));
    }

    private static View titleAction(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view in the title bar whose text matches label; get(0) throws if there
        // is none.
        a.findViewById(R.id.title_bar).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Detail rules: the range checks, paging by 20, and a preselected flow type from the balance screen. */
    @Test
    public void detailRules() throws Exception {
        for (int i = 0; i < 25; i++) {
            // Today gets 25 incomes, at 08:00 to 08:24 with amounts 1 to 25, plus a withdrawal at
            // 07:00: 26 rows in all.
            flow(shop(101), SaRecordFlowTypeEnum.收入, "订单收入", TODAY + String.format(" 08:%02d:00", i), i + 1);
        }
        flow(shop(101), SaRecordFlowTypeEnum.支出, "提现", TODAY + " 07:00:00", 30f);
        RevenueBalanceActivity balance = openBalance(openRevenue());
        balance.findViewById(R.id.tv_balance_of_payments).performClick();
        RevenuePaymentsActivity details = next(balance, RevenuePaymentsActivity.class);
        settle();
        ListView list = (ListView) details.findViewById(R.id.id_lv);
        // The first page holds 20 rows and shows the load-more footer; the next page adds the
        // other 6, making 26, and the footer is hidden.
        assertEquals(20, rows(list, R.id.id_tv_name).size());
        View footer = details.findViewById(R.id.id_ll_load_more);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        settle();
        assertEquals(26, rows(list, R.id.id_tv_name).size());
        assertEquals(View.GONE, footer.getVisibility());

        pickDate(details, R.id.id_rl_start_time, "2024-05-01");
        // A start date more than 180 days back is refused, and the start stays at today.
        assertEquals("时间跨度不能超过180天", toast());
        assertEquals(TODAY, text(details, R.id.id_tv_start_time));
        // An end date of yesterday falls before today's start, so it is refused and the end stays
        // at today.
        pickDate(details, R.id.id_rl_end_time, day(-1));
        assertEquals("起始时间不能大于终止时间", toast());
        assertEquals(TODAY, text(details, R.id.id_tv_end_time));

        // The balance screen is still open under the details, and its tv_one entry opens details
        // with a flow type already chosen, which leaves only the withdrawal.
        balance.findViewById(R.id.tv_one).performClick();
        details = next(balance, RevenuePaymentsActivity.class);
        settle();
        assertEquals(Arrays.asList("提现 -30.0"), rowTexts((ListView) details.findViewById(R.id.id_lv), R.id.id_tv_name, R.id.id_tv_money));
    }

    /** The accounts, a not yet valid one, adding one with bank, SMS code and branch region, choosing it. */
    @Test
    public void addAndChooseAccount() throws Exception {
        RevenueWithdrawalsActivity w = openWithdrawals(openRevenue());
        w.findViewById(R.id.id_ll_choice_bank).performClick();
        RevenueChoiceBankCardActivity cards = next(w, RevenueChoiceBankCardActivity.class);
        settle();
        ListView list = (ListView) cards.findViewById(R.id.id_lv);
        // The shop has two seed accounts, and the second one only becomes valid at a future time.
        assertEquals(Arrays.asList("中国工商银行 尾号6688 个人账号", "招商银行 尾号1234 公司账号"),
                rowTexts(list, R.id.id_tv_name, R.id.id_tv_extra, R.id.id_tv_type));
        clickRow(list, R.id.id_tv_name, 1);
        // Clicking that account shows a dialog with its start time and does not choose it.
        assertEquals("此银行卡在2030-01-01 00:00:00之后生效，请稍后再试...", dialogText(R.id.id_tv_msg));

        cards.findViewById(R.id.id_ll_add_bank).performClick();
        RevenueAddWithdrawActivity add = next(cards, RevenueAddWithdrawActivity.class);
        add.findViewById(R.id.id_ll_choice_bank).performClick();
        RevenueChoiceBankActivity banks = next(add, RevenueChoiceBankActivity.class);
        settle();
        ListView bankList = (ListView) banks.findViewById(R.id.id_lv);
        assertEquals(Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "招商银行"), rowTexts(bankList, R.id.id_tv_name));
        // Choosing the second bank finishes the bank list and fills the form. That bank also needs
        // the branch row, which becomes visible.
        clickRow(bankList, R.id.id_tv_name, 1);
        assertTrue(banks.isFinishing());
        assertEquals("中国建设银行", text(add, R.id.id_tv_bank));
        assertEquals(View.VISIBLE, add.findViewById(R.id.id_ll_branch).getVisibility());

        add.findViewById(R.id.id_btn_right).performClick();
        type(add, R.id.id_edt_numb, "6217000000009876");
        type(add, R.id.id_edt_name, "鲜果批发一号店");
        add.findViewById(R.id.id_btn_getcode).performClick();
        settle();
        assertEquals("验证码已发送", toast());
        // The code typed is the one the store kept for shop 101 when the code request was
        // answered.
        type(add, R.id.id_edt_code, backend.store.verifyCodes.get(101));
        add.findViewById(R.id.id_btn_address).performClick();
        // Confirming the region popup as it opens fills the address shown here, and the saved
        // account gets county code 110101.
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_ok).performClick();
        assertEquals("北京市北京市东城区", text(add, R.id.id_btn_address));
        type(add, R.id.id_edt_branch_name, "东城支行");
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(add.isFinishing());
        // The new account is appended after the two seed ones, at index 2.
        Store.BankAccount added = shop(101).BankAccounts.get(2);
        assertEquals("中国建设银行 9876 公司账号 110101 东城支行", added.getBankName() + " " + added.getLastNum() + " "
                + added.getCartType() + " " + added.CountyCode + " " + added.BankBranch);

        // The card list, left open under the add form, reloads. Clicking its new row chooses that
        // card, finishes the list and fills the withdrawal screen.
        settle();
        assertEquals("中国建设银行 尾号9876 公司账号", rowTexts(list, R.id.id_tv_name, R.id.id_tv_extra, R.id.id_tv_type).get(2));
        clickRow(list, R.id.id_tv_name, 2);
        assertTrue(cards.isFinishing());
        assertEquals("中国建设银行 尾号9876", text(w, R.id.id_tv_bank) + " " + text(w, R.id.id_tv_extra));
        type(w, R.id.id_edt_money, "40");
        w.findViewById(R.id.id_btn_out).performClick();
        settle();
        // 1040 − 40 = 1000 is left after withdrawing to the new card.
        assertEquals(1000.0, shop(101).balance(), 0.001);
    }

    /** Account rules: the form's checks, a wrong SMS code, deleting an account. */
    @Test
    public void accountRules() throws Exception {
        RevenueWithdrawalsActivity w = openWithdrawals(openRevenue());
        w.findViewById(R.id.id_ll_choice_bank).performClick();
        RevenueChoiceBankCardActivity cards = next(w, RevenueChoiceBankCardActivity.class);
        settle();
        cards.findViewById(R.id.id_ll_add_bank).performClick();
        RevenueAddWithdrawActivity add = next(cards, RevenueAddWithdrawActivity.class);
        // An empty form is refused locally, starting with the bank.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("开户银行未选择", toast());
        add.findViewById(R.id.id_ll_choice_bank).performClick();
        RevenueChoiceBankActivity banks = next(add, RevenueChoiceBankActivity.class);
        settle();
        clickRow((ListView) banks.findViewById(R.id.id_lv), R.id.id_tv_name, 0);
        type(add, R.id.id_edt_numb, "6222020000001111");
        type(add, R.id.id_edt_name, "张三");
        type(add, R.id.id_edt_code, "000000");
        // Bank, number, name and code are set but the address is not, so the form is still refused
        // locally.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("地址未选择", toast());
        add.findViewById(R.id.id_btn_address).performClick();
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_ok).performClick();
        type(add, R.id.id_edt_branch_name, "东城支行");
        // The form now passes the local checks, but the server rejects the code "000000". The
        // screen stays open and no account is added.
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(add.isFinishing());
        assertEquals(2, shop(101).BankAccounts.size());

        ListView list = (ListView) cards.findViewById(R.id.id_lv);
        // Deleting the first account asks for confirmation, and the positive button removes it
        // from both the list and the store.
        rows(list, R.id.id_tv_name).get(0).findViewById(R.id.delete).performClick();
        assertEquals("确定要删除该银行卡吗？", dialogText(R.id.alert_txt_msg));
        dialogClick(R.id.alert_btn_pos);
        settle();
        assertEquals(Arrays.asList("招商银行"), rowTexts(list, R.id.id_tv_name));
        assertEquals(1, shop(101).BankAccounts.size());
    }

    /** Logs in with the one-shop account 13800000002, which goes to MainActivity without the shop choice. */
    private static MainActivity startOneShopToMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen opens with a popup, which must be confirmed before the form can be
        // used.
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_confirm).performClick();
        type(login, R.id.edt_account, "13800000002");
        type(login, R.id.edt_password, "654321");
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, MainActivity.class);
    }

    private static ShopManagerActivity openShopManager(MainActivity main) throws Exception {
        main.findViewById(R.id.id_ll_shop).performClick();
        ShopManagerActivity manager = next(main, ShopManagerActivity.class);
        settle();
        return manager;
    }

    /** Shop 201 picks a shop type and pays by Alipay; the Alipay stand-in answers unpaid. */
    @Test
    public void payTheBond() throws Exception {
        ShopManagerActivity manager = openShopManager(startOneShopToMain());
        manager.findViewById(R.id.id_ll_shop_manager_baozhang).performClick();
        BondActivity bond = next(manager, BondActivity.class);
        settle();
        ListView types = (ListView) bond.findViewById(R.id.id_lv);
        assertEquals(Arrays.asList("个体工商户", "企业"), rowTexts(types, R.id.id_ckb));
        // The pay button stays disabled until a shop type is ticked; the second type costs 5000.
        assertFalse(bond.findViewById(R.id.id_btn_topay).isEnabled());
        rows(types, R.id.id_ckb).get(1).findViewById(R.id.id_ckb).performClick();
        assertEquals("￥5000.00", text(bond, R.id.id_tv_money));
        bond.findViewById(R.id.id_btn_topay).performClick();
        BondPayActivity pay = next(bond, BondPayActivity.class);
        assertEquals("您的身份：企业", text(pay, R.id.tv_identity));
        assertEquals("￥5000.00", text(pay, R.id.tv_money));

        // Counting toasts first lets the wait notice the new one, even though its text is empty.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_topay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("", toast());
        assertFalse(pay.isFinishing());
        // The pay request is recorded under BOND201_1 with shop 201 and the type value 2, while
        // the answer reports unpaid, so the screen stays open and the status is unchanged.
        assertArrayEquals(new int[]{201, 2}, backend.store.bondPayRequests.get("BOND201_1"));
        assertEquals("未缴纳", shop(201).BondStatus);
    }

    /** Shop 101 views its bond, asks for the refund and cancels the request. */
    @Test
    public void bondRefund() throws Exception {
        ShopManagerActivity manager = openShopManager(StartTest.startToMain("13800000001", "123456"));
        manager.findViewById(R.id.id_ll_shop_manager_baozhang).performClick();
        BondDetailActivity detail = next(manager, BondDetailActivity.class);
        settle();
        assertEquals("个体工商户 已缴纳保证金 1000.00", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_status)
                + " " + text(detail, R.id.tv_money));

        detail.findViewById(R.id.btn_return_bond).performClick();
        assertEquals("退缴保证金后无法享受示例平台的保障协议，您确定要退缴保证金吗？", dialogText(R.id.alert_txt_msg));
        // In this dialog the negative button is the one that confirms, and afterwards the shop is
        // marked 退款中.
        dialogClick(R.id.alert_btn_neg);
        settle();
        assertEquals("退款中", shop(101).BondStatus);
        assertEquals("您已申请退缴保证金", text(detail, R.id.tv_status));
        // While the request is pending, the cancel button replaces the refund button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_return_bond_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_return_bond).getVisibility());

        detail.findViewById(R.id.btn_return_bond_cancel).performClick();
        // Cancelling sets the status back to 已缴纳 in both the store and the screen.
        settle();
        assertEquals("已缴纳", shop(101).BondStatus);
        assertEquals("已缴纳保证金", text(detail, R.id.tv_status));

        // Changing the store's status directly leaves the screen's refund button in place, so the
        // server's refusal comes back as a toast.
        shop(101).BondStatus = "退款中";
        detail.findViewById(R.id.btn_return_bond).performClick();
        dialogClick(R.id.alert_btn_neg);
        settle();
        assertEquals("保证金当前状态为退款中，不能申请退缴", toast());
    }
}
