/*
 * One row of string fields: a type code, name and image address, followed by three pairs of sale
 * count and price keyed 1, 3 and All. StaPriceWaveOverModel holds a list of these rows. Values
 * pass in and out as text without parsing, so any numeric work must happen in the caller. The
 * field set is the same as in StaLessThan3ShopListModel.
 */
package com.galrilix.model;

/**
 * 品种详情内容列表的list模型
 */

public class StaPriceWaveOverListModel {
    private String TypeCode;//品种编号
    private String TypeName;//品种名称
    private String ImgUrl;//品种图片
    /**
     * Count and price fields pair by suffix, so SaleCount1 goes with Price1, SaleCount3 with
     * Price3 and SaleCountAll with PriceAll.
     */
    private String SaleCount1;
    private String Price1;
    private String SaleCount3;
    private String Price3;
    private String SaleCountAll;
    /**
     * Every field is null until its setter is called.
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

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Returns the stored text as is, so a caller that wants a number must parse it and handle a
     * null or non-numeric value.
     */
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
     * Prints the name, image and the three count and price pairs, each in single quotes.
     */
    @Override
    public String toString() {
        return "StaPriceWaveOverListModel{" +
                "TypeName='" + TypeName + '\'' +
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
