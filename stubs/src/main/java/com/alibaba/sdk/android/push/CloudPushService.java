package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the push service (Aliyun mobile push SDK). There is no push server here: the
 * device registers and binds or unbinds its account at once, and every call answers onSuccess.
 * Pushes reach the app through {@link MessageReceiver#deliverMessage} and its sibling methods.
 */
public class CloudPushService {

    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("");
    }
}
