/*
 * Single-bit states run from 1 to 32, plus combined values: 待支付(3) is 1|2, 服务商全部(12) is 4|8,
 * 交易完成(48) is 16|32, and 全部(63) sets all six bits.
 */
package com.galrilix.model;

/*
        订单状态
     */
public enum OrderStatusEnum {
    待付款(1),待付尾款(2),待支付(3), 待发货(4), 待收货(8), 服务商全部(12),交易成功(16), 交易关闭(32),交易完成(48),全部(63);
    private OrderStatusEnum(int val){
        this.val = val;
    }

    private int val;

    public int getValue(){
        return val;
    }
}
