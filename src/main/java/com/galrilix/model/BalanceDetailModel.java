/*
 * Carries a balance summary made of three float amounts, two double amounts and a list of
 * StaUnitModel entries, each exposed through a getter and setter, with toString printing every
 * field.
 */
package com.galrilix.model;

import java.util.List;

public class BalanceDetailModel {
    private float Balance;

    private float ConfirmingMoney;
    private float Bound;
    /**
     * FrozenMoney and WithDrawMoney are public doubles while the other amounts are private floats,
     * so these two can also be accessed directly and keep double precision.
     */
    public double FrozenMoney;
    public double WithDrawMoney;
    private List<StaUnitModel> StaUnits;

    /**
     * Returns the stored list reference itself, so changes a caller makes through it also change
     * this model; it is null until setStaUnits is called.
     */
    public List<StaUnitModel> getStaUnits() {
        return StaUnits;
    }

    public void setStaUnits(List<StaUnitModel> staUnits) {
        StaUnits = staUnits;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public float getConfirmingMoney() {
        return ConfirmingMoney;
    }

    public void setConfirmingMoney(float confirmingMoney) {
        ConfirmingMoney = confirmingMoney;
    }

    public float getBound() {
        return Bound;
    }

    public void setBound(float bound) {
        Bound = bound;
    }

    public double getFrozenMoney() {
        return FrozenMoney;
    }

    public void setFrozenMoney(double frozenMoney) {
        FrozenMoney = frozenMoney;
    }

    public double getWithDrawMoney() {
        return WithDrawMoney;
    }

    public void setWithDrawMoney(double withDrawMoney) {
        WithDrawMoney = withDrawMoney;
    }

    @Override
    public String toString() {
        return "BalanceDetailModel{" +
                "StaUnits=" + StaUnits +
                ", Balance=" + Balance +
                ", ConfirmingMoney=" + ConfirmingMoney +
                ", Bound=" + Bound +
                ", FrozenMoney=" + FrozenMoney +
                ", WithDrawMoney=" + WithDrawMoney +
                '}';
    }
}
