/*
 * Carries the outcome of one order operation: the new status, its description, the
 * supported-operation value and the per-item results. SaOrderListModel.parse copies it onto a list
 * entry.
 */
package com.galrilix.model;

import java.util.List;

public class SaOrderOpRtnModel {
    private OrderStatusEnum Status;
    private String StatusDesc;
    private int SupportOp;
    /**
     * parse walks this list once per order item and matches entries by item id, so it must be
     * non-null.
     */
    private List<SaOrderItemOpRtnModel> ItemRtnModels;

    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public OrderStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(OrderStatusEnum status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public List<SaOrderItemOpRtnModel> getItemRtnModels() {
        return ItemRtnModels;
    }

    public void setItemRtnModels(List<SaOrderItemOpRtnModel> itemRtnModels) {
        ItemRtnModels = itemRtnModels;
    }
}
