/*
 * Four role constants with single-bit int codes 1, 2, 4 and 8, read through getValue.
 */
package com.galrilix.model;

public enum ShopUserRoleEnum {
    高级管理员(1), 普通管理员(2), 客服(4), 配货(8);
    private int val;

    private ShopUserRoleEnum(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }
}
