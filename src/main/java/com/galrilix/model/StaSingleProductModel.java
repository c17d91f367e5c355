/*
 * Holds four double fields: a price and a sale count for suffix 1 and another pair for suffix 7.
 * Each value defaults to 0.0 and passes through its setter and getter unchanged, with no averaging
 * or totals computed here.
 */
package com.galrilix.model;

/**
 * 详情的进入实体类
 */

public class StaSingleProductModel {

    /**
     * The pairs go by suffix: Price1 with SaleCount1 and Price7 with SaleCount7.
     */
    private double Price1;
    private double SaleCount1;
    private double Price7;
    private double SaleCount7;

    public double getPrice1() {
        return Price1;
    }

    public void setPrice1(double price1) {
        Price1 = price1;
    }

    public double getSaleCount1() {
        return SaleCount1;
    }

    public void setSaleCount1(double saleCount1) {
        SaleCount1 = saleCount1;
    }

    public double getPrice7() {
        return Price7;
    }

    public void setPrice7(double price7) {
        Price7 = price7;
    }

    public double getSaleCount7() {
        return SaleCount7;
    }

    public void setSaleCount7(double saleCount7) {
        SaleCount7 = saleCount7;
    }
}
