/*
 * Drives the shop-side pre-sale screens end to end under Robolectric and checks both what each
 * screen shows and the records the backend store holds for shop 101. Each test logs in first, then
 * builds a screen with the Intent extra it reads, and works its buttons, popups, dialogs and
 * EventBus results. The helpers share that store through shop(): preOrder finds a record by id,
 * while state and intention read private fields of the state objects by reflection. Loads finish
 * asynchronously, so most checks poll with waitFor. Photos are real JPEG files written to the
 * cache folder and handed to the album or gallery picker.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrilix.core.util.DB;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.PreOrderDelayStatusEnum;
import com.galrilix.model.PreOrderSampleTypeEnum;
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.home.ContactListActivity;
import com.hg.fruitstar.ws.activity.home.NoDepositActivity;
import com.hg.fruitstar.ws.activity.home.PayBondActivity;
import com.hg.fruitstar.ws.activity.home.PreSaleActivity;
import com.hg.fruitstar.ws.activity.home.PreSaleDelayActivity;
import com.hg.fruitstar.ws.activity.home.PreSaleDetailActivity;
import com.hg.fruitstar.ws.activity.home.PreSaleModifyActivity;
import com.hg.fruitstar.ws.activity.home.PreSaleSubmitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pre-sale screens, which nothing in the app starts: each is built with the Intent extras its
 * code reads after logging in, then followed through its buttons against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleJobsTest extends AppTestCase {

    /**
     * Returns the store entry for shop 101, the shop the login account signs into. Every lookup
     * below reads through it, so the records a screen saves are visible to the assertions.
     */
    static Store.Shop shop() {
        return backend.store.shop(101);
    }

    static SpPreOrderDetailWsModel preOrder(int id) {
        // Linear scan that returns the first record with a matching id. It returns null when none
        // matches, so a chained getter fails with a NullPointerException rather than an assertion.
        for (SpPreOrderDetailWsModel d : shop().PreOrders) {
            if (d.getId() == id) {
                return d;
            }
        }
        return null;
    }

    /**
     * The state objects are handled only as Object here, so their fields are read by name through
     * reflection. A misspelled name throws NoSuchFieldException, which fails the test.
     */
    static Object state(int id, String field) throws Exception {
        for (Object s : shop().PreOrderStates) {
            Field f = s.getClass().getDeclaredField("Id");
            // setAccessible lets the private "Id" field be read; getInt requires that field to be
            // an int.
            f.setAccessible(true);
            if (f.getInt(s) == id) {
                Field v = s.getClass().getDeclaredField(field);
                v.setAccessible(true);
                return v.get(s);
            }
        }
        // Returns null when no state carries that id.
        return null;
    }

    /** Logs in as the seed account (shop 101) and opens the screen with its Intent. */
    static <T extends Activity> T login(Class<T> type, String key, int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A null key opens the screen with no extra; the list-screen tests pass null and 0 this
        // way.
        if (key != null) {
            intent.putExtra(key, id);
        }
        return login(type, intent);
    }

    static <T extends Activity> T login(Class<T> type, Intent intent) throws Exception {
        // The login runs through the start flow before the activity exists, so the screen's first
        // requests are made as this shop.
        StartTest.startToMain("13800000001", "123456");
        // setup() takes the activity through create, start and resume, so it is visible and has
        // issued its loads when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitToast(final String text) throws Exception {
        // Only the latest toast counts, so a match that is followed by another toast never
        // satisfies the wait. Calling equals on text avoids a null result before any toast is
        // shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitText(final Activity a, final int id, final String text) throws Exception {
        // Polls until the view shows exactly this text, not just a prefix of it.
        waitFor(() -> text.equals(text(a, id)));
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener synchronously, so its toast can be asserted on the
        // next line.
        a.findViewById(id).performClick();
    }

    static void clickIn(PopupWindow pop, int id) {
        pop.getContentView().findViewById(id).performClick();
    }

    /** The rows of a list once laid out, at least n of them. */
    static List<View> rows(final ListView list, final int n) throws Exception {
        // All three conditions must hold at once. An adapter that already has n items but has not
        // yet laid out n rows keeps the wait going.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n && laidOut(list).size() >= n);
        List<View> rows = laidOut(list);
        // The list may hold more than n rows; callers index from the top.
        return rows;
    }

    /** The list of the tab fragment on show. */
    static ListView tabList(FragmentActivity a) throws Exception {
        // Idling the main looper commits pending fragment transactions, so isVisible reflects the
        // tab that was just clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Every tab holds its list under the same id inside a PullToRefreshListView, and
                // getRefreshableView returns the inner ListView.
                return ((PullToRefreshListView) f.getView().findViewById(R.id.id_lv)).getRefreshableView();
            }
        }
        // Fails the test when no tab fragment is visible.
        throw new AssertionError("no tab");
    }

    static List<String> titles(ListView list, int n, int titleId) throws Exception {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list, n)) {
            // Titles come back in row order, top first.
            titles.add(text(row, titleId));
        }
        return titles;
    }

    /** A small JPEG file in the cache folder. */
    static String photo(String name, int size, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Builds a square bitmap of size by size pixels in one colour. Different sizes and colours
        // give the files distinct contents.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream, so the JPEG is fully written before its path is
        // handed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the grid's add cell and picks the photos in the album. */
    static void pickPhotos(Activity a, String... paths) throws Exception {
        // The album contents are set before the add cell is tapped, so the picker returns these
        // paths.
        GalleryFinal.setAlbumPhotos(Arrays.asList(paths));
        GridView grid = (GridView) a.findViewById(R.id.id_noScrollgridview);
        // The grid is measured and laid out by hand because getChildAt returns nothing until its
        // children exist.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The add cell is the last item. With no photos the count is 1, giving index 0; after two
        // photos publishPreSale expects a count of 3.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, 0);
        // Taps the pick-photo button in the popup that the add cell opened.
        clickIn(app().getLatestPopupWindow(), com.galrilix.core.R.id.id_btn_pick_photo);
    }

    /** Picks a file in the system album that the popup opens for a result. */
    static void pickFromAlbum(Activity host, String path) throws Exception {
        // The button starts the system album for a result instead of choosing files directly.
        clickIn(app().getLatestPopupWindow(), com.galrilix.core.R.id.id_btn_pick_photo);
        ShadowActivity.IntentForResult pick;
        // Skips any other activities started for a result until it reaches the ACTION_PICK one. If
        // there are none left, pick becomes null and the loop condition throws.
        do {
            pick = shadowOf(host).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        // Sends RESULT_OK with the file Uri back to the host, as if the user had picked that file.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
    }

    /** Chooses a date in the date popup on show, years ahead of today; 0 keeps today. */
    static String pickDate(int yearsAhead) {
        // Casts the latest popup. This throws ClassCastException if some other popup was shown
        // last.
        DateSelectorPopupWindow pop = (DateSelectorPopupWindow) app().getLatestPopupWindow();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, yearsAhead);
        // The year wheel is indexed from 2016, so the item number is the chosen year minus 2016.
        pop.oneWheel.setCurrentItem(c.get(Calendar.YEAR) - 2016);
        // A down and then an up touch are sent to the day wheel before OK is pressed. The returned
        // day is read back from that wheel's current item.
        pop.threeWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pop.threeWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pop.okBtn.performClick();
        // Builds the date without zero padding, as year-month-day. For example, Calendar month 5
        // and day item 14 give "-6-15" after the year. Saved records and button texts are compared
        // against this form.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (pop.threeWheel.getCurrentItem() + 1);
    }

    /** The results the type pickers send back. */
    static void chooseTypes(String big, String bigName, String small, String smallName) {
        // Posts three events in a fixed order: big type, then small type, then the special grade,
        // which is always code "1". The form's subscriber reacts to each key.
        PmProductTypeListModel b = new PmProductTypeListModel();
        b.setCode(big);
        b.setName(bigName);
        EventBus.getDefault().post(new MessageEvent("bigtype", b));
        PmProductTypeListModel s = new PmProductTypeListModel();
        s.setCode(small);
        s.setName(smallName);
        EventBus.getDefault().post(new MessageEvent("smalltype", s));
        CodeNameModel g = new CodeNameModel();
        g.setCode("1");
        g.setName("一级");
        EventBus.getDefault().post(new MessageEvent("special", g));
    }

    /** The origin popup on 国产 → 山东 → 烟台, once the origins are in the local database. */
    static void chooseDomesticPlace(Activity a) throws Exception {
        // Waits until tb_place holds code 3706, because the origin popup is filled from the local
        // database. The cursor is closed on every poll.
        waitFor(() -> {
            android.database.Cursor c = DB.getInstance(a).rawQuery("select code from tb_place where code='3706'");
            boolean ok = c.moveToFirst();
            c.close();
            return ok;
        });
        click(a, R.id.id_rl_place);
        PopupWindow pop = app().getLatestPopupWindow();
        ((com.taro.wheel.widget.WheelView) pop.getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        // Confirms the popup after province item 1 is selected; publishPreSale then expects origin
        // code 3706 on the saved record.
        clickIn(pop, R.id.id_btn_ok);
    }

    @Test
    public void publishPreSale() throws Exception {
        // The list screen is opened without an extra and stays alive, so its tab can be checked
        // after the form closes.
        PreSaleActivity list = login(PreSaleActivity.class, null, 0);
        click(list, R.id.id_btn_submit);
        PreSaleSubmitActivity form = next(list, PreSaleSubmitActivity.class);
        chooseTypes("03", "热带水果", "0301", "芒果");
        // The reference-price line appears only after the type events are handled, so waiting for
        // it proves the form has received them.
        waitText(form, R.id.id_tv_cankao_one, "昨日成交均价：12.5元/公斤 成交量950.0公斤");
        set(form, R.id.id_tv_title, "海南金煌芒 预售");
        click(form, R.id.id_rl_over_time);
        // Both dates stay on today here, which sets up the date-order rejection below.
        pickDate(0);
        click(form, R.id.id_rl_get_time);
        pickDate(0);
        chooseDomesticPlace(form);
        set(form, R.id.id_edt_guige, "5");
        set(form, R.id.id_edt_min, "1");
        set(form, R.id.id_edt_max, "49");
        set(form, R.id.id_edt_unit_up, "70");
        set(form, R.id.id_edt_unit_below, "62");
        set(form, R.id.id_edt_kucun, "400");
        set(form, R.id.id_edt_pname, "钱七");
        set(form, R.id.id_edt_summary, "六月上市");
        // The upper bound of the last tier mirrors the max of 49, and the phone field is filled
        // from the account.
        assertEquals("49", text(form, R.id.id_edt_max_up));
        assertEquals("13800000001", text(form, R.id.id_edt_phone));

        // 到货日期与截止日期同一天
        click(form, R.id.id_btn_save);
        // The date rule is checked before photos: with equal dates this toast shows even though no
        // image has been picked yet.
        assertEquals("到货日期应该在截止日期之后", ShadowToast.getTextOfLatestToast());
        click(form, R.id.id_rl_get_time);
        // Moving the arrival a year ahead clears the date rule; the returned string is kept to
        // compare with the saved record.
        String arrive = pickDate(1);
        click(form, R.id.id_btn_save);
        assertEquals("图片未选择", ShadowToast.getTextOfLatestToast());

        pickPhotos(form, photo("mango1.jpg", 40, Color.YELLOW), photo("mango2.jpg", 60, Color.GREEN));
        // Two photos plus the trailing add cell give three items.
        assertEquals(3, ((GridView) form.findViewById(R.id.id_noScrollgridview)).getAdapter().getCount());
        click(form, R.id.id_btn_save);
        // The form finishes only after a successful save.
        waitFor(form::isFinishing);

        // The newly published pre-order is appended at the end of the shop's list.
        SpPreOrderDetailWsModel saved = shop().PreOrders.get(shop().PreOrders.size() - 1);
        assertEquals("海南金煌芒 预售", saved.getTitle());
        assertEquals(2, saved.getImgs().size());
        assertEquals("3706", saved.getOriginCode());
        assertEquals(arrive, saved.getArriveTime());
        // Index 1 is the second price tier: it takes the lower unit price of 62 and a minimum of
        // 49 from the max field.
        assertEquals(62.0, saved.getPrices().get(1).getPrice(), 0);
        assertEquals(49, saved.getPrices().get(1).getMinValue());
        // The deposit share of 0.1 is set even though the form has no field for it.
        assertEquals(0.1f, saved.getDepsitPercent(), 0);
        assertEquals(PreOrderStatusEnum.待提交, state(saved.getId(), "Status"));
        ListView all = tabList(list);
        // The new title must become the first row of the visible tab once the list refreshes.
        waitFor(() -> titles(all, 1, R.id.id_tv_name).get(0).equals("海南金煌芒 预售"));
    }

    @Test
    public void editPreSale() throws Exception {
        PreSaleDetailActivity detail = login(PreSaleDetailActivity.class, "preOrderProductId", 3002);
        waitText(detail, R.id.txt_product_name, "砀山酥梨 预售");
        // The inner flag is set on the stored record before editing, and the later assertTrue
        // checks that the save keeps it.
        preOrder(3002).setInner(true);
        click(detail, R.id.id_ll_edit);
        PreSaleModifyActivity form = next(detail, PreSaleModifyActivity.class);
        waitText(form, R.id.id_tv_title, "砀山酥梨 预售");
        // The form is filled from the record: the last tier bound of 99 and the no-sample option.
        assertEquals("99", text(form, R.id.id_edt_max_up));
        assertEquals("不提供样品", text(form, R.id.id_tv_yang));

        set(form, R.id.id_tv_title, "砀山酥梨 一级 预售");
        set(form, R.id.id_edt_unit_below, "48");
        click(form, R.id.id_rl_yang);
        // Picks the self-delivered sample option in the dialog that the sample row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_zisong).performClick();
        click(form, R.id.id_rl_over_time);
        pickDate(0);
        click(form, R.id.id_rl_get_time);
        pickDate(1);
        click(form, R.id.id_btn_save);
        // Editing also requires at least one photo before saving.
        assertEquals("图片未选择", ShadowToast.getTextOfLatestToast());
        pickPhotos(form, photo("pear.jpg", 50, Color.WHITE));
        click(form, R.id.id_btn_save);
        waitFor(form::isFinishing);

        SpPreOrderDetailWsModel saved = preOrder(3002);
        assertEquals("砀山酥梨 一级 预售", saved.getTitle());
        // The edited lower unit price of 48 lands in the second tier.
        assertEquals(48.0, saved.getPrices().get(1).getPrice(), 0);
        assertEquals(PreOrderSampleTypeEnum.自送样品, saved.getSampleType());
        assertTrue(saved.isInner());
        assertEquals(1, saved.getImgs().size());
        assertEquals(PreOrderStatusEnum.待提交, state(3002, "Status"));
        // The detail screen underneath reloads and shows the new title after the form closes.
        waitText(detail, R.id.txt_product_name, "砀山酥梨 一级 预售");
    }

    @Test
    public void trackPreSale() throws Exception {
        PreSaleActivity list = login(PreSaleActivity.class, null, 0);
        // The check is order-free; at least five rows must load and four known titles must be
        // among them.
        assertTrue(titles(tabList(list), 5, R.id.id_tv_name).containsAll(
                Arrays.asList("烟台红富士 预售", "海南香蕉 预售", "赣南脐橙 预售", "三亚贵妃芒 预售")));
        // The fourth tab shows the rejected pre-orders.
        click(list, R.id.id_btn_four);
        ListView rejected = tabList(list);
        View row = rows(rejected, 1).get(0);
        assertEquals("审核未通过", text(row, R.id.id_tv_state));
        assertEquals("数量:0箱", text(row, R.id.id_tv_numb));
        // Clicking row 0 opens its detail screen.
        rejected.performItemClick(row, 0, 0);

        PreSaleDetailActivity detail = next(list, PreSaleDetailActivity.class);
        waitText(detail, R.id.txt_product_name, "海南香蕉 预售");
        assertEquals("1-199公斤 45.00元/箱", text(detail, R.id.txt_product_price1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_ll_edit).getVisibility());
        // A rejected pre-order offers editing but not the arrival notice.
        assertEquals(View.GONE, detail.findViewById(R.id.id_ll_tongzhi).getVisibility());
        click(detail, R.id.id_ll_tijiao);
        waitToast("提交成功");
        // Submitting moves record 3004 into review, and the submit button then hides.
        assertEquals(PreOrderStatusEnum.审核中, state(3004, "Status"));
        waitFor(() -> detail.findViewById(R.id.id_ll_tijiao).getVisibility() == View.GONE);
        click(list, R.id.id_btn_three);
        // The third tab lists only the record that was just resubmitted.
        assertEquals(Arrays.asList("海南香蕉 预售"), titles(tabList(list), 1, R.id.id_tv_name));

        // 进行中的预售：到货通知
        PreSaleDetailActivity going = Robolectric.buildActivity(PreSaleDetailActivity.class,
                new Intent().putExtra("preOrderProductId", 3005)).setup().get();
        // Built without logging in again; the session from this test's login is reused.
        waitFor(() -> going.findViewById(R.id.id_ll_tongzhi).getVisibility() == View.VISIBLE);
        click(going, R.id.id_ll_tongzhi);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("本次预售的产品已到货，点击确认后将通知预定客户提货或接收您的配送！",
                ((android.widget.TextView) confirm.findViewById(com.galrilix.core.R.id.alert_txt_msg)).getText().toString());
        // Confirming the dialog sends the notice, which ends pre-order 3005.
        confirm.findViewById(com.galrilix.core.R.id.alert_btn_pos).performClick();
        waitToast("通知成功");
        assertEquals(PreOrderStatusEnum.已结束, state(3005, "Status"));
    }

    @Test
    public void applyDelayedArrival() throws Exception {
        PreSaleDetailActivity detail = login(PreSaleDetailActivity.class, "preOrderProductId", 3001);
        // The delay button appears only after record 3001 has loaded.
        waitFor(() -> detail.findViewById(R.id.id_ll_yanqi).getVisibility() == View.VISIBLE);
        click(detail, R.id.id_ll_yanqi);
        PreSaleDelayActivity delay = next(detail, PreSaleDelayActivity.class);
        set(delay, R.id.id_edt_reason, "台风影响，采摘推迟");
        click(delay, R.id.id_btn_submit);
        // A reason alone is refused; a date and a photo are also required.
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());

        click(delay, R.id.id_btn_time);
        String day = pickDate(0);
        // The date button shows the chosen day in the same form that pickDate returns.
        assertEquals(day, text(delay, R.id.id_btn_time));
        click(delay, R.id.id_img_add);
        // The add image opens the photo popup, whose pick button goes to the system album.
        pickFromAlbum(delay, photo("storm.jpg", 30, Color.GRAY));
        click(delay, R.id.id_btn_submit);
        waitFor(delay::isFinishing);

        // The request is stored on the state as in review, together with its date, reason and one
        // file.
        assertEquals(PreOrderDelayStatusEnum.审核中, state(3001, "DelayStatus"));
        assertEquals(day, state(3001, "DelayArriveTime"));
        assertEquals("台风影响，采摘推迟", state(3001, "DelayReason"));
        assertEquals(1, ((List<?>) state(3001, "DelayFiles")).size());
        // 已申请：延期按钮只显示申请的状态
        PreSaleDetailActivity again = Robolectric.buildActivity(PreSaleDetailActivity.class,
                new Intent().putExtra("preOrderProductId", 3001)).setup().get();
        waitText(again, R.id.txt_product_name, "三亚贵妃芒 预售");
        // Once a request exists, the delay button shows a notice dialog instead of opening the
        // form.
        click(again, R.id.id_ll_yanqi);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("到货延期申请审核中", ((android.widget.TextView) notice.findViewById(R.id.id_tv_title)).getText().toString());
        assertEquals("您申请的" + day + "到货延期正在审核中，请耐心等待！",
                ((android.widget.TextView) notice.findViewById(R.id.id_tv_message)).getText().toString());
    }

    @Test
    public void contactsWithoutDeposit() throws Exception {
        PreSaleDetailActivity detail = login(PreSaleDetailActivity.class, "preOrderProductId", 3001);
        waitFor(() -> detail.findViewById(R.id.id_ll_weifudj).getVisibility() == View.VISIBLE);
        click(detail, R.id.id_ll_weifudj);
        ContactListActivity contacts = next(detail, ContactListActivity.class);
        // Record 3001 has three deposit-free intentions totalling 20 boxes.
        waitText(contacts, R.id.id_tv_notice, "本次预售，无定金的意向预定的共计有3个预购，订单预购数量为20箱");
        List<View> rows = rows((ListView) contacts.findViewById(R.id.id_lv), 3);
        assertEquals("陈一", text(rows.get(0), R.id.id_tv_name));
        assertEquals("13900000011", text(rows.get(0), R.id.id_tv_phone));
        assertEquals("5", text(rows.get(0), R.id.id_tv_numb));
        ImageView sign = (ImageView) rows.get(0).findViewById(R.id.id_img_sign);
        // Each row starts with the unsigned icon, compared by its resource id.
        assertEquals(R.drawable.icon_xiugaipro_disf, shadowOf(sign.getDrawable()).getCreatedFromResId());
        rows.get(0).findViewById(R.id.id_ll_sign).performClick();
        // The rows are fetched again because the list can rebind after the click; the wait ends
        // when the first row shows the signed icon.
        waitFor(() -> R.drawable.icon_xiugaipro_ziti == shadowOf(((ImageView) rows((ListView) contacts.findViewById(R.id.id_lv), 3)
                .get(0).findViewById(R.id.id_img_sign)).getDrawable()).getCreatedFromResId());
        // The first row's click stores tag true on intention 1; the second row's click leads to
        // tag false on intention 2.
        assertEquals(Boolean.TRUE, intention(1));
        rows.get(1).findViewById(R.id.id_ll_sign).performClick();
        waitFor(() -> Boolean.FALSE.equals(intention(2)));

        // 未付定金订单页：写死的 8 行，生成联系单不带预售编号，列出本店全部意向预定
        NoDepositActivity noDeposit = Robolectric.buildActivity(NoDepositActivity.class).setup().get();
        // This screen always shows eight rows.
        assertEquals(8, rows((ListView) noDeposit.findViewById(R.id.id_lv), 8).size());
        click(noDeposit, R.id.id_btn_generate_contact);
        ContactListActivity all = next(noDeposit, ContactListActivity.class);
        // Without a pre-order id, the generated contact list covers the whole shop: four
        // intentions and 28 boxes.
        waitText(all, R.id.id_tv_notice, "本次预售，无定金的意向预定的共计有4个预购，订单预购数量为28箱");
    }

    /**
     * Searches the Intentions list of every state and returns the tag of the first match by id, or
     * null if there is none. The cast to the model list is unchecked.
     */
    static Boolean intention(int id) throws Exception {
        for (Object s : shop().PreOrderStates) {
            Field f = s.getClass().getDeclaredField("Intentions");
            f.setAccessible(true);
            for (com.galrilix.model.SaOrderIntentionListModel m : (List<com.galrilix.model.SaOrderIntentionListModel>) f.get(s)) {
                if (m.getId() == id) {
                    return m.isTag();
                }
            }
        }
        return null;
    }

    @Test
    public void payDepositByVoucher() throws Exception {
        PreSaleDetailActivity detail = login(PreSaleDetailActivity.class, "preOrderProductId", 3002);
        // The deposit button shows only once record 3002 has loaded.
        waitFor(() -> detail.findViewById(R.id.id_ll_jiaonabzj).getVisibility() == View.VISIBLE);
        // 选了凭证图片又取消：再次打开时不带着那张图片
        click(detail, R.id.id_ll_jiaonabzj);
        // The controller is kept so the cancelled screen can be torn down before the next one is
        // opened.
        ActivityController<PayBondActivity> screen = Robolectric.buildActivity(PayBondActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        PayBondActivity cancelled = screen.get();
        // The screen starts with a single fragment, the online payment page.
        waitFor(() -> cancelled.getSupportFragmentManager().getFragments().size() == 1);
        // The right-hand button adds the voucher page as fragment index 1; idling commits it.
        click(cancelled, R.id.id_btn_right);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View first = cancelled.getSupportFragmentManager().getFragments().get(1).getView();
        first.findViewById(R.id.id_img_bond).performClick();
        pickFromAlbum(cancelled, photo("first.jpg", 80, Color.RED));
        // Cancel finishes the screen even though a voucher image has been picked.
        first.findViewById(R.id.id_btn_cancle).performClick();
        assertTrue(cancelled.isFinishing());
        // The first screen is destroyed, so the next opening starts fresh; its later prompt to
        // pick an image shows the earlier picture was not carried over.
        screen.pause().stop().destroy();
        click(detail, R.id.id_ll_jiaonabzj);
        PayBondActivity pay = next(detail, PayBondActivity.class);
        waitFor(() -> pay.getSupportFragmentManager().getFragments().size() == 1);
        View online = pay.getSupportFragmentManager().getFragments().get(0).getView();
        // The online page shows the deposit amount and the payee line.
        assertEquals("1650.0元", text(online, R.id.id_tv_money));
        assertEquals("收款单位：果品交易平台服务有限公司", text(online, R.id.id_tv_market));
        online.findViewById(R.id.id_rl_alipay).performClick();
        online.findViewById(R.id.id_btn_ok).performClick();
        // The Alipay path only shows this toast and does not pay.
        assertEquals("正在开发中...", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.id_btn_right);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View voucher = pay.getSupportFragmentManager().getFragments().get(1).getView();
        android.widget.LinearLayout bankNo = (android.widget.LinearLayout) voucher.findViewById(R.id.id_ll_bankno);
        // The bank block holds two rows, and the second shows the account number.
        assertEquals(2, bankNo.getChildCount());
        assertEquals("账号：3602 0000 0910 0012 345", ((android.widget.TextView) bankNo.getChildAt(1)).getText().toString());
        voucher.findViewById(R.id.id_btn_ok).performClick();
        // Submitting without an image is refused before any upload.
        assertEquals("请先选择凭证图片", ShadowToast.getTextOfLatestToast());
        voucher.findViewById(R.id.id_img_bond).performClick();
        pickFromAlbum(pay, photo("voucher.jpg", 80, Color.BLUE));
        voucher.findViewById(R.id.id_btn_ok).performClick();
        waitToast("凭证提交成功");
        waitFor(pay::isFinishing);
        // One voucher is stored on 3002, and the deposit button then hides on the detail screen.
        assertEquals(1, ((List<?>) state(3002, "Vouchers")).size());
        waitFor(() -> detail.findViewById(R.id.id_ll_jiaonabzj).getVisibility() == View.GONE);

        // 取不到保证金账户时，相册的结果到来也不出错
        PayBondActivity gone = Robolectric.buildActivity(PayBondActivity.class,
                new Intent(detail, PayBondActivity.class).putExtra("preOrderProductId", 9999)).setup().get();
        // Id 9999 matches no pre-order, so the screen shows this toast.
        waitToast("预售信息不存在");
        // Delivering request code 3 with an empty result Intent must not throw, although no
        // deposit account was loaded.
        shadowOf(gone).callOnActivityResult(3, Activity.RESULT_OK, new Intent());
    }
}
