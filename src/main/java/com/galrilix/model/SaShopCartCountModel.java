/*
 * Holds a cart's item count as an int and its money total as a double, each set and read directly;
 * both read zero until set.
 */
package com.galrilix.model;

public class SaShopCartCountModel {
    /**
     * TotalCount : 0
     * TotalMoney : 0
     */

    private int TotalCount;
    private double TotalMoney;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }
}
