package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service's notification-click activity (Aliyun mobile push SDK). A vendor
 * channel opens it when the user taps a notification; it reads the notification from its Intent,
 * calls onSysNoticeOpened and closes. {@link #intent} builds that Intent for a run or test.
 */
public abstract class AndroidPopupActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_MAP = "extraMap";

    public static Intent intent(Context context, Class<? extends AndroidPopupActivity> activity, String title,
                                String summary, Map<String, String> extMap) {
        return new Intent(context, activity).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_MAP, extMap == null ? new HashMap<String, String>() : new HashMap<String, String>(extMap));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, String> extMap = (Map<String, String>) intent.getSerializableExtra(EXTRA_MAP);
        onSysNoticeOpened(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                extMap == null ? new HashMap<String, String>() : extMap);
        finish();
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
