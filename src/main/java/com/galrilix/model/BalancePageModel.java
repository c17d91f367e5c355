/*
 * Wraps one page of balance records: Models holds the BalanceListModel items and TotalCount is a
 * separate int that nothing here derives from or checks against the list size; toString prints
 * both.
 */
package com.galrilix.model;

import java.util.List;

public class BalancePageModel {
    private int TotalCount;
    private List<BalanceListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<BalanceListModel> getModels() {
        return Models;
    }

    public void setModels(List<BalanceListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "BalancePageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
