/*
 * String-only carrier with ten fields: a type code, name, time and image address, followed by
 * three pairs of sale count and price keyed 1, 3 and All. Callers set values and read them back
 * unchanged, with no parsing or checks. Apart from TranTime, its fields match
 * StaLessThan3ShopListModel and StaPriceWaveOverListModel, so data can be copied field by field
 * among them.
 */
package com.galrilix.model;

/**
 * 点击详情传进来的js参数实体
 */

public class StaNewProductModel {

    private String TypeCode;
    private String TypeName;
    /**
     * The time is kept as text and never parsed, so its format is whatever the caller passes in
     * and any comparison must parse it first.
     */
    private String TranTime;
    private String ImgUrl;
    /**
     * Count and price fields share suffixes, so SaleCount1 goes with Price1, SaleCount3 with
     * Price3 and SaleCountAll with PriceAll.
     */
    private String SaleCount1;
    private String Price1;
    private String SaleCount3;
    private String Price3;
    private String SaleCountAll;
    /**
     * Like every field here, it is null until its setter runs.
     */
    private String PriceAll;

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

    /**
     * Returns the exact string that was stored, including null or an empty value.
     */
    public String getTranTime() {
        return TranTime;
    }

    public void setTranTime(String tranTime) {
        TranTime = tranTime;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getSaleCount1() {
        return SaleCount1;
    }

    public void setSaleCount1(String saleCount1) {
        SaleCount1 = saleCount1;
    }

    public String getPrice1() {
        return Price1;
    }

    public void setPrice1(String price1) {
        Price1 = price1;
    }

    public String getSaleCount3() {
        return SaleCount3;
    }

    public void setSaleCount3(String saleCount3) {
        SaleCount3 = saleCount3;
    }

    public String getPrice3() {
        return Price3;
    }

    public void setPrice3(String price3) {
        Price3 = price3;
    }

    public String getSaleCountAll() {
        return SaleCountAll;
    }

    public void setSaleCountAll(String saleCountAll) {
        SaleCountAll = saleCountAll;
    }

    public String getPriceAll() {
        return PriceAll;
    }

    public void setPriceAll(String priceAll) {
        PriceAll = priceAll;
    }

    /**
     * Values print inside single quotes, so a null appears as 'null'.
     */
    @Override
    public String toString() {
        return "StaNewProductModel{" +
                "TypeName='" + TypeName + '\'' +
                ", TranTime='" + TranTime + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", SaleCount1='" + SaleCount1 + '\'' +
                ", Price1='" + Price1 + '\'' +
                ", SaleCount3='" + SaleCount3 + '\'' +
                ", Price3='" + Price3 + '\'' +
                ", SaleCountAll='" + SaleCountAll + '\'' +
                ", PriceAll='" + PriceAll + '\'' +
                '}';
    }
}
