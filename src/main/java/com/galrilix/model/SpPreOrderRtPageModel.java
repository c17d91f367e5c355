/*
 * Bundles a list of SpPreOrderRtListModel rows with a TotalCount that is set separately and never
 * computed, so it need not equal Models.size(); Models reads null until set.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 供应商商户预约商品
 */

public class SpPreOrderRtPageModel {

    private int TotalCount;
    private List<SpPreOrderRtListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SpPreOrderRtListModel> getModels() {
        return Models;
    }

    public void setModels(List<SpPreOrderRtListModel> models) {
        Models = models;
    }
}
