/*
 * Three settle status constants with int codes 1, 2 and 4, read through getValue.
 */
package com.galrilix.model;

public enum ShopSettleStatusEnum {
    待提交(1), 待审核(2), 已审核(4);
    private int val;

    private ShopSettleStatusEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }

}
