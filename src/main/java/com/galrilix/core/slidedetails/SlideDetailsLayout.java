/*
 * Places both children from one value, mSlideOffset. onLayout puts the front child at minus the
 * offset and the detail child one height below it. Vertical drags are intercepted only at a
 * child's scroll edge and move the offset directly. Release, smoothOpen and smoothClose all go
 * through slideTo, which sets the status at once and then animates or jumps the offset to 0 or the
 * height. The listener hears only real status changes, and it hears them when slideTo starts.
 */
package com.galrilix.core.slidedetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情的布局：包含两个子 View，第一个是前页（商品信息），第二个是详情页，两者都占满整个布局，
 * 详情页排在前页下面。前页滚到底后继续上拉，或调用 smoothOpen，整体上移一屏显示详情页（OPEN）；
 * 详情页在顶部时继续下拉，或调用 smoothClose，回到前页（CLOSE）。拖动超过一屏的 1/5 松手才切换，否则回弹。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** 显示前页 */
        CLOSE,
        /** 显示详情页 */
        OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Length in milliseconds of every smooth slide.
     */
    private static final long DURATION = 300;
    /**
     * Share of the height a drag must exceed to switch pages; on a 1000-pixel-tall layout that is
     * 200 pixels.
     */
    private static final float SWITCH_PERCENT = 0.2f;

    private View mFrontView;
    private View mBehindView;
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;

    // 两个子 View 一起向上移动的距离：CLOSE 时为 0，OPEN 时为布局高度
    private float mSlideOffset;
    private float mInitMotionX, mInitMotionY;
    /**
     * The platform's minimum movement before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * True from the first drag move until release; while it is set, onLayout keeps the dragged
     * offset instead of snapping to the status position.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    /**
     * Uses the current height; before the first layout (height 0) the target is 0, and onLayout
     * later sets the offset from the OPEN status once no animation is running.
     */
    public void smoothOpen(boolean smooth) {
        slideTo(getHeight(), Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(0, Status.CLOSE, smooth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are checked only after inflation, so this layout must be given exactly two
        // children in XML.
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlideDetailsLayout needs exactly two children");
        }
        mFrontView = getChildAt(0);
        mBehindView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both children are measured at exactly the layout's size, so each page fills the whole
        // view; the children's own layout params are ignored.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            // 不在拖动或动画中时停在当前状态的位置（尺寸变化后也是）
            mSlideOffset = mStatus == Status.OPEN ? height : 0;
        }
        // With height 1000 and offset 300, the front child spans -300 to 700 and the detail child
        // spans 700 to 1700.
        int top = (int) -mSlideOffset;
        mFrontView.layout(0, top, width, top + height);
        mBehindView.layout(0, top + height, width, top + 2 * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN always passes through here, so the start point is recorded even if a child
                // handles the rest of the gesture; onTouchEvent measures drags from it too.
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // The movement must be mostly vertical and larger than the touch slop, so
                // horizontal swipes stay with the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // An upward drag while closed is taken only when the front child cannot scroll
                    // further down.
                    if (mStatus == Status.CLOSE && dy < 0 && !mFrontView.canScrollVertically(1)) {
                        return true;
                    }
                    // A downward drag while open is taken only when the detail child is already at
                    // its top.
                    if (mStatus == Status.OPEN && dy > 0 && !mBehindView.canScrollVertically(-1)) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // start is the offset the current status rests at; drags are measured from it and from
        // mInitMotionY.
        int height = getHeight();
        float start = mStatus == Status.OPEN ? height : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN means a gesture that reaches this view directly keeps coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                // Measured from the DOWN point, so the slop distance moved before interception is
                // included and the page does not jump. In CLOSE with height 1000, moving the
                // finger up 250 pixels gives offset 250, and the result is clamped to 0..height.
                float offset = start - (ev.getY() - mInitMotionY);
                mSlideOffset = Math.max(0, Math.min(height, offset));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // With height 1000 the threshold is 200: releasing at offset 250 from CLOSE opens,
                // while releasing at 150 springs back to 0.
                if (Math.abs(mSlideOffset - start) > height * SWITCH_PERCENT) {
                    if (mStatus == Status.CLOSE) {
                        smoothOpen(true);
                    } else {
                        smoothClose(true);
                    }
                } else {
                    // The status stays the same, so the page animates back without notifying the
                    // listener.
                    slideTo(start, mStatus, true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void slideTo(float target, final Status status, boolean smooth) {
        // Cancelling first stops an older animation from writing the offset after the new one
        // starts.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The status changes before any animation runs, so a touch during the animation already
        // sees the new status.
        boolean changed = status != mStatus;
        mStatus = status;
        if (smooth) {
            // Starts from the current offset, which may be mid-drag or mid-animation, so the page
            // does not jump.
            mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
            mAnimator.setDuration(DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mSlideOffset = (float) animation.getAnimatedValue();
                    // Each frame triggers a layout; onLayout leaves the offset alone while
                    // mAnimator is running.
                    requestLayout();
                }
            });
            mAnimator.start();
        } else {
            // Without animation the offset jumps straight to the target and is then laid out on
            // the next pass.
            mSlideOffset = target;
            requestLayout();
        }
        if (changed && mListener != null) {
            mListener.onStatucChanged(status);
        }
    }
}
