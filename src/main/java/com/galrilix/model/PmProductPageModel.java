/*
 * Pairs one page of listing rows with a separate total count, so a pager can show how many items
 * exist beyond this page.
 */
package com.galrilix.model;

import java.util.List;

public class PmProductPageModel {
    /**
     * Null when unset; the getter returns this same list reference.
     */
    private List<PmProductListModel> ProductList;
    /**
     * Stored on its own; nothing here ties it to the size of ProductList.
     */
    private int TotalCount;

    public List<PmProductListModel> getProductList() {
        return ProductList;
    }

    public void setProductList(List<PmProductListModel> productList) {
        ProductList = productList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    @Override
    public String toString() {
        return "PmProductPageModel{" +
                "ProductList=" + ProductList +
                ", TotalCount=" + TotalCount +
                '}';
    }
}
