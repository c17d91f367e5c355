/*
 * Holds the summary shown for the current user's shop: name, description, picture, three yes/no
 * flags and a bond status text. Accessors pass values through unchanged.
 */
package com.galrilix.model;

/**
 * The three flags are primitive booleans, so they read false until set and can't be null;
 * BondStatus is a separate String, and nothing here ties it to IsBond.
 */
public class SpShopMyIndexModel {
    /// <summary>
    /// 商铺名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 商铺简介
    /// </summary>
    private String Description;
    /// <summary>
    /// 商铺图片
    /// </summary>
    private String ImgUrl;

    /// <summary>
    /// 是否入驻商家
    /// </summary>
    private boolean IsAuth;
    /// <summary>
    /// 是否提供质保
    /// </summary>
    private boolean IsGuarantee;
    /// <summary>
    /// 是否提供保证金
    /// </summary>
    private boolean IsBond;

    /**
     * A String rather than an enum, so any text is stored as given; it is null until setBondStatus
     * is called.
     */
    private String BondStatus;

    public String getBondStatus() {
        return BondStatus;
    }

    public void setBondStatus(String bondStatus) {
        BondStatus = bondStatus;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public boolean isAuth() {
        return IsAuth;
    }

    public void setAuth(boolean auth) {
        IsAuth = auth;
    }

    public boolean isGuarantee() {
        return IsGuarantee;
    }

    public void setGuarantee(boolean guarantee) {
        IsGuarantee = guarantee;
    }

    public boolean isBond() {
        return IsBond;
    }

    public void setBond(boolean bond) {
        IsBond = bond;
    }

    @Override
    public String toString() {
        // Prints six of the seven fields; BondStatus is left out of the text.
        return "SpShopMyIndexModel{" +
                "Name='" + Name + '\'' +
                ", Description='" + Description + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", IsAuth=" + IsAuth +
                ", IsGuarantee=" + IsGuarantee +
                ", IsBond=" + IsBond +
                '}';
    }
}
