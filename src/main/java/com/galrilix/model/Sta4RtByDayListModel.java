/*
 * Holds one day's row of statistics: a date text, a trade total, a package count and a refund
 * total. Getters and setters pass values through with no rounding or checks.
 */
package com.galrilix.model;

/**
 * The money totals are doubles, so sums built from them can show binary rounding, such as 0.1 +
 * 0.2 printing as 0.30000000000000004; TotalPackageCount is an int.
 */
public class Sta4RtByDayListModel {
    /**
     * 查询日期
     */
    private String StaDay;
    /**
     * 交易金额（所有交易订单交易总额+到付费用）
     */
    private double TotalMoney;
    /**
     * 包装费用（交易数量转化为成为费用）
     */
    private int TotalPackageCount;
    /**
     * 退款金额（所有退款订单金额总额）
     */
    private double TotalRefundMoney;

    /**
     * 查询日期
     * @return
     */
    public String getStaDay() {
        // StaDay is plain text; no date format is parsed or enforced here.
        return StaDay;
    }

    public void setStaDay(String staDay) {
        StaDay = staDay;
    }

    /**
     * 交易金额（所有交易订单交易总额+到付费用）
     * @return
     */
    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * 包装费用（交易数量转化为成为费用）
     * @return
     */
    public int getTotalPackageCount() {
        return TotalPackageCount;
    }

    public void setTotalPackageCount(int totalPackageCount) {
        TotalPackageCount = totalPackageCount;
    }

    /**
     * 退款金额（所有退款订单金额总额）
     * @return
     */
    public double getTotalRefundMoney() {
        return TotalRefundMoney;
    }

    public void setTotalRefundMoney(double totalRefundMoney) {
        TotalRefundMoney = totalRefundMoney;
    }

    @Override
    public String toString() {
        return "Sta4RtByDayListModel{" +
                "StaDay='" + StaDay + '\'' +
                ", TotalMoney=" + TotalMoney +
                ", TotalPackageCount=" + TotalPackageCount +
                ", TotalRefundMoney=" + TotalRefundMoney +
                '}';
    }
}
