/*
 * Groups one order's code, time and money text with its list of StartWsOrderItemListModel entries.
 * toString prints the nested list through the list's own toString, which calls each item's
 * toString in turn.
 */
package com.galrilix.model;

import java.util.List;

public class StartWsOrderListModel {
    private String OrderCode;
    private String OrderTime;
    /**
     * ProductMoney is a String, so no arithmetic or rounding happens here, and any text set is
     * returned unchanged.
     */
    private String ProductMoney;

    private List<StartWsOrderItemListModel> Items;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getProductMoney() {
        return ProductMoney;
    }

    public void setProductMoney(String productMoney) {
        ProductMoney = productMoney;
    }

    /**
     * Returns the stored list reference itself. A caller that adds or removes items changes this
     * order's contents, and the result is null until setItems is called.
     */
    public List<StartWsOrderItemListModel> getItems() {
        return Items;
    }

    public void setItems(List<StartWsOrderItemListModel> items) {
        Items = items;
    }

    @Override
    public String toString() {
        return "StartWsOrderListModel{" +
                "OrderCode='" + OrderCode + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", ProductMoney='" + ProductMoney + '\'' +
                ", Items=" + Items +
                '}';
    }
}
