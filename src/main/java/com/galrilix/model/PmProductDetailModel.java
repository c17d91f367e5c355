/*
 * Holds the full detail of one shop product as a plain Serializable data object, with one
 * getter/setter pair per field and a toString that lists the fields. Only getSaleType does more
 * than read a field: when no sale type has been stored it derives one from PackageType and writes
 * it back into the field. Later reads then return that stored value, even if PackageType changes
 * afterwards. The numeric fields are primitives and read as 0, 0.0 or false when never set, while
 * the Boolean, String, List and enum fields read as null.
 */
package com.galrilix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, the whole object can only be written out if the
 * runtime List held in ImgUrls is serializable too; enum values always are.
 */
public class PmProductDetailModel implements Serializable {
    // 商品Id
    private int ShopProductId;
    // 主图
    private String MainImgUrl;
    // 图片
    private List<String> ImgUrls;
    // 标题
    private String Title;
    // 包装类型
    private PackageTypeEnum PackageType;
    // 商家销售价格
    private double Price;
    // kg计价价格
    private double Price_Kg;
    // 包裹重量
    private double PackageWeight;
    // 库存
    private int StockCount;
    // 总销量
    private String SaleCount;
    // 产地
    private String OriginPlace;
    // 商家名称
    private String ShopName;
    // 商家摊位
    private String ShopStall;
    // 商家Id
    private int ShopId;
    // 商家是否站内
    private Boolean IsInner;
    // 商家是否入住
    private Boolean IsSettled;
    // 详情信息
    private String Description;
    // 售后Id
    private int SupportOp;
    // 是否特降
    private boolean IsSpecial;
    // 特降类型
    private String SpecialType;
    /**
     * Held as text; nothing in this class checks or parses it.
     */
    private String SmallTypeCode;
    // 商品运费
    private double Freight;
    // 0不开发票 1开发票
    private OrderReceiptTypeEnum ReceiptType;
    /**
     * Plain text, set and read without any processing here.
     */
    private String TypeGradeName;
    /**
     * A String like SaleCount, so any numeric use needs parsing first.
     */
    private String SalePackageCount;
    /**
     * Kept next to the plain Description; nothing here keeps the two in step.
     */
    private String DescriptionHtml;
    // 商品状态
    private ShopProductStatusEnum Status;
    // 商家图标
    private String ShopImgUrl;
    // 商家电话
    private String ShopLinkPhone;
    // 商品是否上架
    private Boolean IsOnSale;
    // 是否已收藏
    private Boolean IsCollected;
    //1为按箱卖，2为按Kg卖，4为散装
    public ProductSaleTypeEnum SaleType;
    // 商家商品Id
    private int RefShopProductId;
    // 特价状态，0为未申请，1为申请中，2为审核通过，3为审核不通过，4为过期
    private int SpecialStatus;
    // 特惠申请状态说明
    private String SpecialStatusDesc;
    // 次品率
    private double DefectiveRate;
    // 是否特惠待遇商家
    private boolean IsSpecialAuth;
    // 商家是否交了保证金
    private boolean IsShopBond;
    // 商家全部商品数
    private int OnSaleProductCount;
    // 详细:这件商品被多少用户收藏了
    private int CollectUserCount;
    // 首件运费(0:全额包邮,-1:全额不包邮)
    private float FirstFreight;
    // 非首件运费(-1:按首件运费)
    private float AddPerFreight;
    // 包装名
    private String PackageName;

    /**
     * Returns the raw float with its flag values intact, so a caller must check for 0 and -1
     * before treating it as an amount.
     */
    public float getFirstFreight() {
        return FirstFreight;
    }

    public void setFirstFreight(float firstFreight) {
        FirstFreight = firstFreight;
    }

    /**
     * When this is -1 the charge defers to FirstFreight, so a caller totalling several items must
     * resolve that case before adding anything.
     */
    public float getAddPerFreight() {
        return AddPerFreight;
    }

    public void setAddPerFreight(float addPerFreight) {
        AddPerFreight = addPerFreight;
    }

    public int getOnSaleProductCount() {
        return OnSaleProductCount;
    }

    public void setOnSaleProductCount(int onSaleProductCount) {
        OnSaleProductCount = onSaleProductCount;
    }

