package com.hg.backend;

import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.ShopProductOpEnum;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;
import com.galrilix.model.SpSaleAreaDetailModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the backend stand-in: the shop's own products (lists, detail, add/update, shelving,
 * delete), product types and grades, and the product info templates. Products live in the
 * session shop's Products; a status is 出售中 or 仓库中, a deleted product is removed.
 */
class ProductApis {

    static void register(Backend b) {
        b.route("GET /api/SpshopProduct?findMyList", ProductApis::findMyList);
        b.route("GET /api/SpshopProduct?findMyDetails", c -> details(product(c, c.intParam("id"))));
        b.route("GET /api/SpshopProduct?FindMyCommonList", ProductApis::findMyCommonList);
        // getProductDetail (shopProductId) shares this bare path with other product queries.
        b.route("GET /api/PmProduct", c -> {
            if (c.param("shopProductId") != null) {
                return productDetail(c);
            }
            throw new Fail(404, "NOT_FOUND", "接口不存在：GET /api/PmProduct " + c.params.keySet());
        });
        b.route("POST /api/SpShopProductEdit", ProductApis::addAndUpdate);
        b.route("GET /api/SpShopProductEdit?setOnSale", c -> setStatus(c, ShopProductStatusEnum.仓库中, ShopProductStatusEnum.出售中));
        b.route("GET /api/SpShopProductEdit?setOffSale", c -> setStatus(c, ShopProductStatusEnum.出售中, ShopProductStatusEnum.仓库中));
        b.route("GET /api/SpShopProductEdit?del", ProductApis::del);
        b.route("GET /api/PmProductType?allBigType", c -> types(c, null));
        b.route("GET /api/PmProductType", c -> types(c, c.param("bigTypeCode")));
        b.route("GET /api/SmCommon?findProductTypeGrade", ProductApis::findProductTypeGrade);
        b.route("GET /api/PmTemplate?findAll", c -> {
            c.session();
            return c.store.ProductTemplates;
        });
    }

    private static SpMyShopProductDetailModel product(Call c, int id) throws Fail {
        for (SpMyShopProductDetailModel p : c.shop().Products) {
            if (p.getId() == id) {
                return p;
            }
        }
        throw new Fail("PRODUCT_NOT_EXIST", "商品不存在");
    }

    /** 出售中：编辑、下架、删除、推广；仓库中：编辑、上架、删除 */
    private static int supportOp(SpMyShopProductDetailModel p) {
        if (p.getStatus() == ShopProductStatusEnum.出售中) {
            return ShopProductOpEnum.编辑.getValue() | ShopProductOpEnum.下架.getValue()
                    | ShopProductOpEnum.删除.getValue() | ShopProductOpEnum.推广.getValue();
        }
        return ShopProductOpEnum.编辑.getValue() | ShopProductOpEnum.上架.getValue() | ShopProductOpEnum.删除.getValue();
    }

    /** 销量：店铺订单中该商品的件数 */
    private static int saleCount(Store.Shop shop, int id) {
        int count = 0;
        for (SaOrderDetailModel order : shop.Orders) {
            for (SaOrderListItemModel item : order.getItems()) {
                if (item.getShopProductId() == id) {
                    count += item.getCount();
                }
            }
        }
        return count;
    }

    private static String mainImgUrl(SpMyShopProductDetailModel p) {
        return p.getImgs() == null || p.getImgs().isEmpty() ? "" : p.getImgs().get(0).getFileUrl();
    }

    private static SpMyShopProductListModel listModel(Store.Shop shop, SpMyShopProductDetailModel p) {
        SpMyShopProductListModel m = new SpMyShopProductListModel();
        m.setId(p.getId());
        m.setTitle(p.getTitle());
        m.setImgUrl(mainImgUrl(p));
        m.setPackageType(p.getPackageType());
        m.setPackageWeight(p.getPackageWeight());
        m.setStockCount(p.getStockCount());
        int sold = saleCount(shop, p.getId());
        m.setSaleCount(sold + (p.getPackageName() == null ? "" : p.getPackageName()));
        m.setSalePackageCount(String.valueOf(sold));
        m.setPakcagePrice(p.getPrice());
        m.setPriceKg(p.getPrice_Kg());
        m.setSupportOp(supportOp(p));
        m.setStatusDesc(p.getStatus().name());
        m.setSpecial(p.isSpecial());
        m.setSpecialType(p.getSpecialType());
        m.setSpecialAuth(Boolean.TRUE.equals(p.getSpecialAuth()));
        m.setOriginName(p.getOriginName());
        m.setSaleType(p.getSaleType());
        m.setDefectiveRate(p.getDefectiveRate());
        m.setPackageName(p.getPackageName());
        return m;
    }

