/*
 * 无操作 is 0, and the other five operations are the bits 1, 2, 4, 8 and 16.
 */
package com.galrilix.model;

/*
        售后操作枚举
     */
public enum OrderRefundOpEnum {
    无操作(0), 修改退款申请(1), 撤销退款申请(2), 拒绝买家退款(4), 同意买家退款(8), 与买家协商同意退款(16);
    private OrderRefundOpEnum(int val){
        this.val = val;
    }

    private int val;
    public int getValue(){
        return val;
    }
}