    public int getCollectUserCount() {
        return CollectUserCount;
    }

    public void setCollectUserCount(int collectUserCount) {
        CollectUserCount = collectUserCount;
    }

    /**
     * Primitive field, so this reads false for a model that never had it set.
     */
    public boolean isShopBond() {
        return IsShopBond;
    }

    public void setShopBond(boolean shopBond) {
        IsShopBond = shopBond;
    }

    /**
     * Returns the full double; the list model's getter, by contrast, truncates the same kind of
     * value to an int.
     */
    public double getDefectiveRate() {
        return DefectiveRate;
    }

    public void setDefectiveRate(double defectiveRate) {
        DefectiveRate = defectiveRate;
    }

    public boolean isSpecialAuth() {
        return IsSpecialAuth;
    }

    public void setSpecialAuth(boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    /**
     * Returns the raw code with no range check, so a value outside 0 to 4 passes through
     * unchanged.
     */
    public int getSpecialStatus() {
        return SpecialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        SpecialStatus = specialStatus;
    }

    public String getSpecialStatusDesc() {
        return SpecialStatusDesc;
    }

    public void setSpecialStatusDesc(String specialStatusDesc) {
        SpecialStatusDesc = specialStatusDesc;
    }

    /**
     * Like ShopProductId this is a primitive int and reads 0 when never set.
     */
    public int getRefShopProductId() {
        return RefShopProductId;
    }

    public void setRefShopProductId(int refShopProductId) {
        RefShopProductId = refShopProductId;
    }

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int shopProductId) {
        ShopProductId = shopProductId;
    }

    public String getMainImgUrl() {
        return MainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        MainImgUrl = mainImgUrl;
    }

    /**
     * Returns the stored list itself, or null if none was set, so a caller that changes the list
     * also changes this model.
     */
    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    /**
     * Price and Price_Kg are separate fields; neither is derived from the other or from
     * PackageWeight here.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(double packageWeight) {
        PackageWeight = packageWeight;
    }

    public int getStockCount() {
        return StockCount;
    }

    public void setStockCount(int stockCount) {
        StockCount = stockCount;
    }

    /**
     * Sales count arrives as text, so comparisons or sums need parsing first.
     */
    public String getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(String saleCount) {
        SaleCount = saleCount;
    }

    public String getOriginPlace() {
        return OriginPlace;
    }