    /** 按状态和标题关键字筛选 */
    private static Object findMyList(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int status = c.intParam("status");
        String keywords = c.param("keywords") == null ? "" : c.param("keywords").trim();
        List<SpMyShopProductListModel> list = new ArrayList<>();
        for (SpMyShopProductDetailModel p : shop.Products) {
            if (p.getStatus().getValue() == status && p.getTitle().contains(keywords)) {
                list.add(listModel(shop, p));
            }
        }
        return list;
    }

    /** 普通（非好货）商品，状态在 status 的位中 */
    private static Object findMyCommonList(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int status = c.intParam("status");
        List<SpMyShopProductListModel> list = new ArrayList<>();
        for (SpMyShopProductDetailModel p : shop.Products) {
            if (!p.isSpecial() && (p.getStatus().getValue() & status) != 0) {
                list.add(listModel(shop, p));
            }
        }
        return list;
    }

    private static SpMyShopProductDetailModel details(SpMyShopProductDetailModel p) {
        if (p.getImgs() == null) {
            p.setImgs(new ArrayList<SmFileInfoModel>());
        }
        if (p.getDescriptionHtml() == null) {
            p.setDescriptionHtml(p.getDescription());
        }
        if (p.getSpecialAuth() == null) {
            p.setSpecialAuth(false);
        }
        return p;
    }

    private static Object productDetail(Call c) throws Fail {
        Store.Shop shop = c.shop();
        SpMyShopProductDetailModel p = details(product(c, c.intParam("shopProductId")));
        PmProductDetailModel m = new PmProductDetailModel();
        m.setShopProductId(p.getId());
        m.setMainImgUrl(mainImgUrl(p));
        List<String> urls = new ArrayList<>();
        for (SmFileInfoModel img : p.getImgs()) {
            urls.add(img.getFileUrl());
        }
        m.setImgUrls(urls);
        m.setTitle(p.getTitle());
        m.setPackageType(p.getPackageType());
        m.setPackageName(p.getPackageName());
        m.setPrice(p.getPrice());
        m.setPrice_Kg(p.getPrice_Kg());
        m.setPackageWeight(p.getPackageWeight());
        m.setStockCount(p.getStockCount());
        int sold = saleCount(shop, p.getId());
        m.setSaleCount(String.valueOf(sold));
        m.setSalePackageCount(String.valueOf(sold));
        m.setOriginPlace(p.getOriginName());
        m.setShopId(shop.ShopId);
        m.setShopName(shop.ShopName);
        m.setShopImgUrl(shop.ImgUrl);
        m.setShopLinkPhone(shop.LinkMobilePhone);
        m.setShopBond(shop.IsBond);
        m.setInner(p.isInner());
        m.setDescription(p.getDescription());
        m.setDescriptionHtml(p.getDescriptionHtml());
        m.setSupportOp(supportOp(p));
        m.setSpecial(p.isSpecial());
        m.setSpecialType(p.getSpecialType());
        m.setSpecialAuth(p.getSpecialAuth());
        m.setSmallTypeCode(p.getSmallTypeCode());
        m.setTypeGradeName(p.getTypeGradeName());
        m.setFreight(p.getFreight());
        m.setFirstFreight(p.getFirstFreight());
        m.setAddPerFreight(p.getAddPerFreight());
        m.setReceiptType(p.getReceiptType());
        m.setStatus(p.getStatus());
        m.setOnSale(p.getStatus() == ShopProductStatusEnum.出售中);
        m.setSaleType(p.getSaleType());
        m.setDefectiveRate(p.getDefectiveRate());
        return m;
    }

    private static String typeName(Call c, String code) throws Fail {
        for (PmProductTypeListModel t : c.store.ProductTypes) {
            if (t.getCode().equals(code)) {
                return t.getName();
            }
        }
        throw new Fail("TYPE_NOT_EXIST", "商品品类不存在");
    }

    private static float number(Call c, String name) throws Fail {
        String v = c.param(name);
        try {
            return v == null || v.isEmpty() ? 0 : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：" + name);
        }
    }

