/*
 * Holds one shop row in a paged shop list and is the element type of SpShopPageModel's list;
 * accessors store and return values unchanged.
 */
package com.galrilix.model;

/**
 * IsInner is a primitive boolean here, unlike in the similar list models, so it can never be null
 * and reads false until setInner is called.
 */
public class SpShopListModel {
    /// <summary>
    /// 店铺Id
    /// </summary>
    private int Id;
    /// <summary>
    /// 店铺名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 是否场内
    /// </summary>
    private boolean IsInner;
    /// <summary>
    /// 场口号
    /// </summary>
    private String Stall;
    /// <summary>
    /// 联系电话
    /// </summary>
    private String LinkPhone;
    /// <summary>
    /// 店铺头像
    /// </summary>
    private String ImgUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    public String getStall() {
        return Stall;
    }

    public void setStall(String stall) {
        Stall = stall;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // Prints all six fields, wrapping the string ones in single quotes and showing null
        // strings as the word null.
        return "SpShopListModel{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", IsInner=" + IsInner +
                ", Stall='" + Stall + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                '}';
    }
}
