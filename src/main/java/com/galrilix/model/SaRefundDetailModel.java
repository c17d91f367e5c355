/*
 * Holds one after-sale request as shown in detail: codes, reason and type each as a code and a
 * description, money, times kept as plain strings, images, the supported-operation value, status,
 * compensation amounts and the affected order item. Every field moves only through its getter and
 * setter, and nothing here parses the time strings or checks one amount against another.
 * RefundMoney, RtReparation, WsReparation and isRtReason have the same names and types as the
 * fields of SaRefundPreOrderMoneyModel, but nothing in this class copies between the two.
 */
package com.galrilix.model;

import java.util.List;

public class SaRefundDetailModel {
    private String RefundCode; //售后编号
    private String ApplyTime;//申请时间
    /**
     * The reason is kept as a separate description and code, each with its own setter. Changing
     * one does not update the other.
     */
    private String ReasonDesc;//退款原因名称
    private String ReasonCode;//退款原因ID
    private String TypeCode;//退款类型ID
    private String TypeDesc;//退款类型名称
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean IsReceipt;//是否需要退货
    private double RefundMoney;//退款金额
    private String BuyerPhone;//买家联系方式
    private String RefuseReason;//拒绝理由
    private String AgreeTime;//同意时间
    private String PayTime;//付款时间
    private String CancelTime;//撤销时间
    private int SupportOp; //SaRefundOpEnum
    /**
     * Enum status and the text StatusDesc are set separately, and Status is null until set.
     */
    private OrderRefundStatusEnum Status;
    private String StatusDesc;
    /**
     * The setter keeps the caller's list reference itself, so later changes the caller makes to
     * that list show up here.
     */
    private List<String> ImgUrls;//售后图片
    private double RtReparation;//退货运费赔付金额
    private double WsReparation;//供应链运费赔付金额
    /**
     * Lowercase field with accessors isRtReason and setRtReason. Being primitive, it defaults to
     * false.
     */
    private boolean isRtReason;//是否有退货运费赔付
    private OrderRefundTypeEnum RefundType;//售后类型
    /**
     * Reuses the order-list item type, so an item's title, price and similar data come from
     * SaOrderListItemModel.
     */
    private SaOrderListItemModel OrderItem;//商品信息

    public SaOrderListItemModel getOrderItem() {
        return OrderItem;
    }

    public void setOrderItem(SaOrderListItemModel orderItem) {
        OrderItem = orderItem;
    }

    public String getRefundCode() {
        return RefundCode;
    }

    public void setRefundCode(String refundCode) {
        RefundCode = refundCode;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getReasonDesc() {
        return ReasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        ReasonDesc = reasonDesc;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        ReasonCode = reasonCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        TypeDesc = typeDesc;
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

    public String getBuyerPhone() {
        return BuyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        BuyerPhone = buyerPhone;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        RefuseReason = refuseReason;
    }

    public String getAgreeTime() {
        return AgreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        AgreeTime = agreeTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public OrderRefundStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(OrderRefundStatusEnum status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public double getRtReparation() {
        return RtReparation;
    }

    public void setRtReparation(double rtReparation) {
        RtReparation = rtReparation;
    }

    public double getWsReparation() {
        return WsReparation;
    }

    public void setWsReparation(double wsReparation) {
        WsReparation = wsReparation;
    }

    public boolean isRtReason() {
        return isRtReason;
    }

    public void setRtReason(boolean rtReason) {
        isRtReason = rtReason;
    }

    public OrderRefundTypeEnum getRefundType() {
        return RefundType;
    }

    public void setRefundType(OrderRefundTypeEnum refundType) {
        RefundType = refundType;
    }



    /**
     * Covers every field except OrderItem, so logged output does not show the item.
     */
    @Override
    public String toString() {
        return "SaRefundDetailModel{" +
                "RefundCode='" + RefundCode + '\'' +
                ", ApplyTime='" + ApplyTime + '\'' +
                ", ReasonDesc='" + ReasonDesc + '\'' +
                ", ReasonCode='" + ReasonCode + '\'' +
                ", TypeCode='" + TypeCode + '\'' +
                ", TypeDesc='" + TypeDesc + '\'' +
                ", IsReceipt=" + IsReceipt +
                ", RefundMoney=" + RefundMoney +
                ", BuyerPhone='" + BuyerPhone + '\'' +
                ", RefuseReason='" + RefuseReason + '\'' +
                ", AgreeTime='" + AgreeTime + '\'' +
                ", PayTime='" + PayTime + '\'' +
                ", CancelTime='" + CancelTime + '\'' +
                ", SupportOp=" + SupportOp +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", ImgUrls=" + ImgUrls +
                ", RtReparation=" + RtReparation +
                ", WsReparation=" + WsReparation +
                ", isRtReason=" + isRtReason +
                ", RefundType=" + RefundType +
                '}';
    }
}
