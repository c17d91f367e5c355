/*
 * Carries a list of order code strings, exposed by reference through its getter and setter, and
 * prints it via the list's toString.
 */
package com.galrilix.model;

import java.util.List;

public class GenerateGoOutModel {
    private List<String> OrderCodes;

    public List<String> getOrderCodes() {
        return OrderCodes;
    }

    public void setOrderCodes(List<String> orderCodes) {
        OrderCodes = orderCodes;
    }

    @Override
    public String toString() {
        return "GenerateGoOutModel{" +
                "OrderCodes=" + OrderCodes +
                '}';
    }
}
