/*
 * Detail of one freight order: the amounts paid, discounted and refunded, the receipt address, the
 * orders it covers and a refund status. Amounts are primitive doubles defaulting to 0.0. The
 * address, orders and status are references that stay null until set. toString prints every field,
 * with Orders rendered through each element's own toString.
 */
package com.galrilix.model;

import java.util.List;

/**
 * Description:
 * 运费订单装状态
 */
public class SaFreightDetailModel {
    /**
     * 实际付款
     */
    private double PayMoney;

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    /**
     * 优惠券减免金额
     */
    private double DiscountFreight;

    public double getDiscountFreight() {
        return DiscountFreight;
    }

    public void setDiscountFreight(double discountFreight) {
        DiscountFreight = discountFreight;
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
     * 收货地址
     */
    private String ReceiptFullAddress;

    public String getReceiptFullAddress() {
        return ReceiptFullAddress;
    }

    public void setReceiptFullAddress(String receiptFullAddress) {
        ReceiptFullAddress = receiptFullAddress;
    }

    /**
     * Holds the caller's list by reference, with no copy.
     */
    private List<SaOrderListModel> Orders;

    public List<SaOrderListModel> getOrders() {
        return Orders;
    }

    public void setOrders(List<SaOrderListModel> orders) {
        Orders = orders;
    }
    /**
     * 运费退款状态
     */
    public String RefundStatus;

    /**
     * RefundStatus is public and a free-form String, so this type does not fix its allowed values
     * and the field can also be written without the setter.
     */
    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    @Override
    public String toString() {
        return "SaFreightDetailModel{" +
                "PayMoney=" + PayMoney +
                ", DiscountFreight=" + DiscountFreight +
                ", RefundMoney=" + RefundMoney +
                ", ReceiptFullAddress='" + ReceiptFullAddress + '\'' +
                ", Orders=" + Orders +
                ", RefundStatus='" + RefundStatus + '\'' +
                '}';
    }
}
