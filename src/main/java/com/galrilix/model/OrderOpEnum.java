/*
 * 无操作 is 0, and the other eleven constants are the distinct powers of two from 1 to 1024.
 */
package com.galrilix.model;

/*
    订单操作枚举类型
 */
public enum OrderOpEnum {
    无操作(0), 取消订单(1), 付款(2), 修改价格(4), 退款(8), 确定收货(16),
    发货(32), 评价(64), 申请售后(128), 付尾款(256), 退定金(512), 物流(1024);
    private OrderOpEnum(int val){
        this.val = val;
    }

    private int val;

    /**
     * Returns the declared number, not the ordinal: 修改价格 has ordinal 3 but value 4.
     */
    public int getValue(){
        return val;
    }
}
