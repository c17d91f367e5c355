package com.hg.backend;

import com.galrilix.model.CodeNameModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.galrilix.model.PreOrderDelayStatusEnum;
import com.galrilix.model.PreOrderOpEnum;
import com.galrilix.model.PreOrderSampleTypeEnum;
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SaOrderIntentionListModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpPreOrderPriceModel;
import com.galrilix.model.SpPreOrderWsListModel;
import com.galrilix.model.StaSingleProductModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the shop's pre-sale listings (Shop.PreOrders, with the state the
 * model has no field for in Shop.PreOrderStates), the review, arrival notice, delayed arrival,
 * deposit voucher and the buyers' intentions without a deposit; also the market reference prices.
 */
class PreSaleApis {

    /** 预售与特价的公共数据（seed.json 的 "PreSale"） */
    static class Data {
        /** 保证金收款账户；金额按预售单算 */
        PreOrderBoundAccountModel BondAccount;
        /** 各小类的市场参考价 */
        List<MarketPrice> MarketPrices = new ArrayList<>();
        /** 特价类型 */
        List<CodeNameModel> SpecialReasons = new ArrayList<>();
    }

    static class MarketPrice {
        String SmallTypeCode;
        double Price1;
        double SaleCount1;
        double Price7;
        double SaleCount7;
    }

    /** 预售单的状态，与 Shop.PreOrders 中同 Id 的详情并存 */
    static class PreOrderState {
        int Id;
        PreOrderStatusEnum Status = PreOrderStatusEnum.待提交;
        /** 已付定金的预订量 */
        int PreOrderCount;
        PreOrderDelayStatusEnum DelayStatus = PreOrderDelayStatusEnum.无延期;
        String DelayArriveTime;
        String DelayReason;
        List<SmFileInfoModel> DelayFiles = new ArrayList<>();
        /** 保证金转账凭证 */
        List<SmFileInfoModel> Vouchers = new ArrayList<>();
        /** 无定金的意向预定 */
        List<SaOrderIntentionListModel> Intentions = new ArrayList<>();
    }

    static void register(Backend b) {
        b.route("GET /api/SpPreOrderWs?findAllMy", PreSaleApis::findAllMy);
        b.route("GET /api/SpPreOrderWs?findDetail4Edit", c -> withUrls(c, detail(c, c.intParam("id"))));
        b.route("GET /api/SpPreOrderRt?findDetail", PreSaleApis::findDetail);
        b.route("POST /api/SpPreOrderOp", PreSaleApis::edit);
        b.route("GET /api/SpPreOrderOp?commitApprove", PreSaleApis::commitApprove);
        b.route("GET /api/SpPreOrderOp?arriveNotice", PreSaleApis::arriveNotice);
        b.route("GET /api/SpPreOrderOp?delayArriveApply", PreSaleApis::delayArriveApply);
        b.route("GET /api/SpPreOrderOp?getBoundAccountInfo", PreSaleApis::getBoundAccountInfo);
        b.route("GET /api/SpPreOrderOp?commitTransferVoucher", PreSaleApis::commitTransferVoucher);
        b.route("GET /api/SaOrderIntention?findAllIntention", PreSaleApis::findAllIntention);
        b.route("GET /api/SaOrderIntention?setTag", PreSaleApis::setTag);
        b.route("GET /api/RankingSta?getSinglePriceAndSale", PreSaleApis::getSinglePriceAndSale);
    }

    private static SpPreOrderDetailWsModel detail(Call c, int id) throws Fail {
        for (SpPreOrderDetailWsModel d : c.shop().PreOrders) {
            if (d.getId() == id) {
                return d;
            }
        }
        throw new Fail("PREORDER_NOT_EXIST", "预售信息不存在");
    }

    private static PreOrderState state(Call c, int id) throws Fail {
        detail(c, id);
        for (PreOrderState s : c.shop().PreOrderStates) {
            if (s.Id == id) {
                return s;
            }
        }
        PreOrderState s = new PreOrderState();
        s.Id = id;
        c.shop().PreOrderStates.add(s);
        return s;
    }

