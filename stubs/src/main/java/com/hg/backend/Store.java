package com.hg.backend;

import com.galrilix.model.BalanceListModel;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.FileModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaRecordFlowTypeEnum;
import com.galrilix.model.SmBankListModel;
import com.galrilix.model.SmMessageListModel;
import com.galrilix.model.SmOriginPlaceModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpSaleAreaDetailModel;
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
        public List<SaOrderDetailModel> Orders = new ArrayList<>();
        public List<SpPreOrderDetailWsModel> PreOrders = new ArrayList<>();
        public List<SmMessageListModel> Messages = new ArrayList<>();
        /** 资金流水：收入加、支出减，合计为可提现余额 */
        public List<BalanceListModel> Balances = new ArrayList<>();
        /** 销售区域模板 */
        public List<SpSaleAreaDetailModel> SaleAreas = new ArrayList<>();

        public double balance() {
            double sum = 0;
            for (BalanceListModel b : Balances) {
                sum += b.getFlowType() == SaRecordFlowTypeEnum.支出 ? -b.getMoney() : b.getMoney();
            }
            return sum;
        }
    }

    public static class Session {
        public final int UserId;
        /** 0 until switchShop. */
        public int ShopId;

        Session(int userId) {
            UserId = userId;
        }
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
    /** 商品品类：两位编码为大类，加两位为小类 */
    public List<PmProductTypeListModel> ProductTypes = new ArrayList<>();
    public List<SmBankListModel> Banks = new ArrayList<>();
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
