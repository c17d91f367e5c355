/*
 * Wraps one page of messages: a list of SmMessageListModel entries plus a separately stored total
 * count. Nothing ties the count to the list size, and getModels returns null until setModels is
 * called.
 */
package com.galrilix.model;

import java.util.List;

public class SmMessagePageModel {
    //总数
    private int TotalCount;
    //消息列表
    private List<SmMessageListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SmMessageListModel> getModels() {
        return Models;
    }

    public void setModels(List<SmMessageListModel> models) {
        Models = models;
    }

    @Override
    public String toString() {
        return "SmMessagePageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
