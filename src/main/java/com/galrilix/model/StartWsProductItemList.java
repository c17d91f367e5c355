/*
 * Describes one product row: an id, a title, package weight, a sold package count, sale money and
 * refund money. It has no toString, so logging it prints only the default Object representation.
 */
package com.galrilix.model;

public class StartWsProductItemList {

    private int ShopProductId;
    private String Title;
    private double PackageWeight;
    private double SalePackageCount;
    private double SaleMoney;
    private double RefundMoney;

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int shopProductId) {
        ShopProductId = shopProductId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(double packageWeight) {
        PackageWeight = packageWeight;
    }

    /**
     * The count is stored as a double but returned as int by truncation, so a stored 7.99 reads
     * back as 7.
     */
    public int getSalePackageCount() {
        return (int) SalePackageCount;
    }

    public void setSalePackageCount(double salePackageCount) {
        SalePackageCount = salePackageCount;
    }

    public double getSaleMoney() {
        return SaleMoney;
    }

    public void setSaleMoney(double saleMoney) {
        SaleMoney = saleMoney;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }
}
