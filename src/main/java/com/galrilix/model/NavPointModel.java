/*
 * Places one shop on a picture: integer X and Y, the shop's id and name, and a list of description
 * strings, all with plain accessors.
 */
package com.galrilix.model;

import java.util.List;

public class NavPointModel {
    /**
     * Held as ints, so positions are whole numbers; this class sets no unit or origin for them.
     */
    private int X;

    private int Y;

    private int ShopId;

    private String ShopName;

    private List<String> StaDescs;

    public int getX() {
        return X;
    }

    public void setX(int x) {
        X = x;
    }

    public int getY() {
        return Y;
    }

    public void setY(int y) {
        Y = y;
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

    /**
     * Returns the stored list itself; it is null until setStaDescs is called.
     */
    public List<String> getStaDescs() {
        return StaDescs;
    }

    public void setStaDescs(List<String> staDescs) {
        StaDescs = staDescs;
    }
}
