/*
 * A ScrollView that passes each scroll position change to one optional listener, along with itself
 * and the new and old offsets.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChange(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy);
    }

    public void setListener(ScrollViewListener listener) {
        // Only one listener is kept. Setting another replaces it, and setting null stops the
        // callbacks.
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, the scroll change is still handled by ScrollView and simply not
        // reported.
        if (listener != null) {
            listener.onScrollChange(this, x, y, oldx, oldy);
        }
    }
}
