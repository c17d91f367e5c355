/*
 * Each status is a single bit; 全部 is the sum of all of them.
 */
package com.galrilix.model;

public enum PreOrderStatusEnum {
    待提交(1),
    审核中(2),
    进行中(4),
    已结束(8),
    审核未通过(16),
    /**
     * 31 = 1+2+4+8+16, the OR of every other status, so masking with it matches every status.
     */
    全部(31);

    private int val;

    PreOrderStatusEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
