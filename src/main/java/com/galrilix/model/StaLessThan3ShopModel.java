/*
 * Pairs an int threshold with a list of StaLessThan3ShopListModel rows. The rows are stored as
 * given, and nothing here filters them by the threshold.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 详情入口实体类
 */

public class StaLessThan3ShopModel {

    /**
     * Defaults to 0 when setLessThan is never called.
     */
    private int LessThan;
    private List<StaLessThan3ShopListModel> Models;

    public int getLessThan() {
        return LessThan;
    }

    public void setLessThan(int lessThan) {
        LessThan = lessThan;
    }

    public List<StaLessThan3ShopListModel> getModels() {
        return Models;
    }

    public void setModels(List<StaLessThan3ShopListModel> models) {
        Models = models;
    }

    /**
     * The int is printed inside single quotes under the lower-case label, for example
     * lessThan='3'.
     */
    @Override
    public String toString() {
        return "StaLessThan3ShopModel{" +
                "lessThan='" + LessThan + '\'' +
                ", Models=" + Models +
                '}';
    }
}
