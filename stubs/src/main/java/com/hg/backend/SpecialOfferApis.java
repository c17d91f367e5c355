package com.hg.backend;

import com.galrilix.model.BalanceListModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the backend stand-in: the shop's special offers (the products with IsSpecial in
 * Shop.Products) by state, their stock and the special types; also the withdrawal records and the
 * shop's new name.
 */
class SpecialOfferApis {

    static void register(Backend b) {
        b.route("GET /api/SmCommon?findSpecialProductReason", c -> {
            c.session();
            return c.store.PreSale.SpecialReasons;
        });
        b.route("GET /api/SpshopProduct?findMySpecialList", SpecialOfferApis::findMySpecialList);
        b.route("GET /api/SpShopProductEdit?modifySpecialStock", SpecialOfferApis::modifySpecialStock);
        b.route("GET /api/Balance?findBalanceList", SpecialOfferApis::findBalanceList);
        // The other fields of the shop (updateImgKey, updateQQ ...) share this bare path.
        b.route("GET /api/SpShopEdit", c -> {
            if (c.param("updateName") == null) {
                throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/SpShopEdit " + c.params.keySet());
            }
            return updateName(c);
        });
    }

    /** status 为状态位的组合（全部 911）；按店铺商品的顺序（新发布的在前） */
    private static Object findMySpecialList(Call c) throws Fail {
        int status = c.intParam("status");
        List<SpMyShopProductListModel> list = new ArrayList<>();
        for (SpMyShopProductDetailModel p : c.shop().Products) {
            if (!p.isSpecial() || (p.getStatus().getValue() & status) == 0) {
                continue;
            }
            SpMyShopProductListModel m = new SpMyShopProductListModel();
            m.setId(p.getId());
            m.setTitle(p.getTitle());
            m.setImgUrl(p.getImgs() == null || p.getImgs().isEmpty() ? "" : p.getImgs().get(0).getFileUrl());
            m.setPackageType(p.getPackageType());
            m.setPackageWeight(p.getPackageWeight());
            m.setStockCount(p.getStockCount());
            m.setPakcagePrice(p.getPrice());
            m.setPriceKg(p.getPrice_Kg());
            m.setStatusDesc(p.getStatus().name());
            m.setSpecial(true);
            m.setSpecialType(p.getSpecialType());
            m.setOriginName(p.getOriginName());
            m.setSaleType(p.getSaleType());
            m.setPackageName(p.getPackageName());
            list.add(m);
        }
        return list;
    }

    /** 出售中的特价商品的库存，为不小于 0 的整数 */
    private static Object modifySpecialStock(Call c) throws Fail {
        int id = c.intParam("id");
        for (SpMyShopProductDetailModel p : c.shop().Products) {
            if (p.getId() == id && p.isSpecial()) {
                if (p.getStatus() != ShopProductStatusEnum.出售中) {
                    throw new Fail("STATUS_ERROR", "商品" + p.getStatus().name() + "，不能修改库存");
                }
                float count;
                try {
                    count = Float.parseFloat(c.param("stockCount"));
                } catch (NumberFormatException | NullPointerException e) {
                    count = -1;
                }
                if (count < 0 || count != (int) count) {
                    throw new Fail("PARAM_ILLEGAL", "库存数量不正确");
                }
                p.setStockCount((int) count);
                return "OK";
            }
        }
        throw new Fail("PRODUCT_NOT_EXIST", "特价商品不存在");
    }

    /** flowType 为流水类型位的组合，提现为 4；按时间从新到旧分页 */
    private static Object findBalanceList(Call c) throws Fail {
        int flowType = c.intParam("flowType");
        List<BalanceListModel> rows = new ArrayList<>();
        for (BalanceListModel m : c.shop().Balances) {
            if ((flowType & 4) != 0 && "提现".equals(m.getType())) {
                rows.add(m);
            }
        }
        Collections.sort(rows, (a, b) -> b.getOpTime().compareTo(a.getOpTime()));
        BalancePageModel page = new BalancePageModel();
        page.setTotalCount(rows.size());
        page.setModels(new ArrayList<>(c.page(rows)));
        return page;
    }

    /** 店铺名称不能为空，也不能与别的店铺重名 */
    private static Object updateName(Call c) throws Fail {
        Store.Shop shop = c.shop();
        String name = c.param("updateName").trim();
        if (name.isEmpty()) {
            throw new Fail("PARAM_NULL", "店铺名称未填写");
        }
        for (Store.Shop other : c.store.Shops) {
            if (other != shop && other.ShopName.equals(name)) {
                throw new Fail("SHOP_NAME_EXIST", "店铺名称已存在");
            }
        }
        shop.ShopName = name;
        return "OK";
    }
}
