/*
 * Holds one refund record tied to an order item: the item, its sale type, package and per-kg
 * prices, package weight and count, two weight readings, weight and money differences, a refund
 * code and time, and image URLs. Every member is a plain accessor: each setter stores its argument
 * and each getter returns it, with no checks and no derived values. It is only a container, so any
 * consistency between the numbers comes from whoever fills it.
 */
package com.galrilix.model;

import java.util.List;

public class SaRefundWeightDiffDetailModel {

    /**
     * OrderItem : {}
     * SaleType : 1
     * Price_Package : 0
     * RefundBak : string
     * Price_Kg : 0
     * PackageWeight : 0
     * PackageCount : 0
     * YingFaWeight : 0
     * ShiFaWeight : 0
     * DiffWeight : 0
     * DiffMoney : 0
     * RefundCode : string
     * RefundTime : string
     * ImgUrls : [""]
     */

    private SaOrderListItemModel OrderItem;
    /**
     * SaleType is an enum, so only ProductSaleTypeEnum constants or null can be stored here, and
     * null means it was never set.
     */
    private ProductSaleTypeEnum SaleType;
    /**
     * Prices, weights, counts and differences from here through DiffMoney are Strings. Any sum or
     * comparison must parse them first and handle null, empty or non-numeric text, even though the
     * doc block shows them as 0.
     */
    private String Price_Package;
    private String RefundBak;
    private String Price_Kg;
    private String PackageWeight;
    private String PackageCount;
    private String YingFaWeight;
    private String ShiFaWeight;
    /**
     * DiffWeight and DiffMoney are only stored. Nothing here computes them from YingFaWeight,
     * ShiFaWeight or the prices, so they keep whatever value was set.
     */
    private String DiffWeight;
    private String DiffMoney;
    private String RefundCode;
    private String RefundTime;
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so an edit
     * through either side is seen by both. Null means no list was set.
     */
    private List<String> ImgUrls;

    public SaOrderListItemModel getOrderItem() {
        return OrderItem;
    }

    public void setOrderItem(SaOrderListItemModel orderItem) {
        OrderItem = orderItem;
    }

    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    public String getPrice_Package() {
        return Price_Package;
    }

    public void setPrice_Package(String price_Package) {
        Price_Package = price_Package;
    }

    public String getRefundBak() {
        return RefundBak;
    }

    public void setRefundBak(String refundBak) {
        RefundBak = refundBak;
    }

    public String getPrice_Kg() {
        return Price_Kg;
    }

    public void setPrice_Kg(String price_Kg) {
        Price_Kg = price_Kg;
    }

    public String getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(String packageWeight) {
        PackageWeight = packageWeight;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(String packageCount) {
        PackageCount = packageCount;
    }

    public String getYingFaWeight() {
        return YingFaWeight;
    }

    public void setYingFaWeight(String yingFaWeight) {
        YingFaWeight = yingFaWeight;
    }

    public String getShiFaWeight() {
        return ShiFaWeight;
    }

    public void setShiFaWeight(String shiFaWeight) {
        ShiFaWeight = shiFaWeight;
    }

    public String getDiffWeight() {
        return DiffWeight;
    }

    public void setDiffWeight(String diffWeight) {
        DiffWeight = diffWeight;
    }

    public String getDiffMoney() {
        return DiffMoney;
    }

    public void setDiffMoney(String diffMoney) {
        DiffMoney = diffMoney;
    }

    public String getRefundCode() {
        return RefundCode;
    }

    public void setRefundCode(String refundCode) {
        RefundCode = refundCode;
    }

    public String getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    @Override
    public String toString() {
        // The text runs from Price_Kg through ImgUrls, and the list prints through its own
        // toString.
        return "SaRefundWeightDiffDetailModel{" +
                "Price_Kg='" + Price_Kg + '\'' +
                ", PackageWeight='" + PackageWeight + '\'' +
                ", PackageCount='" + PackageCount + '\'' +
                ", YingFaWeight='" + YingFaWeight + '\'' +
                ", ShiFaWeight='" + ShiFaWeight + '\'' +
                ", DiffWeight='" + DiffWeight + '\'' +
                ", DiffMoney='" + DiffMoney + '\'' +
                ", RefundCode='" + RefundCode + '\'' +
                ", RefundTime='" + RefundTime + '\'' +
                ", ImgUrls=" + ImgUrls +
                '}';
    }
}