    public void setOriginPlace(String originPlace) {
        OriginPlace = originPlace;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopStall() {
        return ShopStall;
    }

    public void setShopStall(String shopStall) {
        ShopStall = shopStall;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    /**
     * Boolean wrapper that is null when unset; assigning it straight to a boolean throws
     * NullPointerException on auto-unboxing.
     */
    public Boolean getInner() {
        return IsInner;
    }

    public void setInner(Boolean inner) {
        IsInner = inner;
    }

    /**
     * Same null rule as getInner: check before unboxing.
     */
    public Boolean getSettled() {
        return IsSettled;
    }

    public void setSettled(Boolean settled) {
        IsSettled = settled;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    /**
     * Reads the same IsSpecial field as isSpecial(), and setIsSpecial writes the same field as
     * setSpecial, so either pair can be used.
     */
    public boolean getIsSpecial() {
        return IsSpecial;
    }

    public void setIsSpecial(boolean isSpecial) {
        IsSpecial = isSpecial;
    }

    public String getSpecialType() {
        return SpecialType;
    }

    public void setSpecialType(String specialType) {
        SpecialType = specialType;
    }

    public String getSmallTypeCode() {
        return SmallTypeCode;
    }

    public void setSmallTypeCode(String smallTypeCode) {
        SmallTypeCode = smallTypeCode;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    /**
     * Null until set; nothing here defaults it to a no-receipt value.
     */
    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    public String getTypeGradeName() {
        return TypeGradeName;
    }

    public void setTypeGradeName(String typeGradeName) {
        TypeGradeName = typeGradeName;
    }

    public String getSalePackageCount() {
        return SalePackageCount;
    }

    public void setSalePackageCount(String salePackageCount) {
        SalePackageCount = salePackageCount;
    }

    public String getDescriptionHtml() {
        return DescriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        DescriptionHtml = descriptionHtml;
    }

    /**
     * Null when unset, so switch statements on it need a null guard.
     */
    public ShopProductStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(ShopProductStatusEnum status) {
        Status = status;
    }

    public double getPrice_Kg() {
        return Price_Kg;
    }

    public void setPrice_Kg(double price_Kg) {
        Price_Kg = price_Kg;
    }

    public String getShopImgUrl() {
        return ShopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        ShopImgUrl = shopImgUrl;
    }

    public String getShopLinkPhone() {
        return ShopLinkPhone;
    }

    public void setShopLinkPhone(String shopLinkPhone) {
        ShopLinkPhone = shopLinkPhone;
    }

    /**
     * Null when unset, so a null check is needed before unboxing.
     */
    public Boolean getOnSale() {
        return IsOnSale;
    }

    public void setOnSale(Boolean onSale) {
        IsOnSale = onSale;
    }

    /**
     * Null when unset, so a null check is needed before unboxing.
     */
    public Boolean getCollected() {
        return IsCollected;
    }

    public void setCollected(Boolean collected) {
        IsCollected = collected;
    }

    /**
     * Returns the stored sale type, or on first need fills it in from PackageType and keeps the
     * result.
     */
    public ProductSaleTypeEnum getSaleType() {
        // The fallback runs only while the field is null; once it is filled, later PackageType
        // changes no longer affect the result.
        if (SaleType == null) {
            // A box package maps to 按箱卖 and every other package type maps to 散装, so 按kg卖 is never
            // derived here; PackageType must be set before this runs, since equals is called on
            // it.
            SaleType = getPackageType().equals(PackageTypeEnum.箱装) ? ProductSaleTypeEnum.按箱卖 : ProductSaleTypeEnum.散装;
        }
        return SaleType;
    }

    /**
     * Passing null clears the stored value, so the next getSaleType call derives it again from
     * PackageType.
     */
    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        // Reads the SaleType field directly rather than calling the getter, so it prints null
        // until a sale type is set or derived; PackageName is not included in the output.
        return "PmProductDetailModel{" +
                "ShopProductId=" + ShopProductId +
                ", MainImgUrl='" + MainImgUrl + '\'' +
                ", ImgUrls=" + ImgUrls +
                ", Title='" + Title + '\'' +
                ", PackageType=" + PackageType +
                ", Price=" + Price +
                ", Price_Kg=" + Price_Kg +
                ", PackageWeight=" + PackageWeight +
                ", StockCount=" + StockCount +
                ", SaleCount='" + SaleCount + '\'' +
                ", OriginPlace='" + OriginPlace + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", ShopStall='" + ShopStall + '\'' +
                ", ShopId=" + ShopId +
                ", IsInner=" + IsInner +
                ", IsSettled=" + IsSettled +
                ", Description='" + Description + '\'' +
                ", SupportOp=" + SupportOp +
                ", IsSpecial=" + IsSpecial +
                ", SpecialType='" + SpecialType + '\'' +
                ", SmallTypeCode='" + SmallTypeCode + '\'' +
                ", Freight=" + Freight +
                ", ReceiptType=" + ReceiptType +
                ", TypeGradeName='" + TypeGradeName + '\'' +
                ", SalePackageCount='" + SalePackageCount + '\'' +
                ", DescriptionHtml='" + DescriptionHtml + '\'' +
                ", Status=" + Status +
                ", ShopImgUrl='" + ShopImgUrl + '\'' +
                ", ShopLinkPhone='" + ShopLinkPhone + '\'' +
                ", IsOnSale=" + IsOnSale +
                ", IsCollected=" + IsCollected +
                ", SaleType=" + SaleType +
                ", RefShopProductId=" + RefShopProductId +
                ", SpecialStatus=" + SpecialStatus +
                ", SpecialStatusDesc='" + SpecialStatusDesc + '\'' +
                ", DefectiveRate=" + DefectiveRate +
                ", IsSpecialAuth=" + IsSpecialAuth +
                ", IsShopBond=" + IsShopBond +
                ", OnSaleProductCount=" + OnSaleProductCount +
                ", CollectUserCount=" + CollectUserCount +
                ", FirstFreight=" + FirstFreight +
                ", AddPerFreight=" + AddPerFreight +
                '}';
    }
}
