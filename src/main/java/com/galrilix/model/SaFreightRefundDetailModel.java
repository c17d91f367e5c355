/*
 * Refund request detail for a freight order: status code, refusal note, agree, close and apply
 * times, code, title, reason, amount, contact phone, note, attached files, a maximum refundable
 * amount and per-order item models. Every member is a plain field with accessors, and none
 * validates input or derives one field from another. toString prints every field.
 */
package com.galrilix.model;

import java.util.List;

/**
 * Description:
 * 运费单退款详情
 */
public class SaFreightRefundDetailModel {
    /**
     * Status is a bare int, so this type does not define what each value means; an unset status
     * reads 0.
     */
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private String RefuseBak;

    public String getRefuseBak() {
        return RefuseBak;
    }

    public void setRefuseBak(String refuseBak) {
        RefuseBak = refuseBak;
    }

    /**
     * AgreeTime, CloseTime and ApplyTime are raw Strings; null or empty values pass through
     * unchanged.
     */
    private String AgreeTime;

    public String getAgreeTime() {
        return AgreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        AgreeTime = agreeTime;
    }

    private String CloseTime;

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }


    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    private String ApplyTime;

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    private String Reason;

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    /**
     * RefundMoney is a double while MaxCanRefundMoney is a String, so comparing the two means
     * parsing the latter first, and nothing here keeps RefundMoney at or below it.
     */
    private double RefundMoney;

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    /**
     * 联系方式
     */
    private String MobilePh;

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    /**
     * 备注
     */
    private String Bak;

    public String getBak() {
        return Bak;
    }

    public void setBak(String bak) {
        Bak = bak;
    }

    /**
     * Stored by reference and null until set; toString then prints it as null.
     */
    private List<SmFileInfoModel> FileInfos;

    public List<SmFileInfoModel> getFileInfos() {
        return FileInfos;
    }

    public void setFileInfos(List<SmFileInfoModel> fileInfos) {
        FileInfos = fileInfos;
    }

    /**
     * 最多可退款金额
     */
    public String MaxCanRefundMoney;

    /**
     * MaxCanRefundMoney is public, so it can be written directly without going through this
     * setter.
     */
    public String getMaxCanRefundMoney() {
        return MaxCanRefundMoney;
    }

    public void setMaxCanRefundMoney(String maxCanRefundMoney) {
        MaxCanRefundMoney = maxCanRefundMoney;
    }

    /**
     * Each element describes one order item in the refund; the list is held by reference without
     * copying.
     */
    private List<FreightRefundOrderItemModel> ItemModels;

    public List<FreightRefundOrderItemModel> getItemModels() {
        return ItemModels;
    }

    public void setItemModels(List<FreightRefundOrderItemModel> itemModels) {
        ItemModels = itemModels;
    }

    @Override
    public String toString() {
        return "SaFreightRefundDetailModel{" +
                "Status=" + Status +
                ", RefuseBak='" + RefuseBak + '\'' +
                ", AgreeTime='" + AgreeTime + '\'' +
                ", CloseTime='" + CloseTime + '\'' +
                ", Code='" + Code + '\'' +
                ", ApplyTime='" + ApplyTime + '\'' +
                ", Title='" + Title + '\'' +
                ", Reason='" + Reason + '\'' +
                ", RefundMoney=" + RefundMoney +
                ", MobilePh='" + MobilePh + '\'' +
                ", Bak='" + Bak + '\'' +
                ", FileInfos=" + FileInfos +
                ", MaxCanRefundMoney='" + MaxCanRefundMoney + '\'' +
                ", ItemModels=" + ItemModels +
                '}';
    }
}
