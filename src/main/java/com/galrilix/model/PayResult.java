/*
 * Parses the raw pay string once, in the constructor, into resultStatus, memo and result. A key
 * that is absent stays null, and for a null or empty string all three do.
 */
package com.galrilix.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果，由 PayTask.pay 返回的字符串解析：resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // 只在下一个键名前的分号处切分，result 内容中的分号保持不变
        for (String part : rawResult.split(";(?=(resultStatus|memo|result)=)")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("memo=")) {
                memo = getValue(part, "memo");
            } else if (part.startsWith("result=")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private String getValue(String content, String key) {
        String value = content.substring(key.length() + 1);
        if (value.startsWith("{") && value.endsWith("}")) {
            // Braces are stripped only when both are present: "{7}" becomes "7", while "7" is
            // returned as is.
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Rebuilds the same key={value} layout, writing null for a missing field.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
