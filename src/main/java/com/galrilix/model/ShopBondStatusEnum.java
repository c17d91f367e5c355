/*
 * Three status constants with int codes 1, 2 and 4, read through getValue.
 */
package com.galrilix.model;

public enum ShopBondStatusEnum {
    未缴纳(1), 已缴纳(2), 退款中(4);
    private int val;

    private ShopBondStatusEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }
}
