/*
 * Pairs one page of order entries with a total count. TotalCount is set on its own and is never
 * derived from Models, so the two numbers can differ.
 */
package com.galrilix.model;

import java.util.List;

public class SaOrderPageModel {
    private int TotalCount;//总条数
    private List<SaOrderListModel> Models;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<SaOrderListModel> getModels() {
        return Models;
    }

    public void setModels(List<SaOrderListModel> Models) {
        this.Models = Models;
    }

    /**
     * Models is printed through each SaOrderListModel's own toString.
     */
    @Override
    public String toString() {
        return "SaOrderPageModel{" +
                "TotalCount=" + TotalCount +
                ", Models=" + Models +
                '}';
    }
}
