package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK. No payment can be made here: every payment answers as
 * cancelled by the user (resultStatus 6001), in the SDK's reply text
 * {@code resultStatus={..};memo={..};result={..}}.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
