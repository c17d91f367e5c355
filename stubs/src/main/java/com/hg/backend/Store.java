package com.hg.backend;

import com.galrilix.model.BalanceListModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.FileModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.OffStaOrderListModel;
import com.galrilix.model.OrderPrintStatusEnum;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaRecordFlowTypeEnum;
import com.galrilix.model.SaRefundDetailModel;
import com.galrilix.model.SaRefundWeightDiffDetailModel;
import com.galrilix.model.ShipperModel;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopTypeModel;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmMessageListModel;
import com.galrilix.model.SmOriginPlaceModel;
import com.galrilix.model.SpEntAuthInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpPerAuthInfoModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpSaleAreaDetailModel;
import com.galrilix.model.SpShopDeliveryModel;
import com.galrilix.model.SpShopUserListModel;
import com.galrilix.model.TraceModel;
import com.galrilix.model.UpdateVersionModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: its in-memory data. The seed file (stubs/seed.json) is read into
 * this class by Gson, so its keys are the field names below and, inside records, the app's model
 * fields. Sessions, signs and uploaded files exist only in memory.
 */
public class Store {

    public static class Account {
        public int UserId;
        public String MobilePh;
        public String Pwd;
    }

    /** A shop with its records; UserId is the account that owns it. */
    public static class Shop {
        public int ShopId;
        public int UserId;
        public String ShopName;
        public String ImgUrl;
        public String Description;
        public String LinkMobilePhone;
        public boolean IsAuth;
        public boolean IsGuarantee;
        public boolean IsBond;
        public String BondStatus;
        public boolean IsInner;
        /** 是否有店员管理权限，1：有，0：无 */
        public int OffRight;
        /** 今日、昨日交易额 */
        public double TTranMoney;
        public double YTranMoney;
        public float RecentIncome;
        public int TodayCustomerCount;
        public int YesterdayCustomerCount;
        public List<SpMyShopProductDetailModel> Products = new ArrayList<>();
        public List<Order> Orders = new ArrayList<>();
        public List<SpPreOrderDetailWsModel> PreOrders = new ArrayList<>();
        /** 预售单的状态等（PreSaleApis），与 PreOrders 同 Id */
        public List<PreSaleApis.PreOrderState> PreOrderStates = new ArrayList<>();
        public List<SmMessageListModel> Messages = new ArrayList<>();
        /** 资金流水：收入加、支出减，合计为可提现余额 */
        public List<BalanceListModel> Balances = new ArrayList<>();
        /** 店铺资料、入驻审核、认证、子管理员与提货地址（ShopApis）；未提交的认证为 null */
        public String MainMarket;
        public String DescriptionHtml;
        public String MarketCode;
        public String Stall;
        public String LinkMan;
        public String LinkQQ;
        public String LinkWx;
        public ShopSettleStatusEnum SettleStatus;
        public SpPerAuthInfoModel PerAuth;
        public SpEntAuthInfoModel EntAuth;
        public List<SpShopUserListModel> Users = new ArrayList<>();
        public SpShopDeliveryModel Delivery;

        /** 冻结金额；保证金的店铺类型（ShopTypes 的 Type），BondStatus 为 ShopBondStatusEnum 的名称 */
        public double FrozenMoney;
        public int BondType;
        public List<BankAccount> BankAccounts = new ArrayList<>();
        /** 已申请注销，等待客服处理 */
        public boolean CancelApplied;
        /** 销售区域模板 */
        public List<SpSaleAreaDetailModel> SaleAreas = new ArrayList<>();

        public double balance() {
            double sum = 0;
            for (BalanceListModel b : Balances) {
                sum += b.getFlowType() == SaRecordFlowTypeEnum.支出 ? -b.getMoney() : b.getMoney();
            }
            return sum;
        }

        /** 统计（StatisticsApis）：店铺的客户，订单的 BuyerName 即客户的 Name */
        public List<Customer> Customers = new ArrayList<>();
        /** 线下摊位的编号、名称与交易流水 */
        public String OffWsCode;
        public String OffWsName;
        public List<OffOrder> OffOrders = new ArrayList<>();
    }

    public static class Customer {
        public int UserId;
        public String Name;
        public String MobilePh;
    }

    /** 线下摊位的一条交易流水，Time 为交易时间 yyyy-MM-dd HH:mm:ss */
    public static class OffOrder extends OffStaOrderListModel {
        public String Time;
    }

    /** 提现账户：列表所示，及添加时提交的内容；ValidTime 之后生效 */
    public static class BankAccount extends BankAccountListModel {
        public String CardNo;
        public String Name;
        public String ProvinceCode;
        public String CityCode;
        public String CountyCode;
        public String BankBranch;
    }

