/*
 * Groups one page of notice list entries with a TotalCount. The count is stored apart from the
 * list, and nothing ties it to the list size.
 */
package com.galrilix.model;

import java.util.List;

public class MarketNoticePageModel {
    private int TotalCount;

    private List<MarketNoticeListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns the stored list itself, so any change made through it shows in this model. It is
     * null until setModels is called.
     */
    public List<MarketNoticeListModel> getModels() {
        return Models;
    }

    public void setModels(List<MarketNoticeListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        // Models prints through the list's own toString, which prints each entry through
        // MarketNoticeListModel.toString.
        return "MarketNoticePageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
