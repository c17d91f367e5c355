/*
 * Holds one sales line: a flow number, a product title, a price, a package count and money, each
 * with a plain getter and setter.
 */
package com.galrilix.model;

/*
     线下订单
 */
public class OffStaOrderListModel {
    private String FlowNo;//订单编码

    private String Title;//商品名称

    private double Price;//理论价

    /**
     * A double, so fractional counts such as 2.5 are kept.
     */
    private double PacageCount;//销售数量

    /**
     * Stored on its own and never computed from Price and PacageCount here, so the stored money
     * and price times count can differ.
     */
    private double Money;//销售金额

    public String getFlowNo() {
        return FlowNo;
    }

    public void setFlowNo(String flowNo) {
        FlowNo = flowNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPacageCount() {
        return PacageCount;
    }

    public void setPacageCount(double pacageCount) {
        PacageCount = pacageCount;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, for example Price=12.0 and PacageCount=2.5; the
        // strings are quoted.
        return "OffStaOrderListModel{" +
                "FlowNo='" + FlowNo + '\'' +
                ", Title='" + Title + '\'' +
                ", Price=" + Price +
                ", PacageCount=" + PacageCount +
                ", Money=" + Money +
                '}';
    }
}
