/*
 * Enum of two constants, each carrying a fixed int code read back by getValue.
 */
package com.galrilix.model;

/**
 * 统计时间类型
 */

public enum StaDayEnum {
    /**
     * 昨天
     */
    昨天(1),
    /**
     * 七日
     */
    七日(2);

    private int val;
    private StaDayEnum(int val){
        this.val=val;
    }


    /**
     * Yields 1 for 昨天 and 2 for 七日, whereas ordinal() would give 0 and 1.
     */
    public int getValue() {
        return val;
    }
}
