/*
 * Associates a String FBit with a shop id and shop name through plain accessors. The id is an int,
 * so an unset id reads as 0.
 */
package com.galrilix.model;

public class ShopFbitModel {
    private String FBit;
    private int ShopId;
    private String ShopName;

    public String getFBit() {
        return FBit;
    }

    public void setFBit(String FBit) {
        this.FBit = FBit;
    }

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
}
