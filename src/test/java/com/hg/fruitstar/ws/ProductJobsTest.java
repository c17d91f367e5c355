package com.hg.fruitstar.ws;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.backend.Backend;
import com.hg.backend.Store;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.activity.home.ProductManagerActivity;
import com.hg.fruitstar.ws.activity.home.ProductModifyActivity;
import com.hg.fruitstar.ws.activity.home.ProductSearchActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitDirectOriginActivity;
import com.hg.fruitstar.ws.activity.home.ProductSubmitGoodOtherActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.fragment.home.ProductUnShelvesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * The product jobs (H17–H22, A31) as a user goes through them, against the stand-in: browsing,
 * shelving and deleting, publishing and editing the three kinds of product, sale-area templates
 * and the product video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Every test starts from the seed store. */
    @Before
    public void freshStore() throws Exception {
        int port = backend.port;
        backend.stop();
        backend = Backend.start(port);
    }

    /** The product lists are singletons: their activities must go so that the next test can add them. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The activity `from` started last, built as Android would. */
    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent started(final Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    private ProductManagerActivity products(String phone, String pwd) throws Exception {
        Activity main = StartTest.startToMain(phone, pwd);
        main.findViewById(R.id.id_ll_pro).performClick();
        return open(main, ProductManagerActivity.class);
    }

    private static Store.Shop shop(int id) {
        return backend.store.shop(id);
    }

    private static SpMyShopProductDetailModel stored(int shopId, String title) {
        for (SpMyShopProductDetailModel p : shop(shopId).Products) {
            if (p.getTitle().equals(title)) {
                return p;
            }
        }
        return null;
    }

    /** The rows of a list once it holds `count` rows. */
    private static List<View> rows(final ListView list, final int count) throws Exception {
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return list.getChildCount() == count;
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static ListView onSaleList(Activity manager) {
        return ((PullToRefreshListView) manager.findViewById(R.id.id_lv)).getRefreshableView();
    }

    private static ListView warehouseList() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((PullToRefreshListView) ProductUnShelvesFragment.getInstance().getView().findViewById(R.id.id_lv))
                .getRefreshableView();
    }

    private static List<String> titles(ListView list, int count) throws Exception {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list, count)) {
            titles.add(text(row, R.id.id_tv_name));
        }
        return titles;
    }

    /** Opens a row's "more" popup and taps the option `id`. */
    private static void rowMenu(View row, int id) {
        row.findViewById(R.id.id_view_more).performClick();
        PopupWindow pop = app().getLatestPopupWindow();
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(id).getVisibility());
        pop.getContentView().findViewById(id).performClick();
    }

    /** Taps 确定 on the confirmation dialog showing `msg`. */
    private static void confirm(String msg) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(msg, text(dialog.findViewById(R.id.alert_txt_msg), R.id.alert_txt_msg));
        dialog.findViewById(R.id.alert_btn_pos).performClick();
    }

    private static void waitToast(final String expected) throws Exception {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** A JPEG of the given size in the app's cache, as the album holds it. */
    private static String photo(Activity a, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(a.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    // ---------------------------------------------------------------- H17

    @Test
    public void browseSearchAndOpenAProduct() throws Exception {
        SmFileInfoModel img = new SmFileInfoModel();
        img.setFileUrl(backend.baseUrl() + "/storage/f1.jpg");
        stored(101, "烟台红富士苹果 80# 一级果").getImgs().add(img);

        ProductManagerActivity manager = products("13800000001", "123456");
        View apple = rows(onSaleList(manager), 1).get(0);
        assertEquals("烟台红富士苹果 80# 一级果", text(apple, R.id.id_tv_name));
        assertEquals("规格：10.0公斤/纸箱", text(apple, R.id.id_tv_guige));
        assertEquals("￥85.0/纸箱", text(apple, R.id.id_tv_numb));
        assertEquals("销量：16纸箱", text(apple, R.id.id_tv_xiaoliang));

        manager.findViewById(R.id.id_btn_shelves).performClick();
        assertEquals("[智利进口脐橙 72个装]", titles(warehouseList(), 1).toString());

        manager.findViewById(R.id.id_ll_search).performClick();
        ProductSearchActivity search = open(manager, ProductSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.edt_search_input);
        keyword.setText("脐橙");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) search.findViewById(R.id.id_lv_search);
        rows(found, 0);
        keyword.setText("红富士");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(found, 1);
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());

        final ProductInfoActivity info = open(search, ProductInfoActivity.class);
        waitFor(() -> text(info, R.id.txt_product_name).length() > 0);
        assertEquals("烟台红富士苹果 80# 一级果", text(info, R.id.txt_product_name));
        assertEquals("85", text(info, R.id.txt_product_price_one));
        assertEquals(".00", text(info, R.id.txt_product_price_two));
        assertEquals("10.0公斤/纸箱", text(info, R.id.txt_product_packageweight));
        assertEquals("按纸箱计价", text(info, R.id.id_tv_sale_type));
        assertEquals("烟台", text(info, R.id.txt_product_originplace));
        for (int id : new int[]{R.id.id_ll_edit, R.id.id_ll_down, R.id.id_ll_delete, R.id.id_ll_share}) {
            assertEquals(View.VISIBLE, info.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, info.findViewById(R.id.id_ll_up).getVisibility());

        info.findViewById(R.id.id_ll_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("计价规则", text(rule.findViewById(R.id.alert_txt_title), R.id.alert_txt_title));
        assertTrue(text(rule.findViewById(R.id.alert_txt_msg), R.id.alert_txt_msg).startsWith("按纸箱计价商品"));
        rule.findViewById(R.id.alert_btn_pos).performClick();

        ViewGroup pager = (ViewGroup) ((ViewGroup) info.findViewById(R.id.imgswitcher_product_photo)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 600);
        assertEquals(1, pager.getChildCount());
        pager.getChildAt(0).performClick();
        Intent viewer = started(info);
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("[" + img.getFileUrl() + "]", viewer.getStringArrayListExtra("imgUrls").toString());
    }

    // ---------------------------------------------------------------- H18

    @Test
    public void unlistListAndDeleteFromTheRowsAndTheDetail() throws Exception {
        ProductManagerActivity manager = products("13800000001", "123456");
        rowMenu(rows(onSaleList(manager), 1).get(0), R.id.id_ll_down);
        confirm("您确定要下架该商品么？");
        waitToast("下架成功");
        assertEquals(ShopProductStatusEnum.仓库中, stored(101, "烟台红富士苹果 80# 一级果").getStatus());
        rows(onSaleList(manager), 0);

        manager.findViewById(R.id.id_btn_shelves).performClick();
        List<View> warehouse = rows(warehouseList(), 2);
        assertEquals("[烟台红富士苹果 80# 一级果, 智利进口脐橙 72个装]", titles(warehouseList(), 2).toString());
        rowMenu(warehouse.get(1), R.id.id_ll_up);
        waitToast("上架成功");
        assertEquals(ShopProductStatusEnum.出售中, stored(101, "智利进口脐橙 72个装").getStatus());
        rowMenu(rows(warehouseList(), 1).get(0), R.id.id_ll_delete);
        confirm("您确定要删除该商品么？");
        waitToast("删除成功");
        assertNull(stored(101, "烟台红富士苹果 80# 一级果"));
        rows(warehouseList(), 0);

        // 详情页：下架后页面关闭，列表随之更新
        manager.findViewById(R.id.id_btn_sale).performClick();
        ListView onSale = onSaleList(manager);
        onSale.performItemClick(rows(onSale, 1).get(0), 0, 0);
        final ProductInfoActivity info = open(manager, ProductInfoActivity.class);
        waitFor(() -> info.findViewById(R.id.id_ll_down).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.id_ll_down).performClick();
        confirm("您确定要下架该商品么？");
        assertTrue(info.isFinishing());
        waitFor(() -> stored(101, "智利进口脐橙 72个装").getStatus() == ShopProductStatusEnum.仓库中);
        rows(onSale, 0);
        assertEquals("[智利进口脐橙 72个装]", titles(warehouseList(), 1).toString());
    }
}
