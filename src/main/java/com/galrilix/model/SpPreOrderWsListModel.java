/*
 * Holds one entry of a supplier's pre-order list as a mutable bean, with a getter and setter per
 * private field and a one-line toString. The status comes both as a PreOrderStatusEnum and as a
 * descriptive string, each set on its own, so nothing here keeps the two consistent. Prices are
 * two strings, the count is an int and the package weight a float, unlike the doubles used by
 * SpPreOrderRtListModel.
 */
package com.galrilix.model;

/**
 * 供应商上架预约商品
 */

public class SpPreOrderWsListModel {
    //商品预约上架Id
    private int Id;
    //结束预约时间
    private String EndTime;
    //预约状态
    private PreOrderStatusEnum StatusEnum;
    //预约状态描述
    private String StatusDesc;
    //标题
    private String Title;
    //图片
    private String ImgUrl;
    //价格1
    private String Price1;
    //价格2
    private String Price2;
    //预约数
    private int Count;
    //包装类型
    private PackageTypeEnum PackageType;
    //规格
    private float PackageWeight;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * StatusEnum and StatusDesc are written by separate setters, and updating one leaves the other
     * unchanged.
     */
    public PreOrderStatusEnum getStatusEnum() {
        return StatusEnum;
    }

    public void setStatusEnum(PreOrderStatusEnum statusEnum) {
        StatusEnum = statusEnum;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getPrice1() {
        return Price1;
    }

    public void setPrice1(String price1) {
        Price1 = price1;
    }

    public String getPrice2() {
        return Price2;
    }

    public void setPrice2(String price2) {
        Price2 = price2;
    }

    /**
     * Count is an int, so an amount such as 2.5 cannot be held here, whereas PreOrderCount in the
     * other models is a double.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        PackageWeight = packageWeight;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes and the enums print through their own toString; any
        // null field prints as the text null.
        return "SpPreOrderWsListModel{" +
                "Id=" + Id +
                ", EndTime='" + EndTime + '\'' +
                ", StatusEnum=" + StatusEnum +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Price1='" + Price1 + '\'' +
                ", Price2='" + Price2 + '\'' +
                ", Count=" + Count +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                '}';
    }
}
