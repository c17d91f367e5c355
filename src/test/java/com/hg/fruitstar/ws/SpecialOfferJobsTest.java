/*
 * Robolectric tests for the special-offer list, detail, publish and edit screens, plus screens
 * that are started directly with the Intent extras their code reads. Shop data comes from
 * PreSaleJobsTest.shop(), and most UI helpers are imported statically from PreSaleJobsTest.
 * specials() puts the two offers 1101 and 1102 back at the head of the product list, and product()
 * finds a product by id to check the store after a request. needs() skips a test through Assume
 * when a required backend class is absent. Input checks are read right after the click with
 * getTextOfLatestToast, while request results are waited for with waitFor or waitToast.
 */
package com.hg.fruitstar.ws;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrilix.core.util.SPUtil;
import com.hg.backend.Store;
import com.galrilix.model.BalanceListModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.hg.fruitstar.ws.activity.home.BondActivity;
import com.hg.fruitstar.ws.activity.home.CustomerInfoActivity;
import com.hg.fruitstar.ws.activity.home.CustomerManagerActivity;
import com.hg.fruitstar.ws.activity.home.RevenueAddWithdrawAlipayActivity;
import com.hg.fruitstar.ws.activity.home.RevenuePutForwardActivity;
import com.hg.fruitstar.ws.activity.home.RevenueRechargeActivity;
import com.hg.fruitstar.ws.activity.home.ShopBondActivity;
import com.hg.fruitstar.ws.activity.home.ShopNameActivity;
import com.hg.fruitstar.ws.activity.home.SpecialOfferActivity;
import com.hg.fruitstar.ws.activity.home.SpecialOfferDetailActivity;
import com.hg.fruitstar.ws.activity.home.SpecialOfferModifyActivity;
import com.hg.fruitstar.ws.activity.home.SpecialOfferSubmitActivity;

