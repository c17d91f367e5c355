/*
 * One page of settlement periods: TotalCount plus the SaFreightPeroidModel entries on this page.
 */
package com.galrilix.model;

import java.util.List;

/**
 * Description:
 * 一次运费（结算）列表
 */
public class SaFreightPageModel {
    /**
     * Set independently of Models; nothing here ties it to Models.size().
     */
    private int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    private List<SaFreightPeroidModel> Models;

    public List<SaFreightPeroidModel> getModels() {
        return Models;
    }

    public void setModels(List<SaFreightPeroidModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "SaFreightPageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
