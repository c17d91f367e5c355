/*
 * Gives the seven payment types the distinct powers of two from 1 to 64, returned by getValue.
 */
package com.galrilix.model;

public enum OrderPayTypeEnum {
    支付宝(1), 微信(2), 平安银行(4), 余额(8), 预购保证金(16), 农行网银(32), 果币(64);

    private OrderPayTypeEnum(int val){
        this.val = val;
    }

    private int val;

    public int getValue(){
        return val;
    }
}
