/*
 * Maps two card type constants to int codes; 公司账号 has ordinal 1 but getValue returns 2.
 */
package com.galrilix.model;

/**
 * <p>银行卡类型</p>
 */
public enum CardTypeEnum{
    个人账号(1),
    公司账号(2);

    private int val;

    CardTypeEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
