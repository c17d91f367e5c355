/*
 * Mutable holder for one summary: money, package count and refund totals, day averages, and two
 * name lists, each with its own count. Every value is stored exactly as the setter receives it,
 * and no method derives one field from another. The one read that changes a value is
 * getTotalPackageCount, which narrows the stored double to an int. toString prints the raw fields,
 * so it can show a fraction that the getter drops.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 统计_线下摊位首页
 */

public class Sta4RtIndexModel {
    /**
     * 摊位总收入
     */
    private double TotalMoney;
    /**
     * 总份数
     */
    private double TotalPackageCount;
    /**
     * 退款金额
     */
    private double TotalRefundMoney;
    /**
     * 品种数
     */
    private int TypeCount;
    /**
     * 品种名
     */
    private List<String> TypeNames;
    /**
     * 平均日收入
     */
    private double AvgDayMoney;
    /**
     * 平均日份数
     */
    private double AvgDayPackageCount;
    /**
     * 共同使用经营者
     */
    private int ShopCount;
    /**
     * 经营者姓名
     */
    private List<String> ShopNames;

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * Narrows the stored double with an int cast, which drops any fraction toward zero: 12.9 is
     * returned as 12 and -2.5 as -2. Values beyond int range clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE, and NaN becomes 0.
     */
    public int getTotalPackageCount() {
        return (int) TotalPackageCount;
    }

    /**
     * Takes a double although the getter yields an int, so the full value is kept and only reads
     * through getTotalPackageCount are truncated.
     */
    public void setTotalPackageCount(double totalPackageCount) {
        TotalPackageCount = totalPackageCount;
    }

    public double getTotalRefundMoney() {
        return TotalRefundMoney;
    }

    public void setTotalRefundMoney(double totalRefundMoney) {
        TotalRefundMoney = totalRefundMoney;
    }

    /**
     * TypeCount is stored on its own and is not checked against the size of TypeNames; a caller
     * that needs them to match must set both.
     */
    public int getTypeCount() {
        return TypeCount;
    }

    public void setTypeCount(int typeCount) {
        TypeCount = typeCount;
    }

    public List<String> getTypeNames() {
        return TypeNames;
    }

    public void setTypeNames(List<String> typeNames) {
        TypeNames = typeNames;
    }

    /**
     * The average is stored as given; this class does not divide any total by a day count.
     */
    public double getAvgDayMoney() {
        return AvgDayMoney;
    }

    public void setAvgDayMoney(double avgDayMoney) {
        AvgDayMoney = avgDayMoney;
    }

    public double getAvgDayPackageCount() {
        return AvgDayPackageCount;
    }

    public void setAvgDayPackageCount(double avgDayPackageCount) {
        AvgDayPackageCount = avgDayPackageCount;
    }

    /**
     * ShopCount, like TypeCount, is independent of ShopNames, so a count of 2 with a list of three
     * names is accepted.
     */
    public int getShopCount() {
        return ShopCount;
    }

    public void setShopCount(int shopCount) {
        ShopCount = shopCount;
    }

    public List<String> getShopNames() {
        return ShopNames;
    }

    public void setShopNames(List<String> shopNames) {
        ShopNames = shopNames;
    }

    @Override
    public String toString() {
        return "Sta4RtIndexModel{" +
                "TotalMoney=" + TotalMoney +
                ", TotalPackageCount=" + TotalPackageCount +
                ", TotalRefundMoney=" + TotalRefundMoney +
                ", TypeCount=" + TypeCount +
                ", TypeNames=" + TypeNames +
                ", AvgDayMoney=" + AvgDayMoney +
                ", AvgDayPackageCount=" + AvgDayPackageCount +
                ", ShopCount=" + ShopCount +
                ", ShopNames=" + ShopNames +
                '}';
    }
}
