/*
 * Holds the detail view of the current user's own shop: picture, name, descriptions, market name
 * and code, stall, several contact channels, and the settle status as a ShopSettleStatusEnum. Each
 * getter returns its field unchanged and each setter overwrites it without checks, so the object
 * is a plain carrier filled field by field. Description and DescriptionHtml are two separate
 * fields, and nothing here keeps them in step.
 */
package com.galrilix.model;

/**
 * String fields and SettleStatus are null until set and Id reads 0; toString prints unset values
 * as the word null rather than failing.
 */
public class SpShopMyDetailModel {
    /// <summary>
    /// 商铺编号
    /// </summary>
    private int Id;
    /// <summary>
    /// 商铺图片
    /// </summary>
    private String ImgUrl;
    /// <summary>
    /// 商铺名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 主要海鲜市场
    /// </summary>
    private String MainMarket;
    /// <summary>
    /// 商铺简介
    /// </summary>
    private String Description;

    /// <summary>
    /// 市场名称
    /// </summary>
    private String MarketName;
    /// <summary>
    /// 市场编码
    /// </summary>
    private String MarketCode;
    /// <summary>
    /// 档口号
    /// </summary>
    private String Stall;
    /// <summary>
    /// 联系人
    /// </summary>
    private String LinkMan;
    /// <summary>
    /// 联系电话
    /// </summary>
    private String LinkMobilePh;
    /// <summary>
    /// 联系QQ
    /// </summary>
    private String LinkQQ;
    /// <summary>
    /// 联系微信
    /// </summary>
    private String LinkWx;
    /**
     * 入驻状态
     */
    private ShopSettleStatusEnum SettleStatus;

    /**
     * Public as well as having a getter and setter, so writes through the field and through
     * setDescriptionHtml land in the same place.
     */
    public String DescriptionHtml;//商家简介

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMainMarket() {
        return MainMarket;
    }

    public void setMainMarket(String mainMarket) {
        MainMarket = mainMarket;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getMarketCode() {
        return MarketCode;
    }

    public void setMarketCode(String marketCode) {
        MarketCode = marketCode;
    }

    public String getStall() {
        return Stall;
    }

    public void setStall(String stall) {
        Stall = stall;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    /**
     * Kept as a String, so leading zeros or a plus sign in a phone number survive as entered.
     */
    public String getLinkMobilePh() {
        return LinkMobilePh;
    }

    public void setLinkMobilePh(String linkMobilePh) {
        LinkMobilePh = linkMobilePh;
    }

    public String getLinkQQ() {
        return LinkQQ;
    }

    public void setLinkQQ(String linkQQ) {
        LinkQQ = linkQQ;
    }

    public String getLinkWx() {
        return LinkWx;
    }

    public void setLinkWx(String linkWx) {
        LinkWx = linkWx;
    }

    /**
     * 入驻状态
     *
     * @return
     */
    public ShopSettleStatusEnum getSettleStatus() {
        return SettleStatus;
    }

    /**
     * Accepts null, which leaves the status unset; a switch on getSettleStatus would then throw a
     * NullPointerException.
     */
    public void setSettleStatus(ShopSettleStatusEnum settleStatus) {
        SettleStatus = settleStatus;
    }

    public String getDescriptionHtml() {
        return DescriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        DescriptionHtml = descriptionHtml;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, including both description fields, so a
        // long DescriptionHtml makes a long string.
        return "SpShopMyDetailModel{" +
                "Id=" + Id +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", MainMarket='" + MainMarket + '\'' +
                ", Description='" + Description + '\'' +
                ", MarketName='" + MarketName + '\'' +
                ", MarketCode='" + MarketCode + '\'' +
                ", Stall='" + Stall + '\'' +
                ", LinkMan='" + LinkMan + '\'' +
                ", LinkMobilePh='" + LinkMobilePh + '\'' +
                ", LinkQQ='" + LinkQQ + '\'' +
                ", LinkWx='" + LinkWx + '\'' +
                ", SettleStatus=" + SettleStatus +
                ", DescriptionHtml='" + DescriptionHtml + '\'' +
                '}';
    }


}
