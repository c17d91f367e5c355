/*
 * Each code is a single bit except the last, 911, which equals 1|2|4|8|128|256|512, all the others
 * combined.
 */
package com.galrilix.model;

public enum ShopProductStatusEnum {
    出售中(1), 仓库中(2), 售罄的(4), 已删除(8), 审核中(128), 审核未通过(256), 已结束(512), 全部(911);
    private int val;

    private ShopProductStatusEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }
}
