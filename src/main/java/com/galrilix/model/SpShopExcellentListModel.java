/*
 * Holds one shop entry for a list of shops. It has identity, location, contact and picture fields,
 * a star flag with its description text, and an expand flag that the holder sets and reads back.
 * Each getter returns its field as stored, and each setter overwrites it without checks.
 */
package com.galrilix.model;

/**
 * IsInner and IsStar are boxed Booleans that start as null, not false, so unboxing getInner or
 * getStar into a boolean needs a null check first; isExpand is a primitive and starts as false.
 */
public class SpShopExcellentListModel {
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
    private Boolean IsInner;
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


    /**
     * 是否优质店铺-是否展开
     */
    private boolean isExpand;

    /**
     * 是否明星店铺
     */
    private Boolean IsStar;
    /**
     * 明星店铺说明
     */
    private String StarDesc;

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

    public Boolean getInner() {
        return IsInner;
    }

    public void setInner(Boolean inner) {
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

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 是否明星店铺
     *
     * @return
     */
    public Boolean getStar() {
        return IsStar;
    }

    public void setStar(Boolean star) {
        IsStar = star;
    }

    /**
     * 明星店铺说明
     *
     * @return
     */
    public String getStarDesc() {
        return StarDesc;
    }

    public void setStarDesc(String starDesc) {
        StarDesc = starDesc;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public String toString() {
        // The text covers Id through ImgUrl only; isExpand, IsStar and StarDesc do not appear, so
        // two objects that differ only in those print the same.
        return "SpShopExcellentListModel{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", IsInner=" + IsInner +
                ", Stall='" + Stall + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                '}';
    }

}
