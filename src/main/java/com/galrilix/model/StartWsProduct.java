/*
 * Holds a product summary: three int counts plus two separate lists of StartWsProductItemList, one
 * for the App side and one for the F2f side. The counts are not tied to the list sizes by any code
 * here. With no toString override, printing this object shows only the default class-and-hash
 * form.
 */
package com.galrilix.model;

import java.util.List;

public class StartWsProduct {
    private int OnSaleCount; //在售商品数
    private int AppOrderedCount; //线上商品总数
    private int F2fOrderedCount; //线下商品总数
    /**
     * Both lists are null until their setters run, and the getters hand back the stored references
     * without copying.
     */
    private List<StartWsProductItemList> AppItems;
    private List<StartWsProductItemList> F2fItems;

    public int getOnSaleCount() {
        return OnSaleCount;
    }

    public void setOnSaleCount(int onSaleCount) {
        OnSaleCount = onSaleCount;
    }

    public int getAppOrderedCount() {
        return AppOrderedCount;
    }

    public void setAppOrderedCount(int appOrderedCount) {
        AppOrderedCount = appOrderedCount;
    }

    public int getF2fOrderedCount() {
        return F2fOrderedCount;
    }

    public void setF2fOrderedCount(int f2fOrderedCount) {
        F2fOrderedCount = f2fOrderedCount;
    }

    public List<StartWsProductItemList> getAppItems() {
        return AppItems;
    }

    public void setAppItems(List<StartWsProductItemList> appItems) {
        AppItems = appItems;
    }

    public List<StartWsProductItemList> getF2fItems() {
        return F2fItems;
    }

    public void setF2fItems(List<StartWsProductItemList> f2fItems) {
        F2fItems = f2fItems;
    }

}
