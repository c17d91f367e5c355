/*
 * One customer row with an int user id, name, phone, and package, money and refund totals.
 * StartWsCustomer holds two lists of these rows. Values are stored as set, except that the package
 * count is narrowed to an int when it is read.
 */
package com.galrilix.model;

/**
 * 前十客户表
 */

public class StartWsCustomItemList {

    /**
     * Defaults to 0 when never set.
     */
    private int UserId;

    /**
     * 姓名
     */
    private String Name;
    /**
     * 电话
     */
    private String MobilePh;
    /**
     * 购买份数
     */
    private double OrderedPackageCount;
    /**
     * 购买总额
     */
    private double OrderedMoney;
    /**
     * 退款总额
     */
    private double RefundMoney;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    /**
     * The int cast drops any fraction toward zero, so a stored 4.8 reads back as 4, while toString
     * still prints 4.8.
     */
    public int getOrderedPackageCount() {
        return (int) OrderedPackageCount;
    }

    /**
     * Takes a double so that the full value is kept; only the getter truncates.
     */
    public void setOrderedPackageCount(double orderedPackageCount) {
        OrderedPackageCount = orderedPackageCount;
    }

    /**
     * Money values stay doubles, so no rounding happens here, and refund money is not subtracted
     * from ordered money.
     */
    public double getOrderedMoney() {
        return OrderedMoney;
    }

    public void setOrderedMoney(double orderedMoney) {
        OrderedMoney = orderedMoney;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    @Override
    public String toString() {
        return "StartWsCustomItemList{" +
                "UserId=" + UserId +
                ", Name='" + Name + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", OrderedPackageCount=" + OrderedPackageCount +
                ", OrderedMoney=" + OrderedMoney +
                ", RefundMoney=" + RefundMoney +
                '}';
    }
}
