package com.hg.backend;

import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.SpShopMyIndexModel;
import com.galrilix.model.StartWsIndex;

/**
 * Part of the backend stand-in: the figures of the home screen, for the session's shop.
 */
class HomeApis {

    static void register(Backend b) {
        b.route("GET /api/SpShopEdit?getMyShopIndex", HomeApis::getMyShopIndex);
        b.route("GET /api/SaleSta?find4WsIndex", HomeApis::find4WsIndex);
        b.route("GET /api/Balance?findIndexSta", HomeApis::findIndexSta);
    }

    private static Object getMyShopIndex(Call c) throws Fail {
        Store.Shop shop = c.shop();
        SpShopMyIndexModel m = new SpShopMyIndexModel();
        m.setName(shop.ShopName);
        m.setDescription(shop.Description);
        m.setImgUrl(shop.ImgUrl);
        m.setAuth(shop.IsAuth);
        m.setGuarantee(shop.IsGuarantee);
        m.setBond(shop.IsBond);
        m.setBondStatus(shop.BondStatus);
        return m;
    }

    /** 今日、昨日交易额与可提现余额（流水合计） */
    private static Object find4WsIndex(Call c) throws Fail {
        Store.Shop shop = c.shop();
        StartWsIndex m = new StartWsIndex();
        m.setTTranMoney(shop.TTranMoney);
        m.setYTranMoney(shop.YTranMoney);
        m.setWithDrawMoney(shop.balance());
        return m;
    }

    /** 访客数与订单数；订单数为店铺现有订单的条数 */
    private static Object findIndexSta(Call c) throws Fail {
        Store.Shop shop = c.shop();
        BalanceIndexModel m = new BalanceIndexModel();
        m.setRecentIncome(shop.RecentIncome);
        m.setTodayCustomerCount(shop.TodayCustomerCount);
        m.setYesterdayCustomerCount(shop.YesterdayCustomerCount);
        m.setRecentOrderCount(shop.Orders.size());
        m.setInner(shop.IsInner);
        return m;
    }
}
