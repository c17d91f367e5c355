/*
 * Delay states each carry an explicit int code that getValue returns.
 */
package com.galrilix.model;

public enum PreOrderDelayStatusEnum {
    无延期(0),
    延期通过(1),
    延期拒绝(2),
    /**
     * Its code is 4 while its ordinal is 3, so persist getValue(), not ordinal().
     */
    审核中(4),
    已过期(8);

    private int val;

    PreOrderDelayStatusEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
