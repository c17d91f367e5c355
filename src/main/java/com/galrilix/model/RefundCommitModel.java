/*
 * Gathers what a refund submission needs for one order item: the refund and reason codes, whether
 * the goods were received, the amount, a phone number, a note and attached files. It is a plain
 * bean with no toString override, so printing it gives Object's default form.
 */
package com.galrilix.model;

import java.util.List;

public class RefundCommitModel {
    private String RefundCode;//退款编号
    /**
     * Primitive, so it reads 0 when unset.
     */
    private int OrderItemId;//订单项编号
    /**
     * Only the two codes named in the comment are listed; the setter accepts any string.
     */
    private String TypeCode;//退款类型编码：27001 退款退货 27002 仅退款
    private String ReasonCode;//退货原因编码
    /**
     * Primitive boolean that defaults to false; read it through isReceipt().
     */
    private boolean IsReceipt;//是否已经收货
    /**
     * No check here against the order item's price or against negative values.
     */
    private double RefundMoney;//退款金额
    private String MobilePh;//用户联系电话
    private String Bak;//备注
    /**
     * Null until set; getFileInfos returns this same list, so changes made by a caller show up
     * here.
     */
    private List<SmFileInfoModel> FileInfos;

    public String getRefundCode() {
        return RefundCode;
    }

    public void setRefundCode(String refundCode) {
        RefundCode = refundCode;
    }

    public int getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        OrderItemId = orderItemId;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        ReasonCode = reasonCode;
    }

    public boolean isReceipt() {
        return IsReceipt;
    }

    public void setReceipt(boolean receipt) {
        IsReceipt = receipt;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public String getBak() {
        return Bak;
    }

    public void setBak(String bak) {
        Bak = bak;
    }

    public List<SmFileInfoModel> getFileInfos() {
        return FileInfos;
    }

    public void setFileInfos(List<SmFileInfoModel> fileInfos) {
        FileInfos = fileInfos;
    }
}
