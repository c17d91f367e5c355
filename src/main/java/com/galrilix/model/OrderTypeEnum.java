/*
 * Three order types with the bit values 1, 2 and 4.
 */
package com.galrilix.model;

public enum OrderTypeEnum {
    普通订单(1), 预购订单(2),特价订单(4);
    private OrderTypeEnum(int val){
        this.val = val;
    }

    private int val;

    public int getValue(){
        return val;
    }
}
