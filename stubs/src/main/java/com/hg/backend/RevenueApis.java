package com.hg.backend;

import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.BalanceListModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.FileModel;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaRecordFlowTypeEnum;
import com.galrilix.model.ShopBondStatusEnum;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.StaUnitModel;
import com.galrilix.model.WithDrawPreModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in: the shop's revenue (figures, the chart, income/expense details and
 * their xlsx export) and withdrawals with the withdrawal accounts, for the session's shop.
 * The withdrawable amount is the sum of the shop's flows (Store.Shop.balance); a withdrawal adds an
 * expense flow "提现".
 */
class RevenueApis {

    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    static void register(Backend b) {
        b.route("GET /api/Balance?findDetailSta", RevenueApis::findDetailSta);
        b.route("GET /api/Balance?findBalanceList2", RevenueApis::findBalanceList2);
        b.route("GET /api/Balance?export", RevenueApis::export);
        b.route("GET /api/SpShop?isAuth", c -> c.shop().IsAuth);
        b.route("GET /api/SmBank?findAll", c -> c.store.Banks);
        b.route("GET /api/BalanceWithDraw?FindWithDrawPre", RevenueApis::findWithDrawPre);
        b.route("POST /api/BalanceWithDraw", RevenueApis::applyWithDraw);
        b.route("GET /api/BalanceWithDraw?findAllMyAccount", RevenueApis::findAllMyAccount);
        b.route("GET /api/BalanceWithDraw?delAccount", RevenueApis::delAccount);
        b.route("GET /api/BalanceWithDraw?sendVerifyCode", RevenueApis::sendVerifyCode);
        b.route("GET /api/BalanceWithDraw", RevenueApis::addAccount);
    }

