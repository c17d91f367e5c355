/*
 * Handles push events from the Alibaba Cloud push SDK by extending its MessageReceiver. For a
 * notification, the extra map is turned into a PushMsgModel and handed to printOrderIfNeed. For a
 * message, the JSON content becomes a PushMsgModel; createNotification then shows a local
 * notification that opens MainActivity, and printOrderIfNeed runs after it. printOrderIfNeed
 * starts PrintService for paid orders on SUNMI devices outside a time window. onMessage stores the
 * context in a field, and createNotification and getDefaultIntent read that field, so they need
 * onMessage to have run first.
 */
package com.hg.fruitstar.ws;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.PushMsgModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hg.fruitstar.ws.activity.MainActivity;
import com.hg.fruitstar.ws.util.DeviceUtil;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Every notification built by createNotification is posted to this channel id.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID_ORDER";
    private NotificationManager mNotificationManager;
    private List<String> notificationList = Arrays.asList("Sa_Order", "Sa_Refund", "Sa_Refund_WeightDiff");
    private Gson gson = new Gson();
    /**
     * Only onMessage sets this field, and it is overwritten on each message.
     */
    private Context context;

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            // The string map is written out as JSON so that Gson can bind its keys to PushMsgModel
            // fields. Keys with no matching field are ignored.
            String extraStr = gson.toJson(extraMap);
            Type type = new TypeToken<PushMsgModel>() {
            }.getType();
            PushMsgModel pushMsgModel = gson.fromJson(extraStr, type);
            //接收自动打单
            printOrderIfNeed(context, pushMsgModel);


            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(FMessageReceiver.REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(FMessageReceiver.REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(FMessageReceiver.REC_TAG, "收到一条推送通知 ： " + title);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            Log.i(FMessageReceiver.REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
            // This must be set before createNotification and getDefaultIntent, which use the field
            // rather than a parameter.
            this.context = context;
            Type type = new TypeToken<PushMsgModel>() {
            }.getType();
            // Content that is not valid JSON makes Gson throw. Empty content gives a null model,
            // which then fails inside createNotification. Both cases end in the catch below, so no
            // notification and no print happen.
            PushMsgModel pushMsgModel = gson.fromJson(cPushMessage.getContent(), type);
            // The notification is shown before printing, so if createNotification throws, the
            // order is not printed.
            createNotification(pushMsgModel, cPushMessage);
            printOrderIfNeed(context, pushMsgModel);
        } catch (Exception e) {
            Log.i(FMessageReceiver.REC_TAG, e.toString());
        }
    }

    private void printOrderIfNeed(Context context, PushMsgModel pushMsgModel) {
        // Auto-printing is limited to SUNMI devices and to the F2F_SuccessPay source type.
        if (DeviceUtil.isSUNMI()) {
            if ("F2F_SuccessPay".equals(pushMsgModel.getSourceType())) {
                String timeStart = "22:00:00";
                String timeEnd = "17:00:00";
                Date timeNow = TimeUtil.getNowDate();
                // Printing happens only when TimeUtil.isInDate says the current time is not within
                // the 22:00:00 to 17:00:00 span.
                if (!TimeUtil.isInDate(timeNow, timeStart, timeEnd)) {
                    String orderCode = pushMsgModel.getSourceId();
                    // The source id is passed to PrintService as the order code under the extra
                    // key "orderCode".
                    Intent intent = new Intent(context, PrintService.class);
                    intent.putExtra("orderCode", orderCode);
                    context.startService(intent);
                }
            }
        }

    }

    /**
     * 创建通知栏消息
     *
     * @param mInfo
     * @param cPushMessage
     */
    private void createNotification(PushMsgModel mInfo, CPushMessage cPushMessage) {
        // The manager is looked up once and reused for later messages.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("CustomContent", cPushMessage.getContent());
        String currentMillis = String.valueOf(System.currentTimeMillis());
        // The request code is the last six digits of the current millis. For example,
        // 1700000123456 gives "123456", which is 123456 and always fits in an int. Codes repeat
        // every 1,000,000 ms and collide within the same millisecond.
        int RequestCode = Integer.parseInt(currentMillis.substring(currentMillis.length() - 6));
        PendingIntent pendingIntent = getDefaultIntent(intent, RequestCode);

        // The notification id equals the request code, so each message gets its own entry and its
        // own pending intent rather than replacing the last one.
        int nId = RequestCode;
        NotificationCompat.Builder builder;

        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The model's title is used for both the content title and the ticker, and its msg is used
        // as the body.
        builder.setContentTitle(mInfo.getTitle()).setContentText(mInfo.getMsg())
                .setPriority(android.app.Notification.PRIORITY_HIGH).setContentIntent(pendingIntent)
                .setTicker(mInfo.getTitle())
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon_notificationbar_logo);

        mNotificationManager.notify(nId, builder.build());
    }

    public PendingIntent getDefaultIntent(Intent intent, int RequestCode) {
        // With FLAG_UPDATE_CURRENT, an existing pending intent with the same request code has its
        // extras replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, RequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Override
    public void onNotificationOpened(Context context, String title,
                                        String summary, String extraMap) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The raw extra string goes under the same "CustomContent" key that createNotification
        // uses, so MainActivity reads one extra for both paths.
        intent.putExtra("CustomContent", extraMap);
        context.startActivity(intent);
        Log.i(FMessageReceiver.REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(FMessageReceiver.REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(FMessageReceiver.REC_TAG, "onNotificationRemoved ： " + messageId);
    }
}