    /** 新增（MainInfo.Id 为 0）或修改商品；IsOnSale 决定放上架还是放入仓库 */
    private static Object addAndUpdate(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int id = (int) number(c, "MainInfo.Id");
        SpMyShopProductDetailModel old = id == 0 ? null : product(c, id);
        SpMyShopProductDetailModel p = new SpMyShopProductDetailModel();
        String title = c.param("MainInfo.Title");
        if (title == null || title.trim().isEmpty()) {
            throw new Fail("PARAM_NULL", "商品名称不能为空");
        }
        p.setTitle(title.trim());
        p.setBigTypeCode(c.param("MainInfo.BigTypeCode"));
        p.setBigTypeName(typeName(c, p.getBigTypeCode()));
        p.setSmallTypeCode(c.param("MainInfo.SmallTypeCode"));
        p.setSmallTypeName(typeName(c, p.getSmallTypeCode()));
        if (!p.getSmallTypeCode().startsWith(p.getBigTypeCode())) {
            throw new Fail("TYPE_NOT_EXIST", "商品小类不属于所选大类");
        }
        p.setTypeGradeCode(c.param("MainInfo.TypeGradeCode"));
        p.setTypeGradeName(c.param("MainInfo.TypeGradeName"));
        List<SmFileInfoModel> imgs = new ArrayList<>();
        for (int i = 0; c.param("MainInfo.Imgs[" + i + "].FileKey") != null; i++) {
            Store.StoredFile file = c.store.filesByKey.get(c.param("MainInfo.Imgs[" + i + "].FileKey"));
            if (file == null) {
                throw new Fail("FILE_NOT_EXIST", "图片不存在");
            }
            SmFileInfoModel img = new SmFileInfoModel();
            img.setFileType((int) number(c, "MainInfo.Imgs[" + i + "].FileType"));
            img.setFileKey(file.Model.getFileKey());
            img.setFileUrl(file.Model.getFileUrl());
            img.setExtensionName(c.param("MainInfo.Imgs[" + i + "].ExtensionName"));
            img.setAliasFileName(c.param("MainInfo.Imgs[" + i + "].AliasFileName"));
            img.setFileLength(file.Data.length);
            img.setImageWidth((int) number(c, "MainInfo.Imgs[" + i + "].ImageWidth"));
            img.setImageHeight((int) number(c, "MainInfo.Imgs[" + i + "].ImageHeight"));
            img.setMd5(file.Model.getMd5());
            imgs.add(img);
        }
        if (imgs.isEmpty()) {
            throw new Fail("PARAM_NULL", "请上传商品图片");
        }
        p.setImgs(imgs);
        p.setPrice(number(c, "MainInfo.Price"));
        if (p.getPrice() <= 0) {
            throw new Fail("PARAM_ILLEGAL", "商品价格必须大于0");
        }
        p.setPackageWeight(number(c, "MainInfo.PackageWeight"));
        if (p.getPackageWeight() <= 0) {
            throw new Fail("PARAM_ILLEGAL", "商品规格必须大于0");
        }
        p.setSaleType(saleType((int) number(c, "MainInfo.SaleType")));
        // 只有按公斤卖时 Price_Kg 随请求送来，其余按价格除以规格算出
        p.setPrice_Kg(c.param("MainInfo.Price_Kg") != null ? number(c, "MainInfo.Price_Kg") : p.getPrice() / p.getPackageWeight());
        p.setSpecial(Boolean.parseBoolean(c.param("MainInfo.IsSpecial")));
        p.setStockCount((int) number(c, "MainInfo.StockCount"));
        if (p.isSpecial() && p.getStockCount() <= 0) {
            throw new Fail("PARAM_ILLEGAL", "库存必须大于0");
        }
        p.setInner("True".equals(c.param("MainInfo.isInner")));
        p.setOriginCode(c.param("MainInfo.OriginCode"));
        p.setOriginName(c.param("MainInfo.OriginName"));
        p.setPackageType(named(PackageTypeEnum.class, c.param("MainInfo.PackageType")));
        p.setReceiptType(named(OrderReceiptTypeEnum.class, c.param("MainInfo.ReceiptType")));
        p.setFreight(number(c, "MainInfo.Freight"));
        p.setDescription(c.param("MainInfo.Description"));
        p.setDescriptionHtml(p.getDescription());
        p.setSpecialType(c.param("MainInfo.SpecialType"));
        p.setSpecialAuth(old != null && Boolean.TRUE.equals(old.getSpecialAuth()));
        p.setDefectiveRate(number(c, "MainInfo.DefectiveRate"));
        p.setTemplateId((int) number(c, "MainInfo.TemplateId"));
        for (IdAndNameModel t : c.store.ProductTemplates) {
            if (t.getId() == p.getTemplateId()) {
                p.setTemplateName(t.getName());
            }
        }
        if (p.getTemplateId() != 0 && p.getTemplateName() == null) {
            throw new Fail("TEMPLATE_NOT_EXIST", "商品模板不存在");
        }
        p.setPackageName(c.param("MainInfo.PackageName"));
        p.setFirstFreight(number(c, "MainInfo.FirstFreight"));
        p.setAddPerFreight(number(c, "MainInfo.AddPerFreight"));
        p.setSaleAreaId((int) number(c, "MainInfo.SaleAreaId"));
        if (p.getSaleAreaId() != 0) {
            SpSaleAreaDetailModel area = SaleAreaApis.area(c, p.getSaleAreaId());
            p.setSaleAreaName(area.getName());
        }
        p.setStatus(Boolean.parseBoolean(c.param("IsOnSale")) ? ShopProductStatusEnum.出售中 : ShopProductStatusEnum.仓库中);
        if (old == null) {
            p.setId(nextId(c.store));
            shop.Products.add(0, p);
        } else {
            p.setId(id);
            shop.Products.set(shop.Products.indexOf(old), p);
        }
        return "OK";
    }

