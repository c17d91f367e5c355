/*
 * Mutable holder for three summary totals and a list of per-day rows of type Sta4RtByDayListModel.
 * Callers fill it through the setters and read it back through the getters, and toString prints
 * every field. Nothing here computes the totals from the rows, so they can disagree if the
 * producer sets them apart.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 统计_线下摊位
 */

public class Sta4RtByDayPageModel {
    /**
     * 销售金额 总额
     */
    private double TotalMoney;
    /**
     * 商品总份数
     */
    private double TotalPackageCount;
    /**
     * 退款总额
     */
    private double TotalRefundMoney;
    /**
     * 每天
     */
    private List<Sta4RtByDayListModel> Lists;

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * The package count is kept and returned as a double, so a fractional value such as 3.5 passes
     * through unchanged.
     */
    public double getTotalPackageCount() {
        return TotalPackageCount;
    }

    public void setTotalPackageCount(double totalPackageCount) {
        TotalPackageCount = totalPackageCount;
    }

    public double getTotalRefundMoney() {
        return TotalRefundMoney;
    }

    public void setTotalRefundMoney(double totalRefundMoney) {
        TotalRefundMoney = totalRefundMoney;
    }

    /**
     * Returns the stored list reference itself, so edits a caller makes to it show up in this
     * model; it stays null until setLists is called.
     */
    public List<Sta4RtByDayListModel> getLists() {
        return Lists;
    }

    public void setLists(List<Sta4RtByDayListModel> lists) {
        Lists = lists;
    }

    @Override
    public String toString() {
        return "Sta4RtByDayPageModel{" +
                "TotalMoney=" + TotalMoney +
                ", TotalPackageCount=" + TotalPackageCount +
                ", TotalRefundMoney=" + TotalRefundMoney +
                ", Lists=" + Lists +
                '}';
    }
}
