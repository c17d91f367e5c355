/*
 * Describes one line of an order being committed: an id, an order type, a count, a buyer note, a
 * product coupon id and a receipt type, each with a getter and setter.
 */
package com.galrilix.model;

public class CommitOrderItemModel {

    private int Id;
    private OrderTypeEnum OrderType;
    private int Count;
    private String BuyerBak;
    /**
     * An int with no null state, so an item built without setProductCouponId carries 0 here;
     * likewise Id and Count start at 0 and the two enum fields at null.
     */
    private int ProductCouponId;
    private OrderReceiptTypeEnum ReceiptType;

    public OrderTypeEnum getOrderType() {
        return OrderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        OrderType = orderType;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getBuyerBak() {
        return BuyerBak;
    }

    public void setBuyerBak(String buyerBak) {
        BuyerBak = buyerBak;
    }

    public int getProductCouponId() {
        return ProductCouponId;
    }

    public void setProductCouponId(int productCouponId) {
        ProductCouponId = productCouponId;
    }
}
