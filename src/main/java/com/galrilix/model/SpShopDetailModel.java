/*
 * Holds a shop's detail as a mutable bean. Most fields are private behind getters and setters, but
 * DescriptionHtml is public and can also be read or written directly. Its getter uses Android's
 * TextUtils.isEmpty to turn a null or empty value into an empty string, so getDescriptionHtmlS
 * never returns null, while toString prints the raw field.
 */
package com.galrilix.model;

import android.text.TextUtils;

/**
 * 查看/添加商户信息结果
 */

public class SpShopDetailModel {
    private String ImgUrl;
    private String Name;
    /**
     * IsInner is a boxed Boolean, so it reads null until set, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean IsInner;
    private String ShopStall;
    private String Description;
    private String LinkMan;
    private String MobilePh;
    private String Address;
    public String DescriptionHtml;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
    /**
     * For example, with DescriptionHtml null this returns "", and with "<p>x</p>" it returns that
     * text unchanged.
     */
    public String getDescriptionHtmlS() {
        return TextUtils.isEmpty(DescriptionHtml) ? "" : DescriptionHtml;
    }

    public void setDescriptionHtmlS(String descriptionHtml) {
        DescriptionHtml = descriptionHtml;
    }

    @Override
    public String toString() {
        // The DescriptionHtmlS label shows the raw field, so a null prints as null even though the
        // getter would return an empty string.
        return "SpShopDetailModel{" +
                "ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", IsInner=" + IsInner +
                ", ShopStall='" + ShopStall + '\'' +
                ", Description='" + Description + '\'' +
                ", LinkMan='" + LinkMan + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                ", Address='" + Address + '\'' +
                ", DescriptionHtmlS='" + DescriptionHtml + '\'' +
                '}';
    }
}
