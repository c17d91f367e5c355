/*
 * Robolectric tests that drive the shop-administration screens reached from the home tab and check
 * both the text on screen and the shop records in backend.store. Each test logs in, using
 * StartTest.startToMain for account 1 (shop 101) or loginOneShop for account 2 (shop 201). It then
 * opens the shop manager through manager(), moves to each child screen with next(), and types or
 * picks values. It waits for a toast, a finishing activity or reloaded text before asserting on
 * shop(id). The helpers share the static backend, the app's latest popup window and ShadowToast's
 * record, so pickPhotos must follow the click that opened its popup, and waitToast only sees
 * toasts shown after the previous wait.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrilix.core.util.SPUtil;
import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.SpShopUserListModel;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.home.AddressActivity;
import com.hg.fruitstar.ws.activity.home.AdminAddActivity;
import com.hg.fruitstar.ws.activity.home.AdminSettingActivity;
import com.hg.fruitstar.ws.activity.home.AuthenticationActivity;
import com.hg.fruitstar.ws.activity.home.BondDetailActivity;
import com.hg.fruitstar.ws.activity.home.PersonNameActivity;
import com.hg.fruitstar.ws.activity.home.PersonPhoneActivity;
import com.hg.fruitstar.ws.activity.home.PersonPhoneChangeCodeActivity;
import com.hg.fruitstar.ws.activity.home.PersonPhoneModifyActivity;
import com.hg.fruitstar.ws.activity.home.PersonQQActivity;
import com.hg.fruitstar.ws.activity.home.PersonWXActivity;
import com.hg.fruitstar.ws.activity.home.ShopGuaranteeActivity;
import com.hg.fruitstar.ws.activity.home.ShopInfoActivity;
import com.hg.fruitstar.ws.activity.home.ShopMainActivity;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;
import com.hg.fruitstar.ws.activity.home.ShopSummaryActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.view.MarketChoicePopupWindow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;
import com.taro.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop administration: the shop manager screen and its rows, the profile editors, the
 * opening review, the contact phone change, certification, sub-admins and the pickup address,
 * from the home tab against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends AppTestCase {

    /** The home tab's shop tile opens the shop manager; waits for its status rows. */
    private static ShopManagerActivity manager(Activity main) throws Exception {
        // The shop tile is clicked only after the home tab has filled in the shop name, so the
        // manager opens once the home data is in.
        waitFor(() -> text(main, R.id.id_tv_name).length() > 0);
        main.findViewById(R.id.id_ll_shop).performClick();
        ShopManagerActivity m = next(main, ShopManagerActivity.class);
        // An empty extra text on the certification row means the manager's status data has not
        // arrived; callers assert on the status rows right after this returns.
        waitFor(() -> row(m, R.id.id_ll_shop_manager_renzheng).length() > 0);
        return m;
    }

    /** Account 2 has one shop (201), which the login chooses by itself. */
    private static MainActivity loginOneShop() throws Exception {
        // setup() runs the login screen through its start, which shows a popup; its confirm button
        // is clicked before the form is filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_confirm).performClick();
        ((EditText) login.findViewById(R.id.edt_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("654321");
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        // The next screen is taken as MainActivity directly, with no shop choice in between.
        login.findViewById(R.id.btn_login).performClick();
        return next(login, MainActivity.class);
    }

    /**
     * Every status row uses the same child id id_tv_extra, so the row's own id decides which
     * status text is read.
     */
    private static String row(Activity a, int rowId) {
        return text(a.findViewById(rowId), R.id.id_tv_extra);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for a toast with this text shown since the last wait. */
    private static void waitToast(String s) throws Exception {
        // showedToast matches any toast recorded since the last reset, not only the newest one.
        waitFor(() -> ShadowToast.showedToast(s));
        // Resetting after a match means the next wait needs a newly shown toast.
        // editedProfileShowsWhenItReloads waits for the same success text several times, and each
        // wait must see its own toast.
        ShadowToast.reset();
    }

    /** Clicks the view showing this text (title bar actions, the editor's media button). */
    private static void clickText(View root, String s) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the string, searching the whole
        // tree under root.
        root.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        // The first match is clicked; with no match, get(0) throws IndexOutOfBoundsException and
        // the test fails there.
        found.get(0).performClick();
    }

    /** The album holds these pictures; the popup's album button picks them. */
    private static void pickPhotos(String... paths) {
        // The album list is set before the pick button is clicked. The popup used is whichever
        // popup the app showed last, so the caller must have just clicked the row or slot that
        // opens it.
        GalleryFinal.setAlbumPhotos(Arrays.asList(paths));
        PopupWindow pop = app().getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.id_btn_pick_photo).performClick();
    }

    /** A plain picture; its size tells it apart from the others. */
    private static String photo(String name, int w, Color color) throws Exception {
        // The height is half the width, so photo("logo", 120, ...) is a 120×60 image; each call in
        // this class uses a different width.
        BufferedImage img = new BufferedImage(w, w / 2, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, w / 2);
        // Files go into the app's cache directory as name + ".png", so reusing a name overwrites
        // the earlier picture.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    private static ListView list(Activity a, int id) {
        ListView lv = (ListView) a.findViewById(id);
        // A ListView only creates child views when it is laid out, and callers count and read its
        // children, so every call lays the list out again against the current adapter.
        laidOut(lv);
        return lv;
    }

    private static View fragmentView(Activity a, int index) {
        // Fragments are indexed in the order the support fragment manager holds them; tests use 0
        // for the first tab and 1 for the tab opened with the right-hand button.
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    private static Store.Shop shop(int id) {
        // Returns the store's live shop record, so each assertion reads the state left by the
        // latest request.
        return backend.store.shop(id);
    }

    /** Taps the send-code button and reads the SMS code the stand-in kept for the number. */
    private static String sendCode(View button, String phone) throws Exception {
        // Removing the old entry first means the wait below only passes for a code sent by this
        // click. Otherwise a code from an earlier send to the same phone could be returned.
        backend.store.SmsCodes.remove(phone);
        button.performClick();
        waitFor(() -> backend.store.SmsCodes.containsKey(phone));
        // Returns the code the store kept for the phone; tests type it as is, or with an "x"
        // prefix to make it wrong.
        return backend.store.SmsCodes.get(phone);
    }

    @Test
    public void shopStatusRowsOpenTheirScreens() throws Exception {
        // Account 1 lands on shop 101, whose seeded name and three statuses are checked first.
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        assertEquals("鲜果批发一号店", text(m, R.id.id_tv_name));
        assertEquals("已认证", row(m, R.id.id_ll_shop_manager_renzheng));
        assertEquals("已缴纳", row(m, R.id.id_ll_shop_manager_baozhang));
        assertEquals("已开通", row(m, R.id.id_ll_shop_manager_danbao));

        // The guarantee row is the only one followed into its screen here; the other rows are
        // checked only by the activity they start.
        click(m, R.id.id_ll_shop_manager_danbao);
        ShopGuaranteeActivity g = next(m, ShopGuaranteeActivity.class);
        waitFor(() -> text(g, R.id.tv_guarantee_status).length() > 0);
        assertEquals("鲜果批发一号店", text(g, R.id.tv_guarantee_shop_name));
        assertEquals("已开通", text(g, R.id.tv_guarantee_status));

        int[] rows = {R.id.id_rl_info, R.id.id_ll_shop_manager_renzheng, R.id.id_ll_shop_manager_baozhang,
                R.id.id_ll_shop_manager_guanliyuan, R.id.id_ll_shop_manager_dizhi};
        Class<?>[] screens = {ShopInfoActivity.class, AuthenticationActivity.class, BondDetailActivity.class,
                AdminSettingActivity.class, AddressActivity.class};
        // rows[i] and screens[i] are paired by index, so the two arrays must stay the same length
        // and in the same order.
        for (int i = 0; i < rows.length; i++) {
            click(m, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editedProfileShowsWhenItReloads() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_rl_info);
        ShopInfoActivity info = next(m, ShopInfoActivity.class);
        waitFor(() -> text(info, R.id.id_tv_shop_main).length() > 0);
        // The button text shows that shop 101 is already open.
        assertEquals("店铺开通成功", text(info, R.id.id_btn_ok));

        // 头像：相册选图，上传后存到店铺
        click(info, R.id.id_rl_header);
        // The header row's click opened the photo popup; the picked picture is uploaded and then
        // saved as the shop image.
        pickPhotos(photo("logo", 120, Color.RED));
        waitToast("头像修改成功");
        // The saved image URL must point under the backend's /storage/ path, which shows the
        // upload finished before the shop was updated.
        assertTrue(shop(101).ImgUrl.startsWith(backend.baseUrl() + "/storage/"));

        click(info, R.id.id_rl_shop_main);
        ShopMainActivity main = next(info, ShopMainActivity.class);
        // The editor opens filled with the shop's current main products.
        assertEquals("苹果、橙子", text(main, R.id.id_edt_modify));
        type(main, R.id.id_edt_modify, "车厘子、葡萄");
        click(main, R.id.btn_keep);
        waitToast("修改成功");
        assertTrue(main.isFinishing());

        // 简介：文字加一张上传的图片
        click(info, R.id.id_rl_shop_summary);
        ShopSummaryActivity summary = next(info, ShopSummaryActivity.class);
        // The editor is a framework fragment found by the tag "editor", not a support fragment.
        // Its child at index 1 is the EditText holding the raw HTML.
        ViewGroup editor = (ViewGroup) summary.getFragmentManager().findFragmentByTag("editor").getView();
        EditText html = (EditText) editor.getChildAt(1);
        assertEquals("<p>产地直供苹果、橙子</p>", html.getText().toString());
        html.setText("<p>智利车厘子到货</p>");
        clickText(editor, "插入图片");
        pickPhotos(photo("summary", 160, Color.BLUE));
        // The inserted img tag only gets a storage src once its upload ends. Confirming earlier is
        // refused, as blankValueAndUnfinishedUploadAreNotSent shows.
        waitFor(() -> html.getText().toString().contains("src=\"" + backend.baseUrl() + "/storage/"));
        // The confirm action sits in the title bar, so it is found by its text from the window's
        // decor view.
        clickText(summary.getWindow().getDecorView(), "确定");
        waitFor(summary::isFinishing);
        // The saved description is the typed paragraph followed directly by the uploaded img tag.
        assertTrue(shop(101).DescriptionHtml.startsWith("<p>智利车厘子到货</p><img src=\"" + backend.baseUrl()));

        click(info, R.id.id_rl_shop_where);
        // The market row's popup may appear after a request, so the test waits until the latest
        // popup is a MarketChoicePopupWindow.
        waitFor(() -> app().getLatestPopupWindow() instanceof MarketChoicePopupWindow);
        ListView markets = (ListView) app().getLatestPopupWindow().getContentView().findViewById(R.id.id_lv);
        // Position 2 picks the third market; the store then holds market code "03", and the
        // reloaded screen shows that market's name.
        markets.performItemClick(null, 2, 2);
        waitToast("修改成功");
        assertEquals("03", shop(101).MarketCode);

        click(info, R.id.id_rl_person_name);
        PersonNameActivity name = next(info, PersonNameActivity.class);
        type(name, R.id.id_edt_name, "周十");
        click(name, R.id.btn_keep);
        waitToast("修改成功");
        assertTrue(name.isFinishing());
        // The contact name is also written to SharedPreferences under PERSON_NAME, besides the
        // store.
        assertEquals("周十", SPUtil.get(info, "PERSON_NAME", ""));

        click(info, R.id.id_rl_person_qq);
        PersonQQActivity qq = next(info, PersonQQActivity.class);
        type(qq, R.id.id_edt_modify, "20002");
        click(qq, R.id.btn_keep);
        waitToast("修改成功");
        assertTrue(qq.isFinishing());

        click(info, R.id.id_rl_person_weixin);
        PersonWXActivity wx = next(info, PersonWXActivity.class);
        type(wx, R.id.id_edt_modify, "guoxing_new");
        click(wx, R.id.btn_keep);
        waitToast("修改成功");
        assertTrue(wx.isFinishing());

        // A fresh ShopInfoActivity started from the manager loads from the store, so the values
        // below prove each edit was saved, not just kept on the old screen.
        click(m, R.id.id_rl_info);
        ShopInfoActivity again = next(m, ShopInfoActivity.class);
        waitFor(() -> text(again, R.id.id_tv_shop_main).length() > 0);
        assertEquals("车厘子、葡萄", text(again, R.id.id_tv_shop_main));
        // The summary row shows a fixed label when a description exists, not the HTML itself.
        assertEquals("已添加", text(again, R.id.id_tv_shop_summary));
        assertEquals("烟台果品批发市场", text(again, R.id.id_tv_shop_where));
        assertEquals("周十", text(again, R.id.id_tv_person_name));
        assertEquals("20002", text(again, R.id.id_tv_person_qq));
        assertEquals("guoxing_new", text(again, R.id.id_tv_person_weixin));
    }

    /** A blank (trimmed) value sends nothing; a summary whose picture still uploads is not sent. */
    @Test
    public void blankValueAndUnfinishedUploadAreNotSent() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_rl_info);
        ShopInfoActivity info = next(m, ShopInfoActivity.class);
        waitFor(() -> text(info, R.id.id_tv_person_qq).length() > 0);
        String qqBefore = shop(101).LinkQQ;
        click(info, R.id.id_rl_person_qq);
        PersonQQActivity qq = next(info, PersonQQActivity.class);
        // Three spaces trim to an empty value, which the editor treats as blank.
        type(qq, R.id.id_edt_modify, "   ");
        click(qq, R.id.btn_keep);
        // Idling the main looper runs any posted work, so a request would have had the chance to
        // reach the store before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qq.isFinishing());
        assertEquals(qqBefore, shop(101).LinkQQ);

        String summaryBefore = shop(101).DescriptionHtml;
        click(info, R.id.id_rl_shop_summary);
        ShopSummaryActivity summary = next(info, ShopSummaryActivity.class);
        View editor = summary.getFragmentManager().findFragmentByTag("editor").getView();
        clickText(editor, "插入图片");
        // Confirm is clicked right after picking, while the picture is still uploading.
        pickPhotos(photo("uploading", 180, Color.YELLOW));
        clickText(summary.getWindow().getDecorView(), "确定");
        waitToast("请等待上传数据完成");
        assertFalse(summary.isFinishing());
        // The refused confirm leaves the stored description untouched.
        assertEquals(summaryBefore, shop(101).DescriptionHtml);
        // 等上传完成再结束
        EditText html = (EditText) ((ViewGroup) editor).getChildAt(1);
        // The editor's HTML contains "progress" while the picture uploads.
        waitFor(() -> !html.getText().toString().contains("progress"));
    }

    @Test
    public void submitForReview() throws Exception {
        // Shop 201 of account 2 is the one not yet submitted, so its info screen offers the submit
        // button.
        ShopManagerActivity m = manager(loginOneShop());
        click(m, R.id.id_rl_info);
        ShopInfoActivity info = next(m, ShopInfoActivity.class);
        waitFor(() -> text(info, R.id.id_btn_ok).equals("提交审核"));
        assertTrue(info.findViewById(R.id.id_btn_ok).isClickable());
        click(info, R.id.id_btn_ok);
        // After submitting, the button shows the in-review text and stops taking clicks, while the
        // store marks shop 201 as awaiting review.
        waitFor(() -> text(info, R.id.id_btn_ok).equals("审核中..."));
        assertFalse(info.findViewById(R.id.id_btn_ok).isClickable());
        assertEquals(ShopSettleStatusEnum.待审核, shop(201).SettleStatus);
    }

    @Test
    public void changeContactPhone() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_rl_info);
        ShopInfoActivity info = next(m, ShopInfoActivity.class);
        String old = shop(101).LinkMobilePhone;
        waitFor(() -> text(info, R.id.id_tv_person_phone).length() > 0);
        click(info, R.id.id_rl_person_phone);
        PersonPhoneActivity p1 = next(info, PersonPhoneActivity.class);
        // The number is masked by keeping characters 0–2 and 7 onward; an 11-digit number such as
        // 13800000001 shows as 138****0001.
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), text(p1, R.id.id_tv_phone));
        click(p1, R.id.btn_change);
        PersonPhoneChangeCodeActivity p2 = next(p1, PersonPhoneChangeCodeActivity.class);

        // Pressing next before any code is typed only asks for the code.
        click(p2, R.id.btn_next);
        waitToast("请输入验证码");
        String oldCode = sendCode(p2.findViewById(R.id.id_btn_getcode), old);
        // An "x" prefix makes a code that cannot match, so the wrong-code toast must appear and
        // the screen must stay.
        type(p2, R.id.id_edt_code, "x" + oldCode);
        click(p2, R.id.btn_next);
        waitToast("请确认验证码输入是否正确");
        type(p2, R.id.id_edt_code, oldCode);
        click(p2, R.id.btn_next);
        // Only the right code for the old phone leads to the new-phone screen.
        PersonPhoneModifyActivity p3 = next(p2, PersonPhoneModifyActivity.class);

        type(p3, R.id.id_edt_new_phone, "13911112222");
        // The new number gets its own code from the store, separate from the old phone's code.
        String newCode = sendCode(p3.findViewById(R.id.id_btn_getcode), "13911112222");
        type(p3, R.id.id_edt_code, "x" + newCode);
        click(p3, R.id.btn_save);
        // The backend's error is shown as its code and message joined by "---".
        waitToast("VERIFY_CODE_ERROR---新手机号验证码错误");
        type(p3, R.id.id_edt_code, newCode);
        click(p3, R.id.btn_save);
        waitToast("修改成功");
        // A successful save closes all three phone screens at once.
        assertTrue(p1.isFinishing() && p2.isFinishing() && p3.isFinishing());
        assertEquals("13911112222", shop(101).LinkMobilePhone);
        // The new number is stored on the shop and in SharedPreferences under LINK_MOBILE_PHONE,
        // and the still-open info screen shows it.
        assertEquals("13911112222", SPUtil.get(info, "LINK_MOBILE_PHONE", ""));
        assertEquals("13911112222", text(info, R.id.id_tv_person_phone));
    }

    @Test
    public void certifyAsPersonThenViewTheResult() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_ll_shop_manager_renzheng);
        AuthenticationActivity a = next(m, AuthenticationActivity.class);
        // The ID-number field exists only once the entry form has been inflated, so the test waits
        // for it before typing.
        waitFor(() -> a.findViewById(R.id.id_edt_num) != null);
        type(a, R.id.id_edt_name, "赵六");
        type(a, R.id.id_edt_num, "440103198001010011");
        // The front and back slots each open the photo popup, so every click is followed by its
        // own pickPhotos.
        click(a, R.id.id_img_zheng);
        pickPhotos(photo("id_front", 200, Color.GREEN));
        click(a, R.id.id_img_fan);
        pickPhotos(photo("id_back", 240, Color.GRAY));
        // The verification code goes to the shop's contact phone, read from the store at that
        // moment.
        type(a, R.id.id_edt_code, sendCode(a.findViewById(R.id.id_btn_getcode), shop(101).LinkMobilePhone));
        click(a, R.id.btn_save);
        // Saving first shows a confirm dialog; the form is only submitted after its confirm button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitToast("你的认证信息已提交，我们会在一个工作日内进行审核");
        assertTrue(a.isFinishing());
        // The personal certification is stored as awaiting certification, with the typed ID
        // number.
        assertEquals(ShopAuthStatusEnum.待认证, shop(101).PerAuth.getAuthStatus());
        assertEquals("440103198001010011", shop(101).PerAuth.getIdCard());

        click(m, R.id.id_ll_shop_manager_renzheng);
        AuthenticationActivity b = next(m, AuthenticationActivity.class);
        // With a pending certification, the screen shows the status view (id_tv_msg) instead of
        // the entry form.
        waitFor(() -> b.findViewById(R.id.id_tv_msg) != null);
        assertEquals("审核中...", text(b, R.id.id_tv_msg));
        assertEquals("赵六", text(b, R.id.id_tv_name));
        click(b, R.id.id_btn_right);
        // Idling lets the tab switch commit its fragment, so fragmentView(b, 1) exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已认证成功", text(fragmentView(b, 1), R.id.id_tv_msg));
        assertEquals("鲜果批发有限公司", text(fragmentView(b, 1), R.id.id_tv_cp_name));

        // The back-image slot in the first tab opens the photo viewer.
        fragmentView(b, 0).findViewById(R.id.id_img_fan).performClick();
        PhotoViewerActivity viewer = next(b, PhotoViewerActivity.class);
        // The viewer gets both ID images in front, back order, with position 1 for the back one.
        assertEquals(Arrays.asList(shop(101).PerAuth.getIdCardImgUrl1(), shop(101).PerAuth.getIdCardImgUrl2()),
                viewer.getIntent().getStringArrayListExtra("imgUrls"));
        assertEquals(1, viewer.getIntent().getIntExtra("position", 0));
    }

    /** Company form: a wrong code and a missing photo stop it; the photos land in their own slots. */
    @Test
    public void certifyAsCompany() throws Exception {
        ShopManagerActivity m = manager(loginOneShop());
        // Shop 201 already shows as certified, yet the second tab still offers the company entry
        // form.
        assertEquals("已认证", row(m, R.id.id_ll_shop_manager_renzheng));
        click(m, R.id.id_ll_shop_manager_renzheng);
        AuthenticationActivity a = next(m, AuthenticationActivity.class);
        waitFor(() -> a.findViewById(R.id.id_tv_msg) != null);
        assertEquals("您已认证成功", text(a, R.id.id_tv_msg));
        click(a, R.id.id_btn_right);
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragmentView(a, 1);
        ((EditText) form.findViewById(R.id.id_edt_cp_name)).setText("南方水果贸易有限公司");
        ((EditText) form.findViewById(R.id.id_edt_name)).setText("孙九");
        String code = sendCode(form.findViewById(R.id.id_btn_getcode), shop(201).LinkMobilePhone);
        ((EditText) form.findViewById(R.id.id_edt_code)).setText("x" + code);
        form.findViewById(R.id.btn_save).performClick();
        waitToast("请确认验证码输入是否正确");

        ((EditText) form.findViewById(R.id.id_edt_code)).setText(code);
        // Only the licence-copy slot is filled, so the save is refused for the missing photos.
        form.findViewById(R.id.id_img_fuben).performClick();
        pickPhotos(photo("licence", 280, Color.ORANGE));
        form.findViewById(R.id.btn_save).performClick();
        waitToast("检查是否有图片未选择");

        form.findViewById(R.id.id_img_zheng).performClick();
        pickPhotos(photo("boss_front", 320, Color.PINK));
        form.findViewById(R.id.id_img_fan).performClick();
        pickPhotos(photo("boss_back", 360, Color.CYAN));
        form.findViewById(R.id.btn_save).performClick();
        waitToast("你的认证信息已提交，我们会在一个工作日内进行审核");
        Store.Shop shop = shop(201);
        assertEquals(ShopAuthStatusEnum.待认证, shop.EntAuth.getAuthStatus());
        assertEquals("南方水果贸易有限公司", shop.EntAuth.getEntName());
        // 营业执照一栏存的是“副本”处选的图片
        String key = shop.EntAuth.getYingYeImgUrl().substring(shop.EntAuth.getYingYeImgUrl().lastIndexOf('/') + 1);
        assertEquals("licence.jpg", backend.store.filesByKey.get(key).Model.getName());
    }

    @Test
    public void subAdminsAddAndDelete() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_ll_shop_manager_guanliyuan);
        AdminSettingActivity s = next(m, AdminSettingActivity.class);
        // 有修改权限时显示添加按钮
        waitFor(() -> list(s, R.id.id_slidelistview).getChildCount() == 1
                && s.findViewById(R.id.id_btn_add).getVisibility() == View.VISIBLE);
        assertEquals("钱八", text(list(s, R.id.id_slidelistview).getChildAt(0), R.id.id_tv_name));

        // Each entry pairs a phone with the role label its row must show. roles[i] is the role row
        // clicked for entry i, so the two arrays match by index.
        String[][] adds = {{"13922223333", "客服"}, {"13922224444", "高级管理员"}};
        int[] roles = {R.id.id_rl_power3, R.id.id_rl_power2};
        for (int i = 0; i < adds.length; i++) {
            click(s, R.id.id_btn_add);
            AdminAddActivity add = next(s, AdminAddActivity.class);
            // Only the first round also checks that saving with no phone is refused.
            if (i == 0) {
                click(add, R.id.btn_save);
                waitToast("请填写添加账号");
            }
            type(add, R.id.id_edt_phone, adds[i][0]);
            click(add, roles[i]);
            click(add, R.id.btn_save);
            waitToast("添加成功");
            // The new admin is appended after the existing ones, so after entry i there are i + 2
            // rows and the new one is last, e.g. 3 rows after the second add.
            int rows = i + 2;
            waitFor(() -> list(s, R.id.id_slidelistview).getChildCount() == rows);
            View row = list(s, R.id.id_slidelistview).getChildAt(rows - 1);
            assertEquals(adds[i][0], text(row, R.id.id_tv_phone));
            assertEquals(adds[i][1], text(row, R.id.id_tv_class));
        }
        click(s, R.id.id_btn_add);
        AdminAddActivity dup = next(s, AdminAddActivity.class);
        // 13922223333 was added in the first round, so adding it again is refused as already an
        // admin.
        type(dup, R.id.id_edt_phone, "13922223333");
        click(dup, R.id.btn_save);
        waitToast("该账号已是本店管理员");

        // The first row is the admin that was there at the start; deleting it needs the dialog's
        // positive button.
        list(s, R.id.id_slidelistview).getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        // Two rows remain, and the first is now the first admin added.
        waitFor(() -> list(s, R.id.id_slidelistview).getChildCount() == 2);
        assertEquals("13922223333", text(list(s, R.id.id_slidelistview).getChildAt(0), R.id.id_tv_phone));
        // No user of shop 101 may still carry the number 13900000011.
        for (SpShopUserListModel u : shop(101).Users) {
            assertFalse(u.getMobilePh().equals("13900000011"));
        }
    }

    @Test
    public void pickupAddress() throws Exception {
        ShopManagerActivity m = manager(StartTest.startToMain("13800000001", "123456"));
        click(m, R.id.id_ll_shop_manager_dizhi);
        AddressActivity a = next(m, AddressActivity.class);
        waitFor(() -> text(a, R.id.id_tv_address).length() > 0);
        assertEquals("广东省广州市荔湾区", text(a, R.id.id_tv_address));
        assertEquals("赵六", text(a, R.id.id_edt_name));

        // An empty contact name stops the save with its own toast.
        type(a, R.id.id_edt_name, "");
        click(a, R.id.btn_save);
        waitToast("联系人未填");

        type(a, R.id.id_edt_name, "周十");
        // The region text opens a wheel popup. Index 1 on the province and county wheels,
        // confirmed with OK, gives the region shown below.
        click(a, R.id.id_tv_address);
        View pop = app().getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) pop.findViewById(R.id.id_country)).setCurrentItem(1);
        pop.findViewById(R.id.id_btn_ok).performClick();
        assertEquals("山东省烟台市莱山区", text(a, R.id.id_tv_address));
        type(a, R.id.id_edt_address_detail, "芝罘路 8 号");
        type(a, R.id.id_edt_msg_phone, "13933334444");
        click(a, R.id.btn_save);
        waitToast("修改成功");
        assertTrue(a.isFinishing());
        // The store keeps the chosen county's code and its city name, not just the display text.
        assertEquals("370613", shop(101).Delivery.getCountyCode());
        assertEquals("烟台市", shop(101).Delivery.getCityName());

        // Reopening the address screen reads back the region, contact and detail from the store.
        click(m, R.id.id_ll_shop_manager_dizhi);
        AddressActivity again = next(m, AddressActivity.class);
        waitFor(() -> text(again, R.id.id_tv_address).length() > 0);
        assertEquals("山东省烟台市莱山区", text(again, R.id.id_tv_address));
        assertEquals("周十", text(again, R.id.id_edt_name));
        assertEquals("芝罘路 8 号", text(again, R.id.id_edt_address_detail));
    }
}
