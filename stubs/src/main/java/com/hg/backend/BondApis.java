/*
 * Each shop handler works on c.shop(). Refund request and cancel move BondStatus between 已缴纳 and
 * 退款中 only from the expected state. A pay request stores its shop and type under a numbered trade
 * number in the store's bondPayRequests; shop 7 with two earlier requests gets BOND7_3.
 */
package com.hg.backend;

import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.ShopBondDetailModel;
import com.galrilix.model.ShopBondStatusEnum;
import com.galrilix.model.ShopTypeModel;

/**
 * Part of the backend stand-in: the shop's platform bond (types, payment request, detail, refund
 * request and its cancel) and the Alipay client's sync notice. The bond's state is the shop's
 * BondStatus (a name of ShopBondStatusEnum). No payment can be made here, so a notice never
 * confirms one.
 */
class BondApis {

    static void register(Backend b) {
        b.route("GET /api/SpShopBond?findAllTypes", c -> c.store.ShopTypes);
        b.route("GET /api/SpShopBond?getPayRequestParams", BondApis::getPayRequestParams);
        b.route("GET /api/SpShopBond?findDetail", BondApis::findDetail);
        b.route("GET /api/SpShopBond?applyRefund", c -> changeStatus(c, ShopBondStatusEnum.已缴纳, ShopBondStatusEnum.退款中));
        b.route("GET /api/SpShopBond?cancelRefund", c -> changeStatus(c, ShopBondStatusEnum.退款中, ShopBondStatusEnum.已缴纳));
        b.route("POST /api/AliPayMobileAppSyncNotify", c -> {
            c.session();
            return false;
        });
    }

    static ShopTypeModel shopType(Store store, int type) throws Fail {
        for (ShopTypeModel t : store.ShopTypes) {
            if (t.getType() == type) {
                return t;
            }
        }
        throw new Fail("SHOP_TYPE_NOT_EXIST", "店铺类型不存在");
    }

    /** 记下待付的保证金，答复支付宝的订单信息 */
    private static Object getPayRequestParams(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if (c.intParam("payType") != OrderPayTypeEnum.支付宝.getValue()) {
            throw new Fail("PAY_TYPE_NOT_SUPPORT", "不支持的支付方式");
        }
        ShopTypeModel type = shopType(c.store, c.intParam("shopTypeEnum"));
        if (!ShopBondStatusEnum.未缴纳.name().equals(shop.BondStatus)) {
            throw new Fail("BOND_PAID", "已缴纳保证金");
        }
        String tradeNo = "BOND" + shop.ShopId + "_" + (c.store.bondPayRequests.size() + 1);
        c.store.bondPayRequests.put(tradeNo, new int[]{shop.ShopId, type.getType()});
        return "out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", type.getBond())
                + "&subject=" + type.getName() + "保证金";
    }

    private static Object findDetail(Call c) throws Fail {
        Store.Shop shop = c.shop();
        ShopBondDetailModel m = new ShopBondDetailModel();
        m.setStatus(ShopBondStatusEnum.valueOf(shop.BondStatus));
        if (m.getStatus() != ShopBondStatusEnum.未缴纳) {
            ShopTypeModel type = shopType(c.store, shop.BondType);
            m.setTypeName(type.getName());
            m.setBond(type.getBond());
        }
        return m;
    }

    private static Object changeStatus(Call c, ShopBondStatusEnum from, ShopBondStatusEnum to) throws Fail {
        Store.Shop shop = c.shop();
        if (!from.name().equals(shop.BondStatus)) {
            throw new Fail("BOND_STATUS_ERROR", "保证金当前状态为" + shop.BondStatus + "，不能" + (to == ShopBondStatusEnum.退款中 ? "申请退缴" : "取消退缴"));
        }
        shop.BondStatus = to.name();
        return "OK";
    }
}
