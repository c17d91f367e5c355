/*
 * Serializable bean holding the resultStatus, memo and result strings as given; nothing is parsed
 * or validated here, and a field stays null until set.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * 支付宝客户端同步返回的支付结果，提交给服务器校验
 */
public class AppSyncInfo implements Serializable {
    private String resultStatus;
    private String memo;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a field that was never set prints as 'null'.
        return "AppSyncInfo{" +
                "resultStatus='" + resultStatus + '\'' +
                ", memo='" + memo + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
