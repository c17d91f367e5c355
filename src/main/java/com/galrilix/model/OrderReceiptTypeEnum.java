/*
 * Two receipt types numbered 1 and 2; here getValue equals the ordinal plus one.
 */
package com.galrilix.model;

public enum OrderReceiptTypeEnum {
    自提(1), 送货上门(2);
    private OrderReceiptTypeEnum(int val){
        this.val = val;
    }

    private int val;
    public int getValue(){
        return val;
    }
}