    /** 按常量名读取的枚举（包装类型、收货类型） */
    private static <E extends Enum<E>> E named(Class<E> type, String name) throws Fail {
        try {
            return Enum.valueOf(type, name);
        } catch (RuntimeException e) {
            throw new Fail("PARAM_ILLEGAL", "参数错误：" + type.getSimpleName());
        }
    }

    private static ProductSaleTypeEnum saleType(int value) throws Fail {
        for (ProductSaleTypeEnum t : ProductSaleTypeEnum.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        throw new Fail("PARAM_ILLEGAL", "销售类型错误");
    }

    private static int nextId(Store store) {
        int max = 0;
        for (Store.Shop shop : store.Shops) {
            for (SpMyShopProductDetailModel p : shop.Products) {
                max = Math.max(max, p.getId());
            }
        }
        return max + 1;
    }

    private static Object setStatus(Call c, ShopProductStatusEnum from, ShopProductStatusEnum to) throws Fail {
        SpMyShopProductDetailModel p = product(c, c.intParam("id"));
        if (p.getStatus() != from) {
            throw new Fail("STATUS_ERROR", "商品" + p.getStatus().name() + "，不能" + (to == ShopProductStatusEnum.出售中 ? "上架" : "下架"));
        }
        p.setStatus(to);
        return "OK";
    }

    private static Object del(Call c) throws Fail {
        int id = c.intParam("id");
        for (Iterator<SpMyShopProductDetailModel> it = c.shop().Products.iterator(); it.hasNext(); ) {
            if (it.next().getId() == id) {
                it.remove();
                return "OK";
            }
        }
        throw new Fail("PRODUCT_NOT_EXIST", "商品不存在");
    }

    /** bigTypeCode 为 null 时是全部大类（两位编码），否则是该大类下的小类 */
    private static Object types(Call c, String bigTypeCode) throws Fail {
        c.session();
        List<PmProductTypeListModel> list = new ArrayList<>();
        for (PmProductTypeListModel t : c.store.ProductTypes) {
            if (bigTypeCode == null ? t.getCode().length() == 2
                    : t.getCode().length() == 4 && t.getCode().startsWith(bigTypeCode)) {
                list.add(t);
            }
        }
        return list;
    }

    /** 商品特性（等级），各小类相同；不存在的小类报错 */
    private static Object findProductTypeGrade(Call c) throws Fail {
        c.session();
        String code = c.param("typeCode");
        if (code == null || code.length() != 4) {
            throw new Fail("TYPE_NOT_EXIST", "商品品类不存在");
        }
        typeName(c, code);
        List<CodeNameModel> list = new ArrayList<>();
        for (CodeNameModel g : c.store.ProductTypeGrades) {
            list.add(new CodeNameModel(g.getCode(), g.getName()));
        }
        return list;
    }
}
