package com.hg.fruitstar.ws.view.drag;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔：列与列、行与行之间留spaceSize的间隔（外边不留），间隔里画mDivider。
 * 用Builder创建。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int spaceSize;
    private int spanCount;
    private final Rect bounds = new Rect();

    private DividerGridItemDecoration(Builder builder) {
        this.mDivider = builder.mDivider;
        this.spaceSize = builder.spaceSize;
        this.spanCount = builder.spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up an equal share of the column gaps, e.g. 4 columns and 10px: 0/8,
        // 3/5, 5/3, 8/0 (left/right), so every gap is 10px and the outer edges get none.
        outRect.left = column * spaceSize / spanCount;
        outRect.right = spaceSize - (column + 1) * spaceSize / spanCount;
        if (position >= spanCount) {
            outRect.top = spaceSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            drawDivider(c, bounds.left, bounds.top, bounds.right, child.getTop());
            drawDivider(c, bounds.left, child.getTop(), child.getLeft(), child.getBottom());
            drawDivider(c, child.getRight(), child.getTop(), bounds.right, child.getBottom());
        }
    }

    private void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        if (right > left && bottom > top) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public static class Builder {
        private Drawable mDivider;
        private int spaceSize;
        private int spanCount = 1;

        /**
         * 间隔里画的Drawable
         */
        public Builder mDivider(Drawable divider) {
            this.mDivider = divider;
            return this;
        }

        /**
         * 间隔大小（px）
         */
        public Builder spaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /**
         * 列数，和GridLayoutManager一致
         */
        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public DividerGridItemDecoration build() {
            return new DividerGridItemDecoration(this);
        }
    }
}
