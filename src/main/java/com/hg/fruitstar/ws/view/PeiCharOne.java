/*
 * Draws a two-part ring chart of an App amount and a face-payment amount, with a dot, a bent
 * leader line and a label plus amount for each part. setData stores the targets and restarts an
 * animation in which a Timer thread raises the current values from zero, App first, and requests
 * redraws. onDraw turns those values into arc angles, and onSizeChanged derives ring radius and
 * thickness from the view size. When both amounts are zero, two fixed halves labelled 0 are drawn
 * instead.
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
import com.galrilix.core.util.NumberUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PeiCharOne extends View {
    private Paint cycPaint;
    private Paint liePaint;

    private Paint textPaint;
    private int textSize;

    private int mWidth;
    private int mHeight;
    private int mRadius;
    private int mStrokeWidth;
    private int textColor = 0xff666666;//文字颜色
    private int cycAppColor = 0xFFF9AF3A;//圆环扇形App区颜色
    private int cycFaceColor = 0xFF3A93F9;//圆环扇形面付区颜色

    private double appMoney = 0;
    private double faceMoney = 0;
    /**
     * Animated amounts, written on the Timer thread and read in onDraw; setData resets them to
     * zero.
     */
    private double currentAppMoney = 0;
    private double currentFaceMoney = 0;
    private Timer timer;
    private Context context;
    /**
     * Sum of the targets, computed in startAnim; onDraw uses it as the angle denominator and to
     * choose between the animated and zero layouts.
     */
    private double totalMoney = 0;

    public PeiCharOne(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PeiCharOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PeiCharOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // These dp and sp defaults are replaced by onSizeChanged once the view is laid out. They
        // must be set before initPaint, which copies the stroke width and text size into the
        // paints.
        textSize = DensityUtil.sp2px(context, 10);
        mRadius = DensityUtil.dip2px(context, 60);
        mStrokeWidth = DensityUtil.dip2px(context, 40);

        initPaint();
        startAnim();
    }

    private void startAnim() {
        totalMoney = appMoney + faceMoney;
        if (totalMoney == 0) return;
        //每次增长值
        final double speed = totalMoney / 100;
        // The step is one hundredth of the total, and each tick advances one segment, so a full
        // run takes about 100 ticks. For 300 App and 100 face the step is 4: App needs 75 ticks
        // and face 25. Because the step is fixed, a current value can end up to one step above its
        // target. Any earlier timer is cancelled here.
        if (timer != null) timer.cancel();
        // The task cancels this local timer rather than the field, which a later startAnim may
        // already have replaced.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // App grows to its target before face starts, so the face arc follows the App arc
                // around the ring.
                if (currentAppMoney < appMoney) {
                    currentAppMoney += speed;
                } else if (currentFaceMoney < faceMoney) {
                    currentFaceMoney += speed;
                } else {
                    currentTimer.cancel();
                }
                // postInvalidate is used because this runs on the Timer thread; it also fires on
                // the final tick, so the last frame is drawn.
                postInvalidate();
            }
        };
        // First tick after 100 ms, then every 10 ms, so a full run takes roughly one second.
        timer.scheduleAtFixedRate(timerTask, 100, 10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Wider than tall gives radius h/4 and thickness equal to the radius; otherwise the radius
        // is w/8 and the thickness w/4. For 800x400, the radius is 100 with a 100 px stroke
        // centred on it, so the ring spans 50 to 150 px from the centre.
        mRadius = w > h ? h / 4 : w / 8;
        mStrokeWidth = w > h ? mRadius : w / 4;
        cycPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //平移画布到中心点
        canvas.translate(mWidth / 2, mHeight / 2);// 平移,将画布的坐标原点放到控件中心

        RectF rectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);  //确定外切矩形范围
        // The stroke is centred on rectF, so this puts the dots 4 dp beyond the ring's outer edge.
        float lieRadius = mRadius + mStrokeWidth / 2 + DensityUtil.dip2px(context, 4);//色块小圆圆心到中心的距离
        float k = DensityUtil.dip2px(context, 8);//斜线偏移量
        int kk = DensityUtil.dip2px(context, 4);//画色块圆的半径
        if (totalMoney != 0) {
            float appAngle = 0;
            if (currentAppMoney != 0) {
                cycPaint.setColor(cycAppColor);
                // The angle is the share of the total: 300 of 400 gives 270 degrees.
                appAngle = (float) (currentAppMoney * 360 / totalMoney);
                    canvas.drawArc(rectF, -90, appAngle + 1, false, cycPaint);  //从圆环的顶部开始画，饼图的绘制顺序为顺时针
            }

            float faceAngle = 0;
            if (currentFaceMoney != 0) {
                cycPaint.setColor(cycFaceColor);// 设置画笔颜色
                faceAngle = (float) (currentFaceMoney * 360 / totalMoney);
                    // The face arc starts where the App arc ends; the two shares add to 360, so it
                    // ends back at the top.
                    canvas.drawArc(rectF, -90 + appAngle, faceAngle + 1, false, cycPaint);  //从圆环的顶部开始画，饼图的绘制顺序为顺时针
            }
            //绘制色块区域---app和当面付的斜线
            //中间变量
            float cx = 0;//圆点的x坐标
            float cy = 0;//圆点的y坐标
            float sx = 0;//线段开始点的x坐标
            float sy = 0;//线段开始点的y坐标
            float tx = 0;//线段结束点的x坐标
            float ty = 0;//线段结束点的y坐标
            // Dots, leaders and text appear only once both animated values have reached their
            // targets.
            if ((currentAppMoney + currentFaceMoney) >= totalMoney) {
                if (appAngle <= 90 && appAngle > 0) {//当圆环的App区在X轴或Y轴时，斜线两点重合在一起，所以加一判断
                    // PI/360 times the angle is half the arc in radians, so the dot sits mid-arc,
                    // clockwise from the top; y is negated because canvas y grows downward. A 60
                    // degree App arc puts the dot at 30 degrees. Larger arcs use a fixed
                    // upper-right spot at 45 degrees.
                    cx = (float) (lieRadius * Math.sin(Math.PI * (appAngle) / 360));
                    cy = (float) (lieRadius * Math.cos(Math.PI * (appAngle) / 360));
                } else {
                    cx = (float) (lieRadius * Math.sin(Math.PI / 4));
                    cy = (float) (lieRadius * Math.sin(Math.PI / 4));
                }

                //App
                liePaint.setColor(cycAppColor);
                canvas.drawCircle(cx, -cy, kk, liePaint);//画一个小圆在圆环的中点

                sx = cx;
                sy = -cy;
                tx = sx + k;
                ty = sy - k;
                canvas.drawLine(sx, sy, tx, ty, liePaint);
                canvas.drawLine(tx, ty, mWidth / 2 - getPaddingRight(), ty, liePaint);//最终在右侧画水平线

                //当面付
                liePaint.setColor(cycFaceColor);
                if (faceAngle <= 180 && faceAngle > 0) {//当圆环的当面付区在X轴或Y轴时，斜线两点重合在一起，所以加一判断
                    // The face arc ends at the top, so half its angle taken counterclockwise is
                    // its middle; x is negated to go left. Arcs over 180 degrees use a fixed
                    // lower-left spot at 45 degrees, with the leader going down-left instead.
                    cx = (float) (lieRadius * Math.sin(Math.PI * (faceAngle) / 360));
                    cy = (float) (lieRadius * Math.cos(Math.PI * (faceAngle) / 360));
                    cx = -cx;

                    canvas.drawCircle(cx, -cy, kk, liePaint);//画一个小圆在圆环的中点

                    sx = cx;
                    sy = -cy;
                    tx = sx - k;
                    ty = sy - k;
                    canvas.drawLine(sx, sy, tx, ty, liePaint);
                    canvas.drawLine(tx, ty, -mWidth / 2 + getPaddingLeft(), ty, liePaint);//最终在左侧画水平线
                } else {
                    cx = (float) (lieRadius * Math.sin(Math.PI / 4));
                    cy = (float) (lieRadius * Math.cos(Math.PI / 4));

                    canvas.drawCircle(-cx, cy, kk, liePaint);//画一个小圆在圆环的中点

                    sx = -cx;
                    sy = cy;
                    tx = sx - k;
                    ty = sy + k;
                    canvas.drawLine(sx, sy, tx, ty, liePaint);
                    canvas.drawLine(tx, ty, -mWidth / 2 + getPaddingLeft(), ty, liePaint);//最终在左侧画水平线
                }

                //绘制色块区域上的文字，App => 999.00
                String appMoneyStr = NumberUtil.formatMoney(appMoney);//格式化后的Appmoney
                String faceMoneyStr = NumberUtil.formatMoney(faceMoney);//格式化后的faceMoney

                // Text is measured so the App label and amount can be right-aligned: x is the
                // right padding edge minus the text width.
                Rect app_rect = new Rect();
                Rect money_rect = new Rect();
                Rect face_rect = new Rect();
                textPaint.getTextBounds("App", 0, 3, app_rect);
                textPaint.getTextBounds(appMoneyStr, 0, appMoneyStr.length(), money_rect);
                textPaint.getTextBounds("当面付", 0, 3, face_rect);

                //App
                float appHeight = app_rect.height();
                canvas.drawText("App", (mWidth / 2 - getPaddingRight() - app_rect.width()), (ty + appHeight), textPaint);
                canvas.drawText(appMoneyStr, (mWidth / 2 - getPaddingRight() - money_rect.width()), (ty - appHeight / 2), textPaint);

                //当面付
                float faceHeight = face_rect.height();
                // The face text follows the same branch as its leader: it sits near -cy - k
                // (upper) or cy + k (lower), with the label below that line and the amount above
                // it.
                if (faceAngle <= 180 && faceAngle > 0) {
                    canvas.drawText("当面付", (-mWidth / 2 + getPaddingLeft()), (-cy - k + faceHeight), textPaint);
                    canvas.drawText(faceMoneyStr, (-mWidth / 2 + getPaddingLeft()), (-cy - k - faceHeight / 2), textPaint);
                } else {
                    canvas.drawText("当面付", (-mWidth / 2 + getPaddingLeft()), (cy + k + faceHeight), textPaint);
                    canvas.drawText(faceMoneyStr, (-mWidth / 2 + getPaddingLeft()), (cy + k - faceHeight / 2), textPaint);
                }
            }
        } else {
            //App--0
            cycPaint.setColor(cycAppColor);
            canvas.drawArc(rectF, -90, 181, false, cycPaint);//从圆环顶部顺时针画右半圆，多画1度
            //当面付--0
            cycPaint.setColor(cycFaceColor);// 设置画笔颜色
            canvas.drawArc(rectF, 90, 181, false, cycPaint);//从圆环底部顺时针画左半圆，多画1度

            //绘制色块区域---app和当面付的斜线
            float cx = (float) (lieRadius * Math.sin(Math.PI / 4)); //半径线段末位置相对于X轴的坐标
            liePaint.setColor(cycAppColor);
            canvas.drawCircle(cx, -cx, kk, liePaint);//画一个小圆在圆环的中点
            canvas.drawLine(cx, -cx, cx + k, -cx - k, liePaint);
            canvas.drawLine(cx + k, -cx - k, mWidth / 2 - getPaddingRight(), -cx - k, liePaint);//最终在右侧画水平线

            //当面付--0
            cx = (float) (lieRadius * Math.sin(Math.PI / 4)); //半径线段末位置相对于X轴的坐标
            float cy = (float) (lieRadius * Math.cos(Math.PI / 4));//半径线段末位置相对于Y轴的坐标
            liePaint.setColor(cycFaceColor);
            canvas.drawCircle(-cx, cy, kk, liePaint);//画一个小圆在圆环的中点
            canvas.drawLine(-cx, cy, -cx - k, cy + k, liePaint);
            canvas.drawLine(-cx - k, cy + k, -mWidth / 2 + getPaddingLeft(), cy + k, liePaint);//最终在左侧画水平线

            //绘制色块区域上的文字，App => 0

            Rect app_rect = new Rect();
            Rect zero_rect = new Rect();
            Rect face_rect = new Rect();
            textPaint.getTextBounds("App", 0, 3, app_rect);
            textPaint.getTextBounds("0", 0, 1, zero_rect);
            textPaint.getTextBounds("当面付", 0, 3, face_rect);

            //App
            float appHeight = app_rect.height();
            canvas.drawText("App", (mWidth / 2 - getPaddingRight() - app_rect.width()), (-cx - k + appHeight), textPaint);
            canvas.drawText("0", (mWidth / 2 - getPaddingRight() - zero_rect.width()), (-cx - k - appHeight / 2), textPaint);

            //当面付
            float faceHeight = face_rect.height();
            canvas.drawText("当面付", (-mWidth / 2 + getPaddingLeft()), (cy + k + faceHeight), textPaint);
            canvas.drawText("0", (-mWidth / 2 + getPaddingLeft()), (cy + k - faceHeight / 2), textPaint);
        }
    }

    private void initPaint() {
        //圆环画笔实例化
        cycPaint = new Paint();
        cycPaint.setAntiAlias(true);//设置抗锯齿
        cycPaint.setStyle(Paint.Style.STROKE);//圆环
        cycPaint.setStrokeWidth(mStrokeWidth);//圆环厚度

        //色块区域内斜线画笔实例化
        liePaint = new Paint();
        liePaint.setAntiAlias(true);//设置抗锯齿
        liePaint.setStyle(Paint.Style.FILL);//实心
        liePaint.setStrokeWidth(2);//线条宽度

        //文字画笔实例化
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);//实心
        textPaint.setTextSize(textSize);//文字大小
        textPaint.setColor(textColor);//文字颜色
        textPaint.setStrokeWidth(1);//文字加粗程度
        textPaint.setAntiAlias(true);//设置抗锯齿
    }

    /**
     * Resets the animated values so the chart grows again from empty, then recomputes the total
     * and restarts the timer.
     */
    public void setData(double appMoney, double faceMoney) {
        this.appMoney = appMoney;
        this.faceMoney = faceMoney;
        currentAppMoney = 0;
        currentFaceMoney = 0;
        startAnim();
    }
}
