package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for the push service's Xiaomi vendor channel (Aliyun mobile push SDK). Vendor channels
 * only carry pushes on such phones; here pushes come through MessageReceiver, so registering does
 * nothing.
 */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
