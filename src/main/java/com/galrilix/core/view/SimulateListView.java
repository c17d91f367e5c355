/*
 * Lays out every adapter row as a child of a vertical LinearLayout instead of recycling a
 * scrolling window of rows. layoutRows is the single rebuild path: setAdapter,
 * setOnItemClickListener and the adapter's change notifications all call it. Each rebuild removes
 * every child, asks the adapter for each row with the previous view at that position as
 * convertView, then re-appends the footers. mRowViews carries row views between rebuilds, and
 * mFooterViews keeps the footers in order below the rows.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟 ListView：用竖直的 LinearLayout 把 Adapter 的每一行全部摆出来，自身不滚动，
 * 适合放在 ScrollView 里或列表的行里。Adapter 数据变化（notifyDataSetChanged）时重新摆放，
 * 已有的行作为 convertView 交给 Adapter 复用；footer 始终在所有行的下面。设置了 OnItemClickListener 时，
 * 点击一行回调它（position 为行号，id 为 Adapter 的 getItemId）。
 */
public class SimulateListView extends LinearLayout {

    private ListAdapter mAdapter;
    /**
     * Row views from the last rebuild, indexed by position; cleared when the adapter changes, so
     * one adapter never gets another's views as convertView.
     */
    private final List<View> mRowViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }

        @Override
        public void onInvalidated() {
            layoutRows();
        }
    };

    public SimulateListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SimulateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnItemClickListener {
        void onItemClick(SimulateListView parent, View view, int position, long id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilds so that rows already shown pick up the click listener.
        layoutRows();
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering the old adapter stops its later changes from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mRowViews.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        layoutRows();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // Added at once, then re-added after the rows on every rebuild, since layoutRows removes
        // all children.
        addView(footer);
    }

    /**
     * 行与行之间 1 像素高的分隔线
     *
     * @param colorResId 分隔线颜色的资源 id
     */
    public void setDivider(int colorResId) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(getResources().getColor(colorResId));
        // In a vertical layout the drawable's 1 px intrinsic height becomes the gap;
        // SHOW_DIVIDER_MIDDLE draws it only between children, footers included.
        divider.setSize(1, 1);
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    private void layoutRows() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        List<View> rows = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // With 5 old rows and a count of 7, positions 0 to 4 get a convertView and positions 5
            // and 6 get null.
            View convertView = i < mRowViews.size() ? mRowViews.get(i) : null;
            final View row = mAdapter.getView(i, convertView, this);
            final int position = i;
            // 没有设置点击监听时不占用行的点击，行里自己的点击照常
            if (mOnItemClickListener != null) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(SimulateListView.this, row, position, mAdapter.getItemId(position));
                    }
                });
            }
            rows.add(row);
            addView(row);
        }
        // Replaced only after the loop, because the loop still reads the old views by index.
        mRowViews.clear();
        mRowViews.addAll(rows);
        for (View footer : mFooterViews) {
            addView(footer);
        }
    }
}
