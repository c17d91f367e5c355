/*
 * Summary for one code and name pair: money total, order total and package total, plus the
 * OffStaOrderListModel rows behind them. All values are stored as set and read back unchanged.
 * Unlike Sta4RtIndexModel, this class keeps the package count as an int field and the order count
 * as a double, and neither getter narrows its value.
 */
package com.galrilix.model;

import java.util.List;

//统计_线下摊位
public class StaOffOrderPageModel {
    /**
     * 销售金额 总额
     */
    private double TotalMoney;
    /**
     * 订单总数
     */
    private double TotalCount;
    /**
     * 商品总份数
     */
    private int TotalPackageCount;
    /**
     * 摊位编号
     */
    private String OffWsCode;
    /**
     * 摊位名称
     */
    private String OffWsName;
    /**
     * 点击摊位跳转_线下摊位订单
     */
    private List<OffStaOrderListModel> Lists;

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * Returned as a double, so a value set as 7 reads back as 7.0 and prints as TotalCount=7.0.
     */
    public double getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(double totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Already an int field, so a caller holding a double must cast before calling the setter,
     * which drops any fraction toward zero.
     */
    public int getTotalPackageCount() {
        return TotalPackageCount;
    }

    public void setTotalPackageCount(int totalPackageCount) {
        TotalPackageCount = totalPackageCount;
    }

    /**
     * The code and the name are separate fields with no check between them; set both to keep them
     * consistent.
     */
    public String getOffWsCode() {
        return OffWsCode;
    }

    public void setOffWsCode(String offWsCode) {
        OffWsCode = offWsCode;
    }

    public String getOffWsName() {
        return OffWsName;
    }

    public void setOffWsName(String offWsName) {
        OffWsName = offWsName;
    }

    /**
     * Holds the list reference as passed in, null by default; the totals above are not recomputed
     * from it.
     */
    public List<OffStaOrderListModel> getLists() {
        return Lists;
    }

    public void setLists(List<OffStaOrderListModel> lists) {
        Lists = lists;
    }

    @Override
    public String toString() {
        return "StaOffOrderPageModel{" +
                "TotalMoney=" + TotalMoney +
                ", TotalCount=" + TotalCount +
                ", TotalPackageCount=" + TotalPackageCount +
                ", OffWsCode='" + OffWsCode + '\'' +
                ", OffWsName='" + OffWsName + '\'' +
                ", Lists=" + Lists +
                '}';
    }
}
