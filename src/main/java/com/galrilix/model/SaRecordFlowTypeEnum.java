/*
 * getValue gives fixed ints 1 and 2, which differ from the ordinals 0 and 1, so stored or sent
 * values must use getValue.
 */
package com.galrilix.model;

public enum  SaRecordFlowTypeEnum {
    //1支出 2收入
    支出(1),
    收入(2);

    private int val;

    SaRecordFlowTypeEnum(int v) {
        this.val = v;
    }

    public int getValue() {
        return val;
    }
}
