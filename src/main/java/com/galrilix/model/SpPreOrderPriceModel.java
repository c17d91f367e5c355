/*
 * Describes one price entry as an integer MinValue and MaxValue plus a double Price. The bounds
 * are stored as given, with no check that MinValue is at most MaxValue or that Price is positive,
 * and toString prints all three values.
 */
package com.galrilix.model;

/**
 * 供应商上架预约价格
 */

public class SpPreOrderPriceModel {
    private int MinValue;
    private int MaxValue;
    private double Price;

    public int getMinValue() {
        return MinValue;
    }

    public void setMinValue(int minValue) {
        MinValue = minValue;
    }

    public int getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(int maxValue) {
        MaxValue = maxValue;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    @Override
    public String toString() {
        return "SpPreOrderPriceModel{" +
                "MinValue=" + MinValue +
                ", MaxValue=" + MaxValue +
                ", Price=" + Price +
                '}';
    }
}
