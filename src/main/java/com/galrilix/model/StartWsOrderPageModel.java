/*
 * Wraps a page of StartWsOrderListModel entries together with a TotalCount. TotalCount is set
 * separately and never derived from the list, so the two can differ, for example TotalCount 57
 * alongside 10 entries.
 */
package com.galrilix.model;

import java.util.List;

public class StartWsOrderPageModel {
    private int TotalCount;

    private List<StartWsOrderListModel> OrderLists;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<StartWsOrderListModel> getOrderLists() {
        return OrderLists;
    }

    public void setOrderLists(List<StartWsOrderListModel> orderLists) {
        OrderLists = orderLists;
    }

    @Override
    public String toString() {
        return "StartWsOrderPageModel{" +
                "TotalCount=" + TotalCount +
                ", OrderLists=" + OrderLists +
                '}';
    }
}
