/*
 * Carries one product as shown in a shop's list and, while shopping, its cart state. This covers
 * ids, picture, title, origin, sale count, price and package data, special-supply fields and sale
 * type, plus client-side strings for count, money and unit price and two check flags. Getters and
 * setters pass values through with no validation or derived computation, except getStockCount,
 * which narrows the stored float to an int. Objects of this type are the items inside
 * SpShopIndexModel's Products and SpShopProductTypeWithItemModel's ProjectItems.
 */
package com.galrilix.model;

/**
 * Price and PackageWeight are boxed Floats and IsSpecialAuth is a boxed Boolean, so each can be
 * null; unboxing getPrice or getPackageWeight into a float without a check throws
 * NullPointerException when unset.
 */
public class SpShopProductListModel {
    /// <summary>
    ///     编号
    /// </summary>
    private int Id;
    /// <summary>
    ///     产品编号
    /// </summary>
    private int ProductId;
    /// <summary>
    ///     头像
    /// </summary>
    private String ImgUrl;
    /// <summary>
    ///     标题
    /// </summary>
    private String Title;
    /// <summary>
    ///     产地
    /// </summary>
    private String OriginPlace;
    /// <summary>
    ///     已购人数
    /// </summary>
    private String SaleCount;
    /// <summary>
    ///     产品价格
    /// </summary>
    private Float Price;
    /// <summary>
    ///     包装类型
    /// </summary>
    private PackageTypeEnum PackageType;
    /// <summary>
    ///     单件大小
    /// </summary>
    private Float PackageWeight;
    /// <summary>
    ///     购物车信息
    /// </summary>
    private int ShopCartCount;
    /// <summary>
    ///     所选择包装
    /// </summary>
    private String SalePackageCount;
    /// <summary>
    ///     当前斤价格
    /// </summary>
    private String Price_Kg;
    /**
     * 是否特供产品
     */
    private boolean IsSpecial;
    /**
     * 特供状态中文描述
     */
    private String SpecialStatusDesc;
    /**
     * 库存（仅勾选特供产品要传递）
     */
    private float StockCount;
    /**
     * 次品率（仅勾选特供产品要传递）
     */
    private double DefectiveRate;
    /**
     * 特供权限（null-待审核，true-有权限，false-无权限）
     */
    private Boolean IsSpecialAuth;

    /**
     * 包装名称
     */
    private String PackageName;

    /**
     * count, money and unitPice are Strings, so any arithmetic on them needs parsing first, and
     * Float.parseFloat throws on null or non-numeric text.
     */
    private String count;
    private String money;
    private String unitPice;//单价

    /**
     * Starts true rather than false, so a new object asks for the check until setNeedCheck(false)
     * is called.
     */
    private boolean isNeedCheck = true;//是否需要是否检测产品上下颗限制。默认检测
    /**
     * Also starts true, so a price counts as normal until setPriceNormal(false) is called.
     */
    private boolean isPriceNormal = true;//价格是否正常

    /**
     * sectionId reads 0 and typeName is null until set; toString prints neither.
     */
    private int sectionId;
    private String typeName;
    /**
     * 销售类型（0-有特供，1-无特供，2-仅特供）
     */
    private ProductSaleTypeEnum SaleType;

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * 特供权限（null-待审核，true-有权限，false-无权限）
     *
     * @return
     */
    public Boolean getSpecialAuth() {
        // The result has three states, so a plain if on it unboxes and throws on null; compare
        // with Boolean.TRUE or check for null first.
        return IsSpecialAuth;
    }

    public void setSpecialAuth(Boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    /**
     * 次品率（仅勾选特供产品要传递）
     *
     * @return
     */
    public double getDefectiveRate() {
        return DefectiveRate;
    }

    public void setDefectiveRate(double defectiveRate) {
        DefectiveRate = defectiveRate;
    }

    /**
     * 库存（仅勾选特供产品要传递）
     *
     * @return
     */
    public int getStockCount() {
        // Narrows the stored float by a cast, which drops the fraction toward zero: 12.7 gives 12
        // and -0.5 gives 0. Values beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE, and
        // NaN gives 0.
        return (int) StockCount;
    }

    /**
     * Takes a float although the getter returns an int, so a set-then-get round trip can lose the
     * fraction; for example, 3.5 reads back as 3, while toString shows the full float.
     */
    public void setStockCount(float stockCount) {
        StockCount = stockCount;
    }

    /**
     * 是否特供产品
     *
     * @return
     */
    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    /**
     * 特供状态中文描述
     *
     * @return
     */
    public String getSpecialStatusDesc() {
        return SpecialStatusDesc;
    }

    public void setSpecialStatusDesc(String specialStatusDesc) {
        SpecialStatusDesc = specialStatusDesc;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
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

    public String getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(String saleCount) {
        SaleCount = saleCount;
    }

    public Float getPrice() {
        return Price;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public Float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(Float packageWeight) {
        PackageWeight = packageWeight;
    }

    public int getShopCartCount() {
        return ShopCartCount;
    }

    public void setShopCartCount(int shopCartCount) {
        ShopCartCount = shopCartCount;
    }

    /**
     * 所选包装
     *
     * @return
     */
    public String getSalePackageCount() {
        return SalePackageCount;
    }

    public void setSalePackageCount(String salePackageCount) {
        SalePackageCount = salePackageCount;
    }

    /**
     * Price_Kg is held as text, unlike Price which is a Float, and this class does not keep the
     * two in step.
     */
    public String getPrice_Kg() {
        return Price_Kg;
    }

    public void setPrice_Kg(String price_Kg) {
        Price_Kg = price_Kg;
    }

    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    /**
     * Accepts null, so getSaleType may return null, and a switch on it would then throw
     * NullPointerException.
     */
    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public boolean isPriceNormal() {
        return isPriceNormal;
    }

    public void setPriceNormal(boolean priceNormal) {
        isPriceNormal = priceNormal;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnitPice() {
        return unitPice;
    }

    public void setUnitPice(String unitPice) {
        this.unitPice = unitPice;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Prints most fields, including StockCount as the raw float rather than the truncated int
        // from getStockCount; PackageName, sectionId and typeName are left out.
        return "SpShopProductListModel{" +
                "Id=" + Id +
                ", ProductId=" + ProductId +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", OriginPlace='" + OriginPlace + '\'' +
                ", SaleCount='" + SaleCount + '\'' +
                ", Price=" + Price +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                ", ShopCartCount=" + ShopCartCount +
                ", SalePackageCount='" + SalePackageCount + '\'' +
                ", Price_Kg='" + Price_Kg + '\'' +
                ", IsSpecial=" + IsSpecial +
                ", SpecialStatusDesc='" + SpecialStatusDesc + '\'' +
                ", StockCount=" + StockCount +
                ", DefectiveRate=" + DefectiveRate +
                ", IsSpecialAuth=" + IsSpecialAuth +
                ", count='" + count + '\'' +
                ", money='" + money + '\'' +
                ", unitPice='" + unitPice + '\'' +
                ", isNeedCheck=" + isNeedCheck +
                ", isPriceNormal=" + isPriceNormal +
                ", SaleType=" + SaleType +
                '}';
    }
}
