/*
 * Describes one balance record: a flow type enum, a type string, an operation time kept as a
 * string, and a float amount.
 */
package com.galrilix.model;

public class BalanceListModel {
    /**
     * Typed by SaRecordFlowTypeEnum, while Type is a free string; FlowType is null until
     * setFlowType is called, and toString then prints null for it.
     */
    private  SaRecordFlowTypeEnum FlowType;
    private String Type;
    private String OpTime;
    private float Money;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getOpTime() {
        return OpTime;
    }

    public void setOpTime(String opTime) {
        OpTime = opTime;
    }

    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }
    public SaRecordFlowTypeEnum getFlowType() {
        return FlowType;
    }

    public void setFlowType(SaRecordFlowTypeEnum flowType) {
        FlowType = flowType;
    }

    @Override
    public String toString() {
        return "BalanceListModel{" +
                "Type='" + Type + '\'' +
                ", OpTime='" + OpTime + '\'' +
                ", Money=" + Money +
                ", FlowType=" + FlowType +
                '}';
    }
}
