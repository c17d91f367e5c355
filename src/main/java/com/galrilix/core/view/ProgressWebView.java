/*
 * Adds a thin horizontal ProgressBar as a child of the WebView, shows it with the current
 * percentage while a page loads and hides it at 100. It also moves the bar on every scroll so that
 * it stays at the top of the visible area.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，页面加载完成后进度条隐藏
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 density-independent pixels rounded to the nearest pixel: at density 1.5 this is 4.5 +
        // 0.5 = 5 px, and at 2.0 it is 6.5, truncated to 6 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        // These absolute-layout params carry x and y offsets, which onScrollChanged keeps
        // updating.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 进度条跟着内容滚动，保持在可见区域的顶部
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Child x and y are in content coordinates, so setting them to the scroll offset keeps the
        // bar at the visible top.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
