/*
 * Groups index figures: a recent income amount, three int counts and an IsInner flag, each with a
 * getter and setter.
 */
package com.galrilix.model;

public class BalanceIndexModel {

    private float RecentIncome;
    private int TodayCustomerCount;
    private int YesterdayCustomerCount;
    private int RecentOrderCount;
    /**
     * Defaults to false; its accessors are named isInner and setInner rather than following the
     * field name exactly.
     */
    private boolean IsInner;

    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    public float getRecentIncome() {
        return RecentIncome;
    }

    public void setRecentIncome(float recentIncome) {
        RecentIncome = recentIncome;
    }

    public int getTodayCustomerCount() {
        return TodayCustomerCount;
    }

    public void setTodayCustomerCount(int todayCustomerCount) {
        TodayCustomerCount = todayCustomerCount;
    }

    public int getYesterdayCustomerCount() {
        return YesterdayCustomerCount;
    }

    public void setYesterdayCustomerCount(int yesterdayCustomerCount) {
        YesterdayCustomerCount = yesterdayCustomerCount;
    }

    public int getRecentOrderCount() {
        return RecentOrderCount;
    }

    public void setRecentOrderCount(int recentOrderCount) {
        RecentOrderCount = recentOrderCount;
    }

    /**
     * Every field read here is a primitive, so the string never contains null, and unset values
     * print as 0 or 0.0.
     */
    @Override
    public String toString() {
        return "BalanceIndexModel{" +
                "RecentIncome=" + RecentIncome +
                ", TodayCustomerCount=" + TodayCustomerCount +
                ", YesterdayCustomerCount=" + YesterdayCustomerCount +
                ", RecentOrderCount=" + RecentOrderCount +
                '}';
    }
}
