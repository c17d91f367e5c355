/*
 * Holds the summary of one shop product as a list row: id, title, image, packaging, stock, sale
 * counts, package price, per-kilogram price, a bit field of supported operations, status text,
 * special flags, origin, sale type, a reference id, defect rate and a selection flag. The class
 * implements Serializable. Every value is filled and read through plain accessors that store it as
 * given, with no checks.
 */
package com.galrilix.model;

import java.io.Serializable;

public class SpMyShopProductListModel implements Serializable {
    //商品ID字段
    private int Id;
    //标题
    private String Title;
    //图片
    private String ImgUrl;
    //包装类型
    private PackageTypeEnum PackageType;
    //包装重量
    private float PackageWeight;
    //库存（个）
    private float StockCount;
    //销量（带单位）
    private String SaleCount;
    //件单价
    private float PakcagePrice;
    //商品支持的操作类型，二进制位标识
    private int SupportOp;
    //状态名称
    private String StatusDesc;
    //是否为特殊商品
    private boolean IsSpecial;
    //特殊商品类型
    private String SpecialType;
    //售卖数量(销量，原始数字)
    private String SalePackageCount;
    //产地
    private String OriginName;
    //销售类型
    private ProductSaleTypeEnum SaleType;
    //转换id
    private int RefId;
    //次果率
    private double DefectiveRate;
    //是否特殊商品认证
    private Boolean IsSpecialAuth;
    //包装名称
    private String PackageName;
    //每公斤价格
    private double PriceKg;
    /**
     * isSelect is a plain boolean that stays false until setSelect(true). It is not transient, so
     * it is part of the serialized form together with the product data.
     */
    private boolean isSelect;

    /**
     * IsSpecialAuth is a boxed Boolean that may be null, so unboxing getSpecialAuth() into a
     * boolean throws NullPointerException when the value was never set.
     */
    public Boolean getSpecialAuth() {
        return IsSpecialAuth;
    }

    public void setSpecialAuth(Boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    public double getDefectiveRate() {
        return DefectiveRate;
    }

    public void setDefectiveRate(double defectiveRate) {
        DefectiveRate = defectiveRate;
    }

    public int getRefId() {
        return RefId;
    }

    public void setRefId(int refId) {
        RefId = refId;
    }

    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public double getPriceKg() {
        return PriceKg;
    }

    public void setPriceKg(double priceKg) {
        PriceKg = priceKg;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        PackageWeight = packageWeight;
    }

    /**
     * StockCount is stored as a float, so a piece count of 12 reads back as 12.0f.
     */
    public float getStockCount() {
        return StockCount;
    }

    public void setStockCount(float stockCount) {
        StockCount = stockCount;
    }

    /**
     * SaleCount holds the sales figure with its unit as display text, while SalePackageCount holds
     * the raw number, also as a string; neither is parsed or derived from the other here.
     */
    public String getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(String saleCount) {
        SaleCount = saleCount;
    }

    /**
     * PakcagePrice is the per-package price as a float, kept apart from the double PriceKg;
     * neither is computed from PackageWeight here.
     */
    public float getPakcagePrice() {
        return PakcagePrice;
    }

    public void setPakcagePrice(float pakcagePrice) {
        PakcagePrice = pakcagePrice;
    }

    /**
     * Per the field comment, SupportOp packs the supported operations as bits of one int, and
     * callers test them with masks. For example, a value of 5 (binary 101) has bits 0 and 2 set
     * and bit 1 clear. This class does not define what each bit means.
     */
    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    public String getSpecialType() {
        return SpecialType;
    }

    public void setSpecialType(String specialType) {
        SpecialType = specialType;
    }

    public String getSalePackageCount() {
        return SalePackageCount;
    }

    public void setSalePackageCount(String salePackageCount) {
        SalePackageCount = salePackageCount;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        // Enum fields print through their own toString, and null strings print as null.
        return "SpMyShopProductListModel{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                ", StockCount=" + StockCount +
                ", SaleCount='" + SaleCount + '\'' +
                ", PakcagePrice=" + PakcagePrice +
                ", SupportOp=" + SupportOp +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", IsSpecial=" + IsSpecial +
                ", SpecialType='" + SpecialType + '\'' +
                ", SalePackageCount='" + SalePackageCount + '\'' +
                '}';
    }
}
