/*
 * Pairs one page of SpShopListModel rows with a TotalCount; nothing here checks that the count
 * matches or exceeds the list size.
 */
package com.galrilix.model;

import java.util.List;

public class SpShopPageModel {
    /// <summary>
    ///     总数量
    /// </summary>
    private int TotalCount;
    /// <summary>
    ///     列表
    /// </summary>
    private List<SpShopListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SpShopListModel> getModels() {
        return Models;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getModels.
     */
    public void setModels(List<SpShopListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "SpShopPageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
