/*
 * Result of a freight calculation: the total freight, the amount left to pay and
 * FreeFreightOrderMoney, each a double with plain accessors.
 */
package com.galrilix.model;

/**
 * Description:
 * 运费计算
 */
public class SaFreightCalModel {
    //总运费
    private double PeroidTotalFreight;

    public double getPeroidTotalFreight() {
        return PeroidTotalFreight;
    }

    public void setPeroidTotalFreight(double peroidTotalFreight) {
        PeroidTotalFreight = peroidTotalFreight;
    }

    //需要支付的运费【总运费 - 总现金券减免】
    private double PayFreight;

    public double getPayFreight() {
        return PayFreight;
    }

    public void setPayFreight(double payFreight) {
        PayFreight = payFreight;
    }

    /**
     * This field is public, unlike the other two, so it can be written directly as well as through
     * its setter.
     */
    public double FreeFreightOrderMoney;

    public double getFreeFreightOrderMoney() {
        return FreeFreightOrderMoney;
    }

    public void setFreeFreightOrderMoney(double freeFreightOrderMoney) {
        FreeFreightOrderMoney = freeFreightOrderMoney;
    }

    /**
     * toString leaves out FreeFreightOrderMoney, so printed output shows only the total and
     * payable freight.
     */
    @Override
    public String toString() {
        return "SaFreightCalModel{" +
                "PeroidTotalFreight=" + PeroidTotalFreight +
                ", PayFreight=" + PayFreight +
                '}';
    }
}
