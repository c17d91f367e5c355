/*
 * Describes one package by a title, a total price, an item count and a total weight. All four are
 * stored exactly as set, with no derivation between them.
 */
package com.galrilix.model;

public class SaPickingListModel {
    private String Title;//包裹描述
    /**
     * Stored as float, so amounts keep only about seven significant digits and a value like 0.1 is
     * held as the nearest float. Converting it to double or to a string can show extra digits.
     */
    private float PackagePrice;//包裹总价
    private int PackageCount;//单品数量
    private float PackageWeight;//包裹总重量

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public float getPackagePrice() {
        return PackagePrice;
    }

    public void setPackagePrice(float packagePrice) {
        PackagePrice = packagePrice;
    }

    public int getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(int packageCount) {
        PackageCount = packageCount;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        PackageWeight = packageWeight;
    }

    @Override
    public String toString() {
        return "SaPickingListModel{" +
                "Title='" + Title + '\'' +
                ", PackagePrice=" + PackagePrice +
                ", PackageCount=" + PackageCount +
                ", PackageWeight=" + PackageWeight +
                '}';
    }
}
