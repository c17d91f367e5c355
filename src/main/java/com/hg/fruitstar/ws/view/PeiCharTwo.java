/*
 * Draws a ring chart that splits total = appNumb + faceNumb into two coloured arcs, with a callout
 * dot, leader line and label for each side and the total in the centre. setData stores the counts
 * and calls startAnim, which runs a java.util.Timer that grows currentAppNumb to appNumb first and
 * then currentFaceNumb to faceNumb, requesting a redraw on every tick. onDraw sizes the arcs from
 * those progress values and adds callouts and text only once both have reached total. The timer
 * thread and the UI thread share the counts and the timer field, and the writers lock on the view
 * itself. onSizeChanged supplies mWidth, mHeight, the radius and the stroke width that onDraw uses
 * to centre and size everything, and a total of 0 draws a fixed pair of half rings with zero
 * labels instead.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galrilix.core.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PeiCharTwo extends View {

    private Context context;
    /**
     * 线和文字的颜色
     */
    private int textColor = 0xFF666666;
    /**
     * 中间文字颜色
     */
    private int centTextColor = 0xFF333333;
    /**
     * app占比的颜色
     */
    private int cycAppColor = 0xFFF9AF3A;
    /**
     * 当面付占比的颜色
     */
    private int cycFaceColor = 0xFF3A93F9;
    /**
     * 线和文字的大小
     */
    private int textSize;
    /*
    中间文字的大小
     */
    private int centerTextSize;
    /**
     * 最下方文字的大小
     */
    private int centerTextSizeBottom;

    /**
     * Stroke paint for the ring arcs; its colour is switched between cycAppColor and cycFaceColor
     * before each arc, and its width follows mStrokeWidth.
     */
    private Paint cycPaint;
    /**
     * Fill paint for the callout dots and leader lines, recoloured for each side in onDraw.
     */
    private Paint liePaint;
    /**
     * Shared by the labels; onDraw changes its size and colour between label groups, so whatever
     * one group sets carries into the next.
     */
    private Paint textPaint;

    /**
     * 绘制的宽度
     */
    private int mWidth;
    /**
     * 绘制的高度
     */
    private int mHeight;

    /**
     * 扇形半径
     */
    private float mRadius;
    /*
    环形的宽度
     */
    private float mStrokeWidth;
    /**
     * Target counts set by setData; total is recomputed from them only in startAnim.
     */
    private int appNumb = 0;
    private int faceNumb = 0;
    /**
     * Current animation timer; a running task compares it with its own timer to find out whether
     * it has been replaced.
     */
    private Timer timer;
    /**
     * Animated progress toward appNumb and faceNumb, written on the timer thread and read by
     * onDraw on the UI thread, hence volatile; each grows in steps of total / 100, so it can end
     * slightly past its target.
     */
    private volatile float currentAppNumb = 0f;
    private volatile float currentFaceNumb = 0f;
    //总数
    private float total = 0;

    /**
     * Each constructor stores the context, which onDraw needs for its dp conversions, and runs
     * init.
     */
    public PeiCharTwo(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public PeiCharTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public PeiCharTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * mRadius and mStrokeWidth set here are only defaults that onSizeChanged replaces once the
     * view has a size; the startAnim call at the end finds both counts at 0 and returns without
     * starting a timer.
     */
    private void init(Context context) {
        textSize = DensityUtil.sp2px(context, 10);
        centerTextSize = DensityUtil.sp2px(context, 18);
        centerTextSizeBottom = DensityUtil.sp2px(context, 8);
        mRadius = DensityUtil.dip2px(context, 70);
        mStrokeWidth = DensityUtil.dip2px(context, 8);
        // initPaint must run after mStrokeWidth is set, since it reads it. onSizeChanged sets the
        // ring stroke again from the new mStrokeWidth.
        initPaint();
        startAnim();

    }

    /**
     * 如果都为0，执行默认圆环，否则执行数据圆环，执行数据圆环出现中间文字，否则文字没有动画
     */
    private void startAnim() {
        // Cancelling the previous timer keeps a single task changing the counts; a task that still
        // runs also stops itself through the timer != current check below.
        if (timer != null) {
            timer.cancel();
        }
        // total stays fixed for the whole run; with both counts 0 no timer starts and onDraw takes
        // the zero-data branch.
        total = appNumb + faceNumb;
        if (total == 0) {
            return;
        }
        //每次前进的最小单位
        double speed = total / 100.0;
        // With appNumb 30 and faceNumb 70, total is 100 and speed 1.0, so the app value needs 30
        // ticks and the face value 70 more, about one second at 10 ms per tick after the 100 ms
        // delay; the local current lets the task recognise its own timer.
        final Timer current = new Timer();
        timer = current;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Locks the view, the same monitor setData and the attach and detach callbacks
                // hold, so the counts and timer cannot change in the middle of a step.
                synchronized (PeiCharTwo.this) {
                    // A newer startAnim or onDetachedFromWindow has replaced or cleared timer, so
                    // this task ends its own timer.
                    if (timer != current) {
                        current.cancel();
                        return;
                    }
                    // The app segment fills completely before the face segment starts to grow;
                    // once both reach their targets the timer cancels itself.
                    if (currentAppNumb < appNumb) {
                        currentAppNumb += speed;
                    } else if (currentFaceNumb < faceNumb) {
                        currentFaceNumb += speed;
                    } else {
                        current.cancel();
                    }
                }
                // postInvalidate, because this runs on the timer thread rather than the UI thread.
                postInvalidate();
            }
        };
        //第一个参数TimerTask对象，相当于每个一段时间干一件事，第二个参数启动事件
        //第三个参数以后每隔一段时间都干一件事
        current.scheduleAtFixedRate(timerTask, 100, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // currentAppNumb and currentFaceNumb are not reset here, so reattaching continues from the
        // last progress and a finished animation cancels on its first tick.
        synchronized (this) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears timer under the same lock, so a task still queued sees timer != current and
        // exits.
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        // The smaller side sets the ring: a 400 x 300 view gets radius 300 / 4 = 75 and stroke 300
        // / 20 = 15, with integer division before the float assignment.
        if (w > h) {
            mRadius = h / 4;
            mStrokeWidth = h / 20;
        } else {
            mRadius = w / 4;
            mStrokeWidth = w / 20;
        }
        // cycPaint was created with the default width from init, so it is updated here to match
        // the new stroke.
        cycPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the view centre; every coordinate below is relative to it, and
        // negative y lies above the centre.
        canvas.translate(mWidth / 2, mHeight / 2);

        // Bounds the centre line of the ring; the stroke extends mStrokeWidth / 2 on each side of
        // mRadius.
        final RectF oval = new RectF(-mRadius, -mRadius, mRadius, mRadius);

        // Callout dots sit 8 dp outside the outer edge of the ring; lineLength is the size of each
        // diagonal leader step.
        float lineRadius = (float) (mRadius + mStrokeWidth / 2 + DensityUtil.dip2px(context, 8));
        float lineLength = DensityUtil.dip2px(context, 8);

        int dianSize = DensityUtil.dip2px(context, 4);
        if (total != 0) {
            float appAngle = 0f;
            // The app arc starts at -90 degrees, the top, and runs clockwise; currentAppNumb 30 of
            // total 100 gives 108 degrees.
            if (currentAppNumb != 0) {
                //计算占比 占比*360
                appAngle = currentAppNumb * 360 / (total);

                cycPaint.setColor(cycAppColor);
                canvas.drawArc(oval, -90, appAngle, false, cycPaint);
            }
            float faceAngle = 0f;
            // The face arc starts where the app arc ends, at appAngle - 90, so at the end of the
            // animation the two arcs close the circle back at the top.
            if (currentFaceNumb != 0) {
                //计算占比 占比*360
                faceAngle = currentFaceNumb * 360 / (total);

                cycPaint.setColor(cycFaceColor);
                canvas.drawArc(oval, appAngle - 90, faceAngle, false, cycPaint);
            }

            // Callouts and text wait until the progress sum reaches total, so they appear only on
            // the final frames.
            if (currentAppNumb + currentFaceNumb >= total) {

                // An app arc of up to 90 degrees puts the dot at its midpoint: angle * PI / 360 is
                // half the arc in radians, so appAngle 60 gives 30 degrees from the top, x =
                // lineRadius * 0.5, y = lineRadius * 0.866; larger arcs use a fixed upper-right
                // point at 45 degrees.
                float lineAppX = 0f;
                float lineAppY = 0f;

                //右上
                if (appAngle <= 90 && appAngle > 0) {
                    //画圆环后的管线
                    double lineX = lineRadius * Math.sin(appAngle * Math.PI / 360);
                    double lineY = lineRadius * Math.cos(appAngle * Math.PI / 360);
                    lineAppX = (float) (lineX);
                    lineAppY = (float) (lineY);

                } else {
                    //画圆环后的管线
                    double lineX = lineRadius * Math.sin(Math.PI / 4);
                    double lineY = lineRadius * Math.sin(Math.PI / 4);
                    lineAppX = (float) (lineX);
                    lineAppY = (float) (lineY);

                }

                liePaint.setColor(cycAppColor);
                // y is negated because canvas y grows downward; the leader goes up and right by
                // lineLength, then runs horizontally to the right padding edge.
                canvas.drawCircle(lineAppX, -lineAppY, dianSize, liePaint);
                canvas.drawLine(lineAppX, -lineAppY, lineAppX + lineLength, -lineAppY - lineLength, liePaint);
                canvas.drawLine(lineAppX + lineLength, -lineAppY - lineLength, mWidth / 2 - getPaddingRight(), -lineAppY - lineLength, liePaint);


                // The face arc ends at the top, so its midpoint lies faceAngle / 2
                // counterclockwise from there; an arc of up to 180 degrees puts the dot at (-b,
                // -c) in the upper left, and larger arcs use a fixed lower-left point at 45
                // degrees with the leader going down and left.
                liePaint.setColor(cycFaceColor);

                //当面付管线的纵向距离
                float lineFaceY;
                //左上
                if (faceAngle <= 180 && faceAngle > 0) {
                    double lineX = lineRadius * Math.sin(faceAngle * Math.PI / 360);
                    double lineY = lineRadius * Math.cos(faceAngle * Math.PI / 360);
                    float b = (float) (lineX);
                    float c = (float) (lineY);
                    // lineFaceY keeps the positive vertical distance, and the text code below
                    // picks above or below the centre with the same faceAngle test.
                    lineFaceY = c;
                    float lineAppYFace = -c;
                    float lineAppXFace = -b;
                    canvas.drawCircle(lineAppXFace, lineAppYFace, dianSize, liePaint);
                    canvas.drawLine(lineAppXFace, lineAppYFace, lineAppXFace - lineLength, lineAppYFace - lineLength, liePaint);
                    canvas.drawLine(lineAppXFace - lineLength, lineAppYFace - lineLength, -mWidth / 2 + getPaddingLeft(), lineAppYFace - lineLength, liePaint);
                } else {
                    double lineX = lineRadius * Math.sin(Math.PI / 4);
                    double lineY = lineRadius * Math.cos(Math.PI / 4);
                    float b = (float) (lineX);
                    float c = (float) (lineY);
                    lineFaceY = c;

                    float lineAppXFace = -b;

                    canvas.drawCircle(lineAppXFace, c, dianSize, liePaint);
                    canvas.drawLine(lineAppXFace, c, lineAppXFace - lineLength, c + lineLength, liePaint);
                    canvas.drawLine(lineAppXFace - lineLength, c + lineLength, -mWidth / 2 + getPaddingLeft(), c + lineLength, liePaint);
                }
                //画文字
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
                // Labels show the target counts, not the animated values; this block only runs
                // once the animation is complete.
                String appNumbStr = String.valueOf(appNumb);
                String faceNumbStr = String.valueOf(faceNumb);
                String face = "当面付";
                Rect boundsTextApp = new Rect();//存放文字
                Rect boundsNumberApp = new Rect();//存放文字
                Rect boundsFace = new Rect();

                textPaint.getTextBounds("App", 0, "App".length(), boundsTextApp);
                textPaint.getTextBounds(appNumbStr, 0, appNumbStr.length(), boundsNumberApp);
                textPaint.getTextBounds(face, 0, face.length(), boundsFace);
                // The height of "App" serves as line height for both app labels: the word's
                // baseline sits one height below the leader line and the number's baseline half a
                // height above it, both right-aligned to the right padding edge.
                float faceTextHeight = (float) boundsTextApp.height();

                canvas.drawText("App", mWidth / 2 - getPaddingRight() - boundsTextApp.width(), -lineAppY - lineLength + faceTextHeight, textPaint);
                canvas.drawText(appNumbStr, mWidth / 2 - getPaddingRight() - boundsNumberApp.width(), -lineAppY - lineLength - faceTextHeight / 2, textPaint);

                float faceHight = (float) boundsFace.height();

                // Face labels follow the same pattern, left-aligned at the left padding edge, on
                // the side of the centre that matches their leader line.
                if (faceAngle <= 180 && faceAngle > 0) {
                    canvas.drawText(face, -mWidth / 2 + getPaddingLeft(), -lineFaceY - lineLength + faceHight, textPaint);
                    canvas.drawText(faceNumbStr, -mWidth / 2 + getPaddingLeft(), -lineFaceY - lineLength - faceHight / 2, textPaint);
                } else {

                    canvas.drawText(face, -mWidth / 2 + getPaddingLeft(), lineFaceY + lineLength + faceHight, textPaint);
                    canvas.drawText(faceNumbStr, -mWidth / 2 + getPaddingLeft(), lineFaceY + lineLength - faceHight / 2, textPaint);
                }

                textPaint.setColor(centTextColor);
                textPaint.setTextSize(centerTextSize);

                // total is a float sum of two ints, cast back to int for display; it is centred
                // horizontally with its baseline half its height above the centre.
                String totalValue = String.valueOf((int) total);
                Rect totalString = new Rect();
                textPaint.getTextBounds(totalValue, 0, totalValue.length(), totalString);
                canvas.drawText(totalValue, -totalString.width() / 2, -totalString.height() / 2, textPaint);

                textPaint.setColor(textColor);
                textPaint.setTextSize(centerTextSizeBottom);

                String totalBottomText = "下单客户数(人)";
                Rect totalStringBootom = new Rect();
                textPaint.getTextBounds(totalBottomText, 0, totalBottomText.length(), totalStringBootom);
                // The caption's baseline sits one caption height below the centre, under the
                // total.
                canvas.drawText(totalBottomText, -totalStringBootom.width() / 2, totalStringBootom.height(), textPaint);
            }
        } else {
            // Placeholder for no data: two 181-degree arcs, the app colour clockwise from the top
            // and the face colour from the bottom, which overlap by one degree at each end.
            cycPaint.setColor(cycAppColor);
            canvas.drawArc(oval, -90, 181, false, cycPaint);
            cycPaint.setColor(cycFaceColor);
            canvas.drawArc(oval, 90, 181, false, cycPaint);

            // The callouts use the fixed 45-degree positions from the data branch, upper right for
            // the app side and lower left for the face side, each labelled 0.
            double lineAppX = lineRadius * Math.sin(Math.PI / 4);
            double lineAppY = lineRadius * Math.sin(Math.PI / 4);
            liePaint.setColor(cycAppColor);
            canvas.drawCircle((float) lineAppX, -(float) lineAppY, dianSize, liePaint);
            canvas.drawLine((float) lineAppX, -(float) lineAppY, (float) lineAppX + lineLength, -(float) lineAppY - lineLength, liePaint);
            canvas.drawLine((float) lineAppX + lineLength, -(float) lineAppY - lineLength, mWidth / 2 - getPaddingRight(), -(float) lineAppY - lineLength, liePaint);


            double lineAppX2 = lineRadius * Math.sin(Math.PI / 4);
            double lineAppY2 = lineRadius * Math.cos(Math.PI / 4);
            float lineAppXOne = (float) lineAppX2;
            float lineAppYOne = (float) lineAppY2;
            liePaint.setColor(cycFaceColor);
            canvas.drawCircle(-lineAppXOne, lineAppYOne, dianSize, liePaint);
            canvas.drawLine(-lineAppXOne, lineAppYOne, -lineAppXOne - lineLength, lineAppYOne + lineLength, liePaint);
            canvas.drawLine(-lineAppXOne - lineLength, lineAppYOne + lineLength, -mWidth / 2 + getPaddingLeft(), lineAppYOne + lineLength, liePaint);

            Rect boundsTextApp = new Rect();//存放文字
            Rect boundsNumberApp = new Rect();//存放文字
            Rect boundsFace = new Rect();
            textPaint.getTextBounds("App", 0, "App".length(), boundsTextApp);

            textPaint.getTextBounds("0", 0, 1, boundsNumberApp);

            textPaint.getTextBounds("当面付", 0, "当面付".length(), boundsFace);
            float faceTextHeight = (float) boundsTextApp.height();
            canvas.drawText("App", mWidth / 2 - getPaddingRight() - boundsTextApp.width(), -(float) lineAppY - lineLength + faceTextHeight, textPaint);
            canvas.drawText("0", mWidth / 2 - getPaddingRight() - boundsNumberApp.width(), -(float) lineAppY - lineLength - faceTextHeight / 2, textPaint);

            float faceHight = (float) boundsFace.height();
            canvas.drawText("当面付", -mWidth / 2 + getPaddingLeft(), lineAppYOne + lineLength + faceHight, textPaint);
            canvas.drawText("0", -mWidth / 2 + getPaddingLeft(), lineAppYOne + lineLength - faceHight / 2, textPaint);

            // The centre shows 0 in the large size, with the same caption below it.
            textPaint.setColor(centTextColor);
            textPaint.setTextSize(centerTextSize);
            Rect totalString = new Rect();
            textPaint.getTextBounds("0", 0, 1, totalString);
            canvas.drawText("0", -totalString.width() / 2, -totalString.height() / 2, textPaint);

            textPaint.setColor(textColor);
            textPaint.setTextSize(centerTextSizeBottom);
            String totalBottomText = "下单客户数(人)";
            Rect totalStringBootom = new Rect();
            textPaint.getTextBounds(totalBottomText, 0, totalBottomText.length(), totalStringBootom);
            canvas.drawText(totalBottomText, -totalStringBootom.width() / 2, totalStringBootom.height(), textPaint);
        }
    }

    private void initPaint() {
        cycPaint = new Paint();
        cycPaint.setAntiAlias(true);
        cycPaint.setStyle(Paint.Style.STROKE);
        // A round cap extends each arc end by half the stroke width past its sweep.
        cycPaint.setStrokeCap(Paint.Cap.ROUND);
        cycPaint.setStrokeWidth(mStrokeWidth);

        liePaint = new Paint();
        liePaint.setAntiAlias(true);
        liePaint.setStyle(Paint.Style.FILL);
        liePaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
    }

    /**
     * 设置App和当面付的人数，并重新开始动画
     *
     * @param appNumb  App人数
     * @param faceNumb 当面付人数
     */
    public void setData(int appNumb, int faceNumb) {
        // Both progress values are reset and the animation restarted under the view's lock, so the
        // ring grows from empty on every call, even with unchanged counts; counts of 0 and 0 only
        // cancel a running timer.
        synchronized (this) {
            this.appNumb = appNumb;
            this.faceNumb = faceNumb;
            currentFaceNumb = 0f;
            currentAppNumb = 0f;
            startAnim();
        }
    }

}
