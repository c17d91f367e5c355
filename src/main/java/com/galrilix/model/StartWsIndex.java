/*
 * Holds three money totals as doubles: TTranMoney, YTranMoney and WithDrawMoney. Each has a plain
 * getter and setter, and toString prints all three. Nothing is computed here, so each getter
 * returns whatever the last setter stored, or 0.0 if it was never set.
 */
package com.galrilix.model;

/**
 * 会员中心首页信息
 */
public class StartWsIndex {
    private double TTranMoney;
    private double YTranMoney;
    private double WithDrawMoney;

    public double getTTranMoney() {
        return TTranMoney;
    }

    public void setTTranMoney(double tTranMoney) {
        TTranMoney = tTranMoney;
    }

    public double getYTranMoney() {
        return YTranMoney;
    }

    public void setYTranMoney(double YTranMoney) {
        this.YTranMoney = YTranMoney;
    }

    public double getWithDrawMoney() {
        return WithDrawMoney;
    }

    public void setWithDrawMoney(double withDrawMoney) {
        WithDrawMoney = withDrawMoney;
    }

    @Override
    public String toString() {
        return "StartWsIndex{" +
                "TTranMoney=" + TTranMoney +
                ", YTranMoney=" + YTranMoney +
                ", WithDrawMoney=" + WithDrawMoney +
                '}';
    }
}
