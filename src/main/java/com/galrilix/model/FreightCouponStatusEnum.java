/*
 * Gives each status a power of two, so 已使用 has ordinal 2 but getValue returns 4.
 */
package com.galrilix.model;

public enum FreightCouponStatusEnum {
    未使用未过期(1),
    未使用已过期(2),
    已使用(4);

    private int val;

    FreightCouponStatusEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
