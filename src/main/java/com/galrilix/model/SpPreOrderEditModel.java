/*
 * Pairs an edited pre-order form with an IsCommit flag that travels beside it; nothing here reads
 * the flag or checks that Detail is non-null, and toString nests Detail's own output.
 */
package com.galrilix.model;

/**
 * 修改商品预约信息
 */

public class SpPreOrderEditModel {
    private SpPreOrderDetailWsModel Detail;
    private boolean IsCommit;

    public boolean isCommit() {
        return IsCommit;
    }

    public void setCommit(boolean commit) {
        IsCommit = commit;
    }

    public SpPreOrderDetailWsModel getDetail() {
        return Detail;
    }

    public void setDetail(SpPreOrderDetailWsModel detail) {
        Detail = detail;
    }

    @Override
    public String toString() {
        return "SpPreOrderEditModel{" +
                "Detail=" + Detail +
                ", IsCommit=" + IsCommit +
                '}';
    }
}
