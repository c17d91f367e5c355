/*
 * Pairs a default BankAccountListModel with an available amount, both set through setters.
 */
package com.galrilix.model;

public class WithDrawPreModel {
    /**
     * Null until set. toString concatenates it, so an unset account prints as DefaultAccount=null.
     */
    private BankAccountListModel DefaultAccount; //默认银行账号
    /**
     * Stored as a float, so large or fine-grained amounts keep only about seven significant
     * digits.
     */
    private float Money; //可提现金额

    public BankAccountListModel getDefaultAccount() {
        return DefaultAccount;
    }

    public void setDefaultAccount(BankAccountListModel defaultAccount) {
        DefaultAccount = defaultAccount;
    }

    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }

    @Override
    public String toString() {
        return "WithDrawPreModel{" +
                "DefaultAccount=" + DefaultAccount +
                ", Money=" + Money +
                '}';
    }
}
