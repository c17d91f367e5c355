/*
 * Two refund types numbered 1 and 2, returned by getValue.
 */
package com.galrilix.model;

public enum OrderRefundTypeEnum {
    普通退款(1), 定金退款(2);
    private OrderRefundTypeEnum(int val){
        this.val = val;
    }

    private int val;
    public int getValue(){
        return val;
    }
}
