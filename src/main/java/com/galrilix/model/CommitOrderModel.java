/*
 * Assembles an order submission: a receipt id and receipt type, the list of CommitOrderItemModel
 * lines, and freight and product coupon ids, each behind a getter and setter.
 */
package com.galrilix.model;

import java.util.List;

public class CommitOrderModel {
    private int ReceiptId;
    private OrderReceiptTypeEnum receiptType;
    /**
     * getItems returns this same list reference, so lines a caller adds through it land directly
     * in this model; it is null until setItems runs.
     */
    private List<CommitOrderItemModel> Items;
    private int FreightCouponId;
    private int ProductCouponId;public int getReceiptId() {
        return ReceiptId;
    }

    public void setReceiptId(int receiptId) {
        ReceiptId = receiptId;
    }

    public List<CommitOrderItemModel> getItems() {
        return Items;
    }

    public void setItems(List<CommitOrderItemModel> items) {
        Items = items;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        this.receiptType = receiptType;
    }

    public int getFreightCouponId() {
        return FreightCouponId;
    }

    public void setFreightCouponId(int freightCouponId) {
        FreightCouponId = freightCouponId;
    }

    public int getProductCouponId() {
        return ProductCouponId;
    }

    public void setProductCouponId(int productCouponId) {
        ProductCouponId = productCouponId;
    }
}