import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.hg.fruitstar.ws.PreSaleJobsTest.chooseDomesticPlace;
import static com.hg.fruitstar.ws.PreSaleJobsTest.chooseTypes;
import static com.hg.fruitstar.ws.PreSaleJobsTest.click;
import static com.hg.fruitstar.ws.PreSaleJobsTest.clickIn;
import static com.hg.fruitstar.ws.PreSaleJobsTest.login;
import static com.hg.fruitstar.ws.PreSaleJobsTest.photo;
import static com.hg.fruitstar.ws.PreSaleJobsTest.pickPhotos;
import static com.hg.fruitstar.ws.PreSaleJobsTest.rows;
import static com.hg.fruitstar.ws.PreSaleJobsTest.set;
import static com.hg.fruitstar.ws.PreSaleJobsTest.tabList;
import static com.hg.fruitstar.ws.PreSaleJobsTest.waitText;
import static com.hg.fruitstar.ws.PreSaleJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The special-offer screens and the other screens nothing starts (withdrawal records, recharge,
 * Alipay account, shop name, bond intro, customer management), each built with the Intent extras
 * its code reads after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferJobsTest extends AppTestCase {

    /** Two special offers of shop 101, one on sale and one in the warehouse, as new for each test. */
    static void specials() {
        // Any earlier copies of 1101 and 1102 are removed first, so reseeding in each test leaves
        // exactly one of each.
        List<SpMyShopProductDetailModel> products = PreSaleJobsTest.shop().Products;
        products.remove(product(1101));
        products.remove(product(1102));
        products.add(0, backend.gson.fromJson("{\"Id\": 1101, \"BigTypeCode\": \"01\", \"BigTypeName\": \"仁果类\","
                + " \"SmallTypeCode\": \"0101\", \"SmallTypeName\": \"苹果\", \"TypeGradeCode\": \"01\", \"TypeGradeName\": \"一级果\", \"Title\": \"红富士 临期特价\", \"Imgs\": [],"
                + " \"Price\": 60.0, \"StockCount\": 30, \"OriginCode\": \"3706\", \"OriginName\": \"烟台\", \"PackageWeight\": 10.0,"
                + " \"PackageType\": \"箱装\", \"ReceiptType\": \"自提\", \"Description\": \"三天内发货\", \"IsSpecial\": true,"
                + " \"SpecialType\": \"临期特价\", \"Status\": 1, \"SaleType\": \"按箱卖\"}", SpMyShopProductDetailModel.class));
        // Both are inserted at index 0, so 1102 ends up first and 1101 second. The tests show 1101
        // on sale and 1102 in the warehouse.
        products.add(0, backend.gson.fromJson("{\"Id\": 1102, \"BigTypeCode\": \"02\", \"BigTypeName\": \"柑橘类\","
                + " \"SmallTypeCode\": \"0201\", \"SmallTypeName\": \"橙子\", \"Title\": \"脐橙 外观瑕疵\", \"Imgs\": [],"
                + " \"Price\": 40.0, \"StockCount\": 12, \"OriginCode\": \"44\", \"OriginName\": \"广东\", \"PackageWeight\": 5.0,"
                + " \"PackageType\": \"箱装\", \"ReceiptType\": \"自提\", \"Description\": \"表皮有斑\", \"IsSpecial\": true,"
                + " \"SpecialType\": \"外观瑕疵\", \"Status\": 2, \"SaleType\": \"按箱卖\"}", SpMyShopProductDetailModel.class));
    }

    /** The row of a list showing this title (R.id.id_tv_name). */
    static View row(ListView list, String title) throws Exception {
        // Walks the rows that rows(list, 1) returns and compares titles exactly.
        for (View row : rows(list, 1)) {
            if (title.equals(text(row, R.id.id_tv_name))) {
                return row;
            }
        }
        // An AssertionError naming the missing title fails the test at this point.
        throw new AssertionError("no row " + title);
    }

    /**
     * The test needs the paths another area of the stand-in serves (ProductApis: the product
     * POST, findMyDetails, PmProduct, setOffSale, del; RevenueApis: sendVerifyCode, addAccount);
     * without that area it is skipped.
     */
    static void needs(String area) {
        try {
            // Only checks that the class can be loaded from com.hg.backend; nothing is made from
            // it.
            Class.forName("com.hg.backend." + area);
        } catch (ClassNotFoundException e) {
            // assumeTrue(..., false) marks the test as skipped, not failed, when the class is
            // missing.
            Assume.assumeTrue(area + " is not in this stand-in", false);
        }
    }

    /**
     * Scans the shop's product list on each call, so it sees the latest state.
     */
    static SpMyShopProductDetailModel product(int id) {
        for (SpMyShopProductDetailModel p : PreSaleJobsTest.shop().Products) {
            if (p.getId() == id) {
                return p;
            }
        }
        // Returns null when no product has the id, which unlistAndDeleteSpecialOffer relies on
        // after a delete.
        return null;
    }

    @Test
    public void publishSpecialOffer() throws Exception {
        needs("ProductApis");
        SpecialOfferActivity list = login(SpecialOfferActivity.class, null, 0);
        click(list, R.id.id_btn_submit);
        SpecialOfferSubmitActivity form = next(list, SpecialOfferSubmitActivity.class);
        chooseTypes("01", "仁果类", "0101", "苹果");
        // The reference-price line fills in once the type is chosen; the form waits for it before
        // going on.
        waitText(form, R.id.id_tv_cankao_two, "7日成交均价：8.0元/公斤 成交量25200.0公斤");
        set(form, R.id.id_edt_title, "嘎啦苹果 尾货");
        chooseDomesticPlace(form);
        set(form, R.id.id_edt_guige, "10");
        set(form, R.id.id_edt_price, "58");
        set(form, R.id.id_edt_numb, "40");
        set(form, R.id.id_edt_summary, "当天发货");
        // Every required field except the special type is filled, so the toast must name the
        // special type.
        click(form, R.id.id_btn_submit);
        // The check runs on the click itself, so the latest toast can be read without waiting.
        assertEquals("特价类型未选择", ShadowToast.getTextOfLatestToast());

        click(form, R.id.id_rl_special_type);
        waitFor(() -> app().getLatestPopupWindow() != null && app().getLatestPopupWindow().isShowing());
        // Confirming the popup without moving it keeps its first type.
        clickIn(app().getLatestPopupWindow(), R.id.id_btn_ok);
        assertEquals("临期特价", text(form, R.id.id_tv_special_type));
        // Choosing this delivery option makes the freight field required, as the next toast shows.
        click(form, R.id.id_ll_sanfang);
        click(form, R.id.id_btn_submit);
        assertEquals("运费未填写", ShadowToast.getTextOfLatestToast());
        set(form, R.id.id_edt_yunfei, "8");
        pickPhotos(form, photo("gala1.jpg", 40, Color.RED), photo("gala2.jpg", 70, Color.YELLOW));
        click(form, R.id.id_btn_submit);
        waitFor(form::isFinishing);

        // The new offer is inserted at the head of the shop's products.
        SpMyShopProductDetailModel saved = PreSaleJobsTest.shop().Products.get(0);
        assertEquals("嘎啦苹果 尾货", saved.getTitle());
        assertTrue(saved.isSpecial());
        assertEquals("临期特价", saved.getSpecialType());
        // The chosen option is saved as the 送货上门 receipt type, with freight 8.
        assertEquals(OrderReceiptTypeEnum.送货上门, saved.getReceiptType());
        assertEquals(8.0f, saved.getFreight(), 0);
        assertEquals(2, saved.getImgs().size());
        assertEquals(ShopProductStatusEnum.出售中, saved.getStatus());
        ListView all = tabList(list);
        // The list's first row must show the new title once the list refreshes.
        waitFor(() -> "嘎啦苹果 尾货".equals(text(rows(all, 1).get(0), R.id.id_tv_name)));
    }

    @Test
    public void editSpecialOffer() throws Exception {
        needs("ProductApis");
        specials();
        // The detail screen is started with the offer id under the extra key specialOrderId.
        SpecialOfferDetailActivity detail = login(SpecialOfferDetailActivity.class, "specialOrderId", 1101);
        waitText(detail, R.id.id_tv_title, "红富士 临期特价");
        click(detail, R.id.id_ll_edit);
        SpecialOfferModifyActivity form = next(detail, SpecialOfferModifyActivity.class);
        waitText(form, R.id.id_edt_title, "红富士 临期特价");
        assertEquals("临期特价", text(form, R.id.id_tv_special_type));
        set(form, R.id.id_edt_price, "55");
        click(form, R.id.id_btn_save);
        // Seeded offer 1101 has no images, so saving is refused until one is picked.
        assertEquals("图片未选择", ShadowToast.getTextOfLatestToast());
        pickPhotos(form, photo("fuji.jpg", 50, Color.RED));
        set(form, R.id.id_edt_price, ".");
        click(form, R.id.id_btn_save);
        assertEquals("请填写正确的数字", ShadowToast.getTextOfLatestToast());
        set(form, R.id.id_edt_price, "55");
        click(form, R.id.id_btn_save);
        waitFor(form::isFinishing);
        assertEquals(55.0f, product(1101).getPrice(), 0);
        assertEquals(1, product(1101).getImgs().size());
        // After the edit, the offer is in the warehouse, not on sale.
        assertEquals(ShopProductStatusEnum.仓库中, product(1101).getStatus());
    }

    @Test
    public void manageSpecialOffers() throws Exception {
        specials();
        SpecialOfferActivity list = login(SpecialOfferActivity.class, null, 0);
        ListView all = tabList(list);
        View orange = row(all, "脐橙 外观瑕疵");
        assertEquals("仓库中", text(orange, R.id.id_tv_state));
        // The stock button is hidden on warehouse rows and shown on rows on sale.
        assertEquals(View.GONE, orange.findViewById(R.id.id_btn_modify_kucun).getVisibility());
        View apple = row(all, "红富士 临期特价");
        assertEquals("出售中", text(apple, R.id.id_tv_state));
        // The stock of 30 is shown as 30.0, with the box unit.
        assertEquals("数量：30.0箱", text(apple, R.id.id_tv_numb));
        assertEquals("￥60.0元/箱", text(apple, R.id.id_tv_unit_price));
        apple.findViewById(R.id.id_btn_modify_kucun).performClick();
        Dialog stock = ShadowDialog.getLatestDialog();
        assertEquals("30.0", ((EditText) stock.findViewById(R.id.id_edt_count)).getText().toString());
        ((EditText) stock.findViewById(R.id.id_edt_count)).setText("-3");
        stock.findViewById(R.id.id_btn_ok).performClick();
        waitToast("库存数量不正确");
        assertEquals(30, product(1101).getStockCount());

        apple.findViewById(R.id.id_btn_modify_kucun).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.id_edt_count)).setText("45");
        again.findViewById(R.id.id_btn_ok).performClick();
        // A valid count changes the store first; the row's text follows once the list reloads.
        waitFor(() -> product(1101).getStockCount() == 45);
        waitFor(() -> "数量：45.0箱".equals(text(row(all, "红富士 临期特价"), R.id.id_tv_numb)));

        // The second tab lists only warehouse offers, here just 1102.
        click(list, R.id.id_btn_two);
        ListView warehouse = tabList(list);
        waitFor(() -> warehouse.getAdapter() != null && warehouse.getAdapter().getCount() == 1
                && "脐橙 外观瑕疵".equals(text(rows(warehouse, 1).get(0), R.id.id_tv_name)));
    }

    @Test
    public void unlistAndDeleteSpecialOffer() throws Exception {
        needs("ProductApis");
        specials();
        SpecialOfferDetailActivity detail = login(SpecialOfferDetailActivity.class, "specialOrderId", 1101);
        waitText(detail, R.id.id_tv_title, "红富士 临期特价");
        assertEquals("临期特价", text(detail, R.id.id_tv_special_type));
        // The unlist action is visible for the on-sale offer; using it closes the screen and moves
        // 1101 to the warehouse.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_ll_up_set).getVisibility());
        click(detail, R.id.id_ll_up_set);
        waitFor(detail::isFinishing);
        assertEquals(ShopProductStatusEnum.仓库中, product(1101).getStatus());

        // A second detail screen is built directly for 1102, with no login step in between.
        SpecialOfferDetailActivity other = Robolectric.buildActivity(SpecialOfferDetailActivity.class,
                new android.content.Intent().putExtra("specialOrderId", 1102)).setup().get();
        waitText(other, R.id.id_tv_title, "脐橙 外观瑕疵");
        click(other, R.id.id_ll_del);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete dialog is the core library's alert, so its ids come from com.galrilix.core.R.
        assertEquals("确定删除吗，亲？", ((android.widget.TextView) confirm.findViewById(com.galrilix.core.R.id.alert_txt_msg)).getText().toString());
        confirm.findViewById(com.galrilix.core.R.id.alert_btn_pos).performClick();
        waitFor(other::isFinishing);
        assertNull(product(1102));
    }

    @Test
    public void withdrawalRecords() throws Exception {
        List<BalanceListModel> balances = PreSaleJobsTest.shop().Balances;
        // Adds 22 withdrawal records, one per day, with a zero-padded day and money of 100 plus
        // the day, e.g. day 5 gives 105.
        for (int day = 1; day <= 22; day++) {
            balances.add(backend.gson.fromJson("{\"FlowType\": \"支出\", \"Type\": \"提现\", \"OpTime\": \"2024-03-"
                    + (day < 10 ? "0" : "") + day + " 10:00:00\", \"Money\": " + (100 + day) + "}", BalanceListModel.class));
        }
        RevenuePutForwardActivity records = login(RevenuePutForwardActivity.class, null, 0);
        ListView list = (ListView) records.findViewById(R.id.id_lv);
        // The first page holds 21 rows. Row 0 is an older record with money -200, rows 1–19 are
        // days 22 down to 4, and row 20 is day 3.
        List<View> rows = rows(list, 21);
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("提现", text(rows.get(0), R.id.id_tv_name));
        assertEquals("2024-05-02 10:00:00", text(rows.get(0), R.id.id_tv_time));
        assertEquals("-200.0", text(rows.get(0), R.id.id_tv_money));
        assertEquals("2024-03-04 10:00:00", text(rows.get(19), R.id.id_tv_time));
        View more = records.findViewById(R.id.id_ll_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Loading more adds 3 rows for 24 in all. Row 22 is day 1, and once nothing is left the
        // load-more view is hidden.
        waitFor(() -> list.getAdapter().getCount() == 24);
        assertEquals("2024-03-01 10:00:00", text(rows(list, 24).get(22), R.id.id_tv_time));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void rechargeScreen() throws Exception {
        RevenueRechargeActivity recharge = Robolectric.buildActivity(RevenueRechargeActivity.class).setup().get();
        View online = recharge.getSupportFragmentManager().getFragments().get(0).getView();
        // Tapping the Alipay row gives its icon the selected drawable and the other channel the
        // unselected one.
        online.findViewById(R.id.id_ll_alipay).performClick();
        assertEquals(R.drawable.icon_xiugaipro_ziti,
                shadowOf(((ImageView) online.findViewById(R.id.id_img_alipay)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_xiugaipro_disf,
                shadowOf(((ImageView) online.findViewById(R.id.id_img_pingan)).getDrawable()).getCreatedFromResId());
        int toasts = ShadowToast.shownToastCount();
        // Pay starts no activity and shows no toast, as the unchanged toast count shows.
        online.findViewById(R.id.id_btn_pay).performClick();
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());

        click(recharge, R.id.id_btn_right);
        // Idling commits the tab switch, so the second fragment's view exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View remittance = recharge.getSupportFragmentManager().getFragments().get(1).getView();
        // The remittance date field starts with today's date in yyyy年MM月dd日 form.
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()),
                text(remittance, R.id.id_edt_account_time));
        assertTrue(recharge.findViewById(R.id.id_btn_right).isSelected());
    }

    @Test
    public void addAlipayAccountChecks() throws Exception {
        RevenueAddWithdrawAlipayActivity add = login(RevenueAddWithdrawAlipayActivity.class, null, 0);
        // The notice masks the phone of the logged-in account.
        assertTrue(text(add, R.id.id_tv_notify).startsWith("验证码将以短息的方式发至手机138****0001"));
        // The save checks run in this order: name, then Alipay account, then code, each stopping
        // at the first blank.
        click(add, R.id.btn_save);
        assertEquals("姓名未填写", ShadowToast.getTextOfLatestToast());
        set(add, R.id.id_edt_name, "赵六");
        click(add, R.id.btn_save);
        assertEquals("支付宝账号未填写", ShadowToast.getTextOfLatestToast());
        set(add, R.id.id_edt_alipay_numb, "zhaoliu@example.com");
        click(add, R.id.btn_save);
        assertEquals("验证码未填写", ShadowToast.getTextOfLatestToast());
    }

    /** The code and the account go through the withdrawal-account paths (RevenueApis). */
    @Test
    @SuppressWarnings("unchecked")
    public void addAlipayAccount() throws Exception {
        needs("RevenueApis");
        RevenueAddWithdrawAlipayActivity add = login(RevenueAddWithdrawAlipayActivity.class, null, 0);
        set(add, R.id.id_edt_name, "赵六");
        set(add, R.id.id_edt_alipay_numb, "zhaoliu@example.com");
        click(add, R.id.id_btn_getcode);
        // verifyCodes is read by reflection from the store, keyed by shop id, since the field only
        // exists with RevenueApis.
        java.util.Map<Integer, String> codes = (java.util.Map<Integer, String>) backend.store.getClass()
                .getField("verifyCodes").get(backend.store);
        waitFor(() -> codes.get(101) != null);
        set(add, R.id.id_edt_code, "000000".equals(codes.get(101)) ? "111111" : "000000");
        click(add, R.id.btn_save);
        waitToast("验证码错误");
        set(add, R.id.id_edt_code, codes.get(101));
        click(add, R.id.btn_save);
        waitFor(add::isFinishing);
        // BankAccounts is read by reflection; the newly added account is the last entry and names
        // Alipay as its bank.
        List<Object> accounts = (List<Object>) Store.Shop.class.getField("BankAccounts").get(PreSaleJobsTest.shop());
        Object saved = accounts.get(accounts.size() - 1);
        assertEquals("支付宝", saved.getClass().getMethod("getBankName").invoke(saved));
    }

    @Test
    public void renameShop() throws Exception {
        // The screen reads the current name from the extra "name" and shows it in the field.
        ShopNameActivity rename = login(ShopNameActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), ShopNameActivity.class).putExtra("name", "鲜果批发一号店"));
        assertEquals("鲜果批发一号店", text(rename, R.id.id_edt_name));
        set(rename, R.id.id_edt_name, "鲜果批发二号店");
        click(rename, R.id.btn_save);
        // The backend rejects a name another shop already uses.
        waitToast("店铺名称已存在");
        set(rename, R.id.id_edt_name, "   ");
        click(rename, R.id.btn_save);
        // A blank name shows no new toast, so the latest toast is still the earlier one.
        assertEquals("店铺名称已存在", ShadowToast.getTextOfLatestToast());
        set(rename, R.id.id_edt_name, " 鲜果批发旗舰店 ");
        click(rename, R.id.btn_save);
        waitFor(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("鲜果批发旗舰店", SPUtil.get(rename, "SHOP_NAME", ""));
        assertEquals("鲜果批发旗舰店", PreSaleJobsTest.shop().ShopName);
    }

    @Test
    public void shopBondAndCustomerScreens() throws Exception {
        ShopBondActivity bond = Robolectric.buildActivity(ShopBondActivity.class).setup().get();
        // The bond intro's pay button starts BondActivity.
        click(bond, R.id.btn_pay_bond);
        next(bond, BondActivity.class);

        CustomerManagerActivity customers = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        // Each of the five customer tiles starts CustomerInfoActivity.
        for (int id : new int[]{R.id.id_img1, R.id.id_img2, R.id.id_img3, R.id.id_img4, R.id.id_img5}) {
            click(customers, id);
            next(customers, CustomerInfoActivity.class);
        }
    }
}
