/*
 * Binds the device to a user account, or unbinds it, through the push SDK's cloud push service.
 * Both calls return at once, and the outcome is only logged under the CloudPushUtil tag, so
 * callers get no success or failure signal.
 */
package com.hg.fruitstar.ws.util;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * alibaba-cloudpush SDK 集成
 */

public class CloudPushUtil {
    private static final String TAG = "CloudPushUtil";

    public static void bindAccount(final String userId){
        // userId is final so the anonymous callback can include it in both log lines.
        PushServiceFactory.getCloudPushService().bindAccount(userId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG,"@用户绑定账号 ："+userId+"");

            }

            @Override
            public void onFailed(String s, String s1) {

                // On failure, the account and the SDK's message are logged at info level and
                // nothing is retried.
                Log.i(TAG,"@用户绑定账号 ："+userId+""+s1);
            }
        });
    }


    public static void unBindAccount(){
        PushServiceFactory.getCloudPushService().unbindAccount( new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG,"@用户解绑账户 ： 成功");

            }

            @Override
            public void onFailed(String s, String s1) {

                // Only the failure message is logged; the first callback argument is ignored.
                Log.i(TAG,""+s1);
            }
        });
    }
}
