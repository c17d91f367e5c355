/*
 * Maps two client types to the ints 1 and 4; getValue returns that number, not the ordinal.
 */
package com.galrilix.model;

public enum OrderClientTypeEnum {
    App(1), 当面付(4);

    private OrderClientTypeEnum(int val){
        this.val = val;
    }

    private int val;
    public int getValue(){
        return val;
    }
}
