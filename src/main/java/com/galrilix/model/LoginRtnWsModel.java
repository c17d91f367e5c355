/*
 * Holds shop and user data: shop id, user id, shop image URL, shop name, contact phone, an inner
 * flag and the OffRight number. Each field has a getter and setter that store or return the value
 * as given, with no checks.
 */
package com.galrilix.model;

public class LoginRtnWsModel {

    private int ShopId;
    
    private int UserId;
    
    private String ShopImgUrl;
    
    private String ShopName;
    
    private  String LinkMobilePhone;
    
    /**
     * The accessors for this flag are named isInner and setInner, so JavaBeans-style tools see a
     * property named inner, not isInner.
     */
    private boolean IsInner;

    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    public String getShopImgUrl() {
        return ShopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        ShopImgUrl = shopImgUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getLinkMobilePhone() {
        return LinkMobilePhone;
    }

    public void setLinkMobilePhone(String linkMobilePhone) {
        LinkMobilePhone = linkMobilePhone;
    }

    /**
     * Unlike the other fields, this one is public, so callers can change it without calling
     * setOffRight. The int is stored as given, and nothing limits it to 1 or 0.
     */
    public int OffRight;//是否有店员管理权限，1：有，0：无

    public int getOffRight() {
        return OffRight;
    }

    public void setOffRight(int offRight) {
        OffRight = offRight;
    }

    @Override
    public String toString() {
        // Prints only the six private fields, so OffRight never appears in this text.
        return "LoginRtnWsModel{" +
                "ShopId=" + ShopId +
                ", UserId=" + UserId +
                ", ShopImgUrl='" + ShopImgUrl + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", LinkMobilePhone='" + LinkMobilePhone + '\'' +
                ", IsInner=" + IsInner +
                '}';
    }

}