    /** 账户余额 = 可提现 + 冻结；交易未确定金额为已付款未完成的订单；图表为最近一笔流水之前 7 天的每日收入 */
    private static Object findDetailSta(Call c) throws Fail {
        Store.Shop shop = c.shop();
        BalanceDetailModel m = new BalanceDetailModel();
        m.setWithDrawMoney(shop.balance());
        m.setFrozenMoney(shop.FrozenMoney);
        m.setBalance((float) (shop.balance() + shop.FrozenMoney));
        float confirming = 0;
        for (SaOrderDetailModel o : shop.Orders) {
            if (o.getStatus() == OrderStatusEnum.待发货 || o.getStatus() == OrderStatusEnum.待收货) {
                confirming += o.getShiFuMoney();
            }
        }
        m.setConfirmingMoney(confirming);
        if (!ShopBondStatusEnum.未缴纳.name().equals(shop.BondStatus)) {
            m.setBound((float) BondApis.shopType(c.store, shop.BondType).getBond());
        }
        String last = "";
        for (BalanceListModel f : shop.Balances) {
            last = f.getOpTime().compareTo(last) > 0 ? f.getOpTime() : last;
        }
        List<StaUnitModel> units = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(last.isEmpty() ? new Date() : parse(last.substring(0, 10), "yyyy-MM-dd"));
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            float income = 0;
            for (BalanceListModel f : shop.Balances) {
                if (f.getFlowType() == SaRecordFlowTypeEnum.收入 && f.getOpTime().startsWith(date)) {
                    income += f.getMoney();
                }
            }
            StaUnitModel u = new StaUnitModel();
            u.setCode(date.replace('-', '.'));
            u.setName(date.substring(5));
            u.setAmout(income);
            units.add(u);
        }
        m.setStaUnits(units);
        return m;
    }

    private static Object findBalanceList2(Call c) throws Fail {
        List<BalanceListModel> rows = flows(c);
        BalancePageModel m = new BalancePageModel();
        m.setTotalCount(rows.size());
        m.setModels(new ArrayList<>(c.page(rows)));
        return m;
    }

    /** 按筛选条件生成 xlsx，存为文件，答复其地址 */
    private static Object export(Call c) throws Fail {
        List<BalanceListModel> rows = flows(c);
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        row(sheet, 1, "类型", "时间", "收支", "金额");
        for (int i = 0; i < rows.size(); i++) {
            BalanceListModel f = rows.get(i);
            row(sheet, i + 2, f.getType(), f.getOpTime(), f.getFlowType().name(), String.valueOf(f.getMoney()));
        }
        sheet.append("</sheetData></worksheet>");
        String key = "export" + (c.store.filesByKey.size() + 1) + ".xlsx";
        Store.StoredFile stored = new Store.StoredFile();
        stored.Data = xlsx(sheet.toString());
        stored.Model = new FileModel();
        stored.Model.setFileKey(key);
        stored.Model.setName("收支明细.xlsx");
        stored.Model.setType(XLSX);
        stored.Model.setSize(stored.Data.length);
        stored.Model.setFileUrl(c.backend.baseUrl() + "/storage/" + key);
        c.store.filesByKey.put(key, stored);
        return stored.Model.getFileUrl();
    }

    /** 店铺的流水，按 startTime..endTime（yyyy-MM-dd，含两端）与 flowType 位筛选，新的在前 */
    private static List<BalanceListModel> flows(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int mask = c.intParam("flowType");
        String start = c.param("startTime");
        String end = c.param("endTime");
        List<BalanceListModel> rows = new ArrayList<>();
        for (BalanceListModel f : shop.Balances) {
            String date = f.getOpTime().substring(0, 10);
            Integer bit = c.store.BalanceTypeBits.get(f.getType());
            if ((start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0)
                    && (bit == null ? mask == 8191 : (mask & bit) != 0)) {
                rows.add(f);
            }
        }
        rows.sort((x, y) -> y.getOpTime().compareTo(x.getOpTime()));
        return rows;
    }

    private static Object findWithDrawPre(Call c) throws Fail {
        Store.Shop shop = c.shop();
        WithDrawPreModel m = new WithDrawPreModel();
        // 无有效账户时为 Id 0 的空账户，即未选择
        m.setDefaultAccount(new BankAccountListModel());
        for (Store.BankAccount a : shop.BankAccounts) {
            if (isValid(a)) {
                m.setDefaultAccount(listModel(a));
                break;
            }
        }
        m.setMoney((float) shop.balance());
        return m;
    }

    private static Object applyWithDraw(Call c) throws Fail {
        Store.Shop shop = c.shop();
        Store.BankAccount account = account(shop, c.intParam("BankAccountId"));
        if (!isValid(account)) {
            throw new Fail("ACCOUNT_INVALID", "此银行卡在" + account.getValidTime() + "之后生效");
        }
        float money;
        try {
            money = Float.parseFloat(c.param("Money"));
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：Money");
        }
        if (money <= 0) {
            throw new Fail("PARAM_ILLEGAL", "提现金额必须大于0");
        }
        if (money > shop.balance()) {
            throw new Fail("BALANCE_NOT_ENOUGH", "可提现余额不足");
        }
        BalanceListModel f = new BalanceListModel();
        f.setFlowType(SaRecordFlowTypeEnum.支出);
        f.setType("提现");
        f.setOpTime(now());
        f.setMoney(money);
        shop.Balances.add(f);
        return "OK";
    }

    private static Object findAllMyAccount(Call c) throws Fail {
        List<BankAccountListModel> list = new ArrayList<>();
        for (Store.BankAccount a : c.shop().BankAccounts) {
            list.add(listModel(a));
        }
        return list;
    }

    private static Object delAccount(Call c) throws Fail {
        Store.Shop shop = c.shop();
        shop.BankAccounts.remove(account(shop, c.intParam("id")));
        return "OK";
    }

    /** 验证码发至店铺联系人手机；此处只记下，添加账户时核对 */
    private static Object sendVerifyCode(Call c) throws Fail {
        Store.Shop shop = c.shop();
        c.store.verifyCodes.put(shop.ShopId, String.format("%06d", new Random().nextInt(1000000)));
        return "OK";
    }

    /** 银行须在支持列表中（或为支付宝）；新账户即时生效；答复新账户的 Id */
    private static Object addAccount(Call c) throws Fail {
        Store.Shop shop = c.shop();
        String bank = c.param("bank");
        SmBankListModel supported = null;
        for (SmBankListModel s : c.store.Banks) {
            if (s.getName().equals(bank)) {
                supported = s;
            }
        }
        if (supported == null && !"支付宝".equals(bank)) {
            throw new Fail("BANK_NOT_SUPPORT", "不支持该银行");
        }
        String cardNo = c.param("cardNo");
        if (cardNo == null || cardNo.isEmpty() || c.param("name") == null || c.param("name").isEmpty()) {
            throw new Fail("PARAM_NULL", "账号或姓名为空");
        }
        if (supported != null && supported.isRequireBranch() && (c.param("bankBranch") == null || c.param("bankBranch").isEmpty())) {
            throw new Fail("PARAM_NULL", "支行名称未填写");
        }
        String code = c.store.verifyCodes.get(shop.ShopId);
        if (code == null || !code.equals(c.param("verifyCode"))) {
            throw new Fail("VERIFY_CODE_ERROR", "验证码错误");
        }
        c.store.verifyCodes.remove(shop.ShopId);
        Store.BankAccount a = new Store.BankAccount();
        int id = 0;
        for (Store.Shop s : c.store.Shops) {
            for (Store.BankAccount x : s.BankAccounts) {
                id = Math.max(id, x.getId());
            }
        }
        a.setId(id + 1);
        a.setBankName(bank);
        a.setImgUrl(supported == null ? null : supported.getImgUrl());
        a.setLastNum("支付宝".equals(bank) ? cardNo : cardNo.substring(Math.max(0, cardNo.length() - 4)));
        int type = c.intParam("cardType");
        for (CardTypeEnum t : CardTypeEnum.values()) {
            if (t.getValue() == type) {
                a.setCartType(t);
            }
        }
        a.setValidTime(now());
        a.CardNo = cardNo;
        a.Name = c.param("name");
        a.ProvinceCode = c.param("provinceCode");
        a.CityCode = c.param("cityCode");
        a.CountyCode = c.param("countyCode");
        a.BankBranch = c.param("bankBranch");
        shop.BankAccounts.add(a);
        return a.getId();
    }

    private static Store.BankAccount account(Store.Shop shop, int id) throws Fail {
        for (Store.BankAccount a : shop.BankAccounts) {
            if (a.getId() == id) {
                return a;
            }
        }
        throw new Fail("ACCOUNT_NOT_EXIST", "银行卡不存在");
    }

    private static boolean isValid(Store.BankAccount a) {
        return a.getValidTime() == null || a.getValidTime().compareTo(now()) <= 0;
    }

    private static BankAccountListModel listModel(Store.BankAccount a) {
        BankAccountListModel m = new BankAccountListModel();
        m.setId(a.getId());
        m.setImgUrl(a.getImgUrl());
        m.setBankName(a.getBankName());
        m.setLastNum(a.getLastNum());
        m.setCartType(a.getCartType());
        m.setValidTime(a.getValidTime());
        m.setValid(isValid(a));
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void row(StringBuilder sheet, int r, String... cells) {
        sheet.append("<row r=\"").append(r).append("\">");
        for (String cell : cells) {
            sheet.append("<c t=\"inlineStr\"><is><t>").append(cell.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</t></is></c>");
        }
        sheet.append("</row>");
    }

    /** The least SpreadsheetML package: content types, relations, a workbook and one sheet. */
    private static byte[] xlsx(String sheet) {
        String ns = "http://schemas.openxmlformats.org/";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"" + ns + "package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                        + "</Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + ns + "officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/>"
                        + "</Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"" + ns + "spreadsheetml/2006/main\" xmlns:r=\"" + ns
                        + "officeDocument/2006/relationships\"><sheets><sheet name=\"收支明细\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"" + ns + "officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/>"
                        + "</Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
