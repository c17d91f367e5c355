package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hg.backend.Backend;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.home.RevenueActivity;
import com.hg.fruitstar.ws.activity.home.RevenueBalanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Revenue, withdrawals and the shop bond (H9-H14), from the home tab of the seed accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueJobsTest extends AppTestCase {

    /** Each test starts from the seed. */
    @Before
    public void freshStore() throws Exception {
        int port = backend.port;
        backend.stop();
        backend = Backend.start(port);
    }

    static RevenueActivity openRevenue(String phone, String pwd) throws Exception {
        MainActivity main = StartTest.startToMain(phone, pwd);
        main.findViewById(R.id.id_ll_revenue).performClick();
        final RevenueActivity revenue = next(main, RevenueActivity.class);
        waitFor(() -> text(revenue, R.id.id_tv_balance_can).length() > 0);
        return revenue;
    }

    /** H11: the figures and the chart of shop 101; the frozen row's notice; on to the balance. */
    @Test
    public void revenueOverview() throws Exception {
        RevenueActivity revenue = openRevenue("13800000001", "123456");
        assertEquals("1090.00", text(revenue, R.id.id_tv_balance));
        assertEquals("￥360.00", text(revenue, R.id.id_tv_unsure));
        assertEquals("￥1000.00", text(revenue, R.id.id_tv_baozheng));
        assertEquals("1040.00", text(revenue, R.id.id_tv_balance_can));
        assertEquals("50.00", text(revenue, R.id.id_tv_frozen));
        List<Float> ys = new ArrayList<>();
        for (Entry e : ((LineChart) revenue.findViewById(R.id.line_chart)).getData().getDataSets().get(0).getEntries()) {
            ys.add(e.getY());
        }
        assertEquals("[0.0, 0.0, 0.0, 0.0, 360.0, 0.0, 880.0]", ys.toString());

        revenue.findViewById(R.id.id_ll_frozen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("冻结提示", text(dialog.findViewById(android.R.id.content), R.id.alert_txt_title));

        revenue.findViewById(R.id.id_ll_balance_can).performClick();
        Activity balance = next(revenue, RevenueBalanceActivity.class);
        assertEquals("1040.0", text(balance, R.id.id_tv_balance));
    }
}
