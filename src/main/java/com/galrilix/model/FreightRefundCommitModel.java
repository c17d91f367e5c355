/*
 * Collects a freight refund request: the freight id, a refund code, the ids of the affected order
 * items, a reason, the refund amount, a phone number, a note and a list of attached
 * SmFileInfoModel entries.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 运费退款
 */
public class FreightRefundCommitModel {
    private int FreightId;
    private String RefundCode;
    /**
     * Holds boxed Integer ids, so the list may contain null elements; the getter returns this same
     * reference and it is null until setOrderItemIds runs.
     */
    private List<Integer> OrderItemIds;
    private String Reason;
    /**
     * A double defaulting to 0, so a refund of 0 cannot be told apart from one that was never set.
     */
    private double RefundMoney;
    private String MobilePh;
    private String Bak;
    /**
     * Shared with the caller by reference the same way OrderItemIds is; toString prints it through
     * the list's own toString.
     */
    private List<SmFileInfoModel> FileInfos;

    public int getFreightId() {
        return FreightId;
    }

    public void setFreightId(int freightId) {
        FreightId = freightId;
    }

    public String getRefundCode() {
        return RefundCode;
    }

    public void setRefundCode(String refundCode) {
        RefundCode = refundCode;
    }

    public List<Integer> getOrderItemIds() {
        return OrderItemIds;
    }

    public void setOrderItemIds(List<Integer> orderItemIds) {
        OrderItemIds = orderItemIds;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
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

    @Override
    public String toString() {
        return "FreightRefundCommitModel{" +
                "FreightId=" + FreightId +
                ", RefundCode='" + RefundCode + '\'' +
                ", OrderItemIds=" + OrderItemIds +
                ", Reason='" + Reason + '\'' +
                ", RefundMoney='" + RefundMoney + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", Bak='" + Bak + '\'' +
                ", FileInfos=" + FileInfos +
                '}';
    }
}
