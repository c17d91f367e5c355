package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service's receiver base class (Aliyun mobile push SDK). The service hands
 * a push to the app as a broadcast; onReceive reads it and calls the callback for its kind. There
 * is no push server here, so a run or test delivers pushes with the static deliver and open
 * methods below (or broadcasts the same Intents to the app's receiver).
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.action.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.action.NOTIFICATION_OPENED";

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        Map<String, String> extraMap = readMap(intent);
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(title, intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            onNotification(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            // an opened notification hands its extras over as one JSON text
            onNotificationOpened(context, title, summary,
                    new JSONObject(extraMap == null ? new HashMap<String, String>() : extraMap).toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> readMap(Intent intent) {
        return (Map<String, String>) intent.getSerializableExtra(EXTRA_MAP);
    }

    /** A message push: the service shows nothing, the app gets the content. */
    public static Intent messageIntent(String title, String content) {
        return new Intent(ACTION_MESSAGE).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content);
    }

    /** A notification push, as it arrives (the service shows it in the status bar). */
    public static Intent notificationIntent(String title, String summary, Map<String, String> extraMap) {
        return new Intent(ACTION_NOTIFICATION).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_MAP, extraMap == null ? null : new HashMap<String, String>(extraMap));
    }

    /** The user taps a notification. */
    public static Intent notificationOpenedIntent(String title, String summary, Map<String, String> extraMap) {
        return notificationIntent(title, summary, extraMap).setAction(ACTION_NOTIFICATION_OPENED);
    }

    public static void deliverMessage(Context context, MessageReceiver receiver, String title, String content) {
        receiver.onReceive(context, messageIntent(title, content));
    }

    public static void deliverNotification(Context context, MessageReceiver receiver, String title, String summary,
                                           Map<String, String> extraMap) {
        receiver.onReceive(context, notificationIntent(title, summary, extraMap));
    }

    public static void openNotification(Context context, MessageReceiver receiver, String title, String summary,
                                        Map<String, String> extraMap) {
        receiver.onReceive(context, notificationOpenedIntent(title, summary, extraMap));
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                              String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
