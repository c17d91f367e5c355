/*
 * Bridges an opened system notification to MainActivity; the overridden callback is the entry
 * point.
 */
package com.hg.fruitstar.ws.activity;

import android.content.Intent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;

import java.util.Map;

//通知被打开后，把扩展参数转成 JSON 交给 MainActivity 处理
public class PopupPushActivity extends AndroidPopupActivity {
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map <String, String> extMap) {
        String customContent = new Gson().toJson(extMap);
        Intent intent = new Intent(PopupPushActivity.this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task, so its onCreate reads the
        // JSON.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(MainActivity.CUSTOM_CONTENT, customContent);
        startActivity(intent);
    }
}
