/*
 * Delivery information for an order: channel, delivery number and a list of trace entries, with
 * plain accessors and a toString that prints all three.
 */
package com.galrilix.model;

import java.util.List;

/**
 * Description:
 * 订单物流对象
 */
public class SaOrderDeliverModel {
    private String DeliverChannel;
    private String DeliverNumber;
    /**
     * The trace list is kept by reference as set, and nothing here sorts it, so its order is
     * whatever the setter received. Unset, it is null, so callers iterating it need a null check.
     */
    private List<TraceModel> Traces;

    public String getDeliverChannel() {
        return DeliverChannel;
    }

    public void setDeliverChannel(String deliverChannel) {
        DeliverChannel = deliverChannel;
    }

    public String getDeliverNumber() {
        return DeliverNumber;
    }

    public void setDeliverNumber(String deliverNumber) {
        DeliverNumber = deliverNumber;
    }

    public List<TraceModel> getTraces() {
        return Traces;
    }

    public void setTraces(List<TraceModel> traces) {
        Traces = traces;
    }

    @Override
    public String toString() {
        return "SaOrderDeliverModel{" +
                "DeliverChannel='" + DeliverChannel + '\'' +
                ", DeliverNumber='" + DeliverNumber + '\'' +
                ", Traces=" + Traces +
                '}';
    }
}
