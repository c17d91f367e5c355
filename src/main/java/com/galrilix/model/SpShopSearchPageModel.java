/*
 * Pairs one page of SpShopSearchListModel results with a TotalCount, in the same shape as
 * SpShopPageModel.
 */
package com.galrilix.model;

import java.util.List;

public class SpShopSearchPageModel {
    /// <summary>
    ///     总数量
    /// </summary>
    private int TotalCount;
    /// <summary>
    ///     列表
    /// </summary>
    private List<SpShopSearchListModel> Models;

    /**
     * TotalCount is kept apart from Models and is not computed from its size, so it may be larger
     * when only one page of many is held.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SpShopSearchListModel> getModels() {
        return Models;
    }

    public void setModels(List<SpShopSearchListModel> models) {
        Models = models;
    }


    @Override
    public String toString() {
        return "SpShopSearchPageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
