/*
 * Drives push handling, the message centre and the push switch through the app's screens, each
 * test starting from a logged-in main screen. Push payloads carry SourceType and SourceId, and
 * every routing check rebuilds MainActivity from the intent a notification, a popup or an opened
 * push produced, then reads which activity it started. The message-centre test seeds one message
 * in the backend store before login, walks three tabs and clicks rows. The switch test checks both
 * the stored preference and the CloudPushUtil log. The helpers rows, settings and tap are shared
 * with AccountJobsTest.
 */
package com.hg.fruitstar.ws;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.galrilix.core.util.SPUtil;
import com.galrilix.model.SmMessageListModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.PopupPushActivity;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.fragment.message.MessageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.hg.fruitstar.ws.AccountJobsTest.rows;
import static com.hg.fruitstar.ws.AccountJobsTest.settings;
import static com.hg.fruitstar.ws.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages, the message centre and the push switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends AppTestCase {

    /**
     * Builds the extras of a push the way the routing reads them: SourceType picks the target
     * screen and SourceId carries its key. For example, push("Sa_Refund", "1") ends below in the
     * refund status screen with orderItemId 1.
     */
    private static Map<String, String> push(String type, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("SourceType", type);
        map.put("SourceId", id);
        return map;
    }

    /** The activity that the main screen, built from this Intent, opens for the push. */
    private static Intent routed(Intent intent) {
        // setup() runs create, start and resume, so MainActivity handles the extras of the given
        // intent. getNextStartedActivity returns the first activity it launched, or null if it
        // launched none, and the last check of the first test relies on that null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pushIsNotifiedAndItsClickRoutesToOrderRefundOrBond() throws Exception {
        StartTest.startToMain("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // deliverMessage hands the JSON body to a new FMessageReceiver as a received message. It
        // must post exactly one notification, whose title and text come from the body's Title and
        // Msg and whose channel is the receiver's CHANNEL_ID.
        MessageReceiver.deliverMessage(app, new FMessageReceiver(), "新订单",
                "{\"SourceType\":\"Sa_Order\",\"SourceId\":\"SA20240501001\",\"Title\":\"新订单\",\"Msg\":\"您有一笔新订单待发货\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔新订单待发货", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FMessageReceiver.CHANNEL_ID, n.getChannelId());
        // The saved intent of the notification's PendingIntent is what a tap would send. Routing
        // it shows that an Sa_Order push opens order info, with its SourceId passed on as
        // orderCode.
        Intent order = routed(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SA20240501001", order.getStringExtra("orderCode"));

        // a vendor channel's notification tapped: PopupPushActivity hands it to the main screen
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, AndroidPopupActivity.intent(
                app, PopupPushActivity.class, "退款申请", "张三申请退款", push("Sa_Refund", "1"))).setup().get();
        // The popup activity finishes as soon as it has handed the intent on, so it is already
        // finishing right after setup.
        assertTrue(popup.isFinishing());
        Intent refund = routed(shadowOf(popup).getNextStartedActivity());
        assertEquals(RefundStatusActivity.class.getName(), refund.getComponent().getClassName());
        // The SourceId "1" arrives as a string but is passed on as an int extra, and the default 0
        // would mean it was not set.
        assertEquals(1, refund.getIntExtra("orderItemId", 0));

        // the push service's own notification opened
        MessageReceiver.openNotification(app, new FMessageReceiver(), "保证金", "保证金已到账", push("SpShopBond", ""));
        // openNotification starts its activity from the application context, so the started intent
        // is read from the application's shadow, not from an activity's.
        Intent bond = routed(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ShopManagerActivity.class.getName(), bond.getComponent().getClassName());

        // a refund push whose id is not a number opens nothing
        MessageReceiver.openNotification(app, new FMessageReceiver(), "退款申请", "", push("Sa_Refund", "x1"));
        // "x1" does not parse as a number, so the main screen starts nothing and the next started
        // activity is null.
        assertNull(routed(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void messageCentreTabsListTheirMessagesAndRowsOpenTheirTargets() throws Exception {
        // This message is added to shop 101 before login, so the centre lists it with the seed
        // messages; its SourceId "10x" is not a number.
        SmMessageListModel bad = new SmMessageListModel();
        bad.setTitle("商品下架");
        bad.setDescription("编号有误的消息");
        bad.setSendTime("2024-04-29 10:00:00");
        bad.setSourceType("ProductDetail");
        bad.setSourceId("10x");
        backend.store.shop(101).Messages.add(bad);
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        tap(main.findViewById(R.id.tablayout), "消息");
        View centre = null;
        // The centre is looked up among the main screen's fragments after the tab tap; if none is
        // a MessageFragment, centre stays null and the lines below fail.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                centre = f.getView();
            }
        }
        assertTrue(AccountJobsTest.find(centre, "消息中心") != null);
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.ptr_list_msg)).getRefreshableView();
        String[] tabs = {"交易消息", "退款消息", "通知"};
        String[] titles = {"新订单", "退款申请", "商品上架"};
        String[] targets = {OrderInfoActivity.class.getName(), RefundStatusActivity.class.getName(),
                ProductInfoActivity.class.getName()};
        // tabs, titles and targets line up by index. For each tab the test waits for the first row
        // to show the expected title, since the list reloads asynchronously after a tab change,
        // then clicks it and checks the started activity.
        for (int i = 0; i < tabs.length; i++) {
            tap(centre.findViewById(R.id.tablayout), tabs[i]);
            final String title = titles[i];
            final ListView rows = list;
            // The lambda captures the final copies title and rows, and the check is repeated until
            // the first row's title matches.
            AppTestCase.waitFor(() -> {
                rows(rows, 1);
                return title.equals(text(rows.getChildAt(0), R.id.id_tv_title));
            });
            rows.getChildAt(0).findViewById(R.id.id_ll_main).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(targets[i], opened.getComponent().getClassName());
        }
        // 通知 holds two: the product message and the one with a bad id
        assertEquals(3, list.getAdapter().getCount());
        // The second row of the last tab is the seeded message with the unusable id.
        assertEquals("商品下架", text(list.getChildAt(1), R.id.id_tv_title));
        list.getChildAt(1).findViewById(R.id.id_ll_main).performClick();
        // Clicking it shows an error toast instead of opening a screen.
        assertEquals("数据有误！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        View settings = settings(main);
        Switch button = (Switch) settings.findViewById(R.id.switch_btn);
        // The switch starts on. Clearing ShadowLog leaves only the entries the two clicks write:
        // index 0 from turning push off and index 1 from turning it on.
        assertTrue(button.isChecked());
        ShadowLog.clear();
        settings.findViewById(R.id.rl_push).performClick();
        assertFalse(button.isChecked());
        // The default passed to SPUtil.get is true here and false in the second read, so each
        // assertion passes only if the click really wrote the value.
        assertFalse((Boolean) SPUtil.get(main, "PUSH_CHANNEL_STATUS", true));
        assertEquals("@用户解绑账户 ： 成功", ShadowLog.getLogsForTag("CloudPushUtil").get(0).msg);
        settings.findViewById(R.id.rl_push).performClick();
        assertTrue(button.isChecked());
        assertTrue((Boolean) SPUtil.get(main, "PUSH_CHANNEL_STATUS", false));
        // Turning push back on binds the account again, and that is the second CloudPushUtil
        // entry.
        assertEquals("@用户绑定账号 ：1_101", ShadowLog.getLogsForTag("CloudPushUtil").get(1).msg);
    }
}
