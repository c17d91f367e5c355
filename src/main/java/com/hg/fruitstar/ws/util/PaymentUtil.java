/*
 * Runs an Alipay payment for an order. pay asks the server for the payment string, toPayment hands
 * it to PayTask on a worker thread, and mHandler brings the result back to validatePayResult.
 * Status 9000 is reported to the server through callBack4AppSync, and a true reply opens
 * BondDetailActivity and posts a paySuccess event. Status 8000 shows a pending notice, and every
 * other status goes to the failure branch of payResult.
 */
package com.hg.fruitstar.ws.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.ActionClient;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.AppSyncInfo;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.PayResult;
import com.hg.fruitstar.ws.YApplication;
import com.hg.fruitstar.ws.activity.home.BondDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付工具
 */

public class PaymentUtil {
    private ActionClient actionClient;
    private Activity activity;
    private Context context;
    private static final int SDK_PAY_FLAG = 1;

    public PaymentUtil(Activity activity){
        this.activity=activity;
        // The application must be a YApplication, or this cast throws.
        actionClient= ((YApplication) activity.getApplication()).getActionClient();
        context=activity.getApplicationContext();
    }


    public void pay(OrderPayTypeEnum payType, int orderId){
        actionClient.getWsShopAction().getPayRequestParams(payType, orderId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(final String data) {
                // A null or empty payment string is ignored silently, so no payment starts and no
                // message is shown.
                if(!TextUtils.isEmpty(data)) {
                    toPayment(data);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void validatePayResult(PayResult result){
        String resultInfo = result.getResult();
        String resultStatus = result.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            AppSyncInfo appSyncInfo = new AppSyncInfo();
            appSyncInfo.setResult(result.getResult());
            appSyncInfo.setMemo(result.getMemo());
            appSyncInfo.setResultStatus(result.getResultStatus());
            actionClient.getOrderAction().callBack4AppSync(appSyncInfo, new ActionCallbackListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // The server's Boolean decides the outcome, so a false reply shows the failure
                    // toast even after a 9000 status.
                    payResult(data);
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // "8000"代表支付结果确认中
            if (TextUtils.equals(resultStatus, "8000")) {
                // Pending results call neither payResult nor the server, so no screen change and
                // no event happen.
                Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

            } else {
                // 其他值视为支付失败
                payResult(false);
            }
        }
    }


    private void payResult(Boolean b){
        if (b) {
            Intent intent = new Intent(activity,BondDetailActivity.class);
            activity.startActivity(intent);
            // Other screens can listen on the default EventBus for the paySuccess event.
            EventBus.getDefault().post(new MessageEvent("paySuccess",""));
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Handler() binds to the Looper of the thread that constructs PaymentUtil, so the instance
     * must be created on the main thread for the toasts and startActivity to run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string from PayTask.pay; PayResult parses it into
                    // status, result and memo.
                    PayResult  payResult = new PayResult((String) msg.obj);
                    validatePayResult(payResult);
                    break;
                }
            }
        };
    };


    private void toPayment(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the payment flow finishes, which is why it runs on its
                // own thread.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
