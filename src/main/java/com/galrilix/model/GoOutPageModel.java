/*
 * Wraps one page of GoOutAndOrderListModel entries with a TotalCount int that is set on its own;
 * nothing here derives it from or compares it to the size of Models, and both print in toString.
 */
package com.galrilix.model;

import java.util.List;

/**
 * <p>出发单 带分页 model</p>
 */
public class GoOutPageModel {
    private int TotalCount;

    private List<GoOutAndOrderListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<GoOutAndOrderListModel> getModels() {
        return Models;
    }

    public void setModels(List<GoOutAndOrderListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "GoOutPageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