    public static class Session {
        public final int UserId;
        /** 0 until switchShop. */
        public int ShopId;

        Session(int userId) {
            UserId = userId;
        }
    }

    /**
     * 订单：详情模型加上后台另记的打印状态、当面付标记、物流轨迹（新的在前）和退款；退款的 OrderItem
     * 只记 ItemId。SupportOp 与金额合计由 OrderApis 按状态与明细算出。
     */
    public static class Order extends SaOrderDetailModel {
        public OrderPrintStatusEnum PrintStatus = OrderPrintStatusEnum.不能打印;
        /** 当面付订单：商米 POS 轮询打印它的出门单 */
        public boolean IsF2F;
        public List<TraceModel> Traces = new ArrayList<>();
        public List<SaRefundDetailModel> Refunds = new ArrayList<>();
        public List<SaRefundWeightDiffDetailModel> WeightDiffRefunds = new ArrayList<>();
    }

    /** 快递公司：运单号以某个 Prefixes 开头即识别为该公司 */
    public static class Shipper extends ShipperModel {
        public List<String> Prefixes = new ArrayList<>();
    }

    /** An uploaded file: its model and its bytes. */
    public static class StoredFile {
        public FileModel Model;
        public byte[] Data;
    }

    public List<Account> Accounts = new ArrayList<>();
    public List<Shop> Shops = new ArrayList<>();
    public String ProvinceCityVersion;
    /** 省市区：省两位编码，市为省编码加两位，区为市编码加两位 */
    public List<CodeNameModel> ProvinceCities = new ArrayList<>();
    public String OriginPlaceVersion;
    /** 产地：CountryCode 1 进口、2 国产；两位编码为一级，加两位为二级 */
    public List<SmOriginPlaceModel> OriginPlaces = new ArrayList<>();
    /** 保证金收款账户、市场参考价、特价类型（PreSaleApis） */
    public PreSaleApis.Data PreSale = new PreSaleApis.Data();
    /** 商品品类：两位编码为大类，加两位为小类 */
    public List<PmProductTypeListModel> ProductTypes = new ArrayList<>();
    public List<SmBankListModel> Banks = new ArrayList<>();
    /** 市场（店铺所在市场的可选项） */
    public List<CodeNameModel> Markets = new ArrayList<>();
    /** 收支明细的筛选位：流水类型名 -> 位值（13 位） */
    public Map<String, Integer> BalanceTypeBits = new HashMap<>();
    /** 店铺类型及其保证金 */
    public List<ShopTypeModel> ShopTypes = new ArrayList<>();
    /** 最新版本（检查更新的回复）；Length 由下载内容算出 */
    public UpdateVersionModel Update;
    public List<Shipper> Shippers = new ArrayList<>();
    /** 商品特性（等级），各小类通用 */
    public List<CodeNameModel> ProductTypeGrades = new ArrayList<>();
    /** 商品信息模板 */
    public List<IdAndNameModel> ProductTemplates = new ArrayList<>();

    public final transient Map<String, Session> sessions = new HashMap<>();
    /** sign -> the fileMd5 it was given for */
    public final transient Map<String, String> signs = new HashMap<>();
    /** fileMd5 (md5_length, as the app sends it) -> file */
    public final transient Map<String, StoredFile> filesByMd5 = new HashMap<>();
    /** FileKey -> file */
    public final transient Map<String, StoredFile> filesByKey = new HashMap<>();
    /** mobile number -> the last SMS code sent to it */
    public final transient Map<String, String> SmsCodes = new HashMap<>();
    /** ShopId -> the SMS code last sent for adding a withdrawal account */
    public final transient Map<Integer, String> verifyCodes = new HashMap<>();
    /** out_trade_no -> {ShopId, shop type} of a bond payment asked for */
    public final transient Map<String, int[]> bondPayRequests = new HashMap<>();

    static Store load(Gson gson, String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, Store.class);
        }
    }

    public Account account(String mobilePh) {
        for (Account a : Accounts) {
            if (a.MobilePh.equals(mobilePh)) {
                return a;
            }
        }
        return null;
    }

    public Shop shop(int shopId) {
        for (Shop s : Shops) {
            if (s.ShopId == shopId) {
                return s;
            }
        }
        return null;
    }

    public List<Shop> shopsOf(int userId) {
        List<Shop> list = new ArrayList<>();
        for (Shop s : Shops) {
            if (s.UserId == userId) {
                list.add(s);
            }
        }
        return list;
    }
}
