package com.taro.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the taro SlideListView: a ListView whose rows carry buttons on their right
 * (shown beside the row rather than slid out by a swipe). SlideMode.RIGHT (the default) shows
 * them, NONE hides them.
 */
public class SlideListView extends ListView {

    public enum SlideMode {
        NONE, RIGHT
    }

    private SlideMode slideMode = SlideMode.RIGHT;

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof SlideBaseAdapter) {
            ((SlideBaseAdapter) adapter).setSlideMode(slideMode);
        }
        super.setAdapter(adapter);
    }

    public void setSlideMode(SlideMode slideMode) {
        this.slideMode = slideMode;
        // setting the adapter again drops the rows built for the old mode
        if (getAdapter() != null) {
            setAdapter(getAdapter());
        }
    }
}
