package com.hg.backend;

import com.galrilix.model.FileModel;
import com.galrilix.model.OffStaOrderListModel;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaPickingListModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.StaAbRefundPageModel;
import com.galrilix.model.StaOffOrderPageModel;
import com.galrilix.model.StartWsCustomItemList;
import com.galrilix.model.StartWsCustomer;
import com.galrilix.model.StartWsOrder;
import com.galrilix.model.StartWsOrderItemListModel;
import com.galrilix.model.StartWsOrderListModel;
import com.galrilix.model.StartWsOrderPageModel;
import com.galrilix.model.StartWsProduct;
import com.galrilix.model.StartWsProductItemList;
import com.galrilix.model.StartWsSummary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in: the shop's business statistics (/api/SaleSta), its stock-up list
 * and its offline stall's transactions by day with their export (an xlsx put in the cloud storage,
 * whose URL is the reply). Figures are computed from the stored orders within the dates asked:
 * paid orders only, an order's buyer is the shop's customer of its BuyerName, an order marked
 * IsF2F was paid face to face (当面付), any other in the App; refunds are the items'
 * RefundMoney, non-standard refunds their WeightDiffMoney.
 */
class StatisticsApis {

    private static final List<OrderStatusEnum> UNPAID = Arrays.asList(OrderStatusEnum.待付款,
            OrderStatusEnum.待付尾款, OrderStatusEnum.待支付, OrderStatusEnum.交易关闭);

    static void register(Backend b) {
        b.route("GET /api/SaleSta?find4WsSummary", StatisticsApis::summary);
        b.route("GET /api/SaleSta?find4WsOrder", StatisticsApis::order);
        b.route("GET /api/SaleSta?find4WsOrderList", StatisticsApis::orderList);
        b.route("GET /api/SaleSta?find4WsProduct", StatisticsApis::product);
        b.route("GET /api/SaleSta?find4WsProductDetails", StatisticsApis::productDetails);
        b.route("GET /api/SaleSta?find4WsCustomer", StatisticsApis::customer);
        b.route("GET /api/SaleSta?find4WsCustomerDetails", StatisticsApis::customerDetails);
        b.route("GET /api/SaleSta?findWsAbRefundDetail", StatisticsApis::abRefund);
        b.route("GET /api/SaOrder?findMyPickingList", StatisticsApis::pickingList);
        b.route("GET /api/StaOffOrder?findBy", StatisticsApis::offOrders);
        b.route("GET /api/StaOffOrder?export", StatisticsApis::exportOffOrders);
    }

    /** 今日的成交、下单商品与客户、非标退款；在售商品、客户总数与复购率（购买2次及以上的客户占客户总数的比例） */
    private static Object summary(Call c) throws Fail {
        Store.Shop shop = c.shop();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<SaOrderDetailModel> orders = orders(c, today, today, 0);
        StartWsSummary m = new StartWsSummary();
        Set<Integer> products = new HashSet<>();
        Set<String> buyers = new HashSet<>();
        for (SaOrderDetailModel o : orders) {
            m.setTTranMoney(m.getTTranMoney() + o.getTotalMoney());
            m.setTPackageCount(m.getTPackageCount() + packages(o));
            buyers.add(o.getBuyerName());
            for (SaOrderListItemModel item : o.getItems()) {
                products.add(item.getShopProductId());
            }
        }
        m.setTOrderCount(orders.size());
        m.setTOrderedProductCount(products.size());
        m.setTOrderCustomerCount(buyers.size());
        m.setTOnSaleProductCount(onSaleCount(shop));
        m.setTotalCustomerCount(shop.Customers.size());
        List<SaOrderDetailModel> all = orders(c, "0000-00-00", "9999-99-99", 0);
        m.setReOrderCustomerCount(rate(buyerCount(all, 2), shop.Customers.size()));
        StaAbRefundPageModel ab = abRefunds(orders);
        m.setAbRefundOrderCount(ab.getRefundOrderCount());
        m.setAbRefundMoney(ab.getRefundMoney());
        return m;
    }

