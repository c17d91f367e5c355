/*
 * Draws a pill-shaped bar. onDraw fills the whole view with semi-transparent white, then overlays
 * an opaque white bar whose width is the stored value's share of 100. setCurrentCount clamps the
 * value and triggers a redraw.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 次品率进度条：圆角的半透明白色底条上，用白色画出 当前值/100 的长度
 */
public class InferiorWhiteProgress extends View {

    private static final int MAX_COUNT = 100;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentCount;

    public InferiorWhiteProgress(Context context) {
        this(context, null);
    }

    public InferiorWhiteProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
    }

    /**
     * 设置当前值（0~100），超出范围的按边界值算
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = Math.max(0, Math.min(MAX_COUNT, currentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // A value of zero skips the overlay. Otherwise, width 200 and value 30 give 200 × 30 / 100
        // = 60 px, and the float division keeps fractions.
        if (currentCount > 0) {
            rect.set(0, 0, getWidth() * currentCount / (float) MAX_COUNT, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
