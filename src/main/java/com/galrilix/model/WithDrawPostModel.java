/*
 * Carries a withdrawal request: the id of a bank account and an amount. Both are plain fields with
 * accessors and a toString.
 */
package com.galrilix.model;

/**
 * 提现提交内容
 */
public class WithDrawPostModel {
    private int BankAccountId;
    /**
     * The amount is a float, held at single precision. A value such as 0.1f is stored only
     * approximately.
     */
    private float Money;

    public int getBankAccountId() {
        return BankAccountId;
    }

    public void setBankAccountId(int bankAccountId) {
        BankAccountId = bankAccountId;
    }

    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }

    @Override
    public String toString() {
        return "WithDrawPostModel{" +
                "BankAccountId=" + BankAccountId +
                ", Money=" + Money +
                '}';
    }
}
