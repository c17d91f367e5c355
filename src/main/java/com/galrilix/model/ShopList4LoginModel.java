/*
 * Holds a shop's int id, name and image URL, all set and read directly. Being Serializable, an
 * entry can go through Java serialization; an unset id reads as 0.
 */
package com.galrilix.model;

import java.io.Serializable;

public class ShopList4LoginModel implements Serializable {
    private int ShopId;
    private String ShopName;
    private String ImgUrl;

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
