/*
 * Carries one shop's header data for a shop page, together with its product list. Getters and
 * setters pass values straight through with no copying or validation, so the list given to
 * setProducts is the same list getProducts returns, and later changes to it show through.
 */
package com.galrilix.model;

import java.util.List;

/**
 * IsInner and IsCollected are boxed and stay null until set, so unboxing getInner or getCollected
 * needs a null check; Products is also null until setProducts is called.
 */
public class SpShopIndexModel {
    /// <summary>
    /// 店铺编号
    /// </summary>
    private int ShopId;
    /// <summary>
    /// 店铺图片
    /// </summary>
    private String ImgUrl;
    /// <summary>
    /// 店铺名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 是否在场内
    /// </summary>
    private Boolean IsInner;
    /// <summary>
    /// 简单描述
    /// </summary>
    private String Description;
    /// <summary>
    /// 档口号
    /// </summary>
    private String ShopStall;
    /// <summary>
    /// 联系电话
    /// </summary>
    private String MobilePh;
    /// <summary>
    /// 是否收藏
    /// </summary>
    private Boolean IsCollected;
    /// <summary>
    /// 食品列表
    /// </summary>
    private List<SpShopProductListModel> Products;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * ShopId is a primitive int and reads 0 until setShopId is called.
     */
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

    public Boolean getCollected() {
        return IsCollected;
    }

    public void setCollected(Boolean collected) {
        IsCollected = collected;
    }

    public List<SpShopProductListModel> getProducts() {
        return Products;
    }

    public void setProducts(List<SpShopProductListModel> products) {
        Products = products;
    }

    @Override
    public String toString() {
        // Every field is printed; Products prints through the list's own toString, which calls
        // toString on each SpShopProductListModel, so a long product list yields a long string.
        return "SpShopIndexModel{" +
                "ShopId=" + ShopId +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", IsInner=" + IsInner +
                ", ShopStall='" + ShopStall + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", IsCollected=" + IsCollected +
                ", Products=" + Products +
                '}';
    }
}
