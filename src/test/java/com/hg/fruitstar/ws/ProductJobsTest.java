/*
 * Drives the app's product screens under Robolectric the way a user would: it logs in, taps views,
 * builds each started activity from its intent, and checks both the screens and the shop records
 * in the backend store. The helpers chain together. main logs in, products opens the product
 * manager, and open takes the next started intent and builds that activity, recording its
 * controller in opened so that closeScreens can destroy them newest first after each test.
 * Asynchronous work such as server replies, list loads and toasts is awaited through waitFor.
 * waitToast keeps a count so that each wait matches only a toast newer than the last one it
 * matched. Tests reach the two accounts' shops, 101 and 201, through stored and shop, and several
 * tests change those records before logging in so that the screens load the changed data.
 */
package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.galrilix.core.util.SPUtil;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpSaleAreaDetailModel;
import com.galrilix.model.SpSaleAreaItemListModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.activity.home.EditTextActivity;
import com.hg.fruitstar.ws.activity.home.ProductAreaChooseActivity;
import com.hg.fruitstar.ws.activity.home.ProductAreaModelCreateActivity;
import com.hg.fruitstar.ws.activity.home.ProductAreaModelListActivity;
import com.hg.fruitstar.ws.activity.home.ProductBigTypeChoiceActivity;
import com.hg.fruitstar.ws.activity.home.ProductDetailActivity;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.activity.home.ProductInfoTemplateActivity;
import com.hg.fruitstar.ws.activity.home.ProductManagerActivity;
import com.hg.fruitstar.ws.activity.home.ProductModifyActivity;
import com.hg.fruitstar.ws.activity.home.ProductSearchActivity;
import com.hg.fruitstar.ws.activity.home.ProductSmallTypeChoiceActivity;
import com.hg.fruitstar.ws.activity.home.ProductSpecialChoiceActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitDirectOriginActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitGoodChoiceActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitGoodOtherActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;
import com.hg.fruitstar.ws.fragment.home.ProductUnShelvesFragment;
import com.hg.fruitstar.ws.video_shot.SendSmallVideoActivity;
import com.hg.fruitstar.ws.video_shot.VideoPlayerActivity;
import com.hg.fruitstar.ws.view.drag.MyItemTouchCallback;
import com.hg.fruitstar.ws.view.drag.PicAdapter;
import com.taro.wheel.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product jobs as a user goes through them, against the stand-in: browsing,
 * shelving and deleting, publishing and editing the three kinds of product, sale-area templates
 * and the product video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The product lists are singletons: their activities must go so that the next test can add them. */
    @After
    public void closeScreens() {
        // Goes newest first, so an activity is destroyed before the one that started it:
        // EditTextActivity before its form, and the form before ProductManagerActivity.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Runs the lifecycle down from the resumed state that setup left. Only activities
            // built by open are here; the login, shop choice and main screens built in main are
            // not in this list.
            opened.get(i).pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The activity `from` started last, built as Android would. */
    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // started takes the intent off the shadow's queue, so the next call sees the following
        // launch and not this one again.
        Intent intent = started(from);
        // Fails at once when the tap launched a different screen from the one the test expects,
        // instead of building the wrong class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity up to resumed and visible. The activity receives the exact
        // intent the app sent, so extras such as createType and shopProductId are what the screen
        // reads.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent started(final Activity from) throws Exception {
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        final Intent[] intent = new Intent[1];
        // getNextStartedActivity removes what it returns, so the condition keeps asking until a
        // launch is queued. A launch that was queued before this call is returned first.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Logs in as a user does (the agreement popup on the first start, the shop choice when the account has two). */
    private static Activity main(String phone, String pwd) throws Exception {
        // a second account in the same test logs in as after logging out
        SPUtil.put(RuntimeEnvironment.getApplication(), "LOGIN_IN", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs posted main-thread work so that the agreement popup, if the screen shows one, is up
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow protocol = app().getLatestPopupWindow();
        // The popup is tapped only when it is open and is the agreement popup, recognized by its
        // id_btn_confirm button. When no such popup is showing, this step is skipped.
        if (protocol != null && protocol.isShowing() && protocol.getContentView().findViewById(R.id.id_btn_confirm) != null) {
            protocol.getContentView().findViewById(R.id.id_btn_confirm).performClick();
        }
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_password, pwd);
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        // The protocol checkbox is set before the tap so that the login goes ahead with the
        // agreement accepted.
        login.findViewById(R.id.btn_login).performClick();
        // Login answers asynchronously, so this waits for whichever screen comes next:
        // MainActivity directly, or ShopChooseActivity for an account that has two shops.
        Intent next = started(login);
        if (next.getComponent().getClassName().equals(ShopChooseActivity.class.getName())) {
            Activity choose = Robolectric.buildActivity(ShopChooseActivity.class, next).setup().get();
            // Waits for the two shops to be listed and taps the first one; that screen's launch
            // then leads to MainActivity.
            rows((ListView) choose.findViewById(R.id.list_shop), 2).get(0).findViewById(R.id.llayout_shop_choose).performClick();
            next = started(choose);
        }
        // MainActivity is built from the intent sent by the login or by the shop choice.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private ProductManagerActivity products(String phone, String pwd) throws Exception {
        // Each call logs in again and gets its own MainActivity. The manager is then opened from
        // that screen's id_ll_pro tap.
        Activity main = main(phone, pwd);
        main.findViewById(R.id.id_ll_pro).performClick();
        return open(main, ProductManagerActivity.class);
    }

    private static Store.Shop shop(int id) {
        // Returns the store's live record. Changes made here before a login are what the app
        // loads, and changes the app saves appear here.
        return backend.store.shop(id);
    }

    private static SpMyShopProductDetailModel stored(int shopId, String title) {
        // A linear search by exact title over the shop's Products. The first match wins when
        // titles repeat, and null means no product has that title, which the delete and refusal
        // checks rely on.
        for (SpMyShopProductDetailModel p : shop(shopId).Products) {
            if (p.getTitle().equals(title)) {
                return p;
            }
        }
        return null;
    }

    /** The rows of a list once it holds `count` rows. */
    private static List<View> rows(final ListView list, final int count) throws Exception {
        // Also used to wait for a list to empty: rows(list, 0) returns once no rows remain. The
        // rows are read again after the wait, so the views returned are the current ones.
        waitFor(() -> laidOut(list).size() == count);
        return laidOut(list);
    }

    private static ListView onSaleList(Activity manager) {
        // The pull-to-refresh wrapper holds the real ListView, and rows and item clicks go to that
        // inner list.
        return ((PullToRefreshListView) manager.findViewById(R.id.id_lv)).getRefreshableView();
    }

    private static ListView warehouseList(ProductManagerActivity manager) {
        // Runs pending main-thread work so that a fragment added by the id_btn_shelves tap is
        // attached before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null while no ProductUnShelvesFragment is attached, which is why callers tap
        // id_btn_shelves first.
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductUnShelvesFragment) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.id_lv)).getRefreshableView();
            }
        }
        return null;
    }

    /** Waits until the list's first row shows `title`. */
    private static View firstRow(final ListView list, final String title) throws Exception {
        // Checks the child at index 0, the top row shown. A list that reloads with a new product
        // at its head therefore passes only once that product sits first.
        waitFor(() -> !laidOut(list).isEmpty() && title.equals(text(list.getChildAt(0), R.id.id_tv_name)));
        return list.getChildAt(0);
    }

    private static List<String> titles(ListView list, int count) throws Exception {
        // Collects the names in row order, for example "[烟台红富士苹果 80# 一级果, 智利进口脐橙 72个装]" once the
        // apple has joined the warehouse.
        List<String> titles = new ArrayList<>();
        for (View row : rows(list, count)) {
            titles.add(text(row, R.id.id_tv_name));
        }
        return titles;
    }

    /** Opens a row's "more" popup and taps the option `id`. */
    private static void rowMenu(View row, int id) {
        row.findViewById(R.id.id_view_more).performClick();
        // The latest popup window is the one opened by the tap just above.
        PopupWindow pop = app().getLatestPopupWindow();
        // Checks that the option is visible before tapping it, so a test fails here when the row's
        // status hides that option, such as id_ll_up on an on-sale row.
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(id).getVisibility());
        pop.getContentView().findViewById(id).performClick();
    }

    /** Taps 确定 on the confirmation dialog showing `msg`. */
    private static void confirm(String msg) {
        // Uses the latest dialog, so it must be called right after the tap that opens the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(msg, text(dialog.findViewById(R.id.alert_txt_msg), R.id.alert_txt_msg));
        // alert_btn_pos goes ahead with the action the dialog asks about.
        dialog.findViewById(R.id.alert_btn_pos).performClick();
    }

    /**
     * The toast count at the moment waitToast last returned. Only waitToast moves it, and it only
     * grows.
     */
    private int toastsSeen;

    /** Waits for a toast shown after the one the last wait saw. */
    private void waitToast(final String expected) throws Exception {
        // Both parts must hold: a toast newer than the last one matched, and that latest toast
        // showing the expected text. For example, after "已放入仓库" is matched at a count of 3, a
        // second save must raise the count to 4 or more before the same text matches again.
        waitFor(() -> ShadowToast.shownToastCount() > toastsSeen && expected.equals(ShadowToast.getTextOfLatestToast()));
        // Tests read toasts shown during the tap itself straight from getTextOfLatestToast, and
        // use this wait for toasts that follow a server reply.
        toastsSeen = ShadowToast.shownToastCount();
    }

    /** A JPEG of the given size in the app's cache, as the album holds it. */
    private static String photo(Activity a, String name, int color) throws Exception {
        // The size is always 120 by 90 pixels; only the color and the file name vary between
        // calls.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the activity's cache directory, so a name that was used before overwrites
        // that file.
        File file = new File(a.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The absolute path is the form that addPhotos passes to the album.
        return file.getAbsolutePath();
    }

    private static View findText(View root, String text) {
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth first in child order, so the first match in layout order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root shows the text; callers that tap the result then
        // fail with a NullPointerException.
        return null;
    }

    /** Taps the row showing `name` in a chooser's list. */
    private static void pick(Activity chooser, int listId, final String name) throws Exception {
        final ListView list = (ListView) chooser.findViewById(listId);
        // The search runs inside the wait, so the click happens once the chooser's rows have
        // loaded.
        waitFor(() -> {
            // Called for its side effect of laying the list out, so that getChildCount counts real
            // rows.
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), name) != null) {
                    // Passes the child index as the position. That index equals the adapter
                    // position only while the list starts at its first item.
                    list.performItemClick(list.getChildAt(i), i, 0);
                    return true;
                }
            }
            return false;
        });
        // Choosing a row must close the chooser, which hands the choice back to the screen that
        // opened it.
        assertTrue(chooser.isFinishing());
    }

    private static RecyclerView.ViewHolder cell(RecyclerView pics, int position) {
        // A RecyclerView creates and binds its cells only during layout. Measuring and laying it
        // out at 1000 by 1000 first makes findViewHolderForAdapterPosition return the cell instead
        // of null.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pics.layout(0, 0, 1000, 1000);
        // The layout runs on every call, so the holder reflects the adapter after moves or
        // deletions.
        return pics.findViewHolderForAdapterPosition(position);
    }

    /** Picks the album's photos through the add cell and the picture popup. */
    private static void addPhotos(Activity form, String... paths) {
        // The paths are set before the popup tap because the pick reads them at that moment.
        GalleryFinal.setAlbumPhotos(Arrays.asList(paths));
        RecyclerView pics = (RecyclerView) form.findViewById(R.id.recycle);
        // The add cell is the adapter's last item. With no photos the count is 1 and the add cell
        // is at 0; after two photos the count is 3 and the add cell is at 2.
        cell(pics, pics.getAdapter().getItemCount() - 1).itemView.performClick();
        // The popup opened by the add cell offers the album pick.
        app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_pick_photo).performClick();
    }

    /** The packaging name through EditTextActivity, whose result comes back to the form. */
    private void packaging(Activity form, String name) throws Exception {
        form.findViewById(R.id.id_rl_baozhuang).performClick();
        // Peeking leaves the request queued, so open below can still take it. The request is kept
        // so it can be paired with the editor's result.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        EditTextActivity edit = open(form, EditTextActivity.class);
        type(edit, R.id.edt_field_value, name);
        edit.findViewById(R.id.btn_save).performClick();
        // The result is passed back by hand because the editor was built on its own. The form then
        // uses the name, so the price unit becomes, for example, "元/泡沫箱".
        shadowOf(form).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** Writes the description in ProductDetailActivity and confirms it. */
    private ProductDetailActivity describe(Activity form, String html) throws Exception {
        form.findViewById(R.id.id_ll_miaoshu).performClick();
        ProductDetailActivity editor = open(form, ProductDetailActivity.class);
        // The HTML is set directly on the editor's EditText rather than typed key by key.
        editorText(editor).setText(html);
        // 确定 is found by its text in the title bar. The editor is returned so that callers can
        // check it stays open when it refuses, as it does with an empty description.
        findText(editor.findViewById(R.id.title_bar), "确定").performClick();
        return editor;
    }

    private static EditText editorText(Activity editor) {
        // Relies on the layout: the first child of lLayout holds the editor fragment's views, and
        // that child's second child is the EditText. A change to that layout breaks this lookup.
        ViewGroup root = (ViewGroup) editor.findViewById(R.id.lLayout);
        ViewGroup fragment = (ViewGroup) root.getChildAt(0);
        return (EditText) fragment.getChildAt(1);
    }

    /** The origin picker: 国产 on the first wheel, the city on the second. */
    private static void origin(final Activity form, int cityIndex) throws Exception {
        waitFor(() -> {
            // The picker is opened only once tb_place has rows. A RuntimeException from the query,
            // such as one raised while the table is not there yet, counts as not ready.
            try (Cursor c = form.openOrCreateDatabase("db_fruit.db", 0, null).rawQuery("select * from tb_place", null)) {
                return c.getCount() > 0;
            } catch (RuntimeException e) {
                return false;
            }
        });
        form.findViewById(R.id.id_rl_place).performClick();
        View pop = app().getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(cityIndex);
        // Confirms the two wheels; with cityIndex 0, fillForm expects "烟台".
        pop.findViewById(R.id.id_btn_ok).performClick();
    }

    /**
     * Fills what the product forms share: two photos (the second dragged before the first), the
     * type pickers, the title, the origin, the template, the packaging, pricing by kilogram,
     * the description and the defect rate. Returns the photos in their final order.
     */
    private List<String> fillForm(Activity form, String title) throws Exception {
        // Two colors give two different files, so their order can be told apart after the drag.
        String red = photo(form, "red.jpg", Color.RED);
        String blue = photo(form, "blue.jpg", Color.BLUE);
        addPhotos(form, red, blue);
        RecyclerView pics = (RecyclerView) form.findViewById(R.id.recycle);
        // Two photos plus the add cell.
        assertEquals(3, pics.getAdapter().getItemCount());
        // Moves the cell at position 1, blue, onto position 0, as the user's drag would. This is
        // why the return value lists blue before red.
        new MyItemTouchCallback((PicAdapter) pics.getAdapter()).onMove(pics, cell(pics, 1), cell(pics, 0));

        // The small-type picker opens only after a big type is chosen (the form answers "请先选择商品大类"
        // otherwise), so the pickers go in this order.
        form.findViewById(R.id.id_rl_bigtype).performClick();
        pick(open(form, ProductBigTypeChoiceActivity.class), R.id.id_lv, "仁果类");
        form.findViewById(R.id.id_rl_smalltype).performClick();
        pick(open(form, ProductSmallTypeChoiceActivity.class), R.id.id_lv, "梨");
        form.findViewById(R.id.id_rl_special).performClick();
        pick(open(form, ProductSpecialChoiceActivity.class), R.id.id_lv, "精品果");
        assertEquals("梨", text(form, R.id.id_tv_smalltype));
        type(form, R.id.id_edt_summary, title);
        origin(form, 0);
        assertEquals("烟台", text(form, R.id.id_tv_place));
        form.findViewById(R.id.id_ll_template).performClick();
        ProductInfoTemplateActivity templates = open(form, ProductInfoTemplateActivity.class);
        // Waits for the three templates and taps the second one.
        rows((ListView) templates.findViewById(R.id.lv), 3).get(1).findViewById(R.id.rl_temp).performClick();
        assertEquals("水果通用模板", text(form, R.id.id_tv_template));
        packaging(form, "泡沫箱");
        assertEquals("元/泡沫箱", text(form, R.id.id_tv_price_unit));
        ((RadioButton) form.findViewById(R.id.rb_sale_type_one)).setChecked(true);
        // With sale type one the price is derived: a spec of 10 times a unit price of 6.5 gives
        // 65, shown as "65.00".
        type(form, R.id.id_edt_guige, "10");
        type(form, R.id.id_edt_unit_price, "6.5");
        assertEquals("65.00", text(form, R.id.id_edt_price));
        describe(form, "<p>砀山酥梨，皮薄多汁</p>");
        assertEquals("已添加", text(form, R.id.id_tv_miaoshu));
        // A defect rate of 3, which the publish test finds stored as 3.0.
        type(form, R.id.id_edt_inferior, "3");
        return Arrays.asList(blue, red);
    }

    /** The stored photos are the uploaded copies of the picked ones, in the order shown. */
    private static void assertPhotos(SpMyShopProductDetailModel p, int count) {
        // Checks only the count and that each image went through the upload: its URL lies under
        // the backend's /storage/ path and its key is in filesByKey. The order is checked by the
        // callers.
        assertEquals(count, p.getImgs().size());
        for (SmFileInfoModel img : p.getImgs()) {
            assertTrue(img.getFileUrl().startsWith(backend.baseUrl() + "/storage/"));
            assertNotNull(backend.store.filesByKey.get(img.getFileKey()));
        }
    }

    @Test
    public void browseSearchAndOpenAProduct() throws Exception {
        // The image and the defect rate are added to the stored apple before logging in, so the
        // app loads them with the product.
        SmFileInfoModel img = new SmFileInfoModel();
        img.setFileUrl(backend.baseUrl() + "/storage/f1.jpg");
        stored(101, "烟台红富士苹果 80# 一级果").getImgs().add(img);
        stored(101, "烟台红富士苹果 80# 一级果").setDefectiveRate(2.5);

        ProductManagerActivity manager = products("13800000001", "123456");
        // Only the apple is on sale in shop 101 at the start; the orange is in the warehouse.
        View apple = rows(onSaleList(manager), 1).get(0);
        assertEquals("烟台红富士苹果 80# 一级果", text(apple, R.id.id_tv_name));
        assertEquals("规格：10.0公斤/纸箱", text(apple, R.id.id_tv_guige));
        assertEquals("￥85.0/纸箱", text(apple, R.id.id_tv_numb));
        // the apple boxes of the seed's orders: 4 + 2 + 10 + 3 + 5
        assertEquals("销量：24纸箱", text(apple, R.id.id_tv_xiaoliang));

        manager.findViewById(R.id.id_btn_shelves).performClick();
        assertEquals("[智利进口脐橙 72个装]", titles(warehouseList(manager), 1).toString());

        manager.findViewById(R.id.id_ll_search).performClick();
        ProductSearchActivity search = open(manager, ProductSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.edt_search_input);
        keyword.setText("脐橙");
        // Fires the editor action with IME_ACTION_SEARCH, which is how the keyboard's search key
        // starts the query.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) search.findViewById(R.id.id_lv_search);
        // "脐橙" yields no rows even though the warehouse orange has it in its title; "红富士" then
        // yields the apple.
        rows(found, 0);
        keyword.setText("红富士");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(found, 1);
        // Tapping a result closes the search and opens the product's detail from the search
        // screen.
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());

        final ProductInfoActivity info = open(search, ProductInfoActivity.class);
        // The detail loads asynchronously, so a non-empty name means the product data has arrived.
        waitFor(() -> text(info, R.id.txt_product_name).length() > 0);
        assertEquals("烟台红富士苹果 80# 一级果", text(info, R.id.txt_product_name));
        // The price is split across two views: the whole part "85" and the fraction ".00".
        assertEquals("85", text(info, R.id.txt_product_price_one));
        assertEquals(".00", text(info, R.id.txt_product_price_two));
        assertEquals("10.0公斤/纸箱", text(info, R.id.txt_product_packageweight));
        assertEquals("按纸箱计价", text(info, R.id.id_tv_sale_type));
        assertEquals("烟台", text(info, R.id.txt_product_originplace));
        assertEquals("次品率2.5%", text(info, R.id.id_tv_inferior));
        // An on-sale product shows edit, take down, delete and share, and hides the put-on-sale
        // action.
        for (int id : new int[]{R.id.id_ll_edit, R.id.id_ll_down, R.id.id_ll_delete, R.id.id_ll_share}) {
            assertEquals(View.VISIBLE, info.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, info.findViewById(R.id.id_ll_up).getVisibility());

        info.findViewById(R.id.id_ll_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("计价规则", text(rule.findViewById(R.id.alert_txt_title), R.id.alert_txt_title));
        assertTrue(text(rule.findViewById(R.id.alert_txt_msg), R.id.alert_txt_msg).startsWith("按纸箱计价商品"));
        rule.findViewById(R.id.alert_btn_pos).performClick();

        // The photo switcher's first child is the pager. It is measured and laid out at 1000 by
        // 600 so that its page views exist.
        ViewGroup pager = (ViewGroup) ((ViewGroup) info.findViewById(R.id.imgswitcher_product_photo)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 600);
        // One page for the one image added at the start of the test.
        assertEquals(1, pager.getChildCount());
        pager.getChildAt(0).performClick();
        Intent viewer = started(info);
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the product's image URLs as a string list in the imgUrls extra.
        assertEquals("[" + img.getFileUrl() + "]", viewer.getStringArrayListExtra("imgUrls").toString());
    }

    @Test
    public void unlistListAndDeleteFromTheRowsAndTheDetail() throws Exception {
        ProductManagerActivity manager = products("13800000001", "123456");
        // Takes the apple off sale through its row menu.
        rowMenu(rows(onSaleList(manager), 1).get(0), R.id.id_ll_down);
        confirm("您确定要下架该商品么？");
        waitToast("下架成功");
        assertEquals(ShopProductStatusEnum.仓库中, stored(101, "烟台红富士苹果 80# 一级果").getStatus());
        // The on-sale list reloads without the apple.
        rows(onSaleList(manager), 0);

        manager.findViewById(R.id.id_btn_shelves).performClick();
        // The apple comes first in the warehouse, ahead of the orange.
        assertEquals("[烟台红富士苹果 80# 一级果, 智利进口脐橙 72个装]", titles(warehouseList(manager), 2).toString());
        // Puts the orange, at index 1, back on sale.
        rowMenu(rows(warehouseList(manager), 2).get(1), R.id.id_ll_up);
        waitToast("上架成功");
        assertEquals(ShopProductStatusEnum.出售中, stored(101, "智利进口脐橙 72个装").getStatus());
        // Only the apple is left in the warehouse. Deleting it removes it from the store entirely,
        // which is why stored returns null.
        rowMenu(rows(warehouseList(manager), 1).get(0), R.id.id_ll_delete);
        confirm("您确定要删除该商品么？");
        waitToast("删除成功");
        assertNull(stored(101, "烟台红富士苹果 80# 一级果"));
        rows(warehouseList(manager), 0);

        // 详情页：下架后页面关闭，列表随之更新
        manager.findViewById(R.id.id_btn_sale).performClick();
        ListView onSale = onSaleList(manager);
        // The orange is now the only on-sale product; tapping its row opens the detail.
        onSale.performItemClick(rows(onSale, 1).get(0), 0, 0);
        final ProductInfoActivity info = open(manager, ProductInfoActivity.class);
        // Waits for the detail to load; the take-down action appears only for an on-sale product.
        waitFor(() -> info.findViewById(R.id.id_ll_down).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.id_ll_down).performClick();
        confirm("您确定要下架该商品么？");
        // Confirming closes the detail at once, and the status change reaches the store
        // afterwards, hence the wait below.
        assertTrue(info.isFinishing());
        waitFor(() -> stored(101, "智利进口脐橙 72个装").getStatus() == ShopProductStatusEnum.仓库中);
        rows(onSale, 0);
        ListView warehouse = warehouseList(manager);
        warehouse.performItemClick(firstRow(warehouse, "智利进口脐橙 72个装"), 0, 0);
        final ProductInfoActivity again = open(manager, ProductInfoActivity.class);
        waitFor(() -> again.findViewById(R.id.id_ll_up).getVisibility() == View.VISIBLE);
        // On a warehouse product the detail shows the put-on-sale action and hides the take-down
        // one.
        assertEquals(View.GONE, again.findViewById(R.id.id_ll_down).getVisibility());
        again.findViewById(R.id.id_ll_up).performClick();
        confirm("您确定要上架该商品么？");
        waitFor(() -> stored(101, "智利进口脐橙 72个装").getStatus() == ShopProductStatusEnum.出售中);
        // Both lists refresh after changes made from the detail: the orange returns to the top of
        // the on-sale list and the warehouse empties.
        firstRow(onSale, "智利进口脐橙 72个装");
        rows(warehouse, 0);
    }

    @Test
    public void editRoutingFollowsIsInner() throws Exception {
        // Marks the warehouse orange special before login, so its edit takes the modify_good
        // route.
        stored(101, "智利进口脐橙 72个装").setSpecial(true);
        ProductManagerActivity manager = products("13800000001", "123456");
        rowMenu(rows(onSaleList(manager), 1).get(0), R.id.id_ll_edit);
        Intent edit = started(manager);
        assertEquals(ProductSubmitDirectOriginActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("modify", edit.getStringExtra("createType"));
        // Product ids travel as int extras, and 0 is the default that appears when the extra is
        // missing.
        assertEquals(1001, edit.getIntExtra("shopProductId", 0));
        manager.findViewById(R.id.id_btn_shelves).performClick();
        rowMenu(rows(warehouseList(manager), 1).get(0), R.id.id_ll_edit);
        edit = started(manager);
        assertEquals(ProductSubmitDirectOriginActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("modify_good", edit.getStringExtra("createType"));
        assertEquals(1002, edit.getIntExtra("shopProductId", 0));
        // The product screens are destroyed before the second login, as required for the next
        // ProductManagerActivity; opened is then cleared so the @After run does not destroy them
        // again.
        closeScreens();
        opened.clear();

        manager = products("13800000002", "654321");
        rowMenu(rows(onSaleList(manager), 1).get(0), R.id.id_ll_edit);
        edit = started(manager);
        // For this account, editing an on-sale product opens ProductModifyActivity rather than the
        // direct-origin form.
        assertEquals(ProductModifyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2001, edit.getIntExtra("shopProductId", 0));
        manager.findViewById(R.id.id_btn_shelves).performClick();
        warehouseList(manager).performItemClick(rows(warehouseList(manager), 1).get(0), 0, 0);
        final ProductInfoActivity info = open(manager, ProductInfoActivity.class);
        waitFor(() -> info.findViewById(R.id.id_ll_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_ll_up).getVisibility());
        // The stock is shown with its package unit.
        assertEquals("30纸箱", text(info, R.id.txt_product_kucun));
        // id_img_notify opens a popup, and idling lets it show before the checks.
        info.findViewById(R.id.id_img_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app().getLatestPopupWindow().isShowing());
        assertNotNull(app().getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_konw));
        // Editing from the detail sends createType "edit_info" to ProductSubmitGoodOtherActivity.
        info.findViewById(R.id.id_ll_edit).performClick();
        edit = started(info);
        assertEquals(ProductSubmitGoodOtherActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit_info", edit.getStringExtra("createType"));
        assertEquals(2002, edit.getIntExtra("shopProductId", 0));
    }

    @Test
    public void publishAndEditANormalProductAsAnInnerMerchant() throws Exception {
        ProductManagerActivity manager = products("13800000002", "654321");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitActivity form = open(manager, ProductSubmitActivity.class);
        List<String> order = fillForm(form, "砀山酥梨 精品");
        // id_btn_shangjia publishes the product on sale. The save reply comes after the photo
        // uploads, so its toast is awaited.
        form.findViewById(R.id.id_btn_shangjia).performClick();
        waitToast("已放上架出售");
        assertTrue(form.isFinishing());

        SpMyShopProductDetailModel p = stored(201, "砀山酥梨 精品");
        assertEquals(ShopProductStatusEnum.出售中, p.getStatus());
        assertEquals("0102", p.getSmallTypeCode());
        assertEquals("精品果", p.getTypeGradeName());
        // The total of 65 is spec 10 times unit 6.5, and the unit price is stored as Price_Kg.
        assertEquals(65f, p.getPrice(), 0.001);
        assertEquals(6.5f, p.getPrice_Kg(), 0.001);
        assertEquals("泡沫箱", p.getPackageName());
        assertEquals("3706", p.getOriginCode());
        // This account's products are stored as inner, which decides the edit routes seen in
        // editRoutingFollowsIsInner.
        assertTrue(p.isInner());
        assertEquals("水果通用模板", p.getTemplateName());
        assertEquals("<p>砀山酥梨，皮薄多汁</p>", p.getDescription());
        assertEquals(3.0, p.getDefectiveRate(), 0.001);
        assertPhotos(p, 2);
        // The first stored image carries the file name of the first photo after the drag,
        // blue.jpg, so the reorder reached the server.
        assertEquals(new File(order.get(0)).getName(), p.getImgs().get(0).getAliasFileName());
        View row = firstRow(onSaleList(manager), "砀山酥梨 精品");
        assertEquals("￥65.0/泡沫箱", text(row, R.id.id_tv_numb));

        // 编辑：改名称和单价，上架状态不变
        rowMenu(row, R.id.id_ll_edit);
        final ProductModifyActivity modify = open(manager, ProductModifyActivity.class);
        // Waits until the product has loaded into the edit form.
        waitFor(() -> text(modify, R.id.id_edt_summary).length() > 0);
        assertEquals("65.00", text(modify, R.id.id_edt_price));
        type(modify, R.id.id_edt_summary, "砀山酥梨 特级");
        // A unit price of 7 with the kept spec of 10 gives the 70 asserted below.
        type(modify, R.id.id_edt_unit_price, "7");
        modify.findViewById(R.id.id_btn_save).performClick();
        waitToast("修改成功");
        // Found by its new title with the same id, so the edit changed the product instead of
        // creating another.
        SpMyShopProductDetailModel changed = stored(201, "砀山酥梨 特级");
        assertEquals(p.getId(), changed.getId());
        assertEquals(70f, changed.getPrice(), 0.001);
        assertEquals(ShopProductStatusEnum.出售中, changed.getStatus());
        // The unchanged photo keeps its stored file key.
        assertEquals(p.getImgs().get(0).getFileKey(), changed.getImgs().get(0).getFileKey());
        firstRow(onSaleList(manager), "砀山酥梨 特级");
        // Still two on-sale rows: the account's first on-sale product and this one.
        rows(onSaleList(manager), 2);
    }

    @Test
    public void theProductFormChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        ProductManagerActivity manager = products("13800000002", "654321");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitActivity form = open(manager, ProductSubmitActivity.class);
        // On an empty form, the big type is the first field checked.
        form.findViewById(R.id.id_btn_shangjia).performClick();
        assertEquals("商品大类未选择", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.id_rl_smalltype).performClick();
        assertEquals("请先选择商品大类", ShadowToast.getTextOfLatestToast());
        // 150 is outside the allowed defect rate, so the form warns and clears the field.
        type(form, R.id.id_edt_inferior, "150");
        assertEquals("请输入合适的次品率", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.id_edt_inferior));
        // A lone "." is kept, so a decimal can be typed one character at a time.
        type(form, R.id.id_edt_inferior, ".");
        assertEquals(".", text(form, R.id.id_edt_inferior));
        // This form allows two decimals: "12.345" is cut to "12.34".
        type(form, R.id.id_edt_guige, "12.345");
        assertEquals("规格只能有两位小数", ShadowToast.getTextOfLatestToast());
        assertEquals("12.34", text(form, R.id.id_edt_guige));

        form.findViewById(R.id.id_rl_baozhuang).performClick();
        EditTextActivity edit = open(form, EditTextActivity.class);
        // A value made only of spaces counts as empty.
        type(edit, R.id.edt_field_value, "  ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入字段值", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // An empty description is refused and the editor stays open.
        ProductDetailActivity editor = describe(form, "");
        assertEquals("请填写商品描述", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        fillForm(form, "库尔勒香梨");
        RecyclerView pics = (RecyclerView) form.findViewById(R.id.recycle);
        // Deletes position 1 before position 0. Deleting 0 first would shift the remaining photo
        // to 0, leaving the add cell at position 1.
        cell(pics, 1).itemView.findViewById(R.id.img_drag_pic_delete).performClick();
        cell(pics, 0).itemView.findViewById(R.id.img_drag_pic_delete).performClick();
        // Only the add cell remains.
        assertEquals(1, pics.getAdapter().getItemCount());
        form.findViewById(R.id.id_btn_save).performClick();
        // Saving checks the photos before anything is sent.
        assertEquals("图片未选择", ShadowToast.getTextOfLatestToast());

        // 按包装计价时价格可直接填写；价格为 0 由服务端拒绝，商品不入库
        addPhotos(form, photo(form, "pear.jpg", Color.GREEN));
        ((RadioButton) form.findViewById(R.id.rb_sale_type_two)).setChecked(true);
        // With sale type two the price is typed directly. 0 passes the form's checks and is
        // refused by the server's reply.
        type(form, R.id.id_edt_price, "0");
        form.findViewById(R.id.id_btn_save).performClick();
        waitToast("商品价格必须大于0");
        assertFalse(form.isFinishing());
        assertNull(stored(201, "库尔勒香梨"));
        // The save button is clickable again after the refusal, so the user can retry.
        assertTrue(form.findViewById(R.id.id_btn_save).isClickable());

        // 会话过期后图片的上传申请被拒：提示原因，按钮可再点
        backend.store.sessions.clear();
        // With the sessions cleared, the next request is refused as logged out.
        type(form, R.id.id_edt_price, "60");
        form.findViewById(R.id.id_btn_save).performClick();
        // The refusal comes at the photo upload request, and its message is shown as a toast.
        waitToast("请重新登录");
        assertTrue(form.findViewById(R.id.id_btn_save).isClickable());
    }

    /** Picks the sale-area template `name` from the list the form opens. */
    private void saleArea(Activity form, String name) throws Exception {
        form.findViewById(R.id.id_ll_sale_area).performClick();
        ProductAreaModelListActivity areas = open(form, ProductAreaModelListActivity.class);
        // Expects exactly two templates and taps the row whose name matches.
        for (View row : rows((ListView) areas.findViewById(R.id.list_view), 2)) {
            if (name.equals(text(row, R.id.tv_name))) {
                row.findViewById(R.id.ll_main).performClick();
            }
        }
        // Fails when no row matched, since the list then stays open.
        assertTrue(areas.isFinishing());
    }

    @Test
    public void publishAndEditDirectSourcingProducts() throws Exception {
        ProductManagerActivity manager = products("13800000001", "123456");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitDirectOriginActivity form = open(manager, ProductSubmitDirectOriginActivity.class);
        // The stock row is hidden when adding a plain direct-origin product.
        assertEquals(View.GONE, form.findViewById(R.id.ll_stock).getVisibility());
        fillForm(form, "莱阳梨 直供");
        form.findViewById(R.id.id_btn_save).performClick();
        // The freight check runs on save, and its message names the package unit chosen in
        // fillForm.
        assertEquals("单泡沫箱运费未填写", ShadowToast.getTextOfLatestToast());
        type(form, R.id.id_edt_unit_freight, "5");
        type(form, R.id.id_edt_one_more_freight, "3");
        saleArea(form, "华南地区");
        assertEquals("华南地区", text(form, R.id.id_tv_sale_area));
        form.findViewById(R.id.id_btn_save).performClick();
        // id_btn_save puts the product in the warehouse, not on sale.
        waitToast("已放入仓库");
        SpMyShopProductDetailModel base = stored(101, "莱阳梨 直供");
        assertEquals(ShopProductStatusEnum.仓库中, base.getStatus());
        assertEquals(5f, base.getFirstFreight(), 0.001);
        assertEquals(3f, base.getAddPerFreight(), 0.001);
        assertEquals("华南地区", base.getSaleAreaName());
        assertFalse(base.isSpecial());
        assertPhotos(base, 2);

        // 直供新增：以刚发布的商品为底，填库存后上架，成为新的好货商品
        manager.findViewById(R.id.id_btn_add_good).performClick();
        final ProductSubmitDirectOriginActivity good = open(manager, ProductSubmitDirectOriginActivity.class);
        // The stock row is shown when adding a 好货 from id_btn_add_good.
        assertEquals(View.VISIBLE, good.findViewById(R.id.ll_stock).getVisibility());
        good.findViewById(R.id.id_ll_product_choice).performClick();
        pick(open(good, ProductSubmitGoodChoiceActivity.class), R.id.id_lv, "莱阳梨 直供");
        // The form fills from the chosen product asynchronously, and the price "65.00" carries
        // over with the title.
        waitFor(() -> "莱阳梨 直供".equals(text(good, R.id.id_edt_summary)));
        assertEquals("65.00", text(good, R.id.id_edt_price));
        type(good, R.id.id_edt_summary, "莱阳梨 好货");
        // The stock starts at "0". Zero is refused after the request is sent, so that toast is
        // awaited, while an empty stock is refused during the tap.
        assertEquals("0", text(good, R.id.id_edt_stock));
        good.findViewById(R.id.id_btn_shangjia).performClick();
        waitToast("库存必须大于0");
        type(good, R.id.id_edt_stock, "");
        good.findViewById(R.id.id_btn_shangjia).performClick();
        assertEquals("库存未填写", ShadowToast.getTextOfLatestToast());
        type(good, R.id.id_edt_stock, "50");
        good.findViewById(R.id.id_btn_shangjia).performClick();
        waitToast("已放上架出售");
        SpMyShopProductDetailModel special = stored(101, "莱阳梨 好货");
        assertTrue(special.isSpecial());
        assertEquals(50, special.getStockCount());
        assertEquals(ShopProductStatusEnum.出售中, special.getStatus());
        // The new product holds the base product's second image under the same file key.
        assertEquals(base.getImgs().get(1).getFileKey(), special.getImgs().get(1).getFileKey());
        // The base product is unchanged and stays in the warehouse.
        assertEquals(ShopProductStatusEnum.仓库中, stored(101, "莱阳梨 直供").getStatus());

        // modify_good：好货改库存；modify：普通商品改名称
        rowMenu(firstRow(onSaleList(manager), "莱阳梨 好货"), R.id.id_ll_edit);
        final ProductSubmitDirectOriginActivity modifyGood = open(manager, ProductSubmitDirectOriginActivity.class);
        // Waits for the stored stock of 50 to load.
        waitFor(() -> "50".equals(text(modifyGood, R.id.id_edt_stock)));
        type(modifyGood, R.id.id_edt_stock, "40");
        modifyGood.findViewById(R.id.id_btn_shangjia).performClick();
        waitToast("已放上架出售");
        assertEquals(40, stored(101, "莱阳梨 好货").getStockCount());
        // Same id, so the stock edit updated the existing 好货.
        assertEquals(special.getId(), stored(101, "莱阳梨 好货").getId());

        manager.findViewById(R.id.id_btn_shelves).performClick();
        rowMenu(firstRow(warehouseList(manager), "莱阳梨 直供"), R.id.id_ll_edit);
        final ProductSubmitDirectOriginActivity modify = open(manager, ProductSubmitDirectOriginActivity.class);
        // Waits until the stored template name shows, which means the edit form has loaded.
        waitFor(() -> "华南地区".equals(text(modify, R.id.id_tv_sale_area)));
        // The stored first freight of 5 is shown as "5.0".
        assertEquals("5.0", text(modify, R.id.id_edt_unit_freight));
        type(modify, R.id.id_edt_summary, "莱阳梨 直供二号");
        saleArea(modify, "山东烟台");
        modify.findViewById(R.id.id_btn_save).performClick();
        waitToast("已放入仓库");
        SpMyShopProductDetailModel changed = stored(101, "莱阳梨 直供二号");
        assertEquals(base.getId(), changed.getId());
        // 山东烟台 has id 2 among shop 101's templates.
        assertEquals(2, changed.getSaleAreaId());
        firstRow(warehouseList(manager), "莱阳梨 直供二号");
        // Four products: the apple, the orange, the renamed base product and the 好货.
        assertEquals(4, shop(101).Products.size());
    }

    /** A bulk (散装) product keeps its unit price through an edit, and the new one is stored. */
    @Test
    public void editABulkDirectSourcingProduct() throws Exception {
        ProductManagerActivity manager = products("13800000001", "123456");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitDirectOriginActivity form = open(manager, ProductSubmitDirectOriginActivity.class);
        fillForm(form, "莱阳梨 散装");
        ((RadioButton) form.findViewById(R.id.rb_sale_type_three)).setChecked(true);
        // With sale type three, the typed unit price is the stored price: 4.5.
        type(form, R.id.id_edt_unit_price, "4.5");
        type(form, R.id.id_edt_unit_freight, "5");
        type(form, R.id.id_edt_one_more_freight, "3");
        saleArea(form, "华南地区");
        form.findViewById(R.id.id_btn_save).performClick();
        waitToast("已放入仓库");
        assertEquals(4.5f, stored(101, "莱阳梨 散装").getPrice(), 0.001);

        manager.findViewById(R.id.id_btn_shelves).performClick();
        rowMenu(firstRow(warehouseList(manager), "莱阳梨 散装"), R.id.id_ll_edit);
        final ProductSubmitDirectOriginActivity modify = open(manager, ProductSubmitDirectOriginActivity.class);
        // The stored 4.5 is shown with two decimals.
        waitFor(() -> "4.50".equals(text(modify, R.id.id_edt_unit_price)));
        type(modify, R.id.id_edt_unit_price, "5");
        modify.findViewById(R.id.id_btn_save).performClick();
        waitToast("已放入仓库");
        assertEquals(5f, stored(101, "莱阳梨 散装").getPrice(), 0.001);
    }

    /** A 好货 product switched to 散装 is priced by the unit price typed. */
    @Test
    public void aSpecialProductSwitchedToBulkTakesItsUnitPrice() throws Exception {
        ProductManagerActivity manager = products("13800000002", "654321");
        manager.findViewById(R.id.id_btn_shelves).performClick();
        // A warehouse 好货 belonging to shop 201.
        rowMenu(firstRow(warehouseList(manager), "赣南脐橙 商家好货"), R.id.id_ll_edit);
        final ProductSubmitGoodOtherActivity edit = open(manager, ProductSubmitGoodOtherActivity.class);
        // Waits for the stored stock of 30 to load.
        waitFor(() -> "30".equals(text(edit, R.id.id_edt_stock)));
        ((RadioButton) edit.findViewById(R.id.rb_sale_type_three)).setChecked(true);
        type(edit, R.id.id_edt_unit_price, "7");
        edit.findViewById(R.id.btn_sure_edit).performClick();
        // The edit form holds no photo after loading, so the first save is refused until one is
        // added.
        assertEquals("图片未选择", ShadowToast.getTextOfLatestToast());
        addPhotos(edit, photo(edit, "orange.jpg", Color.YELLOW));
        edit.findViewById(R.id.btn_sure_edit).performClick();
        waitToast("已放入仓库");
        // The unit price of 7 becomes the stored price.
        assertEquals(7f, stored(201, "赣南脐橙 商家好货").getPrice(), 0.001);
    }

    @Test
    public void publishAndEditASpecialProductAsAnInnerMerchant() throws Exception {
        ProductManagerActivity manager = products("13800000002", "654321");
        manager.findViewById(R.id.id_btn_add_good).performClick();
        final ProductSubmitGoodOtherActivity form = open(manager, ProductSubmitGoodOtherActivity.class);
        // When adding, btn_sure_edit is hidden and publishing goes through id_btn_shangjia.
        assertEquals(View.GONE, form.findViewById(R.id.btn_sure_edit).getVisibility());
        form.findViewById(R.id.id_ll_product_choice).performClick();
        pick(open(form, ProductSubmitGoodChoiceActivity.class), R.id.id_lv, "梅州金柚 12个装");
        waitFor(() -> "梅州金柚 12个装".equals(text(form, R.id.id_edt_summary)));
        // Choosing the product carries over its description ("已添加") but leaves the stock empty.
        assertEquals("已添加", text(form, R.id.id_tv_miaoshu));
        assertEquals("", text(form, R.id.id_edt_stock));
        addPhotos(form, photo(form, "pomelo.jpg", Color.YELLOW));
        form.findViewById(R.id.id_rl_special).performClick();
        pick(open(form, ProductSpecialChoiceActivity.class), R.id.id_lv, "一级果");
        type(form, R.id.id_edt_summary, "梅州金柚 好货");
        // This form allows one decimal: "10.55" is cut to "10.5".
        type(form, R.id.id_edt_guige, "10.55");
        assertEquals("规格只能有一位小数", ShadowToast.getTextOfLatestToast());
        assertEquals("10.5", text(form, R.id.id_edt_guige));
        type(form, R.id.id_edt_guige, "10");
        form.findViewById(R.id.id_btn_shangjia).performClick();
        assertEquals("库存未填写", ShadowToast.getTextOfLatestToast());
        type(form, R.id.id_edt_stock, "20");
        form.findViewById(R.id.id_btn_shangjia).performClick();
        waitToast("已放上架出售");
        SpMyShopProductDetailModel p = stored(201, "梅州金柚 好货");
        assertTrue(p.isSpecial());
        assertEquals(20, p.getStockCount());
        assertEquals("一级果", p.getTypeGradeName());
        assertEquals(75f, p.getPrice(), 0.001);
        assertEquals(ShopProductStatusEnum.出售中, p.getStatus());
        assertPhotos(p, 1);
        // The chosen product stays a normal product; the 好货 is a new record.
        assertFalse(stored(201, "梅州金柚 12个装").isSpecial());

        // 编辑好货：确认编辑保持在售
        View row = firstRow(onSaleList(manager), "梅州金柚 好货");
        // tv_recommend is visible on the special product's row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_recommend).getVisibility());
        rowMenu(row, R.id.id_ll_edit);
        final ProductSubmitGoodOtherActivity edit = open(manager, ProductSubmitGoodOtherActivity.class);
        // Editing from the row sends createType "edit".
        assertEquals("edit", edit.getIntent().getStringExtra("createType"));
        waitFor(() -> "20".equals(text(edit, R.id.id_edt_stock)));
        // The bottom publish controls are hidden when editing; btn_sure_edit saves instead.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_bottom_control).getVisibility());
        type(edit, R.id.id_edt_stock, "15");
        edit.findViewById(R.id.btn_sure_edit).performClick();
        // The product stays on sale after the edit.
        waitToast("已放上架出售");
        SpMyShopProductDetailModel changed = stored(201, "梅州金柚 好货");
        assertEquals(p.getId(), changed.getId());
        assertEquals(15, changed.getStockCount());
        assertEquals(ShopProductStatusEnum.出售中, changed.getStatus());
    }

    /** Waits for the list to hold `count` rows, one of them showing `name`. */
    private static View rowNamed(final ListView list, final int count, final String name) throws Exception {
        final View[] row = new View[1];
        waitFor(() -> {
            // Reads the rows again on each try, and matches only once the list holds exactly count
            // rows. If several rows show the name, the last one wins.
            for (View r : rows(list, count)) {
                if (name.equals(text(r, R.id.tv_name))) {
                    row[0] = r;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void manageSaleAreaTemplates() throws Exception {
        ProductManagerActivity manager = products("13800000001", "123456");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitDirectOriginActivity form = open(manager, ProductSubmitDirectOriginActivity.class);
        form.findViewById(R.id.id_ll_sale_area).performClick();
        ProductAreaModelListActivity areas = open(form, ProductAreaModelListActivity.class);
        ListView list = (ListView) areas.findViewById(R.id.list_view);
        // Shop 101 starts with two templates, 山东烟台 and 华南地区.
        rows(list, 2);

        // 新建：北京全部，广东只选深圳
        areas.findViewById(R.id.btn_create).performClick();
        ProductAreaModelCreateActivity create = open(areas, ProductAreaModelCreateActivity.class);
        // The name is checked before the area.
        create.findViewById(R.id.btn_save).performClick();
        waitToast("请填写模板名称！");
        type(create, R.id.edt_model_name, "京粤两地");
        create.findViewById(R.id.btn_save).performClick();
        waitToast("请选择销售区域！");
        create.findViewById(R.id.rl_area_choose).performClick();
        ProductAreaChooseActivity choose = open(create, ProductAreaChooseActivity.class);
        ListView provinces = (ListView) choose.findViewById(R.id.lv_one);
        ListView cities = (ListView) choose.findViewById(R.id.lv_two);
        // Tapping a province's checkbox selects the whole province.
        rowNamed(provinces, 4, "北京市").findViewById(R.id.cbx).performClick();
        // Tapping a province's name lists its cities in lv_two without selecting the whole
        // province.
        rowNamed(provinces, 4, "广东省").findViewById(R.id.tv_name).performClick();
        // Shenzhen is at position 2 of the three cities listed.
        cities.performItemClick(rowNamed(cities, 3, "深圳市"), 2, 0);
        // A province with some of its cities chosen shows the checked mark.
        assertEquals(View.VISIBLE, rowNamed(provinces, 4, "广东省").findViewById(R.id.img_checked).getVisibility());
        findText(choose.findViewById(R.id.title_bar), "保存").performClick();
        // The create screen shows "已设置" once areas are chosen.
        assertEquals("已设置", text(create, R.id.tv_area));
        create.findViewById(R.id.btn_save).performClick();
        // The new template is appended as the third entry in shop 101's list.
        waitFor(() -> shop(101).SaleAreas.size() == 3);
        SpSaleAreaDetailModel made = shop(101).SaleAreas.get(2);
        assertEquals("京粤两地", made.getName());
        // Each item reads code/isAll. The province chosen whole is true, and the partly chosen
        // province is false, with its chosen city listed as an item of its own.
        assertEquals("[11/true, 44/false, 4403/false]", items(made));
        rowNamed(list, 3, "京粤两地");

        // 编辑：山东烟台改为山东全省
        rowNamed(list, 3, "山东烟台").findViewById(R.id.btn_change).performClick();
        final ProductAreaModelCreateActivity modify = open(areas, ProductAreaModelCreateActivity.class);
        // Waits until the template's stored name has loaded.
        waitFor(() -> "山东烟台".equals(text(modify, R.id.edt_model_name)));
        type(modify, R.id.edt_model_name, "山东全省");
        modify.findViewById(R.id.rl_area_choose).performClick();
        choose = open(modify, ProductAreaChooseActivity.class);
        provinces = (ListView) choose.findViewById(R.id.lv_one);
        // 山东烟台 left 山东省 partly chosen, and the province shows as checked.
        View shandong = rowNamed(provinces, 4, "山东省");
        assertEquals(View.VISIBLE, shandong.findViewById(R.id.img_checked).getVisibility());
        // 部分选中的省显示为已勾选：第一下取消，第二下全选
        shandong.findViewById(R.id.cbx).performClick();
        // The row is looked up again because the list rebuilds its rows after a tap.
        shandong = rowNamed(provinces, 4, "山东省");
        assertFalse(((CheckBox) shandong.findViewById(R.id.cbx)).isChecked());
        shandong.findViewById(R.id.cbx).performClick();
        findText(choose.findViewById(R.id.title_bar), "保存").performClick();
        modify.findViewById(R.id.btn_save).performClick();
        // The edited template keeps its place at index 1.
        waitFor(() -> "山东全省".equals(shop(101).SaleAreas.get(1).getName()));
        // Now a single item covering the whole province.
        assertEquals("[37/true]", items(shop(101).SaleAreas.get(1)));
        rowNamed(list, 3, "山东全省");

        // 删除：在用的模板服务端拒绝，未用的删除后从列表消失
        stored(101, "智利进口脐橙 72个装").setSaleAreaId(2);
        rowNamed(list, 3, "山东全省").findViewById(R.id.btn_delete).performClick();
        waitToast("该模板正被商品使用，不能删除");
        rowNamed(list, 3, "华南地区").findViewById(R.id.btn_delete).performClick();
        // The unused template is removed from the store and the list drops to two rows.
        waitFor(() -> shop(101).SaleAreas.size() == 2);
        rows(list, 2);

        // Tapping a row body picks that template and closes the list.
        rowNamed(list, 2, "京粤两地").findViewById(R.id.ll_main).performClick();
        assertTrue(areas.isFinishing());
        assertEquals("京粤两地", text(form, R.id.id_tv_sale_area));

        // 删光后列表为空，显示空页
        stored(101, "智利进口脐橙 72个装").setSaleAreaId(0);
        form.findViewById(R.id.id_ll_sale_area).performClick();
        areas = open(form, ProductAreaModelListActivity.class);
        list = (ListView) areas.findViewById(R.id.list_view);
        // After this delete, the next lookup expects one row left.
        rowNamed(list, 2, "京粤两地").findViewById(R.id.btn_delete).performClick();
        rowNamed(list, 1, "山东全省").findViewById(R.id.btn_delete).performClick();
        final View empty = areas.findViewById(R.id.llayout_list_empty);
        // The empty view appears once the last template is gone.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(shop(101).SaleAreas.isEmpty());
        rows(list, 0);
    }

    private static String items(SpSaleAreaDetailModel area) {
        // Flattens a template's items to "code/isAll" strings in stored order, for example
        // "[37/true]" for one whole province.
        List<String> items = new ArrayList<>();
        for (SpSaleAreaItemListModel item : area.getItemList()) {
            items.add(item.getCode() + "/" + item.isAll());
        }
        return items.toString();
    }

    @Test
    public void recordAProductVideoInTheDescription() throws Exception {
        ProductManagerActivity manager = products("13800000002", "654321");
        manager.findViewById(R.id.id_btn_add).performClick();
        ProductSubmitActivity form = open(manager, ProductSubmitActivity.class);
        form.findViewById(R.id.id_ll_miaoshu).performClick();
        final ProductDetailActivity editor = open(form, ProductDetailActivity.class);
        editorText(editor).setText("<p>果园实拍</p>");
        // 编辑页的拍摄入口（没有按钮调用它）：录像机替身录好后打开确认页
        Method shot = ProductDetailActivity.class.getDeclaredMethod("shotVideo");
        // getDeclaredMethod also finds non-public methods, and setAccessible allows calling them.
        shot.setAccessible(true);
        shot.invoke(editor);
        // The recording is followed by a launch of SendSmallVideoActivity, whose preview image
        // must be set.
        SendSmallVideoActivity send = open(editor, SendSmallVideoActivity.class);
        assertNotNull(((ImageView) send.findViewById(R.id.iv_video_screenshot)).getDrawable());
        // Back opens the "是否放弃" dialog instead of closing the screen.
        send.onBackPressed();
        android.support.v7.app.AlertDialog giveUp = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否放弃", ((TextView) giveUp.findViewById(android.R.id.message)).getText().toString());
        // The negative button gives up: after idling the screen is finishing, and the description
        // text is left as it was.
        giveUp.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isFinishing());
        assertEquals("<p>果园实拍</p>", editorText(editor).getText().toString());

        shot.invoke(editor);
        send = open(editor, SendSmallVideoActivity.class);
        // The recorded file's URI travels as an extra, and the player must receive the same path.
        String video = send.getIntent().getStringExtra("video_uri");
        send.findViewById(R.id.iv_video_screenshot).performClick();
        VideoPlayerActivity player = open(send, VideoPlayerActivity.class);
        assertEquals(video, player.getIntent().getStringExtra("path"));
        assertFalse(player.isFinishing());
        send.findViewById(R.id.tv_cancel).performClick();
        // button1 is the dialog's positive button; after it the screen stays open.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isFinishing());
        // tv_ok accepts the video and closes the screen; after this the editor waits for the
        // video's upload.
        send.findViewById(R.id.tv_ok).performClick();
        assertTrue(send.isFinishing());

        // 视频上传完成前不能确定；完成后描述里是上传后的视频地址
        findText(editor.findViewById(R.id.title_bar), "确定").performClick();
        // Confirming is refused while the upload is still running.
        assertEquals("请等待上传数据完成", ShadowToast.getTextOfLatestToast());
        // The upload is done once the text contains a video tag pointing under the backend's
        // /storage/ path.
        waitFor(() -> editorText(editor).getText().toString().contains("<video src=\"" + backend.baseUrl() + "/storage/"));
        String html = editorText(editor).getText().toString();
        assertTrue(html, html.startsWith("<p>果园实拍</p><video src="));
        // The key is the text after "/storage/", which is 9 characters long (hence the +9), up to
        // the closing quote.
        String key = html.substring(html.indexOf("/storage/") + 9, html.indexOf('"', html.indexOf("/storage/")));
        // The stored file's model records type "2" for this video.
        assertEquals("2", backend.store.filesByKey.get(key).Model.getType());
        findText(editor.findViewById(R.id.title_bar), "确定").performClick();
        assertTrue(editor.isFinishing());
        // The form shows "已添加" once the editor has closed with its description.
        assertEquals("已添加", text(form, R.id.id_tv_miaoshu));
    }
}
