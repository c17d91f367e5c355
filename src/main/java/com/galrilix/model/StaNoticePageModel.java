/*
 * Wraps a list of StaNoticeListModel entries with an int total. Both are set independently, and
 * neither is derived from the other.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 老板今日播报公告
 */

public class StaNoticePageModel {
    /**
     * The total is not tied to Models.size(), so it can differ from the number of entries actually
     * held.
     */
    private int TotalCount;
    private List<StaNoticeListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<StaNoticeListModel> getModels() {
        return Models;
    }

    public void setModels(List<StaNoticeListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "StaNoticePageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
