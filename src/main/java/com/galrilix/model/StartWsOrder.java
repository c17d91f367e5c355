/*
 * Carries order figures split into an App side and an F2f side: money totals, order counts,
 * package counts and refund money, all stored as doubles. The money getters return the stored
 * double unchanged. The four count getters narrow it to int, so for counts the getter's type
 * differs from what the setter accepts. No field depends on another, and the object is only filled
 * and read through its accessors.
 */
package com.galrilix.model;

public class StartWsOrder {
    /**
     * 线上 总额
     */
    private double AppMoney;
    /**
     * 线下 总额
     */
    private double F2fMoney;

    /**
     * 线上 订单数
     */
    private double AppOrderCount;

    /**
     * 线下 订单数
     */
    private double F2fOrderCount;

    /**
     * 线上 订单包数
     */
    private double AppPackageCount;

    /**
     * 线下 订单包数
     */
    private double F2fPackageCount;

    /**
     * 线上退款金额
     */
    private double AppRefundMoney;

    /**
     * 线下退款金额
     */
    private double F2fRefundMoney;

    public double getAppMoney() {
        return AppMoney;
    }

    public void setAppMoney(double appMoney) {
        AppMoney = appMoney;
    }

    public double getF2fMoney() {
        return F2fMoney;
    }

    public void setF2fMoney(double f2fMoney) {
        F2fMoney = f2fMoney;
    }

    /**
     * Each count getter casts its stored double to int, which truncates toward zero. A stored 12.9
     * comes back as 12, NaN comes back as 0, and values beyond the int range clamp to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public int getAppOrderCount() {
        return (int) AppOrderCount;
    }

    public void setAppOrderCount(double appOrderCount) {
        AppOrderCount = appOrderCount;
    }

    public int getF2fOrderCount() {
        return (int) F2fOrderCount;
    }

    public void setF2fOrderCount(double f2fOrderCount) {
        F2fOrderCount = f2fOrderCount;
    }

    public int getAppPackageCount() {
        return (int) AppPackageCount;
    }

    public void setAppPackageCount(double appPackageCount) {
        AppPackageCount = appPackageCount;
    }

    public int getF2fPackageCount() {
        return (int) F2fPackageCount;
    }


    public void setF2fPackageCount(double f2fPackageCount) {
        F2fPackageCount = f2fPackageCount;
    }

    public double getAppRefundMoney() {
        return AppRefundMoney;
    }

    public void setAppRefundMoney(double appRefundMoney) {
        AppRefundMoney = appRefundMoney;
    }

    public double getF2fRefundMoney() {
        return F2fRefundMoney;
    }

    public void setF2fRefundMoney(double f2fRefundMoney) {
        F2fRefundMoney = f2fRefundMoney;
    }

    @Override
    public String toString() {
        // Prints the raw double fields rather than the int getter results, so a count set to 12
        // shows as 12.0 here.
        return "StartWsOrder{" +
                "AppMoney=" + AppMoney +
                ", F2fMoney=" + F2fMoney +
                ", AppOrderCount=" + AppOrderCount +
                ", F2fOrderCount=" + F2fOrderCount +
                ", AppPackageCount=" + AppPackageCount +
                ", F2fPackageCount=" + F2fPackageCount +
                ", AppRefundMoney=" + AppRefundMoney +
                ", F2fRefundMoney=" + F2fRefundMoney +
                '}';
    }
}
