/*
 * Wraps a product detail model together with an on-sale flag. The accessors store and return the
 * detail object itself, so edits to it are shared with every other holder. IsOnSale reads false
 * until set.
 */
package com.galrilix.model;

public class ShopProductEditModel {

    /**
     * MainInfo : {}
     * IsOnSale : true
     */

    private SpMyShopProductDetailModel MainInfo;
    private boolean IsOnSale;

    public SpMyShopProductDetailModel getMainInfo() {
        return MainInfo;
    }

    public void setMainInfo(SpMyShopProductDetailModel MainInfo) {
        this.MainInfo = MainInfo;
    }

    public boolean isOnSale() {
        return IsOnSale;
    }

    public void setOnSale(boolean isOnSale) {
        IsOnSale = isOnSale;
    }

    @Override
    public String toString() {
        return "ShopProductEditModel{" +
                "MainInfo=" + MainInfo +
                ", IsOnSale=" + IsOnSale +
                '}';
    }
}
