package com.taro.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Stand-in for the slide list's adapter base (taro SlideListView). createConvertView builds a row
 * from the front layout and the right back layout (the row's buttons) side by side; the
 * SlideListView's slide mode decides whether the buttons show. Rows have no left back view here
 * (no slide mode shows one), so getLeftBackViewId is not read.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

    protected Context mContext;
    private SlideListView.SlideMode slideMode = SlideListView.SlideMode.RIGHT;

    public SlideBaseAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);

    void setSlideMode(SlideListView.SlideMode slideMode) {
        this.slideMode = slideMode;
    }

    protected View createConvertView(int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // the row's buttons take their own clicks; a tap elsewhere is the list's item click
        row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        View front = inflater.inflate(getFrontViewId(position), row, false);
        row.addView(front, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        int rightId = getRightBackViewId(position);
        if (rightId != 0) {
            View right = inflater.inflate(rightId, row, false);
            right.setVisibility(slideMode == SlideListView.SlideMode.RIGHT ? View.VISIBLE : View.GONE);
            row.addView(right, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return row;
    }
}
