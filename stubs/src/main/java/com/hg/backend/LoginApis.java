package com.hg.backend;

import com.galrilix.api.ErrorResponse;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.ShopList4LoginModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Part of the backend stand-in: the account (login, logout, register with an SMS code, reset and
 * change of the password, cancellation) and the shops of the session (list, switch, create,
 * cancel).
 */
class LoginApis {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("POST /api/Login?wsLogin", LoginApis::wsLogin);
        b.route("GET /api/Login?loginOut", LoginApis::loginOut);
        // isExitMobilePh (existMobilePh) and sendPhoneCode (mobilePh, r) share this bare path.
        b.route("GET /api/Register", c -> {
            if (c.param("existMobilePh") != null) {
                return c.store.account(c.param("existMobilePh")) != null;
            }
            if (c.param("r") != null) {
                return sendPhoneCode(c);
            }
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/Register " + c.params.keySet());
        });
        b.route("POST /api/Register?registerWs", LoginApis::registerWs);
        b.route("POST /api/ResetPwd", LoginApis::resetPwd);
        // modifyPwd (oldPwd, newPwd) on the bare path.
        b.route("POST /api/PersonInfo", c -> {
            if (c.param("oldPwd") != null) {
                return modifyPwd(c);
            }
            throw new Fail(404, "NOT_FOUND", "接口不存在：POST /api/PersonInfo " + c.params.keySet());
        });
        b.route("GET /api/PersonInfo?cancelAccount", LoginApis::cancelAccount);
        // getShopIndex (shopId) and switchShop (switchShopId) share this bare path.
        b.route("GET /api/SpShop", c -> {
            if (c.param("switchShopId") != null) {
                return switchShop(c);
            }
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/SpShop " + c.params.keySet());
        });
        b.route("GET /api/SpShop?getMyShopList", c -> shopList(c, c.session().UserId));
        b.route("GET /api/SpShop?createShop", LoginApis::createShop);
        b.route("GET /api/SpShop?cancelShop", LoginApis::cancelShop);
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
        return shopList(c, account.UserId);
    }

    private static List<ShopList4LoginModel> shopList(Call c, int userId) {
        List<ShopList4LoginModel> list = new ArrayList<>();
        for (Store.Shop shop : c.store.shopsOf(userId)) {
            ShopList4LoginModel m = new ShopList4LoginModel();
            m.setShopId(shop.ShopId);
            m.setShopName(shop.ShopName);
            m.setImgUrl(shop.ImgUrl);
            list.add(m);
        }
        return list;
    }

    /** Ends the session of the cookie. */
    private static Object loginOut(Call c) throws Fail {
        c.store.sessions.values().remove(c.session());
        return "OK";
    }

    /** 发送短信验证码：没有短信网关，验证码留在 store.SmsCodes 并打印出来 */
    private static Object sendPhoneCode(Call c) throws Fail {
        String mobilePh = c.param("mobilePh");
        if (mobilePh == null || !mobilePh.matches("1\\d{10}")) {
            throw new Fail("PARAM_ILLEGAL", "手机号不正确");
        }
        if (c.param("r").isEmpty()) {
            throw new Fail("SIGN_ERROR", "请求签名无效");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        c.store.SmsCodes.put(mobilePh, code);
        System.out.println("短信验证码 " + mobilePh + "：" + code);
        return "OK";
    }

    /** The code sent to the phone; a right one is used up. */
    private static void checkPhoneCode(Call c, String mobilePh) throws Fail {
        String code = c.param("phoneCode");
        if (code == null || !code.equals(c.store.SmsCodes.get(mobilePh))) {
            throw new Fail("PHONE_CODE_ERROR", "验证码错误");
        }
        c.store.SmsCodes.remove(mobilePh);
    }

    private static Object registerWs(Call c) throws Fail {
        String mobilePh = c.param("mobilePh");
        if (c.store.account(mobilePh) != null) {
            throw new Fail("ACCOUNT_EXIST", "该手机号码已经注册");
        }
        checkPhoneCode(c, mobilePh);
        Store.Account account = new Store.Account();
        for (Store.Account a : c.store.Accounts) {
            account.UserId = Math.max(account.UserId, a.UserId);
        }
        account.UserId++;
        account.MobilePh = mobilePh;
        account.Pwd = c.param("pwd");
        c.store.Accounts.add(account);
        return "OK";
    }

    private static Object resetPwd(Call c) throws Fail {
        Store.Account account = c.store.account(c.param("mobilePh"));
        if (account == null) {
            throw new Fail(ErrorResponse.ACCOUNT_NOT_EXIST_EVENT, "账号不存在");
        }
        checkPhoneCode(c, account.MobilePh);
        account.Pwd = c.param("newPwd");
        return "OK";
    }

    private static Store.Account accountOf(Call c) throws Fail {
        int userId = c.session().UserId;
        for (Store.Account a : c.store.Accounts) {
            if (a.UserId == userId) {
                return a;
            }
        }
        throw new Fail(ErrorResponse.ACCOUNT_NOT_EXIST_EVENT, "账号不存在");
    }

    private static Object modifyPwd(Call c) throws Fail {
        Store.Account account = accountOf(c);
        if (!account.Pwd.equals(c.param("oldPwd"))) {
            throw new Fail("PWD_ERROR", "原密码错误");
        }
        account.Pwd = c.param("newPwd");
        return "OK";
    }

    /** 注销账号：删除账号并结束它的所有会话 */
    private static Object cancelAccount(Call c) throws Fail {
        Store.Account account = accountOf(c);
        c.store.Accounts.remove(account);
        c.store.sessions.values().removeIf(s -> s.UserId == account.UserId);
        return "OK";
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

    /** A new empty shop of the account; the reply is its ShopId. */
    private static Object createShop(Call c) throws Fail {
        Store.Account account = accountOf(c);
        String name = c.param("shopName") == null ? "" : c.param("shopName").trim();
        if (name.isEmpty()) {
            throw new Fail("PARAM_NULL", "店铺名称不能为空");
        }
        Store.Shop shop = new Store.Shop();
        for (Store.Shop s : c.store.Shops) {
            if (s.ShopName.equals(name)) {
                throw new Fail("SHOP_NAME_EXIST", "店铺名称已存在");
            }
            shop.ShopId = Math.max(shop.ShopId, s.ShopId);
        }
        shop.ShopId++;
        shop.UserId = account.UserId;
        shop.ShopName = name;
        shop.ImgUrl = "";
        shop.Description = "";
        shop.LinkMobilePhone = account.MobilePh;
        shop.BondStatus = "未缴纳";
        c.store.Shops.add(shop);
        return shop.ShopId;
    }

    /** 注销店铺：记下申请，等客服处理 */
    private static Object cancelShop(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if (shop.CancelApplied) {
            throw new Fail("SHOP_CANCEL_APPLIED", "已申请注销，请等待客服处理");
        }
        shop.CancelApplied = true;
        return "OK";
    }
}
