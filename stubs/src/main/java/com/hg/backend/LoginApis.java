package com.hg.backend;

import com.galrilix.api.ErrorResponse;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.ShopList4LoginModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: login (sets cookie SID) and the shop choice of the session.
 */
class LoginApis {

    static void register(Backend b) {
        b.route("GET /api/Login?wsLogin", LoginApis::wsLogin);
        // getShopIndex (shopId) and switchShop (switchShopId) share this bare path.
        b.route("GET /api/SpShop", c -> {
            if (c.param("switchShopId") != null) {
                return switchShop(c);
            }
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/SpShop " + c.params.keySet());
        });
    }

    /** The account's shops; the app chooses one of them with switchShop. */
    private static Object wsLogin(Call c) throws Fail {
        Store.Account account = c.store.account(c.param("mobilePh"));
        if (account == null) {
            throw new Fail(ErrorResponse.ACCOUNT_NOT_EXIST_EVENT, "账号不存在");
        }
        if (!account.Pwd.equals(c.param("pwd"))) {
            throw new Fail(ErrorResponse.FAILED_EVENT, "密码错误");
        }
        c.login(account.UserId);
        List<ShopList4LoginModel> list = new ArrayList<>();
        for (Store.Shop shop : c.store.shopsOf(account.UserId)) {
            ShopList4LoginModel m = new ShopList4LoginModel();
            m.setShopId(shop.ShopId);
            m.setShopName(shop.ShopName);
            m.setImgUrl(shop.ImgUrl);
            list.add(m);
        }
        return list;
    }

    private static Object switchShop(Call c) throws Fail {
        Store.Session session = c.session();
        Store.Shop shop = c.store.shop(c.intParam("switchShopId"));
        if (shop == null || shop.UserId != session.UserId) {
            throw new Fail("SHOP_NOT_EXIST", "店铺不存在");
        }
        session.ShopId = shop.ShopId;
        LoginRtnWsModel m = new LoginRtnWsModel();
        m.setShopId(shop.ShopId);
        m.setUserId(session.UserId);
        m.setShopName(shop.ShopName);
        m.setShopImgUrl(shop.ImgUrl);
        m.setLinkMobilePhone(shop.LinkMobilePhone);
        m.setInner(shop.IsInner);
        m.setOffRight(shop.OffRight);
        return m;
    }
}
