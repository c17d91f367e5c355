/*
 * Carries the result of an operation on a single order item: its id, a status text and two refund
 * flags. These are the same four fields SaOrderListItemModel holds for a line. It has only plain
 * accessors and no toString.
 */
package com.galrilix.model;

public class SaOrderItemOpRtnModel {
    private int ItemId;
    private String StatusDesc;
    private boolean IsCanRefund;
    private boolean IsCanRefundPreOrder;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public boolean isCanRefund() {
        return IsCanRefund;
    }

    public void setCanRefund(boolean canRefund) {
        IsCanRefund = canRefund;
    }

    public boolean isCanRefundPreOrder() {
        return IsCanRefundPreOrder;
    }

    public void setCanRefundPreOrder(boolean canRefundPreOrder) {
        IsCanRefundPreOrder = canRefundPreOrder;
    }
}
