/*
 * Carries a deposit figure together with an account holder string and a list of account numbers,
 * as a Serializable bean with plain accessors.
 */
package com.galrilix.model;

import java.io.Serializable;
import java.util.List;

public class PreOrderBoundAccountModel implements Serializable {
    /**
     * Stored as a float, so the amount passes through without rounding here.
     */
    private float Bound;
    private String BankAccount;
    /**
     * One account string maps to several numbers in this list; the getter returns the list itself.
     */
    private List<String> BankNo;

    public float getBound() {
        return Bound;
    }

    public void setBound(float bound) {
        Bound = bound;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public List<String> getBankNo() {
        return BankNo;
    }

    public void setBankNo(List<String> bankNo) {
        BankNo = bankNo;
    }

    @Override
    public String toString() {
        return "PreOrderBoundAccountModel{" +
                "Bound=" + Bound +
                ", BankAccount='" + BankAccount + '\'' +
                ", BankNo=" + BankNo +
                '}';
    }
}
