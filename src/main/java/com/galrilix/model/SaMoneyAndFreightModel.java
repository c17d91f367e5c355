/*
 * Pairs an order amount with a freight amount and a count, all plain values with accessors and a
 * toString that prints all three.
 */
package com.galrilix.model;

public class SaMoneyAndFreightModel {

    private double OrderMoney;


    private double Freight;



    /**
     * TotalCount is public while the two amounts are private, so it can be set directly as well as
     * through setTotalCount; unset, it reads 0.
     */
    public int TotalCount;


    public double getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        OrderMoney = orderMoney;
    }



    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }


    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }


    @Override
    public String toString() {
        return "SaMoneyAndFreightModel{" +
                "OrderMoney=" + OrderMoney +
                ", Freight=" + Freight +
                ", TotalCount=" + TotalCount +
                '}';
    }
}
