/*
 * Carries the form a supplier fills in to create or edit a pre-order listing, as a mutable bean
 * whose private fields are each read and written only by a matching getter and setter. Categories,
 * grade and origin each travel as a code plus a display name that are set separately, with nothing
 * tying one to the other. Numeric amounts are floats here, where SpPreOrderDetailRtModel uses
 * doubles. toString prints every field on one line, and nested lists are rendered through their
 * elements' own toString.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 商品预约上架，要预约时的表单
 */

public class SpPreOrderDetailWsModel {
    //详情编号
    private int Id;

    //大分类编号
    private String BigTypeCode;

    //大分类名称
    private String BigTypeName;

    //小分类
    private String SmallTypeCode;

    //小分类名字
    private String SmallTypeName;

    //等级分类
    private String TypeGradeCode;

    //等级分类名字
    private String TypeGradeName;

    //品名
    private String Title;

    //图片
    private List<SmFileInfoModel> Imgs;

    //库存
    private float StockCount;

    //是否可以查看商品信息
    private boolean IsInner;

    //原产地Code
    private String OriginCode;

    //原产地名字
    private String OriginName;

    //规格
    private float PackageWeight;

    //规格类型
    private PackageTypeEnum PackageType;

    //收货方式
    private OrderReceiptTypeEnum ReceiptType;

    //运费
    private float Freight;

    //描述
    private String Description;

    //到货时间
    private String ArriveTime;

    //截止预约时间
    private String EndTime;

    //是否展示产地
    private boolean IsDisplayOrigin;

    //价位
    private List<SpPreOrderPriceModel> Prices;

    // 联系人
    private String LinkMan;

    // 手机号或电话
    private String LinkPhone;

    // 是否可以有样品
    private PreOrderSampleTypeEnum SampleType;

    // 支付定金比例
    private float DepsitPercent;

    /**
     * DepsitPercent is a float here and a double in SpPreOrderDetailRtModel. Copying from this
     * model to that one widens without loss, but copying back needs a cast and may round.
     */
    public float getDepsitPercent() {
        return DepsitPercent;
    }

    public void setDepsitPercent(float depsitPercent) {
        DepsitPercent = depsitPercent;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * BigTypeCode and BigTypeName are independent, and setting one never updates the other, so a
     * caller changing the category must set both; the small type and grade pairs work the same
     * way.
     */
    public String getBigTypeCode() {
        return BigTypeCode;
    }

    public void setBigTypeCode(String bigTypeCode) {
        BigTypeCode = bigTypeCode;
    }

    public String getBigTypeName() {
        return BigTypeName;
    }

    public void setBigTypeName(String bigTypeName) {
        BigTypeName = bigTypeName;
    }

    public String getSmallTypeCode() {
        return SmallTypeCode;
    }

    public void setSmallTypeCode(String smallTypeCode) {
        SmallTypeCode = smallTypeCode;
    }

    public String getSmallTypeName() {
        return SmallTypeName;
    }

    public void setSmallTypeName(String smallTypeName) {
        SmallTypeName = smallTypeName;
    }

    public String getTypeGradeCode() {
        return TypeGradeCode;
    }

    public void setTypeGradeCode(String typeGradeCode) {
        TypeGradeCode = typeGradeCode;
    }

    public String getTypeGradeName() {
        return TypeGradeName;
    }

    public void setTypeGradeName(String typeGradeName) {
        TypeGradeName = typeGradeName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Images are SmFileInfoModel entries rather than the URL strings used in
     * SpPreOrderDetailRtModel, and the list is kept by reference, not copied.
     */
    public List<SmFileInfoModel> getImgs() {
        return Imgs;
    }

    public void setImgs(List<SmFileInfoModel> imgs) {
        Imgs = imgs;
    }

    /**
     * StockCount is not bounded here, so a zero or negative value is stored as given.
     */
    public float getStockCount() {
        return StockCount;
    }

    public void setStockCount(float stockCount) {
        StockCount = stockCount;
    }

    /**
     * isInner and setInner expose a bean property named inner over the IsInner field;
     * isDisplayOrigin and setDisplayOrigin do the same for IsDisplayOrigin.
     */
    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    /**
     * OriginCode and OriginName are set apart, and the separate IsDisplayOrigin flag does not
     * clear either of them.
     */
    public String getOriginCode() {
        return OriginCode;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        PackageWeight = packageWeight;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    /**
     * Freight is stored independently of ReceiptType; nothing here zeroes it for any receipt type.
     */
    public float getFreight() {
        return Freight;
    }

    public void setFreight(float freight) {
        Freight = freight;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * ArriveTime and EndTime are free strings that are never parsed or checked for order.
     */
    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public boolean isDisplayOrigin() {
        return IsDisplayOrigin;
    }

    public void setDisplayOrigin(boolean displayOrigin) {
        IsDisplayOrigin = displayOrigin;
    }

    /**
     * Prices shares the caller's list and reads null until set.
     */
    public List<SpPreOrderPriceModel> getPrices() {
        return Prices;
    }

    public void setPrices(List<SpPreOrderPriceModel> prices) {
        Prices = prices;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public PreOrderSampleTypeEnum getSampleType() {
        return SampleType;
    }

    public void setSampleType(PreOrderSampleTypeEnum sampleType) {
        SampleType = sampleType;
    }

    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, but ArriveTime and EndTime are appended
        // bare. Imgs and Prices print through List.toString, so each element's own toString
        // appears inside brackets, and a null list prints as null.
        return "SpPreOrderDetailWsModel{" +
                "Id=" + Id +
                ", BigTypeCode='" + BigTypeCode + '\'' +
                ", BigTypeName='" + BigTypeName + '\'' +
                ", SmallTypeCode='" + SmallTypeCode + '\'' +
                ", SmallTypeName='" + SmallTypeName + '\'' +
                ", TypeGradeCode='" + TypeGradeCode + '\'' +
                ", TypeGradeName='" + TypeGradeName + '\'' +
                ", Title='" + Title + '\'' +
                ", Imgs=" + Imgs +
                ", StockCount=" + StockCount +
                ", IsInner=" + IsInner +
                ", OriginCode='" + OriginCode + '\'' +
                ", OriginName='" + OriginName + '\'' +
                ", PackageWeight=" + PackageWeight +
                ", PackageType=" + PackageType +
                ", ReceiptType=" + ReceiptType +
                ", Freight=" + Freight +
                ", Description='" + Description + '\'' +
                ", ArriveTime=" + ArriveTime +
                ", EndTime=" + EndTime +
                ", IsDisplayOrigin=" + IsDisplayOrigin +
                ", Prices=" + Prices +
                ", LinkMan='" + LinkMan + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                ", SampleType=" + SampleType +
                ", DepsitPercent=" + DepsitPercent +
                '}';
    }
}
