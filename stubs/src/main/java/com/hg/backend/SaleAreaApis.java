package com.hg.backend;

import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpSaleAreaDetailModel;
import com.galrilix.model.SpSaleAreaItemListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the session shop's sale-area templates (a name and the provinces
 * or cities, by code, where its products are sold).
 */
class SaleAreaApis {

    static void register(Backend b) {
        b.route("GET /api/SpProductSaleArea?findAll", SaleAreaApis::findAll);
        b.route("GET /api/SpProductSaleArea?findDetailById", c -> area(c, c.intParam("id")));
        b.route("GET /api/SpProductSaleArea?delete", SaleAreaApis::delete);
        b.route("POST /api/SpProductSaleArea", SaleAreaApis::modify);
    }

    static SpSaleAreaDetailModel area(Call c, int id) throws Fail {
        for (SpSaleAreaDetailModel a : c.shop().SaleAreas) {
            if (a.getId() == id) {
                return a;
            }
        }
        throw new Fail("AREA_NOT_EXIST", "销售区域不存在");
    }

    private static Object findAll(Call c) throws Fail {
        List<IdAndNameModel> list = new ArrayList<>();
        for (SpSaleAreaDetailModel a : c.shop().SaleAreas) {
            list.add(new IdAndNameModel(a.getId(), a.getName()));
        }
        return list;
    }

    /** 商品仍在使用的模板不能删除 */
    private static Object delete(Call c) throws Fail {
        Store.Shop shop = c.shop();
        SpSaleAreaDetailModel area = area(c, c.intParam("id"));
        for (SpMyShopProductDetailModel p : shop.Products) {
            if (p.getSaleAreaId() == area.getId()) {
                throw new Fail("AREA_IN_USE", "该模板正被商品使用，不能删除");
            }
        }
        shop.SaleAreas.remove(area);
        return "OK";
    }

    /** Id 为 0 时新增，否则修改；区域编码须是省市表中的省或市 */
    private static Object modify(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int id = c.intParam("Id");
        String name = c.param("Name") == null ? "" : c.param("Name").trim();
        if (name.isEmpty()) {
            throw new Fail("PARAM_NULL", "请填写模板名称！");
        }
        List<SpSaleAreaItemListModel> items = new ArrayList<>();
        for (int i = 0; c.param("ItemList[" + i + "].Code") != null; i++) {
            String code = c.param("ItemList[" + i + "].Code");
            if (!isProvinceOrCity(c.store, code)) {
                throw new Fail("AREA_NOT_EXIST", "区域不存在：" + code);
            }
            items.add(new SpSaleAreaItemListModel(code, Boolean.parseBoolean(c.param("ItemList[" + i + "].IsAll"))));
        }
        if (items.isEmpty()) {
            throw new Fail("PARAM_NULL", "请选择销售区域！");
        }
        SpSaleAreaDetailModel area;
        if (id == 0) {
            area = new SpSaleAreaDetailModel();
            int max = 0;
            for (Store.Shop s : c.store.Shops) {
                for (SpSaleAreaDetailModel a : s.SaleAreas) {
                    max = Math.max(max, a.getId());
                }
            }
            area.setId(max + 1);
            shop.SaleAreas.add(area);
        } else {
            area = area(c, id);
        }
        area.setName(name);
        area.setItemList(items);
        // 使用该模板的商品随之显示新名称
        for (SpMyShopProductDetailModel p : shop.Products) {
            if (p.getSaleAreaId() == area.getId()) {
                p.setSaleAreaName(name);
            }
        }
        return "OK";
    }

    private static boolean isProvinceOrCity(Store store, String code) {
        for (CodeNameModel m : store.ProvinceCities) {
            if (m.getCode().equals(code) && code.length() <= 4) {
                return true;
            }
        }
        return false;
    }
}