    /** 待提交、审核未通过：编辑、提交审核；未交凭证时可缴纳保证金；进行中：未付订金订单、延期、到货通知 */
    private static int supportOp(PreOrderState s) {
        int op = 0;
        if (s.Status == PreOrderStatusEnum.待提交 || s.Status == PreOrderStatusEnum.审核未通过) {
            op |= PreOrderOpEnum.编辑.getValue() | PreOrderOpEnum.提交审核.getValue();
        }
        if (s.Vouchers.isEmpty() && (op != 0 || s.Status == PreOrderStatusEnum.审核中)) {
            op |= PreOrderOpEnum.缴纳保证金.getValue();
        }
        if (s.Status == PreOrderStatusEnum.进行中) {
            op |= PreOrderOpEnum.未付订金订单.getValue() | PreOrderOpEnum.延期到货申请.getValue()
                    | PreOrderOpEnum.到货通知.getValue();
        }
        if (s.Status == PreOrderStatusEnum.已结束) {
            op |= PreOrderOpEnum.未付订金订单.getValue();
        }
        return op;
    }

    /** 存的只有 FileKey，地址按存储的文件补上 */
    private static SpPreOrderDetailWsModel withUrls(Call c, SpPreOrderDetailWsModel d) {
        for (SmFileInfoModel f : d.getImgs()) {
            Store.StoredFile stored = c.store.filesByKey.get(f.getFileKey());
            f.setFileUrl(stored == null ? c.backend.baseUrl() + "/storage/" + f.getFileKey() : stored.Model.getFileUrl());
        }
        return d;
    }

    private static String unit(SpPreOrderDetailWsModel d) {
        return d.getPackageType() == PackageTypeEnum.散装 ? "公斤" : "箱";
    }

    /** status 为状态位的组合（全部 31）；新发布的在前 */
    private static Object findAllMy(Call c) throws Fail {
        int status = c.intParam("status");
        List<SpPreOrderWsListModel> list = new ArrayList<>();
        for (SpPreOrderDetailWsModel d : c.shop().PreOrders) {
            PreOrderState s = state(c, d.getId());
            if ((s.Status.getValue() & status) == 0) {
                continue;
            }
            withUrls(c, d);
            SpPreOrderWsListModel m = new SpPreOrderWsListModel();
            m.setId(d.getId());
            m.setEndTime(d.getEndTime());
            m.setStatusEnum(s.Status);
            m.setStatusDesc(s.Status.name());
            m.setTitle(d.getTitle());
            m.setImgUrl(d.getImgs().isEmpty() ? "" : d.getImgs().get(0).getFileUrl());
            SpPreOrderPriceModel p1 = d.getPrices().get(0);
            SpPreOrderPriceModel p2 = d.getPrices().get(1);
            m.setPrice1(p1.getMinValue() + "-" + p1.getMaxValue() + unit(d) + " " + p1.getPrice() + "元/" + unit(d));
            m.setPrice2(p2.getMinValue() + unit(d) + "以上 " + p2.getPrice() + "元/" + unit(d));
            m.setCount(s.PreOrderCount);
            m.setPackageType(d.getPackageType());
            m.setPackageWeight(d.getPackageWeight());
            list.add(0, m);
        }
        return list;
    }

    private static Object findDetail(Call c) throws Fail {
        SpPreOrderDetailWsModel d = withUrls(c, detail(c, c.intParam("id")));
        PreOrderState s = state(c, d.getId());
        Store.Shop shop = c.shop();
        SpPreOrderDetailRtModel m = new SpPreOrderDetailRtModel();
        m.setId(d.getId());
        m.setTitle(d.getTitle());
        m.setEndTime(d.getEndTime());
        m.setArriveTime(d.getArriveTime());
        List<String> urls = new ArrayList<>();
        for (SmFileInfoModel f : d.getImgs()) {
            urls.add(f.getFileUrl());
        }
        m.setImgUrls(urls);
        m.setMainImgUrl(urls.isEmpty() ? "" : urls.get(0));
        m.setPackageType(d.getPackageType());
        m.setPackageWeight(d.getPackageWeight());
        m.setPrices(d.getPrices());
        m.setPreOrderCount(s.PreOrderCount);
        m.setCanPreOrderCount(d.getStockCount() - s.PreOrderCount);
        m.setDepsitPercent(d.getDepsitPercent());
        m.setOriginPlace(d.getOriginName());
        m.setDescription(d.getDescription());
        m.setLinkMan(d.getLinkMan());
        m.setLinkPhone(d.getLinkPhone());
        m.setShopName(shop.ShopName);
        m.setShopId(shop.ShopId);
        m.setInner(d.isInner());
        m.setSupportOp(supportOp(s));
        m.setReceiptAddress(d.getReceiptType().name());
        m.setSampleAddress(d.getSampleType().name());
        m.setBigTypeCode(d.getBigTypeCode());
        m.setSmallTypeCode(d.getSmallTypeCode());
        m.setDelayStatus(s.DelayStatus);
        m.setDelayArriveTime(s.DelayArriveTime);
        return m;
    }

