/*
 * Gathers what one shop's face-to-face purchase needs: the shop name, a default product, the full
 * product list, a float rate, a flag for whether the face-to-face option is shown, and an int mode
 * for its calculation. It is a plain holder that stores the rate and mode as given and never
 * applies them itself.
 */
package com.galrilix.model;

import java.util.List;

public class SpF2FProductModel {
    //商户名字
    private String ShopName;
    //默认商品
    private SpShopProductListModel DefaultProduct;
    //所有商品
    private List<SpShopProductListModel> AllProducts;
    /**
     * FloatRate has no range check, so zero, negative or any other float is kept exactly as set.
     */
    private float FloatRate;
    //是否展示面对面
    private boolean ShopIsHzBankPay;
    //面对面计算模式
    private int F2FDisMode;

    public String getShopName() {
        return ShopName;
    }

    /**
     * Writes the same ShopName field as setShopName, so either setter fills the name that
     * getShopName returns.
     */
    public void setShopNameS(String shopName) {
        ShopName = shopName;
    }

    public SpShopProductListModel getDefaultProduct() {
        return DefaultProduct;
    }

    public void setDefaultProduct(SpShopProductListModel defaultProduct) {
        DefaultProduct = defaultProduct;
    }

    public List<SpShopProductListModel> getAllProducts() {
        return AllProducts;
    }

    public void setAllProducts(List<SpShopProductListModel> allProducts) {
        AllProducts = allProducts;
    }

    public float getFloatRate() {
        return FloatRate;
    }

    public void setFloatRate(float floatRate) {
        FloatRate = floatRate;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getF2FDisMode() {
        return F2FDisMode;
    }

    public void setF2FDisMode(int f2FDisMode) {
        F2FDisMode = f2FDisMode;
    }

    /**
     * ShopIsHzBankPay is a primitive boolean, so it reads as false until it is set.
     */
    public boolean isShopIsHzBankPay() {
        return ShopIsHzBankPay;
    }

    public void setShopIsHzBankPay(boolean shopIsHzBankPay) {
        ShopIsHzBankPay = shopIsHzBankPay;
    }



    @Override
    public String toString() {
        return "SpF2FProductModel{" +
                "ShopNameS='" + ShopName + '\'' +
                ", DefaultProduct=" + DefaultProduct +
                ", AllProducts=" + AllProducts +
                ", FloatRate=" + FloatRate +
                '}';
    }
}
