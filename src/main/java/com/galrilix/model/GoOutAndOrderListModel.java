/*
 * Pairs a code and generation time with the list of SaOrderListModel entries it covers and an IsRt
 * flag, with getters, setters and a toString.
 */
package com.galrilix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable, but Java serialization of an instance only succeeds when the OrderModels
 * list and each SaOrderListModel in it are serializable too.
 */
public class GoOutAndOrderListModel implements Serializable {

    private String Code;
    private String GenerateTime;
    private List<SaOrderListModel> OrderModels;
    /**
     * Defaults to false; its accessors are isRt and setRt.
     */
    private boolean IsRt;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public List<SaOrderListModel> getOrderModels() {
        return OrderModels;
    }

    public void setOrderModels(List<SaOrderListModel> orderModels) {
        OrderModels = orderModels;
    }

    public String getGenerateTime() {
        return GenerateTime;
    }

    public void setGenerateTime(String generateTime) {
        GenerateTime = generateTime;
    }

    public boolean isRt() {
        return IsRt;
    }

    public void setRt(boolean rt) {
        IsRt = rt;
    }

    @Override
    public String toString() {
        return "GoOutAndOrderListModel{" +
                "Code='" + Code + '\'' +
                ", GenerateTime='" + GenerateTime + '\'' +
                ", IsRt=" + IsRt +
                ", OrderModels=" + OrderModels +
                '}';
    }
}
