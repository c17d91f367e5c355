/*
 * Most states are single bits from 1 to 32, with 0 for 正常交易. 同意退款(12) is 4|8, and 全部(63) sets all
 * six bits.
 */
package com.galrilix.model;

/*
        售后状态枚举
     */
public enum OrderRefundStatusEnum {
    正常交易(0), 退款中(1), 退款拒绝(2), 退款完成(4), 确认成功(8), 退款关闭(16), 全部(63), 同意退款(12), 部分退款完成(32);
    private OrderRefundStatusEnum(int val) {
        this.val = val;
    }

    private int val;

    public int getValue() {
        return val;
    }
}
