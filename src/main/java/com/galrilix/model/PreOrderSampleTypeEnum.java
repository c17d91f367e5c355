/*
 * Sample delivery options, each with an int code returned by getValue.
 */
package com.galrilix.model;

public enum PreOrderSampleTypeEnum {
    不提供样品(0),
    自送样品(1),
    /**
     * Here the code equals the ordinal (2 and 2), but only because the list has no gaps.
     */
    快递样品(2);

    private int val;

    PreOrderSampleTypeEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
