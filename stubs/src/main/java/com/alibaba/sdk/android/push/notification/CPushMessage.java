package com.alibaba.sdk.android.push.notification;

/**
 * Stand-in for a pushed message (Aliyun mobile push SDK): a title and the app's own content text
 * (the app sends JSON).
 */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
