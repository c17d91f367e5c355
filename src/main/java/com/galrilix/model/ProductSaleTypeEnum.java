/*
 * Sale modes, each holding an int code returned by getValue.
 */
package com.galrilix.model;

//1为按箱卖，2为按Kg卖，4为散装
public enum ProductSaleTypeEnum {
    按箱卖(1),
    /**
     * The detail model's fallback never produces this value; it only appears when set explicitly.
     */
    按kg卖(2),
    散装(4);

    private int val;

    ProductSaleTypeEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
