/*
 * Holds three separate refund-related counters. Each is a plain int that stays 0 until set, and
 * nothing here adds them up or checks them against each other.
 */
package com.galrilix.model;

public class SaOrderStatusCountModel {
    private int RefundCount;//退款中数量
    private int RefundingCount;//待退款数量
    private int RefundRejectCount;//退款被拒绝数量

    public int getRefundCount() {
        return RefundCount;
    }

    public void setRefundCount(int refundCount) {
        RefundCount = refundCount;
    }

    public int getRefundingCount() {
        return RefundingCount;
    }

    public void setRefundingCount(int refundingCount) {
        RefundingCount = refundingCount;
    }

    public int getRefundRejectCount() {
        return RefundRejectCount;
    }

    public void setRefundRejectCount(int refundRejectCount) {
        RefundRejectCount = refundRejectCount;
    }

    /**
     * Prints all three counters in declaration order, which gives a compact line for logging a
     * count result.
     */
    @Override
    public String toString() {
        return "SaOrderStatusCountModel{" +
                "RefundCount=" + RefundCount +
                ", RefundingCount=" + RefundingCount +
                ", RefundRejectCount=" + RefundRejectCount +
                '}';
    }
}
