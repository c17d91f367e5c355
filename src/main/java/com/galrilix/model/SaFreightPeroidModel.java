/*
 * One settlement period: id, start and end times, package count, total freight, coupon discount,
 * actual payment, refund amount and refund status. All money is held as primitive double
 * defaulting to 0.0, and the times and refund status are raw Strings with no parsing. PayMoney is
 * stored as given and is not derived from Freight and DisCountFreight in this class.
 */
package com.galrilix.model;

/**
 * Description:
 * 一次结算{周期}
 */
public class SaFreightPeroidModel {
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * 退款金额
     */
    private double RefundMoney;

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    /**
     * 退款状态
     */
    private String RefundStatus;

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    /**
     * StartTime and EndTime bound the period as plain text; no ordering between them is checked
     * here.
     */
    private String StartTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    private String EndTime;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * 运单数量
     */
    private int PackageCount;

    public int getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(int packageCount) {
        PackageCount = packageCount;
    }

    /**
     * 总运费
     */
    private double Freight;

    /**
     * Freight, DisCountFreight and PayMoney are doubles, so sums of them can carry binary
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    /**
     * 优惠券减免
     */
    private double DisCountFreight;

    public double getDisCountFreight() {
        return DisCountFreight;
    }

    public void setDisCountFreight(double disCountFreight) {
        DisCountFreight = disCountFreight;
    }

    /**
     * 实际付款金额
     */
    private double PayMoney;

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    /**
     * toString lists fields in a different order from their declaration, with the refund fields
     * last.
     */
    @Override
    public String toString() {
        return "SaFreightPeroidModel{" +
                "Id=" + Id +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", PackageCount=" + PackageCount +
                ", Freight=" + Freight +
                ", DisCountFreight=" + DisCountFreight +
                ", PayMoney=" + PayMoney +
                ", RefundMoney=" + RefundMoney +
                ", RefundStatus='" + RefundStatus + '\'' +
                '}';
    }
}
