/*
 * Collects the fields of a refund request being edited: refund code, order item id, an embedded
 * SaRefundOrderInfoModel snapshot, type and reason each as a code plus a name, amount, buyer
 * phone, explanation text, attached file infos and the goods-return flag. Values pass through the
 * getters and setters as given, with no validation or derived figures. toString prints all of
 * them, including the nested order info.
 */
package com.galrilix.model;

import java.util.List;

public class SaRefundEditModel {
    private String RefundCode;//售后编号
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int OrderItemId;
    /**
     * Nested model whose toString is included in this class's toString. It is null until set, and
     * is then printed as "null".
     */
    private SaRefundOrderInfoModel OrderInfo;//订单信息

    /**
     * TypeCode and TypeName are set independently, as are ReasonCode and ReasonName, so updating a
     * code alone leaves the old name in place.
     */
    private String TypeCode;//售后类型code
    private String TypeName;//售后类型名称

    private String ReasonCode;//退款原因code
    private String ReasonName;//退款原因名称

    private double RefundMoney;//退款金额

    private String BuyerPhone;//买家电话
    private String Bak;//退款说明

    /**
     * The list reference is stored as given and returned as is, so the caller and this model share
     * one list.
     */
    private List<SmFileInfoModel> FileInfos;//文件信息
    /**
     * Primitive boolean, false unless set.
     */
    private boolean IsReceipt;//是否需要退货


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

    public SaRefundOrderInfoModel getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(SaRefundOrderInfoModel orderInfo) {
        OrderInfo = orderInfo;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        ReasonCode = reasonCode;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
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

    public boolean isReceipt() {
        return IsReceipt;
    }

    public void setReceipt(boolean receipt) {
        IsReceipt = receipt;
    }

    @Override
    public String toString() {
        return "SaRefundEditModel{" +
                "RefundCode='" + RefundCode + '\'' +
                ", OrderItemId=" + OrderItemId +
                ", OrderInfo=" + OrderInfo +
                ", TypeCode='" + TypeCode + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", ReasonCode='" + ReasonCode + '\'' +
                ", ReasonName='" + ReasonName + '\'' +
                ", RefundMoney=" + RefundMoney +
                ", BuyerPhone='" + BuyerPhone + '\'' +
                ", Bak='" + Bak + '\'' +
                ", FileInfos=" + FileInfos +
                ", IsReceipt=" + IsReceipt +
                '}';
    }
}
