/*
 * Holds a refund amount, two compensation amounts and a compensation flag, with the same names and
 * types as the matching fields of SaRefundDetailModel. Each value is stored on its own, and
 * RefundMoney is not calculated from the others here.
 */
package com.galrilix.model;

public class SaRefundPreOrderMoneyModel {
    private double RefundMoney;//退款金额
    private double RtReparation;//退货运费赔付金额
    private double WsReparation;//供应链运费赔付金额
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean isRtReason;//是否有退货运费赔付

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    public double getRtReparation() {
        return RtReparation;
    }

    public void setRtReparation(double rtReparation) {
        RtReparation = rtReparation;
    }

    public double getWsReparation() {
        return WsReparation;
    }

    public void setWsReparation(double wsReparation) {
        WsReparation = wsReparation;
    }

    public boolean isRtReason() {
        return isRtReason;
    }

    public void setRtReason(boolean rtReason) {
        isRtReason = rtReason;
    }

}
