package com.galrilix.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrilix.core.R;

/**
 * 自定义 圆点
 */
public class Xcircleindicator extends View {

    // 半径
    private  int radius = 4;
    /**
     * The stroke paint outlines every page dot, and the fill paint then covers only the current
     * page's dot, so the fill is always drawn last.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentScroll = 0;

    private int flowWidth = 0;

    private int pageTotalCount = 1;
    private int currentPage = 0;
    /**
     * Starts equal to the field radius of 4. The XML constructor then falls back to the radius
     * read from attributes instead.
     */
    private int circleInterval = radius;

    public Xcircleindicator(Context context) {
        super(context);
        initColors(Color.WHITE, Color.WHITE);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCircleIndicator);
        try {
            final int defaultPageColor = Color.WHITE;
            final int defaultFillColor = Color.WHITE;
            int fillColor = a.getColor(R.styleable.XCircleIndicator_fillColor, defaultFillColor);
            int strokeColor = a.getColor(R.styleable.XCircleIndicator_strokeColor, defaultPageColor);
            // The radius must be read before the interval, because the interval's default is this
            // freshly read radius and not the field default.
            radius = (int) a.getDimension(R.styleable.XCircleIndicator_circle_radius,radius);
            circleInterval = (int) a.getDimension(R.styleable.XCircleIndicator_circleInterval,radius);
            initColors(fillColor, strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is released even when reading an attribute
            // throws.
            a.recycle();
        }
    }

    /**
     * Replaces the page count and flowWidth together with a single redraw. It does not request a
     * new layout.
     */
    public void initData(int pageTotalCount, int flowWidth) {
        this.pageTotalCount = pageTotalCount;
        this.flowWidth = flowWidth;
        invalidate();
    }

    /**
     * Expects a zero-based index below pageTotalCount. Any other value puts the filled dot outside
     * the outlined row.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    /**
     * A count of zero or less draws no outlines, but the filled dot at currentPage is still drawn.
     */
    public void setPageTotalCount(int pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
        invalidate();
    }

    private void initColors(int fillColor, int pageColor) {
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(pageColor);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(fillColor);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int pageColor) {
        mPaintStroke.setColor(pageColor);
        invalidate();
    }

    /**
     * Only redraws. The measured width keeps the old interval until a layout pass runs.
     */
    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
        invalidate();
    }

    /**
     * Only redraws. The measured size keeps the old radius until a layout pass runs.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres step by one diameter plus the interval. For example, with no padding, radius 4
        // and interval 4, the centres are at x = 4, 16 and 28.
        for (int i = 0; i < pageTotalCount; i++) {
            canvas.drawCircle(getPaddingLeft() + radius + (radius * 2 + circleInterval) * i,
                    getPaddingTop() + radius, radius, mPaintStroke);
        }
        canvas.drawCircle(getPaddingLeft() + radius + (radius * 2 + circleInterval) * currentPage,
                getPaddingTop() + radius, radius, mPaintFill);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Unless the width is EXACTLY, it is computed as padding + count*diameter +
        // (count-1)*interval. For example, 3 pages with radius 4 and interval 4 gives 24 + 8 = 32
        // px.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Width needed for all circles and the gaps between them
            result = getPaddingLeft() + getPaddingRight() + pageTotalCount * 2 * radius + (pageTotalCount - 1) * circleInterval;
            if (specMode == MeasureSpec.AT_MOST) {
                // Take the minimum of the two
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Unless the height is EXACTLY, it is one diameter plus vertical padding, so radius 4 with
        // no padding gives 8 px.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Height of one circle plus vertical padding
            result = 2 * radius + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    /**
     * Only the horizontal offset is kept. The sums and the vertical offset are ignored.
     */
    public void onScrolled(int xOffset, int xOffsetSum, int yOffset, int yOffsetSum) {
        currentScroll = xOffset;
        invalidate();
    }
}
