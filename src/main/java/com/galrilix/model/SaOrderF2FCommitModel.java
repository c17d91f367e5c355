/*
 * Groups the lines of a commit request with a total amount and an auth code string, and offers a
 * toString that prints all three.
 */
package com.galrilix.model;

import java.util.List;

public class SaOrderF2FCommitModel {

    private List<SaOrderF2FCommitItemModel> Items;
    /**
     * Set independently of Items; nothing here checks it against the sum of each line's
     * PackageCount times Price.
     */
    private double TotalMoney;

    /**
     * Carried as an opaque string and only returned by the getter and printed by toString.
     */
    private String AuthCode;

    public List<SaOrderF2FCommitItemModel> getItems() {
        return Items;
    }

    public void setItems(List<SaOrderF2FCommitItemModel> items) {
        Items = items;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    @Override
    public String toString() {
        return "SaOrderF2FCommitModel{" +
                "Items=" + Items +
                ", TotalMoney=" + TotalMoney +
                ", AuthCode='" + AuthCode + '\'' +
                '}';
    }
}
