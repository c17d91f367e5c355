/*
 * Holds customer statistics for two groups, prefixed App and F2f, each with an order customer
 * count, a total customer count, a rate and a list of StartWsCustomItemList rows. It also keeps
 * one overall rate. Counts are stored as doubles but read back as ints, while rates stay doubles.
 * No field is computed from another, so the rates and counts stay as the producer set them.
 */
package com.galrilix.model;

import java.util.List;

//客户统计实体
public class StartWsCustomer {

    /**
     * The four count fields are doubles in storage, and their getters narrow each to an int.
     */
    private double AppOrderCustomerCount;
    private double F2fOrderCustomerCount;
    private double AppTotalCustomerCount;
    private double F2fTotalCustomerCount;
    /**
     * The rates are stored and returned without scaling, so whether 0.25 or 25 stands for a
     * quarter depends only on what the producer sets.
     */
    private double AppReOrderCustomerRate;
    private double F2fReOrderCustomerRate;
    /**
     * The overall rate is its own field and is not worked out from the App and F2f rates or
     * counts.
     */
    private double ReOrderCustomerRate;

    /**
     * The two row lists are kept apart, with App rows in AppItems and F2f rows in F2fItems, and
     * each is null until set.
     */
    private List<StartWsCustomItemList> AppItems;
    private List<StartWsCustomItemList> F2fItems;

    /**
     * Casting toward zero turns a stored 9.99 into 9, and values beyond int range clamp to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public int getAppOrderCustomerCount() {
        return (int) AppOrderCustomerCount;
    }

    /**
     * Accepts a double, so the untruncated value survives and appears in toString.
     */
    public void setAppOrderCustomerCount(double appOrderCustomerCount) {
        AppOrderCustomerCount = appOrderCustomerCount;
    }

    public int getF2fOrderCustomerCount() {
        return (int) F2fOrderCustomerCount;
    }

    public void setF2fOrderCustomerCount(double f2fOrderCustomerCount) {
        F2fOrderCustomerCount = f2fOrderCustomerCount;
    }

    public int getAppTotalCustomerCount() {
        return (int) AppTotalCustomerCount;
    }

    public void setAppTotalCustomerCount(double appTotalCustomerCount) {
        AppTotalCustomerCount = appTotalCustomerCount;
    }

    public int getF2fTotalCustomerCount() {
        return (int) F2fTotalCustomerCount;
    }

    public void setF2fTotalCustomerCount(double f2fTotalCustomerCount) {
        F2fTotalCustomerCount = f2fTotalCustomerCount;
    }

    public double getAppReOrderCustomerRate() {
        return AppReOrderCustomerRate;
    }

    public void setAppReOrderCustomerRate(double appReOrderCustomerRate) {
        AppReOrderCustomerRate = appReOrderCustomerRate;
    }

    public double getF2fReOrderCustomerRate() {
        return F2fReOrderCustomerRate;
    }

    public void setF2fReOrderCustomerRate(double f2fReOrderCustomerRate) {
        F2fReOrderCustomerRate = f2fReOrderCustomerRate;
    }

    public double getReOrderCustomerRate() {
        return ReOrderCustomerRate;
    }

    public void setReOrderCustomerRate(double reOrderCustomerRate) {
        ReOrderCustomerRate = reOrderCustomerRate;
    }

    public List<StartWsCustomItemList> getAppItems() {
        return AppItems;
    }

    public void setAppItems(List<StartWsCustomItemList> appItems) {
        AppItems = appItems;
    }

    public List<StartWsCustomItemList> getF2fItems() {
        return F2fItems;
    }

    public void setF2fItems(List<StartWsCustomItemList> f2fItems) {
        F2fItems = f2fItems;
    }

    /**
     * Prints the raw double counts, such as AppOrderCustomerCount=9.0, rather than the int values
     * the getters return.
     */
    @Override
    public String toString() {
        return "StartWsCustomer{" +
                "AppOrderCustomerCount=" + AppOrderCustomerCount +
                ", F2fOrderCustomerCount=" + F2fOrderCustomerCount +
                ", AppTotalCustomerCount=" + AppTotalCustomerCount +
                ", F2fTotalCustomerCount=" + F2fTotalCustomerCount +
                ", AppReOrderCustomerRate=" + AppReOrderCustomerRate +
                ", F2fReOrderCustomerRate=" + F2fReOrderCustomerRate +
                ", ReOrderCustomerRate=" + ReOrderCustomerRate +
                ", AppItems=" + AppItems +
                ", F2fItems=" + F2fItems +
                '}';
    }
}
