/*
 * Drives the app with Robolectric from a fresh login screen to the home tab. startToMain accepts
 * the agreement popup, submits the credentials, picks the first listed shop and returns the
 * MainActivity that follows. StatisticsJobsTest reuses it through a static import. The one test
 * here waits for the home tab to fill, then checks the chosen shop's name on screen and in
 * preferences.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrilix.core.util.SPUtil;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start, as a user goes: the launcher with its agreement popup, logging in with the seed
 * account of two shops, the shop choice, and MainActivity's home tab filled from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    /** Runs the start as a user would; the README's start command runs this class. */
    public static MainActivity startToMain(String phone, String password) throws Exception {
        // setup() takes the activity through creation and resume, so the first-launch agreement
        // popup is already up when the next line fetches the latest popup.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PopupWindow protocol = app().getLatestPopupWindow();
        assertTrue(protocol.isShowing());
        protocol.getContentView().findViewById(R.id.id_btn_confirm).performClick();
        // Confirming must store SHOW_PROTOCOL as false; because the default passed here is true, a
        // key that was never written fails the check.
        assertFalse((Boolean) SPUtil.get(login, "SHOW_PROTOCOL", true));

        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        final ShopChooseActivity choose = next(login, ShopChooseActivity.class);
        final ListView shops = (ListView) choose.findViewById(R.id.list_shop);
        // The shop list fills from an asynchronous reply. Clicking row 0 before any row is laid
        // out would act on a null child.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !laidOut(shops).isEmpty();
            }
        });
        // The click goes to the row's inner shop layout, which chooses the first shop listed.
        shops.getChildAt(0).findViewById(R.id.llayout_shop_choose).performClick();
        return next(choose, MainActivity.class);
    }

    @Test
    public void launcherToTheDashboard() throws Exception {
        final Activity main = startToMain("13800000001", "123456");
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Both the name and the order field must be non-empty, so the wait lasts until the
                // home data reply has arrived, not just until the name is shown.
                return text(main, R.id.id_tv_name).length() > 0 && text(main, R.id.id_tv_order).length() > 0;
            }
        });
        assertEquals("鲜果批发一号店", text(main, R.id.id_tv_name));
        // The same name under SHOP_NAME shows that the shop choice was saved to preferences, not
        // only displayed.
        assertEquals("鲜果批发一号店", SPUtil.get(main, "SHOP_NAME", ""));
    }
}
