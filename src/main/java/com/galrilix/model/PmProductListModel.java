/*
 * Holds one product row for a product listing, with the shop, price, seven-day figures,
 * special-offer state and freight flags that a row needs. The class is a plain getter/setter bean.
 * The only getter that changes a value on the way out is getDefectiveRate, which truncates the
 * stored double to an int. Unlike the detail model, getSaleType has no fallback and returns
 * whatever was stored, including null.
 */
package com.galrilix.model;

/**
 * Does not implement Serializable, unlike PmProductDetailModel, so instances cannot go through
 * Java serialization as they stand.
 */
public class PmProductListModel {
    // 商品Id
    private int ShopProductId;
    // 商家Id
    private int ShopId;
    // 商品图片
    private String ImgUrl;
    // 商品标题
    private String Title;
    // 产地
    private String OriginPlace;
    // 包装类型
    private PackageTypeEnum PackageType;
    // 包裹重量
    private double PackageWeight;
    // 价格
    private double Price;
    // 销量
    private String SaleCount;
    // 商家名称
    private String ShopName;
    // 摊位名称
    private String ShopStall;
    // 站内商家
    private Boolean IsInner;
    // 入住商家
    private Boolean IsSettled;
    // 七日去尾均价
    private double Price7;
    // 七日销量
    private String Sale7;
    // 销量||新发布的商品
    private String SalePackageCount;
    // 公斤单价
    private double Price_Kg;
    // 上下架状态, 0为下架, 1为上架
    private Boolean IsOnSale;
    // 是否为特惠商品
    private Boolean IsSpecial;
    // 特惠状态名称
    private String SpecialStatusDesc;
    // 次品率
    private double DefectiveRate;
    // 是否特惠待遇商家
    private Boolean IsSpecialAuth;
    //首件运费(0:全额包邮,-1:全额不包邮)
    private float FirstFreight;
    //非首件运费(-1:按首件运费)
    private float AddPerFreight;

    /**
     * Same flag scheme as the detail model: check for 0 and -1 before using it as an amount.
     */
    public float getFirstFreight() {
        return FirstFreight;
    }

    public void setFirstFreight(float firstFreight) {
        FirstFreight = firstFreight;
    }

    /**
     * A value of -1 defers to FirstFreight and must be resolved before adding.
     */
    public float getAddPerFreight() {
        return AddPerFreight;
    }

    public void setAddPerFreight(float addPerFreight) {
        AddPerFreight = addPerFreight;
    }

    /**
     * Boolean wrapper, so it is null when unset; unboxing it without a check throws
     * NullPointerException.
     */
    public Boolean getSpecialAuth() {
        return IsSpecialAuth;
    }

    public void setSpecialAuth(Boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    /**
     * Casts to int, which truncates toward zero: 2.7 returns 2 and 0.9 returns 0.
     */
    public int getDefectiveRate() {
        return (int) DefectiveRate;
    }

    /**
     * Keeps full precision; only the getter truncates, and toString prints the untruncated value.
     */
    public void setDefectiveRate(double defectiveRate) {
        DefectiveRate = defectiveRate;
    }

    // 包装名
    private String PackageName;

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int shopProductId) {
        ShopProductId = shopProductId;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOriginPlace() {
        return OriginPlace;
    }

    public void setOriginPlace(String originPlace) {
        OriginPlace = originPlace;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public double getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(double packageWeight) {
        PackageWeight = packageWeight;
    }

    /**
     * A plain double, not derived from Price_Kg or PackageWeight here.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * Text rather than a number, so sorting or summing needs parsing first.
     */
    public String getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(String saleCount) {
        SaleCount = saleCount;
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

    public Boolean getInner() {
        return IsInner;
    }

    public void setInner(Boolean inner) {
        IsInner = inner;
    }

    public Boolean getSettled() {
        return IsSettled;
    }

    public void setSettled(Boolean settled) {
        IsSettled = settled;
    }

    /**
     * Primitive, so it reads 0.0 when the source gave no seven-day price.
     */
    public double getPrice7() {
        return Price7;
    }

    public void setPrice7(double price7) {
        Price7 = price7;
    }

    public String getSale7() {
        return Sale7;
    }

    public void setSale7(String sale7) {
        Sale7 = sale7;
    }

    /**
     * Also a String; it is stored apart from SaleCount and nothing here links the two.
     */
    public String getSalePackageCount() {
        return SalePackageCount;
    }

    public void setSalePackageCount(String salePackageCount) {
        SalePackageCount = salePackageCount;
    }

    public double getPrice_Kg() {
        return Price_Kg;
    }

    public void setPrice_Kg(double price_Kg) {
        Price_Kg = price_Kg;
    }

    /**
     * Null when unset, so callers must check before unboxing.
     */
    public Boolean getOnSale() {
        return IsOnSale;
    }

    public void setOnSale(Boolean onSale) {
        IsOnSale = onSale;
    }

    /**
     * A Boolean wrapper here but a primitive boolean in the detail model, so this one can be null.
     */
    public Boolean getSpecial() {
        return IsSpecial;
    }

    public void setSpecial(Boolean special) {
        IsSpecial = special;
    }

    public String getSpecialStatusDesc() {
        return SpecialStatusDesc;
    }

    public void setSpecialStatusDesc(String specialStatusDesc) {
        SpecialStatusDesc = specialStatusDesc;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    //1为按箱卖，2为按Kg卖，4为散装
    public ProductSaleTypeEnum SaleType;

    /**
     * Returns the public field as is, with no PackageType fallback, so this can be null.
     */
    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    @Override
    public String toString() {
        // Prints DefectiveRate untruncated and leaves out PackageName and SaleType.
        return "PmProductListModel{" +
                "ShopProductId=" + ShopProductId +
                ", ShopId=" + ShopId +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", OriginPlace='" + OriginPlace + '\'' +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                ", Price=" + Price +
                ", SaleCount='" + SaleCount + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", ShopStall='" + ShopStall + '\'' +
                ", IsInner=" + IsInner +
                ", IsSettled=" + IsSettled +
                ", Price7=" + Price7 +
                ", Sale7='" + Sale7 + '\'' +
                ", SalePackageCount='" + SalePackageCount + '\'' +
                ", Price_Kg=" + Price_Kg +
                ", IsOnSale=" + IsOnSale +
                ", IsSpecial=" + IsSpecial +
                ", SpecialStatusDesc='" + SpecialStatusDesc + '\'' +
                ", DefectiveRate=" + DefectiveRate +
                ", IsSpecialAuth=" + IsSpecialAuth +
                ", FirstFreight=" + FirstFreight +
                ", AddPerFreight=" + AddPerFreight +
                '}';
    }
}
