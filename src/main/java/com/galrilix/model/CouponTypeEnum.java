/*
 * 所有 carries 7, the bitwise OR of the other values 1, 2 and 4 (binary 111).
 */
package com.galrilix.model;

/**
 * <p>优惠券类型  平台券/商家券/运费券</p>
 */
public enum CouponTypeEnum {
            所有(7),//111
            平台券(1),
            商家券(2),
            运费券(4);
    private int val;

        CouponTypeEnum(int val) {
            this.val = val;
        }

    public int getValue() {
        return val;
    }
}
