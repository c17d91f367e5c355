/*
 * Holds a dashboard-style summary: refund figures, a TTranMoney total, and several order, package,
 * product and customer counts. Most counts are stored as doubles, and their getters narrow to int.
 * AbRefundOrderCount is a genuine int, and ReOrderCustomerCount is returned as a double. No field
 * is computed from another, so consistency between them depends entirely on whoever calls the
 * setters.
 */
package com.galrilix.model;

public class StartWsSummary {
    private int AbRefundOrderCount; //异常退款订单数
    private double AbRefundMoney;
    private double TTranMoney;
    private double TOrderCount; // 线上+线下 订单数
    private double TPackageCount; // 线上+线下 订单包数
    private double TOnSaleProductCount; // 在售商品数
    private double TOrderedProductCount; // 销售商品数量
    private double TOrderCustomerCount; // 下单客户数
    private double TotalCustomerCount; // 客户总数
    private double ReOrderCustomerCount; // 复购客户数

    /**
     * This count is stored as an int, so it round-trips without conversion.
     */
    public int getAbRefundOrderCount() {
        return AbRefundOrderCount;
    }

    public void setAbRefundOrderCount(int abRefundOrderCount) {
        AbRefundOrderCount = abRefundOrderCount;
    }

    public double getAbRefundMoney() {
        return AbRefundMoney;
    }

    public void setAbRefundMoney(double abRefundMoney) {
        AbRefundMoney = abRefundMoney;
    }

    public double getTTranMoney() {
        return TTranMoney;
    }

    public void setTTranMoney(double tTranMoney) {
        TTranMoney = tTranMoney;
    }

    /**
     * This getter and the five count getters after it cast their double to int, truncating toward
     * zero. A stored 40.6 returns 40, and a value above Integer.MAX_VALUE returns
     * Integer.MAX_VALUE.
     */
    public int getTOrderCount() {
        return (int) TOrderCount;
    }

    public void setTOrderCount(double tOrderCount) {
        TOrderCount = tOrderCount;
    }

    public int getTPackageCount() {
        return (int) TPackageCount;
    }

    public void setTPackageCount(double tPackageCount) {
        TPackageCount = tPackageCount;
    }

    public int getTOnSaleProductCount() {
        return (int) TOnSaleProductCount;
    }

    public void setTOnSaleProductCount(double tOnSaleProductCount) {
        TOnSaleProductCount = tOnSaleProductCount;
    }

    public int getTOrderedProductCount() {
        return (int) TOrderedProductCount;
    }

    public void setTOrderedProductCount(double tOrderedProductCount) {
        TOrderedProductCount = tOrderedProductCount;
    }

    public int getTOrderCustomerCount() {
        return (int) TOrderCustomerCount;
    }

    public void setTOrderCustomerCount(double tOrderCustomerCount) {
        TOrderCustomerCount = tOrderCustomerCount;
    }

    public int getTotalCustomerCount() {
        return (int) TotalCustomerCount;
    }

    public void setTotalCustomerCount(double totalCustomerCount) {
        TotalCustomerCount = totalCustomerCount;
    }

    /**
     * Unlike the neighbouring count getters, this one returns the raw double, so a stored 5.0
     * reads back as 5.0 rather than 5.
     */
    public double getReOrderCustomerCount() {
        return ReOrderCustomerCount;
    }

    public void setReOrderCustomerCount(double reOrderCustomerCount) {
        ReOrderCustomerCount = reOrderCustomerCount;
    }

    /**
     * Lists only the T-prefixed, TotalCustomerCount and ReOrderCustomerCount fields.
     * AbRefundOrderCount and AbRefundMoney never appear in this output.
     */
    @Override
    public String toString() {
        return "StartWsSummary{" +
                "TTranMoney=" + TTranMoney +
                ", TOrderCount=" + TOrderCount +
                ", TPackageCount=" + TPackageCount +
                ", TOnSaleProductCount=" + TOnSaleProductCount +
                ", TOrderedProductCount=" + TOrderedProductCount +
                ", TOrderCustomerCount=" + TOrderCustomerCount +
                ", TotalCustomerCount=" + TotalCustomerCount +
                ", ReOrderCustomerCount=" + ReOrderCustomerCount +
                '}';
    }
}
