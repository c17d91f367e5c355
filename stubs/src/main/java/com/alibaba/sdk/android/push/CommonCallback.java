package com.alibaba.sdk.android.push;

/**
 * Stand-in for the push service's result callback (Aliyun mobile push SDK): registration and
 * account binding answer through it.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
