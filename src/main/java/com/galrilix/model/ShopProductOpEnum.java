/*
 * Codes are 0 for the first constant, then single bits 1 to 64, read through getValue.
 */
package com.galrilix.model;

public enum ShopProductOpEnum {
    无操作(0), 编辑(1), 下架(2), 上架(4), 删除(8), 推广(16), 提交审核(32), 修改库存(64);
    private int val;

    private ShopProductOpEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }
}