    private static Object order(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        StartWsOrder m = new StartWsOrder();
        for (SaOrderDetailModel o : orders(c, start, end, 0)) {
            double refund = 0;
            for (SaOrderListItemModel item : o.getItems()) {
                refund += item.getRefundMoney();
            }
            if (f2f(c.shop(), o)) {
                m.setF2fMoney(m.getF2fMoney() + o.getTotalMoney());
                m.setF2fOrderCount(m.getF2fOrderCount() + 1);
                m.setF2fPackageCount(m.getF2fPackageCount() + packages(o));
                m.setF2fRefundMoney(m.getF2fRefundMoney() + refund);
            } else {
                m.setAppMoney(m.getAppMoney() + o.getTotalMoney());
                m.setAppOrderCount(m.getAppOrderCount() + 1);
                m.setAppPackageCount(m.getAppPackageCount() + packages(o));
                m.setAppRefundMoney(m.getAppRefundMoney() + refund);
            }
        }
        return m;
    }

    /** 订单列表，新的在前；userId、shopProductId 不为 0 时只列该客户、含该商品的订单 */
    private static Object orderList(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        Store.Shop shop = c.shop();
        int userId = c.intParam("userId");
        int shopProductId = c.intParam("shopProductId");
        List<StartWsOrderListModel> rows = new ArrayList<>();
        for (SaOrderDetailModel o : orders(c, start, end, clientType(c))) {
            Store.Customer buyer = buyer(shop, o);
            if (userId != 0 && (buyer == null || buyer.UserId != userId)) {
                continue;
            }
            if (shopProductId != 0 && !hasProduct(o, shopProductId)) {
                continue;
            }
            List<StartWsOrderItemListModel> items = new ArrayList<>();
            for (SaOrderListItemModel item : o.getItems()) {
                StartWsOrderItemListModel i = new StartWsOrderItemListModel();
                i.setTitle(item.getTitle());
                i.setPackageWeight(item.getPackageWeight());
                i.setPackageCount(item.getCount());
                i.setItemMoney(item.getMoney());
                i.setItemRefundMoney(item.getRefundMoney());
                items.add(i);
            }
            StartWsOrderListModel row = new StartWsOrderListModel();
            row.setOrderCode(o.getCode());
            row.setOrderTime(o.getOrderTime());
            row.setProductMoney(String.format(Locale.US, "%.2f", o.getProductMoney()));
            row.setItems(items);
            rows.add(row);
        }
        rows.sort(Comparator.comparing(StartWsOrderListModel::getOrderTime).reversed());
        StartWsOrderPageModel m = new StartWsOrderPageModel();
        m.setTotalCount(rows.size());
        m.setOrderLists(new ArrayList<>(c.page(rows)));
        return m;
    }

    private static Object product(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        Store.Shop shop = c.shop();
        StartWsProduct m = new StartWsProduct();
        m.setOnSaleCount(onSaleCount(shop));
        m.setAppItems(products(orders(c, start, end, OrderClientTypeEnum.App.getValue())));
        m.setF2fItems(products(orders(c, start, end, OrderClientTypeEnum.当面付.getValue())));
        m.setAppOrderedCount(m.getAppItems().size());
        m.setF2fOrderedCount(m.getF2fItems().size());
        return m;
    }

    /** 买过该商品的客户 */
    private static Object productDetails(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        Store.Shop shop = c.shop();
        int shopProductId = c.intParam("shopProductId");
        List<SaOrderDetailModel> orders = new ArrayList<>();
        for (SaOrderDetailModel o : orders(c, start, end, clientType(c))) {
            if (hasProduct(o, shopProductId)) {
                orders.add(o);
            }
        }
        return customers(shop, orders, shopProductId);
    }

    private static Object customer(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        Store.Shop shop = c.shop();
        List<SaOrderDetailModel> app = orders(c, start, end, OrderClientTypeEnum.App.getValue());
        List<SaOrderDetailModel> f2f = orders(c, start, end, OrderClientTypeEnum.当面付.getValue());
        StartWsCustomer m = new StartWsCustomer();
        m.setAppItems(customers(shop, app, 0));
        m.setF2fItems(customers(shop, f2f, 0));
        m.setAppOrderCustomerCount(buyerCount(app, 1));
        m.setF2fOrderCustomerCount(buyerCount(f2f, 1));
        m.setAppTotalCustomerCount(m.getAppOrderCustomerCount());
        m.setF2fTotalCustomerCount(m.getF2fOrderCustomerCount());
        m.setAppReOrderCustomerRate(rate(buyerCount(app, 2), buyerCount(app, 1)));
        m.setF2fReOrderCustomerRate(rate(buyerCount(f2f, 2), buyerCount(f2f, 1)));
        List<SaOrderDetailModel> all = orders(c, start, end, 0);
        m.setReOrderCustomerRate(rate(buyerCount(all, 2), buyerCount(all, 1)));
        // 前十客户
        m.setAppItems(new ArrayList<>(m.getAppItems().subList(0, Math.min(10, m.getAppItems().size()))));
        m.setF2fItems(new ArrayList<>(m.getF2fItems().subList(0, Math.min(10, m.getF2fItems().size()))));
        return m;
    }

