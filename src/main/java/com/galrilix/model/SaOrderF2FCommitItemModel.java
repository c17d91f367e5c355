/*
 * Describes one line of a commit request: a shop product id, a package count that may be
 * fractional, a unit price and a package type, all set without checks.
 */
package com.galrilix.model;

public class SaOrderF2FCommitItemModel {
    private int ShopProductId;
    private double PackageCount;
    private double Price;
    /**
     * Starts at 2, so an item sent without setPackageType carries that value; it is a raw int, not
     * the PackageTypeEnum used in SaOrderListItemModel.
     */
    private int PackageType = 2;


    public int getPackageType() {
        return PackageType;
    }

    public void setPackageType(int packageType) {
        PackageType = packageType;
    }

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int shopProductId) {
        ShopProductId = shopProductId;
    }

    public double getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(double packageCount) {
        PackageCount = packageCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    @Override
    public String toString() {
        return "SaOrderF2FCommitItemModel{" +
                "ShopProductId=" + ShopProductId +
                ", PackageCount=" + PackageCount +
                ", Price=" + Price +
                ", PackageType=" + PackageType +
                '}';
    }
}
