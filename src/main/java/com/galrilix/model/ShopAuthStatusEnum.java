/*
 * Four status constants, each carrying a distinct single-bit int code that getValue returns.
 */
package com.galrilix.model;

public enum ShopAuthStatusEnum {
    待提交(1), 待认证(2), 认证成功(4), 认证失败(8);
    private int val;

    private ShopAuthStatusEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }

}