    private static String required(Call c, String name, String label) throws Fail {
        String v = c.param(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) {
            throw new Fail("PARAM_NULL", label + "未填写");
        }
        return v.trim();
    }

    private static float number(Call c, String name, String label) throws Fail {
        try {
            float v = Float.parseFloat(required(c, name, label));
            if (v < 0) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ILLEGAL", label + "不正确");
        }
    }

    private static <E extends Enum<E>> E named(Class<E> type, Call c, String name, String label) throws Fail {
        try {
            return Enum.valueOf(type, required(c, name, label));
        } catch (IllegalArgumentException e) {
            throw new Fail("PARAM_ILLEGAL", label + "不正确");
        }
    }

    /** 日期 yyyy-M-d（选择器不补零）；不合格式时 Fail */
    private static long day(String date, String label) throws Fail {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(date).getTime();
        } catch (ParseException e) {
            throw new Fail("PARAM_ILLEGAL", label + "不正确");
        }
    }

    /** prefix[i].* 的文件；FileKey 须是已上传的文件 */
    private static List<SmFileInfoModel> files(Call c, String prefix) throws Fail {
        List<SmFileInfoModel> list = new ArrayList<>();
        for (int i = 0; c.param(prefix + "[" + i + "].FileKey") != null; i++) {
            String key = c.param(prefix + "[" + i + "].FileKey");
            if (!c.store.filesByKey.containsKey(key)) {
                throw new Fail("FILE_NOT_EXIST", "文件不存在：" + key);
            }
            SmFileInfoModel f = new SmFileInfoModel();
            f.setFileKey(key);
            f.setFileType((int) number(c, prefix + "[" + i + "].FileType", "文件类型"));
            f.setExtensionName(c.param(prefix + "[" + i + "].ExtensionName"));
            f.setAliasFileName(c.param(prefix + "[" + i + "].AliasFileName"));
            f.setMd5(c.param(prefix + "[" + i + "].Md5"));
            list.add(f);
        }
        return list;
    }

    /** Detail.Id 为 0 时新建（待提交），否则修改本店待提交或审核未通过的预售；IsCommit 时提交审核 */
    private static Object edit(Call c) throws Fail {
        Store.Shop shop = c.shop();
        int id = c.intParam("Detail.Id");
        PreOrderState s = null;
        if (id != 0) {
            s = state(c, id);
            if (s.Status != PreOrderStatusEnum.待提交 && s.Status != PreOrderStatusEnum.审核未通过) {
                throw new Fail("STATUS_ERROR", "预售" + s.Status.name() + "，不能修改");
            }
        }
        SpPreOrderDetailWsModel d = new SpPreOrderDetailWsModel();
        d.setBigTypeCode(required(c, "Detail.BigTypeCode", "商品大类"));
        d.setBigTypeName(c.param("Detail.BigTypeName"));
        d.setSmallTypeCode(required(c, "Detail.SmallTypeCode", "商品小类"));
        d.setSmallTypeName(c.param("Detail.SmallTypeName"));
        d.setTypeGradeCode(required(c, "Detail.TypeGradeCode", "商品特性"));
        d.setTypeGradeName(c.param("Detail.TypeGradeName"));
        d.setTitle(required(c, "Detail.Title", "商品名称"));
        d.setImgs(files(c, "Detail.Imgs"));
        if (d.getImgs().isEmpty()) {
            throw new Fail("PARAM_NULL", "图片未上传");
        }
        d.setStockCount(number(c, "Detail.StockCount", "商品数量"));
        d.setInner(Boolean.parseBoolean(c.param("Detail.IsInner")));
        d.setOriginCode(required(c, "Detail.OriginCode", "产地"));
        d.setOriginName(c.param("Detail.OriginName"));
        d.setPackageWeight(number(c, "Detail.PackageWeight", "商品规格"));
        d.setPackageType(named(PackageTypeEnum.class, c, "Detail.PackageType", "包装"));
        d.setReceiptType(named(OrderReceiptTypeEnum.class, c, "Detail.ReceiptType", "收货方式"));
        d.setFreight(number(c, "Detail.Freight", "运费"));
        d.setDescription(required(c, "Detail.Description", "综合描述"));
        d.setArriveTime(required(c, "Detail.ArriveTime", "到货日期"));
        d.setEndTime(required(c, "Detail.EndTime", "预购截止日期"));
        if (day(d.getArriveTime(), "到货日期") <= day(d.getEndTime(), "预购截止日期")) {
            throw new Fail("PARAM_ILLEGAL", "到货日期应该在截止日期之后");
        }
        d.setDisplayOrigin(Boolean.parseBoolean(c.param("Detail.IsDisplayOrigin")));
        List<SpPreOrderPriceModel> prices = new ArrayList<>();
        for (int i = 0; c.param("Detail.Prices[" + i + "].Price") != null; i++) {
            SpPreOrderPriceModel p = new SpPreOrderPriceModel();
            p.setMinValue((int) number(c, "Detail.Prices[" + i + "].MinValue", "商品数量"));
            p.setMaxValue((int) number(c, "Detail.Prices[" + i + "].MaxValue", "商品数量"));
            p.setPrice(number(c, "Detail.Prices[" + i + "].Price", "商品价格"));
            if (p.getMinValue() > p.getMaxValue()) {
                throw new Fail("PARAM_ILLEGAL", "价格区间不正确");
            }
            prices.add(p);
        }
        if (prices.size() < 2) {
            throw new Fail("PARAM_NULL", "商品价格未填写");
        }
        d.setPrices(prices);
        d.setLinkMan(required(c, "Detail.LinkMan", "供应商名称"));
        d.setLinkPhone(required(c, "Detail.LinkPhone", "供应商联系电话"));
        int sample = (int) number(c, "Detail.SampleType", "样品");
        for (PreOrderSampleTypeEnum t : PreOrderSampleTypeEnum.values()) {
            if (t.getValue() == sample) {
                d.setSampleType(t);
            }
        }
        if (d.getSampleType() == null) {
            throw new Fail("PARAM_ILLEGAL", "样品不正确");
        }
        float percent = number(c, "Detail.DepsitPercent", "定金比例");
        if (percent <= 0 || percent >= 1) {
            throw new Fail("PARAM_ILLEGAL", "定金比例不正确");
        }
        d.setDepsitPercent(percent);
        if (id == 0) {
            for (Store.Shop sh : c.store.Shops) {
                for (SpPreOrderDetailWsModel o : sh.PreOrders) {
                    id = Math.max(id, o.getId());
                }
            }
            d.setId(id + 1);
            shop.PreOrders.add(d);
            s = state(c, d.getId());
        } else {
            d.setId(id);
            shop.PreOrders.set(shop.PreOrders.indexOf(detail(c, id)), d);
        }
        if (Boolean.parseBoolean(c.param("IsCommit"))) {
            s.Status = PreOrderStatusEnum.审核中;
        }
        return "OK";
    }

    /** 待提交或审核未通过的预售提交后为审核中 */
    private static Object commitApprove(Call c) throws Fail {
        PreOrderState s = state(c, c.intParam("id"));
        if (s.Status != PreOrderStatusEnum.待提交 && s.Status != PreOrderStatusEnum.审核未通过) {
            throw new Fail("STATUS_ERROR", "预售" + s.Status.name() + "，不能提交审核");
        }
        s.Status = PreOrderStatusEnum.审核中;
        return "OK";
    }

    /** 进行中的预售通知到货后结束 */
    private static Object arriveNotice(Call c) throws Fail {
        PreOrderState s = state(c, c.intParam("id"));
        if (s.Status != PreOrderStatusEnum.进行中) {
            throw new Fail("STATUS_ERROR", "预售" + s.Status.name() + "，不能通知到货");
        }
        s.Status = PreOrderStatusEnum.已结束;
        return "OK";
    }

    /** 进行中且未申请过延期的预售；延期后的日期须在原到货日期之后 */
    private static Object delayArriveApply(Call c) throws Fail {
        int id = c.intParam("id");
        SpPreOrderDetailWsModel d = detail(c, id);
        PreOrderState s = state(c, id);
        if (s.Status != PreOrderStatusEnum.进行中 || s.DelayStatus != PreOrderDelayStatusEnum.无延期) {
            throw new Fail("STATUS_ERROR", "不能申请延期到货");
        }
        String time = required(c, "delayTime", "延期到货日期");
        if (day(time, "延期到货日期") <= day(d.getArriveTime(), "到货日期")) {
            throw new Fail("PARAM_ILLEGAL", "延期到货日期应在原到货日期之后");
        }
        List<SmFileInfoModel> files = files(c, "files");
        if (files.isEmpty()) {
            throw new Fail("PARAM_NULL", "信息不全");
        }
        s.DelayStatus = PreOrderDelayStatusEnum.审核中;
        s.DelayArriveTime = time;
        s.DelayReason = c.param("reason");
        s.DelayFiles = files;
        return "OK";
    }

    /** 保证金：可供数量 × 首档价格 × 定金比例 */
    private static Object getBoundAccountInfo(Call c) throws Fail {
        SpPreOrderDetailWsModel d = detail(c, c.intParam("preOrderId"));
        PreOrderBoundAccountModel account = c.store.PreSale.BondAccount;
        PreOrderBoundAccountModel m = new PreOrderBoundAccountModel();
        m.setBound(Math.round(d.getStockCount() * d.getPrices().get(0).getPrice() * d.getDepsitPercent() * 100) / 100f);
        m.setBankAccount(account.getBankAccount());
        m.setBankNo(account.getBankNo());
        return m;
    }

    private static Object commitTransferVoucher(Call c) throws Fail {
        PreOrderState s = state(c, c.intParam("preOrderId"));
        if ((supportOp(s) & PreOrderOpEnum.缴纳保证金.getValue()) == 0) {
            throw new Fail("STATUS_ERROR", "不需要缴纳保证金");
        }
        List<SmFileInfoModel> files = files(c, "files");
        if (files.isEmpty()) {
            throw new Fail("PARAM_NULL", "凭证未上传");
        }
        s.Vouchers = files;
        return "OK";
    }

    /** shopProductId 为 0 时是本店全部预售的意向预定 */
    private static Object findAllIntention(Call c) throws Fail {
        int id = c.intParam("shopProductId");
        List<SaOrderIntentionListModel> list = new ArrayList<>();
        if (id != 0) {
            list.addAll(state(c, id).Intentions);
        } else {
            for (PreOrderState s : c.shop().PreOrderStates) {
                list.addAll(s.Intentions);
            }
        }
        return list;
    }

    private static Object setTag(Call c) throws Fail {
        int id = c.intParam("id");
        for (PreOrderState s : c.shop().PreOrderStates) {
            for (SaOrderIntentionListModel m : s.Intentions) {
                if (m.getId() == id) {
                    m.setTag(Boolean.parseBoolean(c.param("isTag")));
                    return "OK";
                }
            }
        }
        throw new Fail("INTENTION_NOT_EXIST", "预定记录不存在");
    }

    /** 没有成交记录的小类各项为 0 */
    private static Object getSinglePriceAndSale(Call c) throws Fail {
        c.session();
        StaSingleProductModel m = new StaSingleProductModel();
        for (MarketPrice p : c.store.PreSale.MarketPrices) {
            if (p.SmallTypeCode.equals(c.param("smallTypeCode"))) {
                m.setPrice1(p.Price1);
                m.setSaleCount1(p.SaleCount1);
                m.setPrice7(p.Price7);
                m.setSaleCount7(p.SaleCount7);
            }
        }
        return m;
    }
}
