package com.hg.backend;

import com.galrilix.model.CodeNameModel;
import com.galrilix.model.ShopAuthStatusEnum;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopUserRoleEnum;
import com.galrilix.model.SpEntAuthInfoModel;
import com.galrilix.model.SpPerAuthInfoModel;
import com.galrilix.model.SpShopDeliveryModel;
import com.galrilix.model.SpShopMyDetailModel;
import com.galrilix.model.SpShopUserListModel;

import java.util.Random;

/**
 * Part of the backend stand-in: the shop's profile and contacts, its opening review, the contact
 * phone change (SMS codes), certification, sub-admins and the pickup address, for the session's
 * shop. An SMS code "sent" is kept in Store.SmsCodes under its number (also those of
 * LoginApis' /api/Register, which the phone change uses).
 */
class ShopApis {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("GET /api/SpShopEdit?getMyShopDetail", ShopApis::getMyShopDetail);
        // The single-field updaters share this bare path; their key names the field.
        b.route("GET /api/SpShopEdit", ShopApis::updateField);
        // An empty summary clears it.
        b.route("POST /api/SpShopEdit", c -> {
            if (!c.params.containsKey("updateDescription")) {
                throw new Fail(404, "NOT_FOUND", "接口不存在：POST /api/SpShopEdit " + c.params.keySet());
            }
            c.shop().DescriptionHtml = c.param("updateDescription");
            return "OK";
        });
        b.route("GET /api/SpShopEdit?allMarket", c -> c.store.Markets);
        b.route("GET /api/SpShopEdit?commitAuth", ShopApis::commitAuth);
        b.route("GET /api/SpShopEdit?sendVerifyCode", c -> sendCode(c, c.shop().LinkMobilePhone));
        b.route("GET /api/SpShopEdit?valVerifyCode",
                c -> codeMatches(c, c.shop().LinkMobilePhone, c.param("verifyCode")));
        b.route("GET /api/SpShopEdit?updateMobilePh2", ShopApis::updateMobilePh2);
        // A shop that has sent nothing is 待提交.
        b.route("GET /api/SpShopAuth?getPerAuthInfo", c -> {
            if (c.shop().PerAuth != null) {
                return c.shop().PerAuth;
            }
            SpPerAuthInfoModel m = new SpPerAuthInfoModel();
            m.setAuthStatus(ShopAuthStatusEnum.待提交);
            return m;
        });
        b.route("GET /api/SpShopAuth?getEntAuthInfo", c -> {
            if (c.shop().EntAuth != null) {
                return c.shop().EntAuth;
            }
            SpEntAuthInfoModel m = new SpEntAuthInfoModel();
            m.setAuthStatus(ShopAuthStatusEnum.待提交);
            return m;
        });
        b.route("GET /api/SpShopAuth", ShopApis::auth);
        b.route("GET /api/SpShopUser?allUsers", c -> c.shop().Users);
        b.route("GET /api/SpShopUser?hasEdit", c -> c.shop().UserId == c.session().UserId);
        b.route("GET /api/SpShopUser", ShopApis::editUsers);
        b.route("GET /api/SpShopDelivery?deliveryInfo", c -> c.shop().Delivery);
        b.route("POST /api/SpShopDelivery", ShopApis::updateDelivery);
    }

    private static Object getMyShopDetail(Call c) throws Fail {
        Store.Shop shop = c.shop();
        SpShopMyDetailModel m = new SpShopMyDetailModel();
        m.setId(shop.ShopId);
        m.setImgUrl(shop.ImgUrl);
        m.setName(shop.ShopName);
        m.setMainMarket(shop.MainMarket);
        m.setDescription(shop.Description);
        m.setDescriptionHtml(shop.DescriptionHtml);
        m.setMarketCode(shop.MarketCode);
        CodeNameModel market = market(c, shop.MarketCode);
        m.setMarketName(market == null ? null : market.getName());
        m.setStall(shop.Stall);
        m.setLinkMan(shop.LinkMan);
        m.setLinkMobilePh(shop.LinkMobilePhone);
        m.setLinkQQ(shop.LinkQQ);
        m.setLinkWx(shop.LinkWx);
        m.setSettleStatus(shop.SettleStatus);
        return m;
    }

    private static Object updateField(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if (c.params.containsKey("updateImgKey")) {
            shop.ImgUrl = fileUrl(c, required(c, "updateImgKey"));
        } else if (c.params.containsKey("updateMainMarket")) {
            shop.MainMarket = required(c, "updateMainMarket");
        } else if (c.params.containsKey("updateMarketCode")) {
            if (market(c, c.param("updateMarketCode")) == null) {
                throw new Fail("MARKET_NOT_EXIST", "市场不存在");
            }
            shop.MarketCode = c.param("updateMarketCode");
        } else if (c.params.containsKey("updateLinkMan")) {
            shop.LinkMan = required(c, "updateLinkMan");
        } else if (c.params.containsKey("updateQQ")) {
            shop.LinkQQ = required(c, "updateQQ");
        } else if (c.params.containsKey("updateWX")) {
            shop.LinkWx = required(c, "updateWX");
        } else {
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/SpShopEdit " + c.params.keySet());
        }
        return "OK";
    }

    /** 只有待提交的店铺可以提交审核 */
    private static Object commitAuth(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if (shop.SettleStatus != ShopSettleStatusEnum.待提交) {
            throw new Fail("SETTLE_STATUS_ERROR", "店铺已提交审核");
        }
        shop.SettleStatus = ShopSettleStatusEnum.待审核;
        return shop.SettleStatus;
    }

    /** 原手机号的验证码与新手机号的验证码都对时改为新手机号 */
    private static Object updateMobilePh2(Call c) throws Fail {
        Store.Shop shop = c.shop();
        String mobilePh = mobile(c, "mobilePh");
        if (!codeMatches(c, shop.LinkMobilePhone, c.param("oldPhoneVerifyCode"))) {
            throw new Fail("VERIFY_CODE_ERROR", "旧手机号验证码错误");
        }
        if (!codeMatches(c, mobilePh, c.param("updatePhoneVerifyCode"))) {
            throw new Fail("VERIFY_CODE_ERROR", "新手机号验证码错误");
        }
        c.store.SmsCodes.remove(shop.LinkMobilePhone);
        c.store.SmsCodes.remove(mobilePh);
        shop.LinkMobilePhone = mobilePh;
        return "OK";
    }

    /** personAuth and entAuth share the path; the result is 待认证 until someone reviews it. */
    private static Object auth(Call c) throws Fail {
        Store.Shop shop = c.shop();
        boolean person = c.params.containsKey("personAuth");
        if (!person && !c.params.containsKey("entAuth")) {
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/SpShopAuth " + c.params.keySet());
        }
        ShopAuthStatusEnum status = person ? (shop.PerAuth == null ? null : shop.PerAuth.getAuthStatus())
                : (shop.EntAuth == null ? null : shop.EntAuth.getAuthStatus());
        if (status == ShopAuthStatusEnum.待认证 || status == ShopAuthStatusEnum.认证成功) {
            throw new Fail("AUTH_STATUS_ERROR", "认证信息已提交");
        }
        if (!codeMatches(c, shop.LinkMobilePhone, c.param("authCode"))) {
            throw new Fail("VERIFY_CODE_ERROR", "验证码错误");
        }
        String img1 = fileUrl(c, required(c, "idCardImgKey1"));
        String img2 = fileUrl(c, required(c, "idCardImgKey2"));
        if (person) {
            SpPerAuthInfoModel m = new SpPerAuthInfoModel();
            m.setAuthStatus(ShopAuthStatusEnum.待认证);
            m.setUserName(required(c, "name"));
            m.setIdCard(required(c, "idCard"));
            m.setIdCardImgUrl1(img1);
            m.setIdCardImgUrl2(img2);
            shop.PerAuth = m;
        } else {
            SpEntAuthInfoModel m = new SpEntAuthInfoModel();
            m.setAuthStatus(ShopAuthStatusEnum.待认证);
            m.setEntName(required(c, "comName"));
            m.setUserName(required(c, "userName"));
            m.setYingYeImgUrl(fileUrl(c, required(c, "yingyeImgKey")));
            m.setIdCardImgUrl1(img1);
            m.setIdCardImgUrl2(img2);
            shop.EntAuth = m;
        }
        c.store.SmsCodes.remove(shop.LinkMobilePhone);
        return "OK";
    }

    /** addUser (mobilePh, role) and delUser (delId) share the path. */
    private static Object editUsers(Call c) throws Fail {
        Store.Shop shop = c.shop();
        if (shop.UserId != c.session().UserId) {
            throw new Fail("NO_RIGHT", "没有修改权限");
        }
        if (c.params.containsKey("delId")) {
            int id = c.intParam("delId");
            for (SpShopUserListModel u : shop.Users) {
                if (u.getId() == id) {
                    shop.Users.remove(u);
                    return "OK";
                }
            }
            throw new Fail("USER_NOT_EXIST", "管理员不存在");
        }
        String mobilePh = mobile(c, "mobilePh");
        ShopUserRoleEnum role = null;
        for (ShopUserRoleEnum r : ShopUserRoleEnum.values()) {
            if (String.valueOf(r.getValue()).equals(c.param("role"))) {
                role = r;
            }
        }
        if (role == null) {
            throw new Fail("PARAM_ILLEGAL", "角色不正确");
        }
        Store.Account owner = null;
        for (Store.Account a : c.store.Accounts) {
            if (a.UserId == shop.UserId) {
                owner = a;
            }
        }
        boolean taken = owner != null && owner.MobilePh.equals(mobilePh);
        int id = 0;
        for (SpShopUserListModel u : shop.Users) {
            taken |= u.getMobilePh().equals(mobilePh);
            id = Math.max(id, u.getId());
        }
        if (taken) {
            throw new Fail("USER_EXIST", "该账号已是本店管理员");
        }
        SpShopUserListModel u = new SpShopUserListModel();
        u.setId(id + 1);
        u.setMobilePh(mobilePh);
        u.setRole(role);
        u.setRoleName(role.name());
        shop.Users.add(u);
        return "OK";
    }

    /** The region names come from the region table, by the codes sent. */
    private static Object updateDelivery(Call c) throws Fail {
        SpShopDeliveryModel m = new SpShopDeliveryModel();
        m.setLinkMan(required(c, "LinkMan"));
        m.setOffciePhone(c.param("OffciePhone"));
        m.setAddress(required(c, "Address"));
        m.setMobilePh(mobile(c, "MobilePh"));
        String county = required(c, "CountyCode");
        String city = county.length() == 6 ? county.substring(0, 4) : "";
        String province = county.length() == 6 ? county.substring(0, 2) : "";
        if (!city.equals(c.param("CityCode")) || !province.equals(c.param("ProvinceCode"))
                || region(c, county) == null || region(c, city) == null || region(c, province) == null) {
            throw new Fail("PARAM_ILLEGAL", "联系地址不正确");
        }
        m.setProvinceCode(province);
        m.setProvinceName(region(c, province));
        m.setCityCode(city);
        m.setCityName(region(c, city));
        m.setCountyCode(county);
        m.setCountyName(region(c, county));
        c.shop().Delivery = m;
        return "OK";
    }

    private static String sendCode(Call c, String mobilePh) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.SmsCodes.put(mobilePh, code);
        return "OK";
    }

    private static boolean codeMatches(Call c, String mobilePh, String code) {
        return code != null && code.equals(c.store.SmsCodes.get(mobilePh));
    }

    private static String required(Call c, String name) throws Fail {
        String value = c.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("PARAM_NULL", "参数不能为空：" + name);
        }
        return value;
    }

    private static String mobile(Call c, String name) throws Fail {
        String value = required(c, name);
        if (!value.matches("1\\d{10}")) {
            throw new Fail("PARAM_ILLEGAL", "手机号不正确");
        }
        return value;
    }

    private static String fileUrl(Call c, String fileKey) throws Fail {
        Store.StoredFile file = c.store.filesByKey.get(fileKey);
        if (file == null) {
            throw new Fail("FILE_NOT_EXIST", "图片不存在");
        }
        return file.Model.getFileUrl();
    }

    private static CodeNameModel market(Call c, String code) {
        for (CodeNameModel m : c.store.Markets) {
            if (m.getCode().equals(code)) {
                return m;
            }
        }
        return null;
    }

    private static String region(Call c, String code) {
        for (CodeNameModel m : c.store.ProvinceCities) {
            if (m.getCode().equals(code)) {
                return m.getName();
            }
        }
        return null;
    }
}