    /** 该客户买过的商品 */
    private static Object customerDetails(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        Store.Shop shop = c.shop();
        int userId = c.intParam("userId");
        List<SaOrderDetailModel> orders = new ArrayList<>();
        for (SaOrderDetailModel o : orders(c, start, end, clientType(c))) {
            Store.Customer buyer = buyer(shop, o);
            if (buyer != null && buyer.UserId == userId) {
                orders.add(o);
            }
        }
        return products(orders);
    }

    private static Object abRefund(Call c) throws Fail {
        String start = start(c), end = end(c, start);
        StaAbRefundPageModel m = abRefunds(orders(c, start, end, 0));
        m.setOrderLists(new ArrayList<>(c.page(m.getOrderLists())));
        return m;
    }

    /** 备货清单：待发货订单的商品，按商品合计箱数 */
    private static Object pickingList(Call c) throws Fail {
        Map<Integer, SaPickingListModel> rows = new LinkedHashMap<>();
        for (SaOrderDetailModel o : c.shop().Orders) {
            if (o.getStatus() != OrderStatusEnum.待发货) {
                continue;
            }
            for (SaOrderListItemModel item : o.getItems()) {
                SaPickingListModel row = rows.get(item.getShopProductId());
                if (row == null) {
                    row = new SaPickingListModel();
                    row.setTitle(item.getTitle());
                    row.setPackagePrice((float) item.getPackagePrice());
                    row.setPackageWeight((float) item.getPackageWeight());
                    rows.put(item.getShopProductId(), row);
                }
                row.setPackageCount(row.getPackageCount() + item.getCount());
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** 线下摊位某一天的交易；OffRight 第 0 位为 1 的店铺才有 */
    private static Object offOrders(Call c) throws Fail {
        Store.Shop shop = offShop(c);
        String date = date(c, "date", "日期为空");
        StaOffOrderPageModel m = new StaOffOrderPageModel();
        m.setOffWsCode(shop.OffWsCode);
        m.setOffWsName(shop.OffWsName);
        List<OffStaOrderListModel> lists = new ArrayList<>();
        Set<String> flows = new HashSet<>();
        for (Store.OffOrder o : shop.OffOrders) {
            if (o.Time.startsWith(date)) {
                lists.add(o);
                flows.add(o.getFlowNo());
                m.setTotalMoney(m.getTotalMoney() + o.getMoney());
                m.setTotalPackageCount(m.getTotalPackageCount() + (int) o.getPacageCount());
            }
        }
        m.setTotalCount(flows.size());
        m.setLists(lists);
        return m;
    }

    /** 导出某一天的线下交易为 xlsx，存入云存储，回复其地址 */
    private static Object exportOffOrders(Call c) throws Fail {
        StaOffOrderPageModel page = (StaOffOrderPageModel) offOrders(c);
        StringBuilder rows = new StringBuilder();
        rows.append(row("流水号", "商品", "单价", "件数", "金额"));
        for (OffStaOrderListModel o : page.getLists()) {
            rows.append(row(o.getFlowNo(), o.getTitle(), o.getPrice(), o.getPacageCount(), o.getMoney()));
        }
        rows.append(row("合计", page.getOffWsName(), "", page.getTotalPackageCount(), page.getTotalMoney()));
        String key = "off" + c.shop().ShopId + "_" + c.param("date").replace("-", "") + ".xlsx";
        FileModel model = new FileModel();
        model.setFileKey(key);
        model.setName(key);
        model.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        model.setFileUrl(c.backend.baseUrl() + "/storage/" + key);
        Store.StoredFile stored = new Store.StoredFile();
        stored.Model = model;
        stored.Data = xlsx(rows.toString());
        c.store.filesByKey.put(key, stored);
        return model.getFileUrl();
    }

    private static Store.Shop offShop(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if ((shop.OffRight & 1) != 1) {
            throw new Fail("NO_RIGHT", "本店未开通线下营收");
        }
        return shop;
    }

    /**
     * 区间内已付款的订单；clientType 为 0 时不分 App、当面付。明细是订单页所示的（OrderApis.items），
     * 带上订单的退款记录里同意的退款额与称重差价
     */
    private static List<SaOrderDetailModel> orders(Call c, String start, String end, int clientType) throws Fail {
        Store.Shop shop = c.shop();
        List<SaOrderDetailModel> list = new ArrayList<>();
        for (Store.Order o : shop.Orders) {
            String day = o.getOrderTime() == null ? "" : o.getOrderTime().substring(0, 10);
            if (o.getStatus() == null || UNPAID.contains(o.getStatus())
                    || day.compareTo(start) < 0 || day.compareTo(end) > 0) {
                continue;
            }
            if (clientType == 0 || (clientType == OrderClientTypeEnum.当面付.getValue()) == f2f(shop, o)) {
                Store.Order shown = c.backend.gson.fromJson(c.backend.gson.toJsonTree(o), Store.Order.class);
                shown.setItems(OrderApis.items(c, o));
                list.add(shown);
            }
        }
        return list;
    }

    /** 按商品合计，销售额大的在前 */
    private static List<StartWsProductItemList> products(List<SaOrderDetailModel> orders) {
        Map<Integer, StartWsProductItemList> rows = new LinkedHashMap<>();
        for (SaOrderDetailModel o : orders) {
            for (SaOrderListItemModel item : o.getItems()) {
                StartWsProductItemList row = rows.get(item.getShopProductId());
                if (row == null) {
                    row = new StartWsProductItemList();
                    row.setShopProductId(item.getShopProductId());
                    row.setTitle(item.getTitle());
                    row.setPackageWeight(item.getPackageWeight());
                    rows.put(item.getShopProductId(), row);
                }
                row.setSalePackageCount(row.getSalePackageCount() + item.getCount());
                row.setSaleMoney(row.getSaleMoney() + item.getMoney());
                row.setRefundMoney(row.getRefundMoney() + item.getRefundMoney());
            }
        }
        List<StartWsProductItemList> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingDouble(StartWsProductItemList::getSaleMoney).reversed());
        return list;
    }

    /** 按客户合计（shopProductId 不为 0 时只计该商品），购买额大的在前 */
    private static List<StartWsCustomItemList> customers(Store.Shop shop, List<SaOrderDetailModel> orders, int shopProductId) {
        Map<Integer, StartWsCustomItemList> rows = new LinkedHashMap<>();
        for (SaOrderDetailModel o : orders) {
            Store.Customer buyer = buyer(shop, o);
            if (buyer == null) {
                continue;
            }
            StartWsCustomItemList row = rows.get(buyer.UserId);
            if (row == null) {
                row = new StartWsCustomItemList();
                row.setUserId(buyer.UserId);
                row.setName(buyer.Name);
                row.setMobilePh(buyer.MobilePh);
                rows.put(buyer.UserId, row);
            }
            for (SaOrderListItemModel item : o.getItems()) {
                if (shopProductId == 0 || item.getShopProductId() == shopProductId) {
                    row.setOrderedPackageCount(row.getOrderedPackageCount() + item.getCount());
                    row.setOrderedMoney(row.getOrderedMoney() + item.getMoney());
                    row.setRefundMoney(row.getRefundMoney() + item.getRefundMoney());
                }
            }
        }
        List<StartWsCustomItemList> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingDouble(StartWsCustomItemList::getOrderedMoney).reversed());
        return list;
    }

    /** 非标退款：有称重差额退还（WeightDiffMoney）的订单，新的在前 */
    private static StaAbRefundPageModel abRefunds(List<SaOrderDetailModel> orders) {
        StaAbRefundPageModel m = new StaAbRefundPageModel();
        List<SaOrderListModel> rows = new ArrayList<>();
        for (SaOrderDetailModel o : orders) {
            double money = 0;
            for (SaOrderListItemModel item : o.getItems()) {
                money += item.getWeightDiffMoney() == null ? 0 : Double.parseDouble(item.getWeightDiffMoney());
            }
            if (money > 0) {
                SaOrderListModel row = new SaOrderListModel();
                row.setCode(o.getCode());
                row.setOrderTime(o.getOrderTime());
                row.setStatus(o.getStatus());
                row.setWeightDiffMoney(money);
                row.setItems(o.getItems());
                rows.add(row);
                m.setRefundMoney(m.getRefundMoney() + money);
            }
        }
        rows.sort(Comparator.comparing(SaOrderListModel::getOrderTime).reversed());
        m.setRefundOrderCount(rows.size());
        m.setOrderLists(rows);
        return m;
    }

    /** 下单 min 次及以上的客户数 */
    private static int buyerCount(List<SaOrderDetailModel> orders, int min) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (SaOrderDetailModel o : orders) {
            counts.merge(o.getBuyerName(), 1, Integer::sum);
        }
        int n = 0;
        for (int count : counts.values()) {
            n += count >= min ? 1 : 0;
        }
        return n;
    }

