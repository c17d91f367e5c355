/*
 * Holds the summary of one pre-order listing as a row for SpPreOrderRtPageModel's list. It is a
 * flat mutable bean with one getter and setter per private field, and it does no validation and
 * derives no values. Prices come in two forms: MarketPrice is a double, but Price1 and Price2 are
 * strings, so any arithmetic on them needs parsing by the caller.
 */
package com.galrilix.model;

/**
 * 供应商预约上架列表
 */

public class SpPreOrderRtListModel {
    //商品预约上架Id
    private int Id;
    //主图
    private String ImgUrl;
    //标题
    private String Title;
    //可预约上架商品量
    private double CanPreOrderCount;
    //用户已预约商品量
    private double PreOrderCount;
    //包装类型
    private PackageTypeEnum PackageType;
    //规格
    private double PackageWeight;
    //成交数量
    private String MarketSaleCount;
    //市场价格
    private double MarketPrice;
    //售价1
    private String Price1;
    //售价2
    private String Price2;
    //是否可以要样品
    private boolean IsSample;
    //截止预约时间
    private String EndTime;
    //定金百分比
    private double DepsitPercent;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    /**
     * CanPreOrderCount and PreOrderCount are kept separately; no remaining amount is computed from
     * them here.
     */
    public double getCanPreOrderCount() {
        return CanPreOrderCount;
    }

    public void setCanPreOrderCount(double canPreOrderCount) {
        CanPreOrderCount = canPreOrderCount;
    }

    public double getPreOrderCount() {
        return PreOrderCount;
    }

    public void setPreOrderCount(double preOrderCount) {
        PreOrderCount = preOrderCount;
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
     * MarketSaleCount is a String, not a number, so it is returned exactly as set and cannot be
     * summed without parsing.
     */
    public String getMarketSaleCount() {
        return MarketSaleCount;
    }

    public void setMarketSaleCount(String marketSaleCount) {
        MarketSaleCount = marketSaleCount;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    /**
     * Price1 and Price2 are independent strings; nothing here orders them or links them to
     * MarketPrice or to SpPreOrderPriceModel entries.
     */
    public String getPrice1() {
        return Price1;
    }

    public void setPrice1(String price1) {
        Price1 = price1;
    }

    public String getPrice2() {
        return Price2;
    }

    public void setPrice2(String price2) {
        Price2 = price2;
    }

    /**
     * isSample and setSample form a bean property named sample over the IsSample field.
     */
    public boolean isSample() {
        return IsSample;
    }

    public void setSample(boolean sample) {
        IsSample = sample;
    }

    public double getDepsitPercent() {
        return DepsitPercent;
    }

    public void setDepsitPercent(double depsitPercent) {
        DepsitPercent = depsitPercent;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
