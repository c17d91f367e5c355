package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrilix.core.util.PermissionUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.model.UpdateVersionModel;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;
import com.hg.fruitstar.ws.activity.ForgetPasswordActivity;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.RegisterActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataActivity;
import com.hg.fruitstar.ws.activity.home.OfflineOrderListActivity;
import com.hg.fruitstar.ws.activity.home.ProductManagerActivity;
import com.hg.fruitstar.ws.activity.home.RevenueActivity;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;
import com.hg.fruitstar.ws.activity.home.StockUpActivity;
import com.hg.fruitstar.ws.activity.order.OrderActivity;
import com.hg.fruitstar.ws.activity.setting.CancelAccountActivity;
import com.hg.fruitstar.ws.activity.setting.CancelShopActivity;
import com.hg.fruitstar.ws.activity.setting.ContactActivity;
import com.hg.fruitstar.ws.activity.setting.ModifyPasswordActivity;
import com.hg.fruitstar.ws.activity.setting.SettingShopChooseActivity;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;
import com.hg.fruitstar.ws.activity.setting.ShopCreateActivity;
import com.hg.fruitstar.ws.fragment.setting.SettingFragment;
import com.hg.fruitstar.ws.fragment.setting.ShopChooseEmptyFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, account, shop choice, update, home dashboard and settings, each
 * run through the app's screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestCase {

    // ---- helpers: finding and tapping what the screen shows ----

    /** The view under root showing this text (leading and trailing blanks aside), or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text (or the nearest parent that takes the tap). */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the latest dialog to show the text, and gives its window's root view. */
    static View dialog(final String text) throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void waitToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the list out and waits until it shows rows. */
    static ListView rows(final ListView list, final int count) throws Exception {
        waitFor(() -> laidOut(list).size() >= count);
        return list;
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The launcher, with its agreement accepted when it asks. */
    static LoginActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = app().getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.getContentView().findViewById(R.id.id_btn_confirm).performClick();
        }
        return login;
    }

    /** Fills in the login form and taps 登录. */
    static LoginActivity submit(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_password, password);
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static LoginActivity login(String phone, String password) {
        return submit(launch(), phone, password);
    }

    /** The settings tab of the main screen. */
    static View settings(MainActivity main) {
        tap(main.findViewById(R.id.tablayout), "设置");
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no settings tab");
    }

    /** Passes the slider captcha that the send-code button shows. */
    static void passCaptcha() {
        PopupWindow popup = app().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        SeekBar bar = (SeekBar) popup.getContentView().findViewById(R.id.seekbar);
        bar.setProgress(bar.getSecondaryProgress());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Sends the SMS code to the phone shown on the screen and gives the code the stand-in kept. */
    static String sendCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.edt_account, phone);
        screen.findViewById(R.id.btn_send_code).performClick();
        passCaptcha();
        waitToast(screen.getString(R.string.toast_code_has_sent));
        return backend.store.SmsCodes.get(phone);
    }

    static Store.Account account(String phone) {
        return backend.store.account(phone);
    }

    // ---- the agreement popup on a first run ----

    @Test
    public void firstRunAgreementRefusedShowsExitDialogAndLinksItsPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = app().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.id_btn_cancel).performClick();
        assertFalse(popup.isShowing());
        tap(dialog("若您不同意，将无法继续为您提供服务"), "查看协议");

        PopupWindow again = app().getLatestPopupWindow();
        assertTrue(again != popup && again.isShowing());
        TextView text = (TextView) again.getContentView().findViewById(R.id.txt_protocol);
        ClickableSpan[] links = ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        CommonWebViewActivity page = next(login, CommonWebViewActivity.class);
        assertEquals("https://portal.example/NoticeView/Notice?id=6",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        links[1].onClick(text);
        assertEquals("https://portal.example/Privacy",
                shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        again.getContentView().findViewById(R.id.id_btn_cancel).performClick();
        tap(dialog("若您不同意，将无法继续为您提供服务"), "退出App");
        assertTrue(login.isFinishing());
        assertTrue((Boolean) SPUtil.get(login, "SHOW_PROTOCOL", true));
    }

    // ---- log in ----

    @Test
    public void loginWithOneShopSwitchesAtOnce() throws Exception {
        LoginActivity login = login("13800000002", "654321");
        MainActivity main = next(login, MainActivity.class);
        assertEquals("南方水果行", SPUtil.get(main, "SHOP_NAME", ""));
        assertEquals("2_201", SPUtil.get(main, "CLOUD_PUSH_BIND_ACCOUNT", ""));
        assertEquals("13800000002", SPUtil.get(main, "LAST_LOGIN_USER", ""));
        assertTrue((Boolean) SPUtil.get(main, "LOGIN_IN", false));
        waitFor(() -> "南方水果行".equals(text(main, R.id.id_tv_name)));
    }

    @Test
    public void loginRefusedWithoutAgreementBoxEmptyOrWrongPassword() throws Exception {
        LoginActivity login = launch();
        type(login, R.id.edt_account, "13800000001");
        login.findViewById(R.id.btn_login).performClick();
        tap(dialog("请先阅读并同意《果星云商家服务协议》和《隐私声明》"), "确定");

        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        dialog("密码为空");

        type(login, R.id.edt_password, "000000");
        login.findViewById(R.id.btn_login).performClick();
        View failed = dialog("密码错误");
        assertNotNull(find(failed, "登录失败"));
        assertNotNull(find(failed, "知道了"));
        tap(failed, "找回密码");
        assertEquals(ForgetPasswordActivity.class.getName(), started(login));
        assertFalse((Boolean) SPUtil.get(login, "LOGIN_IN", false));
    }

    @Test
    public void storedLoginKeepsItsSessionWhenTheAppStartsAnew() throws Exception {
        next(login("13800000002", "654321"), MainActivity.class);
        newProcess();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> "南方水果行".equals(text(main, R.id.id_tv_name)) && text(main, R.id.id_tv_order).length() > 0);
        assertTrue((Boolean) SPUtil.get(main, "LOGIN_IN", false));
        assertFalse(main.isFinishing());
    }

    @Test
    public void storedLoginOpensMainAndAnExpiredSessionSendsBackToLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "LOGIN_IN", true);
        backend.store.sessions.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertNull(app().getLatestPopupWindow());
        MainActivity main = next(login, MainActivity.class);
        waitToast("请重新登录");
        assertFalse((Boolean) SPUtil.get(context, "LOGIN_IN", true));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    // ---- register, log in without a shop, create the first shop ----

    @Test
    public void registerThenLoginWithoutShopCreatesTheFirstShop() throws Exception {
        LoginActivity launcher = launch();
        tap(launcher.getWindow().getDecorView(), launcher.getString(R.string.activity_login_register));
        RegisterActivity register = next(launcher, RegisterActivity.class);
        type(register, R.id.edt_account, "1390000");
        register.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        String code = sendCode(register, "13900000009");
        assertEquals(6, code.length());
        type(register, R.id.edt_password, "fruit2024");
        ((CheckBox) register.findViewById(R.id.chk_protocol)).setChecked(true);
        type(register, R.id.edt_phone_code, "000000".equals(code) ? "111111" : "000000");
        register.findViewById(R.id.btn_register).performClick();
        waitToast("验证码错误");
        assertNull(account("13900000009"));
        type(register, R.id.edt_phone_code, code);
        register.findViewById(R.id.btn_register).performClick();
        waitToast(register.getString(R.string.toast_register_success));
        assertTrue(register.isFinishing());
        assertEquals("fruit2024", account("13900000009").Pwd);

        // the new account has no shop yet: the chooser shows its empty page
        LoginActivity login = login("13900000009", "fruit2024");
        ShopChooseActivity choose = next(login, ShopChooseActivity.class);
        assertTrue(choose.getSupportFragmentManager().getFragments().get(0) instanceof ShopChooseEmptyFragment);
        choose.findViewById(R.id.btn_shop_create).performClick();
        ShopCreateActivity create = next(choose, ShopCreateActivity.class);
        create.findViewById(R.id.btn_create).performClick();
        assertNotNull(find(dialog("店铺名称不能为空"), "创建失败"));
        type(create, R.id.edt_shop_name, "鲜果新店");
        create.findViewById(R.id.btn_create).performClick();
        MainActivity main = next(create, MainActivity.class);
        Store.Shop shop = backend.store.shopsOf(account("13900000009").UserId).get(0);
        assertEquals("鲜果新店", shop.ShopName);
        waitFor(() -> "鲜果新店".equals(text(main, R.id.id_tv_name)));

        settings(main).findViewById(R.id.id_rl_switch_shop).performClick();
        SettingShopChooseActivity list = next(main, SettingShopChooseActivity.class);
        ListView shops = rows((ListView) list.findViewById(R.id.id_lv_shop), 1);
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("鲜果新店", text(shops.getChildAt(0), R.id.txt_shop_name));
    }

    // ---- reset a forgotten password ----

    @Test
    public void resetPasswordWithTheSentCodeThenLogInWithIt() throws Exception {
        LoginActivity launcher = launch();
        tap(launcher.getWindow().getDecorView(), launcher.getString(R.string.activity_login_forget_password));
        tap(dialog("亲，你忘记密码了么？"), "找回密码");
        ForgetPasswordActivity forget = next(launcher, ForgetPasswordActivity.class);
        String code = sendCode(forget, "13800000002");
        type(forget, R.id.edt_password, "newpass8");
        forget.findViewById(R.id.btn_submit).performClick();
        waitToast("验证码为空");
        type(forget, R.id.edt_phone_code, code);
        forget.findViewById(R.id.btn_submit).performClick();
        waitToast(forget.getString(R.string.toast_reset_pwd_success));
        assertEquals("newpass8", account("13800000002").Pwd);
        assertNull(backend.store.SmsCodes.get("13800000002"));
        assertTrue(forget.isFinishing());
        next(forget, LoginActivity.class);

        next(login("13800000002", "newpass8"), MainActivity.class);
    }

    @Test
    public void resetPasswordForANumberWithoutAccount() throws Exception {
        LoginActivity launcher = launch();
        tap(launcher.getWindow().getDecorView(), launcher.getString(R.string.activity_login_forget_password));
        tap(dialog("亲，你忘记密码了么？"), "找回密码");
        ForgetPasswordActivity forget = next(launcher, ForgetPasswordActivity.class);
        type(forget, R.id.edt_account, "13900000077");
        forget.findViewById(R.id.btn_send_code).performClick();
        passCaptcha();
        waitToast("账号不存在");
        assertTrue(forget.findViewById(R.id.btn_send_code).isEnabled());
        assertNull(backend.store.SmsCodes.get("13900000077"));
    }

    // ---- check for an update, download it over HTTPS, hand it to the installer ----

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        UpdateVersionModel update = backend.store.Update;
        update.setVersion("3.5.0");
        update.setUpdates("<p>新增消息中心</p>");
        update.setFileName("fruitstar-ws-3.5.0.apk");
        LoginActivity login = launch();
        View dialog = dialog("新版更新");
        assertNotNull(find(dialog, "新增消息中心"));
        assertNotNull(find(dialog, "以后再说"));
        tap(dialog, "马上升级");
        assertNull(app().peekNextStartedService());
        answerStoragePermission(true);

        Intent start = app().getNextStartedService();
        assertEquals("https://127.0.0.1:" + backend.httpsPort + "/download/fruitstar-ws-3.5.0.apk",
                start.getStringExtra("apkUrl"));
        assertEquals(64 * 1024, start.getIntExtra("fileLength", 0));
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent install = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.hg.fruitstar.ws.provider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(android.os.Environment.getExternalStorageDirectory(),
                install.getData().getPath().substring("/external/".length()));
        assertEquals(64 * 1024, apk.length());
        assertEquals(0, shadowOf(nm).size());

        // a download that does not arrive whole ends in the failure notice
        start.putExtra("apkUrl", "https://127.0.0.1:" + backend.httpsPort + "/download/missing.apk");
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 2);
        waitFor(() -> shadowOf(nm).size() == 1 && "下载失败".equals(
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("apk下载失败，请检查网络连接",
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void versionBelowTheMinimumMustUpgrade() throws Exception {
        UpdateVersionModel update = backend.store.Update;
        update.setVersion("4.0.0");
        update.setMinVersion("4.0.0");
        launch();
        View dialog = dialog("新版更新");
        assertEquals(View.GONE, dialog.findViewById(R.id.alert_btn_neg).getVisibility());
        tap(dialog, "马上升级");
        answerStoragePermission(false);
        waitToast("没有存储卡读写权限");
        assertNull(app().getNextStartedService());
    }

    /** The storage permission request that 马上升级 brings, answered as the user answers it. */
    static void answerStoragePermission(boolean grant) {
        Intent request = app().getNextStartedActivity();
        assertEquals(PermissionUtil.PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionUtil.PermissionActivity activity = Robolectric.buildActivity(PermissionUtil.PermissionActivity.class, request).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, app().getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            app().grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertTrue(activity.isFinishing());
    }

    // ---- switch the shop from Settings ----

    @Test
    public void switchShopFromSettingsAfterSearch() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        settings(main).findViewById(R.id.id_rl_switch_shop).performClick();
        SettingShopChooseActivity choose = next(main, SettingShopChooseActivity.class);
        ListView shops = rows((ListView) choose.findViewById(R.id.id_lv_shop), 2);
        assertEquals(2, shops.getAdapter().getCount());
        EditText search = (EditText) choose.findViewById(R.id.edt_search);
        search.setText("二号");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(shops, 1);
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("鲜果批发二号店", text(shops.getChildAt(0), R.id.txt_shop_name));
        shops.performItemClick(shops.getChildAt(0), 0, 0);
        assertTrue(main.isFinishing() && choose.isFinishing());
        MainActivity second = next(choose, MainActivity.class);
        assertEquals("鲜果批发二号店", SPUtil.get(second, "SHOP_NAME", ""));
        assertEquals("1_102", SPUtil.get(second, "CLOUD_PUSH_BIND_ACCOUNT", ""));
        waitFor(() -> "鲜果批发二号店".equals(text(second, R.id.id_tv_name)));
        // this shop has no offline-order right: its tile is hidden
        assertEquals(View.GONE, second.findViewById(R.id.ll_offlineOrder).getVisibility());
    }

    // ---- the home dashboard and its tiles ----

    @Test
    public void dashboardShowsTheShopFiguresAndItsTilesOpenTheirScreens() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        waitFor(() -> text(main, R.id.id_tv_with_draw_money).length() > 0 && text(main, R.id.id_tv_order).length() > 0
                && text(main, R.id.id_tv_name).length() > 0);
        assertEquals("鲜果批发一号店", text(main, R.id.id_tv_name));
        assertEquals("12", text(main, R.id.id_tv_visitor));
        assertEquals("30", text(main, R.id.id_tv_add));
        assertEquals(String.valueOf(backend.store.shop(101).Orders.size()), text(main, R.id.id_tv_order));
        assertEquals("3560.0", text(main, R.id.id_tv_ysday_yingli));
        assertEquals("1040.0", text(main, R.id.id_tv_with_draw_money));
        int[] tiles = {R.id.id_rl_info, R.id.id_ll_shop, R.id.id_ll_pro, R.id.id_ll_order, R.id.id_ll_data,
                R.id.id_ll_stock_up, R.id.id_ll_revenue, R.id.id_ll_yingshou, R.id.ll_offlineOrder};
        Class<?>[] screens = {ShopManagerActivity.class, ShopManagerActivity.class, ProductManagerActivity.class,
                OrderActivity.class, ManagementDataActivity.class, StockUpActivity.class, RevenueActivity.class,
                RevenueActivity.class, OfflineOrderListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
    }

    // ---- change the password ----

    @Test
    public void changedPasswordIsTheOneThatWorksNext() throws Exception {
        MainActivity main = next(login("13800000002", "654321"), MainActivity.class);
        settings(main).findViewById(R.id.id_rl_modify_pwd).performClick();
        ModifyPasswordActivity modify = next(main, ModifyPasswordActivity.class);
        modify.findViewById(R.id.id_btn_submit).performClick();
        tap(dialog("原密码为空"), "确定");
        type(modify, R.id.id_edt_oldpwd, "111111");
        type(modify, R.id.id_edt_newpwd, "fresh789");
        modify.findViewById(R.id.id_btn_submit).performClick();
        tap(dialog("确认密码未填写"), "确定");
        type(modify, R.id.id_edt_queren, "fresh780");
        modify.findViewById(R.id.id_btn_submit).performClick();
        tap(dialog("请确认两次密码输入相同后重试"), "确定");
        type(modify, R.id.id_edt_queren, "fresh789");
        modify.findViewById(R.id.id_btn_submit).performClick();
        assertNotNull(find(dialog("原密码错误"), "修改密码失败"));
        assertEquals("654321", account("13800000002").Pwd);

        type(modify, R.id.id_edt_oldpwd, "654321");
        modify.findViewById(R.id.id_btn_submit).performClick();
        waitFor(() -> modify.isFinishing());
        assertEquals("fresh789", account("13800000002").Pwd);
        assertTrue(main.isFinishing());
        assertFalse((Boolean) SPUtil.get(modify, "LOGIN_IN", true));
        next(modify, LoginActivity.class);

        login("13800000002", "654321");
        dialog("密码错误");
        next(login("13800000002", "fresh789"), MainActivity.class);
    }

    // ---- log out ----

    @Test
    public void logOutEndsTheSession() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        int sessions = backend.store.sessions.size();
        settings(main).findViewById(R.id.id_btn_out).performClick();
        tap(dialog("是否要退出登录？"), "取消");
        assertEquals(sessions, backend.store.sessions.size());
        settings(main).findViewById(R.id.id_btn_out).performClick();
        tap(dialog("是否要退出登录？"), "确定");
        waitFor(() -> main.isFinishing());
        assertEquals(sessions - 1, backend.store.sessions.size());
        assertFalse((Boolean) SPUtil.get(main, "LOGIN_IN", true));
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    // ---- cancel the account ----

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        Store.Account account = new Store.Account();
        account.UserId = 90;
        account.MobilePh = "13900000090";
        account.Pwd = "cancel90";
        backend.store.Accounts.add(account);
        Store.Shop shop = new Store.Shop();
        shop.ShopId = 900;
        shop.UserId = 90;
        shop.ShopName = "待注销水果店";
        backend.store.Shops.add(shop);

        MainActivity main = next(login("13900000090", "cancel90"), MainActivity.class);
        settings(main).findViewById(R.id.id_rl_cancel_account).performClick();
        CancelAccountActivity cancel = next(main, CancelAccountActivity.class);
        cancel.findViewById(R.id.btn_delete).performClick();
        tap(dialog("请先阅读并同意《账号注销重要提醒》"), "确定");
        assertNotNull(account("13900000090"));
        ((CheckBox) cancel.findViewById(R.id.chk_protocol)).setChecked(true);
        cancel.findViewById(R.id.btn_delete).performClick();
        tap(dialog("注销成功"), "确定");
        assertNull(account("13900000090"));
        assertTrue(main.isFinishing() && cancel.isFinishing());
        submit(next(cancel, LoginActivity.class), "13900000090", "cancel90");
        assertNotNull(find(dialog("账号不存在"), "登录失败"));
    }

    // ---- cancel the shop ----

    @Test
    public void cancelShopRecordsTheRequest() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        settings(main).findViewById(R.id.id_rl_cancel_shop).performClick();
        CancelShopActivity cancel = next(main, CancelShopActivity.class);
        cancel.findViewById(R.id.btn_confirm).performClick();
        tap(dialog("请先阅读并同意《注销店铺风险提示》"), "确定");
        assertFalse(backend.store.shop(101).CancelApplied);
        ((CheckBox) cancel.findViewById(R.id.chk_protocol)).setChecked(true);
        cancel.findViewById(R.id.btn_confirm).performClick();
        View done = dialog("注销申请成功，请等待客服处理。");
        assertTrue(backend.store.shop(101).CancelApplied);
        // asked again while the first request waits: the stand-in refuses
        cancel.findViewById(R.id.btn_confirm).performClick();
        waitToast("已申请注销，请等待客服处理");
        tap(done, "确定");
        assertTrue(main.isFinishing());
        assertFalse((Boolean) SPUtil.get(cancel, "LOGIN_IN", true));
        next(cancel, LoginActivity.class);
    }

    // ---- about us ----

    @Test
    public void aboutUsDialsAndReportsTheDaysLog() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        settings(main).findViewById(R.id.id_rl_about_as).performClick();
        ContactActivity about = next(main, ContactActivity.class);
        assertEquals("v3.4.7", text(about, R.id.id_tv_version));
        about.findViewById(R.id.id_callus).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000000000000", dial.getDataString());

        about.findViewById(R.id.txt_logs).performClick();
        tap(dialog("是否上传诊断日志？"), "确定");
        assertEquals("主动上报今天的日志完成", ShadowToast.getTextOfLatestToast());
        waitFor(() -> com.alibaba.ha.adapter.service.tlog.TLogService.getLines().contains("UPLOAD 用户:1_101主动上传"));
    }

    // ---- the legal pages of Settings ----

    @Test
    public void settingsRowsOpenTheLegalPages() throws Exception {
        MainActivity main = StartTest.startToMain("13800000001", "123456");
        View settings = settings(main);
        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_use_permission, R.id.rl_use_sdk};
        String[] urls = {"https://app.example/NoticeView/Notice?id=6", "https://app.example/Privacy",
                "http://app.example/NoticeView/Notice?id=11", "http://app.example/NoticeView/Notice?id=8"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            CommonWebViewActivity page = next(main, CommonWebViewActivity.class);
            assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        }
    }
}