    private static double rate(int part, int whole) {
        return whole == 0 ? 0 : (double) part / whole;
    }

    private static int onSaleCount(Store.Shop shop) {
        int n = 0;
        for (SpMyShopProductDetailModel p : shop.Products) {
            n += p.getStatus() == ShopProductStatusEnum.出售中 ? 1 : 0;
        }
        return n;
    }

    private static int packages(SaOrderDetailModel o) {
        int n = 0;
        for (SaOrderListItemModel item : o.getItems()) {
            n += item.getCount();
        }
        return n;
    }

    private static boolean hasProduct(SaOrderDetailModel o, int shopProductId) {
        for (SaOrderListItemModel item : o.getItems()) {
            if (item.getShopProductId() == shopProductId) {
                return true;
            }
        }
        return false;
    }

    private static boolean f2f(Store.Shop shop, SaOrderDetailModel o) {
        return ((Store.Order) o).IsF2F;
    }

    private static Store.Customer buyer(Store.Shop shop, SaOrderDetailModel o) {
        for (Store.Customer customer : shop.Customers) {
            if (customer.Name.equals(o.getBuyerName())) {
                return customer;
            }
        }
        return null;
    }

    private static int clientType(Call c) throws Fail {
        int type = c.intParam("clientType");
        if (type != OrderClientTypeEnum.App.getValue() && type != OrderClientTypeEnum.当面付.getValue()) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：clientType");
        }
        return type;
    }

    private static String start(Call c) throws Fail {
        return date(c, "startTime", "初始时间为空");
    }

    private static String end(Call c, String start) throws Fail {
        String end = date(c, "endTime", "终止时间为空");
        if (start.compareTo(end) > 0) {
            throw new Fail("PARAM_ILLEGAL", "起始时间不能大于终止时间");
        }
        return end;
    }

    /** yyyy-MM-dd */
    private static String date(Call c, String name, String empty) throws Fail {
        String value = c.param(name);
        if (value == null || value.isEmpty()) {
            throw new Fail("PARAM_NULL", empty);
        }
        if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail("PARAM_ILLEGAL", "日期格式错误：" + value);
        }
        return value;
    }

    private static String row(Object... cells) {
        StringBuilder row = new StringBuilder("<row>");
        for (Object cell : cells) {
            if (cell instanceof Number) {
                row.append("<c><v>").append(cell).append("</v></c>");
            } else {
                String text = String.valueOf(cell).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                row.append("<c t=\"inlineStr\"><is><t>").append(text).append("</t></is></c>");
            }
        }
        return row.append("</row>").toString();
    }

    /** 一张工作表的最小 xlsx */
    private static byte[] xlsx(String rows) {
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        String rels = "http://schemas.openxmlformats.org/package/2006/relationships";
        String doc = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String main = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                        + "</Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + rels + "\"><Relationship Id=\"rId1\" Type=\"" + doc
                        + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"" + main + "\" xmlns:r=\"" + doc + "\"><sheets>"
                        + "<sheet name=\"线下营收\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + rels + "\"><Relationship Id=\"rId1\" Type=\"" + doc
                        + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + main + "\"><sheetData>" + rows + "</sheetData></worksheet>"}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write((head + part[1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
