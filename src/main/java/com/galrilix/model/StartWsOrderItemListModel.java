/*
 * Describes one item line of an order: a title, package weight, an int package count, the item
 * money and the refund money. These are plain accessors, and toString is meant for logging.
 */
package com.galrilix.model;

public class StartWsOrderItemListModel {
    private String Title;
    private double PackageWeight;
    /**
     * Unlike the double-backed counts in the sibling models, this count is a true int, so its
     * setter and getter neither convert nor truncate.
     */
    private int PackageCount;
    private double ItemMoney;
    private double ItemRefundMoney;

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

    public int getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(int packageCount) {
        PackageCount = packageCount;
    }

    public double getItemMoney() {
        return ItemMoney;
    }

    public void setItemMoney(double itemMoney) {
        ItemMoney = itemMoney;
    }

    public double getItemRefundMoney() {
        return ItemRefundMoney;
    }

    public void setItemRefundMoney(double itemRefundMoney) {
        ItemRefundMoney = itemRefundMoney;
    }

    @Override
    public String toString() {
        // Wraps PackageCount, ItemMoney and ItemRefundMoney in single quotes even though they are
        // numbers. A count of 3 and money of 9.5 print as PackageCount='3' and ItemMoney='9.5'.
        return "StartWsOrderItemListModel{" +
                "Title='" + Title + '\'' +
                ", PackageWeight=" + PackageWeight +
                ", PackageCount='" + PackageCount + '\'' +
                ", ItemMoney='" + ItemMoney + '\'' +
                ", ItemRefundMoney='" + ItemRefundMoney + '\'' +
                '}';
    }
}
