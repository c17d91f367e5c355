package com.galrilix.model;

/**
 * Each operation is a distinct bit, so a sum such as 3 (编辑 plus 提交审核) matches no single constant.
 */
public enum PreOrderOpEnum {
    //无操作
    无操作(0),
    //编辑，
    编辑(1),
    //提交审核
    提交审核(2),
    //缴纳保证金，
    缴纳保证金(4),
    //未付订金订单，
    未付订金订单(8),
    //延期到货申请，
    延期到货申请(16),
    //到货通知
    到货通知(32),
    //修改信息
    修改信息(64);

    private int val;

    PreOrderOpEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
