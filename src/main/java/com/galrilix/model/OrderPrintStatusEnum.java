/*
 * Three print states with the values 1, 2 and 4, each a separate bit; getValue returns it.
 */
package com.galrilix.model;

/*
        订单打印枚举
     */
public enum OrderPrintStatusEnum {
    不能打印(1), 未打印(2),已打印(4);
    private OrderPrintStatusEnum(int val){
        this.val = val;
    }

    private int val;
    public int getValue(){
        return val;
    }
}
