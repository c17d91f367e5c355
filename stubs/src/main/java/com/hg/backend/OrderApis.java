package com.hg.backend;

import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.OrderOpEnum;
import com.galrilix.model.OrderPrintStatusEnum;
import com.galrilix.model.OrderRefundStatusEnum;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.SaOrderDeliverModel;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderItemOpRtnModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.SaOrderStatusCountModel;
import com.galrilix.model.SaRefundDetailModel;
import com.galrilix.model.SaRefundWeightDiffDetailModel;
import com.galrilix.model.ShipperModel;
import com.galrilix.model.TraceModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: the shop's orders (lists, detail, cancel, confirm receipt, ship,
 * price and freight), the carriers and traces of a shipment, and the go-out slips the Sunmi POS
 * prints. Every operation changes the stored order; SupportOp follows its status.
 */
class OrderApis {

    static void register(Backend b) {
        b.route("GET /api/SaOrder?FindWsOrder", OrderApis::findWsOrder);
        b.route("GET /api/SaOrder?findWsRefundOrder", OrderApis::findWsRefundOrder);
        b.route("GET /api/SaOrder?findOrderStaCount", OrderApis::findOrderStaCount);
        b.route("GET /api/SaOrder?orderDetail", c -> detail(c, order(c)));
        b.route("GET /api/SaOrderOp2?cancelOrder",
                c -> changeStatus(c, OrderStatusEnum.待付款, OrderStatusEnum.交易关闭, "取消"));
        b.route("GET /api/SaOrderOp2?confirmReceipt",
                c -> changeStatus(c, OrderStatusEnum.待收货, OrderStatusEnum.交易成功, "确认收货"));
        b.route("GET /api/SaOrderOp2?delivery", OrderApis::delivery);
        b.route("GET /api/SaOrderOp2?deliveryNoChannel",
                c -> changeStatus(c, OrderStatusEnum.待发货, OrderStatusEnum.待收货, "发货"));
        b.route("POST /api/SaOrderOp2", OrderApis::modifyPrice);
        b.route("GET /api/SaOrderOp?modifyFreight", OrderApis::modifyFreight);
        b.route("GET /api/SaOrderDeliver?findShipperByNumber2", OrderApis::findShipperByNumber);
        b.route("GET /api/SaOrderDeliver?findOrderTraces", OrderApis::findOrderTraces);
        b.route("GET /api/GoOutOrderPrint?findUnPrintF2FOrders", OrderApis::findUnPrintF2FOrders);
        b.route("GET /api/GoOutOrderPrint?findByOrderCode", OrderApis::findByOrderCode);
        b.route("GET /api/GoOutOrderPrint?printByGoOutCode", OrderApis::printByGoOutCode);
        for (Store.Shop shop : b.store.Shops) {
            for (Store.Order o : shop.Orders) {
                o.setSupportOp(supportOp(o));
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 当前店铺里编号为参数 orderCode 的订单 */
    static Store.Order order(Call c) throws Fail {
        for (Store.Order o : c.shop().Orders) {
            if (o.getCode().equals(c.param("orderCode"))) {
                return o;
            }
        }
        throw new Fail("ORDER_NOT_EXIST", "订单不存在");
    }

    /** 卖家可做的操作：待付款可取消、改价（改运费），待发货可发货，待收货可确认收货，有运单号的可查物流 */
    static int supportOp(Store.Order o) {
        boolean shipped = o.getDeliverNumber() != null && !o.getDeliverNumber().isEmpty();
        int tracking = shipped ? OrderOpEnum.物流.getValue() : 0;
        switch (o.getStatus()) {
            case 待付款:
                return OrderOpEnum.取消订单.getValue() | OrderOpEnum.修改价格.getValue();
            case 待发货:
                return OrderOpEnum.发货.getValue();
            case 待收货:
                return OrderOpEnum.确定收货.getValue() | tracking;
            case 交易成功:
                return tracking;
            default:
                return OrderOpEnum.无操作.getValue();
        }
    }

    static void setStatus(Store.Order o, OrderStatusEnum status) {
        o.setStatus(status);
        o.setStatusDesc(status.name());
        o.setSupportOp(supportOp(o));
    }

    /** 按明细重算件数与金额：合计 = 商品金额 + 运费，实付 = 合计 - 优惠 */
    static void total(Store.Order o) {
        int count = 0;
        double money = 0;
        for (SaOrderListItemModel item : o.getItems()) {
            item.setMoney(item.getCount() * item.getPackagePrice());
            count += item.getCount();
            money += item.getMoney();
        }
        o.setTotalCount(count);
        o.setProductMoney(money);
        o.setTotalMoney(money + o.getFreight());
        o.setShiFuMoney(o.getTotalMoney() - o.getDisCountMoney());
    }

    static SaRefundDetailModel refundOf(Store.Order o, int itemId) {
        for (SaRefundDetailModel r : o.Refunds) {
            if (r.getOrderItem().getItemId() == itemId) {
                return r;
            }
        }
        return null;
    }

    static SaRefundWeightDiffDetailModel weightDiffOf(Store.Order o, int itemId) {
        for (SaRefundWeightDiffDetailModel r : o.WeightDiffRefunds) {
            if (r.getOrderItem().getItemId() == itemId) {
                return r;
            }
        }
        return null;
    }

    /** 明细的副本，带上退款状态与称重差价 */
    static SaOrderListItemModel item(Call c, Store.Order o, SaOrderListItemModel stored) {
        SaOrderListItemModel item = c.backend.gson.fromJson(c.backend.gson.toJsonTree(stored),
                SaOrderListItemModel.class);
        SaRefundDetailModel refund = refundOf(o, item.getItemId());
        if (refund != null) {
            item.setStatusDesc(refund.getStatusDesc());
            if (refund.getStatus() == OrderRefundStatusEnum.同意退款) {
                item.setRefundMoney(refund.getRefundMoney());
            }
        }
        SaRefundWeightDiffDetailModel diff = weightDiffOf(o, item.getItemId());
        if (diff != null) {
            item.setWeightDiffMoney(diff.getDiffMoney());
        }
        return item;
    }

    static List<SaOrderListItemModel> items(Call c, Store.Order o) {
        List<SaOrderListItemModel> items = new ArrayList<>();
        for (SaOrderListItemModel stored : o.getItems()) {
            items.add(item(c, o, stored));
        }
        return items;
    }

    private static SaOrderDetailModel detail(Call c, Store.Order o) {
        SaOrderDetailModel m = c.backend.gson.fromJson(c.backend.gson.toJsonTree(o), SaOrderDetailModel.class);
        m.setSupportOp(supportOp(o));
        m.setItems(items(c, o));
        return m;
    }

    /** 列表里的一行：TotalMoney 为合计，app 显示时减去优惠 */
    private static SaOrderListModel listModel(Call c, Store.Order o) throws Fail {
        SaOrderListModel m = c.backend.gson.fromJson(c.backend.gson.toJsonTree(o), SaOrderListModel.class);
        m.setShopOffCode(c.shop().OffWsCode);
        m.setShopOffName(c.shop().OffWsName);
        m.setSupportOp(supportOp(o));
        m.setItems(items(c, o));
        m.setBuyerUserName(o.getBuyerName());
        m.setBuyerUserImgUrl(o.getBuyerImgUrl());
        m.setGoOutLogisticPrint(false);
        return m;
    }

    private static SaOrderPageModel page(Call c, List<Store.Order> orders) throws Fail {
        orders.sort((a, b) -> b.getOrderTime().compareTo(a.getOrderTime()));
        SaOrderPageModel page = new SaOrderPageModel();
        page.setTotalCount(orders.size());
        List<SaOrderListModel> models = new ArrayList<>();
        for (Store.Order o : c.page(orders)) {
            models.add(listModel(c, o));
        }
        page.setModels(models);
        return page;
    }

    /** orderType、orderStatus 为枚举值的位组合 */
    private static Object findWsOrder(Call c) throws Fail {
        int type = c.intParam("orderType");
        int status = c.intParam("orderStatus");
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : c.shop().Orders) {
            if ((o.getOrderType().getValue() & type) != 0 && (o.getStatus().getValue() & status) != 0) {
                list.add(o);
            }
        }
        return page(c, list);
    }

    /** 有退款状态在 refundStatus 位组合里的退款的订单 */
    private static Object findWsRefundOrder(Call c) throws Fail {
        int status = c.intParam("refundStatus");
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : c.shop().Orders) {
            for (SaRefundDetailModel r : o.Refunds) {
                if ((r.getStatus().getValue() & status) != 0) {
                    list.add(o);
                    break;
                }
            }
        }
        return page(c, list);
    }

    /** 退款中（待卖家处理）与被拒绝的退款数，RefundCount 为两者之和 */
    private static Object findOrderStaCount(Call c) throws Fail {
        int refunding = 0;
        int rejected = 0;
        for (Store.Order o : c.shop().Orders) {
            for (SaRefundDetailModel r : o.Refunds) {
                if (r.getStatus() == OrderRefundStatusEnum.退款中) {
                    refunding++;
                } else if (r.getStatus() == OrderRefundStatusEnum.退款拒绝) {
                    rejected++;
                }
            }
        }
        SaOrderStatusCountModel m = new SaOrderStatusCountModel();
        m.setRefundingCount(refunding);
        m.setRefundRejectCount(rejected);
        m.setRefundCount(refunding + rejected);
        return m;
    }

    private static SaOrderOpRtnModel opRtn(Call c, Store.Order o) {
        SaOrderOpRtnModel m = new SaOrderOpRtnModel();
        m.setStatus(o.getStatus());
        m.setStatusDesc(o.getStatusDesc());
        m.setSupportOp(supportOp(o));
        List<SaOrderItemOpRtnModel> items = new ArrayList<>();
        for (SaOrderListItemModel item : items(c, o)) {
            SaOrderItemOpRtnModel i = new SaOrderItemOpRtnModel();
            i.setItemId(item.getItemId());
            i.setStatusDesc(item.getStatusDesc());
            items.add(i);
        }
        m.setItemRtnModels(items);
        return m;
    }

    private static Store.Order orderIn(Call c, OrderStatusEnum from, String doing) throws Fail {
        Store.Order o = order(c);
        if (o.getStatus() != from) {
            throw new Fail("ORDER_STATUS_ERROR", "订单" + o.getStatusDesc() + "，不能" + doing);
        }
        return o;
    }

    /** 取消（待付款→交易关闭）、确认收货（待收货→交易成功）、无物流发货（待发货→待收货） */
    private static Object changeStatus(Call c, OrderStatusEnum from, OrderStatusEnum to, String doing) throws Fail {
        Store.Order o = orderIn(c, from, doing);
        if (to == OrderStatusEnum.待收货) {
            o.setDeliverTime(now());
        }
        setStatus(o, to);
        return opRtn(c, o);
    }

    /** 发货：记下快递公司与运单号，物流轨迹加一条揽收 */
    private static Object delivery(Call c) throws Fail {
        String channel = c.param("deliveryChannel");
        String number = c.param("deliveryNumber");
        if (channel == null || channel.isEmpty() || number == null || number.isEmpty()) {
            throw new Fail("PARAM_NULL", "快递渠道和快递编号不能为空");
        }
        Store.Order o = orderIn(c, OrderStatusEnum.待发货, "发货");
        o.setDeliverChannel(channel);
        o.setDeliverNumber(number);
        o.setDeliverTime(now());
        TraceModel trace = new TraceModel();
        trace.setAcceptTime(o.getDeliverTime());
        trace.setAcceptStation("卖家已发货，" + channel + "已揽收，运单号" + number);
        o.Traces.add(0, trace);
        setStatus(o, OrderStatusEnum.待收货);
        return opRtn(c, o);
    }

    private static double money(Call c, String name) throws Fail {
        try {
            return Double.parseDouble(c.param(name));
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：" + name);
        }
    }

    /** 改价：各明细的新单价（Items[i].ItemId、Items[i].Price）、优惠（负数为涨价）与运费 */
    private static Object modifyPrice(Call c) throws Fail {
        Store.Order o = orderIn(c, OrderStatusEnum.待付款, "修改价格");
        double productMoney = 0;
        double[] prices = new double[o.getItems().size()];
        for (int i = 0; c.param("Items[" + i + "].ItemId") != null; i++) {
            int itemId = c.intParam("Items[" + i + "].ItemId");
            double price = money(c, "Items[" + i + "].Price");
            if (price <= 0) {
                throw new Fail("PARAM_ILLEGAL", "商品价格必须大于0");
            }
            for (int j = 0; j < prices.length; j++) {
                if (o.getItems().get(j).getItemId() == itemId) {
                    prices[j] = price;
                }
            }
        }
        for (int j = 0; j < prices.length; j++) {
            if (prices[j] == 0) {
                prices[j] = o.getItems().get(j).getPackagePrice();
            }
            productMoney += prices[j] * o.getItems().get(j).getCount();
        }
        double discount = money(c, "disCountMoney");
        double freight = money(c, "freight");
        if (discount >= productMoney) {
            throw new Fail("PARAM_ILLEGAL", "优惠金额不能大于订单金额（不含运费）");
        }
        if (freight < 0) {
            throw new Fail("PARAM_ILLEGAL", "运费不能小于0");
        }
        for (int j = 0; j < prices.length; j++) {
            o.getItems().get(j).setPackagePrice(prices[j]);
        }
        o.setDisCountMoney(discount);
        o.setFreight(freight);
        total(o);
        return prices.length;
    }

    private static Object modifyFreight(Call c) throws Fail {
        Store.Order o = orderIn(c, OrderStatusEnum.待付款, "修改运费");
        double freight = money(c, "freight");
        if (freight < 0) {
            throw new Fail("PARAM_ILLEGAL", "运费不能小于0");
        }
        o.setFreight(freight);
        total(o);
        return "OK";
    }

    /** 运单号开头识别快递公司，可能有几家 */
    private static Object findShipperByNumber(Call c) throws Fail {
        c.session();
        String number = c.param("deliveryNumber") == null ? "" : c.param("deliveryNumber").toUpperCase();
        List<ShipperModel> list = new ArrayList<>();
        for (Store.Shipper s : c.store.Shippers) {
            for (String prefix : s.Prefixes) {
                if (number.startsWith(prefix)) {
                    ShipperModel m = new ShipperModel();
                    m.setShipperCode(s.getShipperCode());
                    m.setShipperName(s.getShipperName());
                    list.add(m);
                    break;
                }
            }
        }
        return list;
    }

    private static Object findOrderTraces(Call c) throws Fail {
        Store.Order o = order(c);
        if (o.getDeliverNumber() == null || o.getDeliverNumber().isEmpty()) {
            throw new Fail("NO_DELIVER", "该订单没有物流信息");
        }
        SaOrderDeliverModel m = new SaOrderDeliverModel();
        m.setDeliverChannel(o.getDeliverChannel());
        m.setDeliverNumber(o.getDeliverNumber());
        m.setTraces(o.Traces);
        return m;
    }

    /** 每单一张出门单，编号为 GO 加订单编号的数字 */
    private static String goOutCode(Store.Order o) {
        return "GO" + o.getCode().substring(2);
    }

    private static Object findUnPrintF2FOrders(Call c) throws Fail {
        List<String> codes = new ArrayList<>();
        for (Store.Order o : c.shop().Orders) {
            if (o.IsF2F && o.PrintStatus == OrderPrintStatusEnum.未打印) {
                codes.add(o.getCode());
            }
        }
        return codes;
    }

    private static Object findByOrderCode(Call c) throws Fail {
        Store.Order o = order(c);
        if (o.PrintStatus == OrderPrintStatusEnum.不能打印) {
            throw new Fail("ORDER_CANNOT_PRINT", "该订单不能打印");
        }
        GoOutAndOrderListModel m = new GoOutAndOrderListModel();
        m.setCode(goOutCode(o));
        m.setGenerateTime(o.getPayTime());
        List<SaOrderListModel> orders = new ArrayList<>();
        orders.add(listModel(c, o));
        m.setOrderModels(orders);
        return m;
    }

    private static Object printByGoOutCode(Call c) throws Fail {
        for (Store.Order o : c.shop().Orders) {
            if (goOutCode(o).equals(c.param("goOutCode")) && o.PrintStatus != OrderPrintStatusEnum.不能打印) {
                o.PrintStatus = OrderPrintStatusEnum.已打印;
                return "OK";
            }
        }
        throw new Fail("GOOUT_NOT_EXIST", "出门单不存在");
    }
}
