/*
 * Carries a refund count, a refund money total and the list of SaOrderListModel rows behind them.
 * The fields are public, so code can reach them directly as well as through the accessors, and
 * both paths touch the same storage.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 统计_退款订单
 */

public class StaAbRefundPageModel {
    /**
     * 退款订单数
     */
    public int RefundOrderCount;
    /**
     * 退款总额
     */
    public double RefundMoney;
    /**
     * 订单列表
     */
    public List<SaOrderListModel> OrderLists;

    /**
     * The count is its own field and is not derived from OrderLists.size(); a null list leaves it
     * at whatever was set, 0 by default.
     */
    public int getRefundOrderCount() {
        return RefundOrderCount;
    }

    public void setRefundOrderCount(int refundOrderCount) {
        RefundOrderCount = refundOrderCount;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    /**
     * Returns the list reference itself, with no copy made.
     */
    public List<SaOrderListModel> getOrderLists() {
        return OrderLists;
    }

    public void setOrderLists(List<SaOrderListModel> orderLists) {
        OrderLists = orderLists;
    }

    @Override
    public String toString() {
        return "StaAbRefundPageModel{" +
                "RefundOrderCount=" + RefundOrderCount +
                ", RefundMoney=" + RefundMoney +
                ", OrderLists=" + OrderLists +
                '}';
    }
}
