/*
 * Describes a shop page whose products are grouped by type: the shop's header data, a
 * delivery-support code, collected and poster flags, and a list of SpShopProductTypeWithItemModel
 * groups that each hold their own products. The fields are public and also have getters and
 * setters, so code may read or write either way and both reach the same storage.
 */
package com.galrilix.model;

import java.util.List;

/**
 * No toString is defined, so printing an instance gives Object's default class-name and hash form;
 * IsInner, IsCollected and IsPoster are null until set.
 */
public class SpShopIndexWithTypeModel {
    /// <summary>
    /// 店铺编号
    /// </summary>
    public int ShopId;
    /// <summary>
    /// 店铺图片
    /// </summary>
    public String ImgUrl;
    /// <summary>
    /// 店铺名称
    /// </summary>
    public String Name;
    /// <summary>
    /// 是否在场内
    /// </summary>
    public Boolean IsInner;
    /// <summary>
    /// 简单描述
    /// </summary>
    public String Description;
    /// <summary>
    /// 档口号
    /// </summary>
    public String ShopStall;
    /// <summary>
    /// 联系电话
    /// </summary>
    public String MobilePh;
    /**
     * 支持的快递类型
     */
    public int SupportReceiptType;

    /// <summary>
    /// 是否收藏
    /// </summary>
    public Boolean IsCollected;
    /// <summary>
    /// 是否海报
    /// </summary>
    public Boolean IsPoster;
    /// <summary>
    /// 产品分类
    /// </summary>
    public List<SpShopProductTypeWithItemModel> ProductTypes;

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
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

    public Boolean getInner() {
        return IsInner;
    }

    public void setInner(Boolean inner) {
        IsInner = inner;
    }

    public String getShopStall() {
        return ShopStall;
    }

    public void setShopStall(String shopStall) {
        ShopStall = shopStall;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<SpShopProductTypeWithItemModel> getProductTypes() {
        return ProductTypes;
    }

    public void setProductTypes(List<SpShopProductTypeWithItemModel> productTypes) {
        ProductTypes = productTypes;
    }

    public Boolean getCollected() {
        return IsCollected;
    }

    public void setCollected(Boolean collected) {
        IsCollected = collected;
    }

    public Boolean getPoster() {
        return IsPoster;
    }

    public void setPoster(Boolean poster) {
        IsPoster = poster;
    }

    /**
     * 快递支持方式（0-都支持，1-仅支持快递合作商，2-仅支持自助提货，3-都不支持）
     *
     * @return
     */
    public int getSupportReceiptType() {
        return SupportReceiptType;
    }

    /**
     * Stores any int as given with no range check, so a value outside the codes listed on
     * getSupportReceiptType is kept as is; the field reads 0 until set, which that list maps to
     * both kinds being supported.
     */
    public void setSupportReceiptType(int supportReceiptType) {
        SupportReceiptType = supportReceiptType;
    }
}
