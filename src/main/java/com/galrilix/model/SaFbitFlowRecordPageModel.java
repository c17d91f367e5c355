/*
 * One page of flow records: the list of rows plus TotalCount, which is held separately and not
 * derived from the list size.
 */
package com.galrilix.model;

import java.util.List;

public class SaFbitFlowRecordPageModel {
    private int TotalCount;
    private List<SaFbitFlowRecordListModel> lists;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SaFbitFlowRecordListModel> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show here.
     */
    public void setLists(List<SaFbitFlowRecordListModel> lists) {
        this.lists = lists;
    }
}
