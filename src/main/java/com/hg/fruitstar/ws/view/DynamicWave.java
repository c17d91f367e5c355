/*
 * Animates two translucent sine waves that scroll sideways at different speeds while rising toward
 * a fill level. onSizeChanged builds a table holding one vertical segment per pixel column. Each
 * onDraw shifts that curve by each wave's offset, lifts it by nowProgress and draws both waves. It
 * then advances the offsets and nowProgress and asks the handler for another redraw 20 ms later,
 * so frames keep coming while the view draws. setProgress sets the target level and the time to
 * reach it.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.galrilix.core.util.DensityUtil;

public class DynamicWave extends View {

	private float mCycleFactorW;
	private int mTotalWidth, mTotalHeight;
	/**
	 * Holds four floats per column (x, curve y, x, bottom), which drawLines reads as one segment
	 * from the curve down to the bottom edge.
	 */
	private float[] mYPositions;
	private float[] mResetOneYPositions;
	private float[] mResetTwoYPositions;
	private int mXOffsetSpeedOne;
	private int mXOffsetSpeedTwo;
	private int mXOneOffset;
	private int mXTwoOffset;

	private static final float STRETCH_FACTOR_A = 20;
	private static final int TRANSLATE_X_SPEED_ONE = 3;
	private static final int TRANSLATE_X_SPEED_TWO = 2;
	private static final int OFFSET_Y = 0;
	private static final int WAVE_PAINT_COLOR1 = 0x25FFFFFF;
	private static final int WAVE_PAINT_COLOR2 = 0x13FFFFFF;

	private Paint mWavePaint1;
	private Paint mWavePaint2;
	private DrawFilter mDrawFilter;
	/**
	 * The target level: 1 lifts the curve's middle to 20 px from the top. nowProgress climbs
	 * toward it frame by frame.
	 */
	private float progress = 0.8f;
	private float nowProgress = 0;

	private int continueTime = 0;

	public DynamicWave(Context context) {
		super(context);
		initPaint(context);
	}
	public DynamicWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}
	public DynamicWave(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	public void setProgress(float progress,int continueTime){
		this.progress = progress;
		this.continueTime = continueTime;
		// nowProgress is not reset, so a new target is approached from the current level;
		// postInvalidate may be called from any thread.
		postInvalidate();
	}

	private void initPaint(Context context) {
		mXOffsetSpeedOne = DensityUtil.dip2px(context,
                TRANSLATE_X_SPEED_ONE);
		mXOffsetSpeedTwo = DensityUtil.dip2px(context,
                TRANSLATE_X_SPEED_TWO);

		mWavePaint1 = new Paint();
		mWavePaint1.setAntiAlias(true);
		mWavePaint1.setStyle(Paint.Style.FILL);
		mWavePaint1.setColor(WAVE_PAINT_COLOR1);

		mWavePaint2 = new Paint();
		mWavePaint2.setAntiAlias(true);
		mWavePaint2.setStyle(Paint.Style.FILL);
		mWavePaint2.setColor(WAVE_PAINT_COLOR2);

		mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * Built with the default constructor, so it runs on the thread that created the view and
	 * redraws on each delayed message.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			postInvalidate();
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(mDrawFilter);

		resetPositionY();
		canvas.drawLines(mResetOneYPositions, mWavePaint1); // 绘制第一条波纹

		canvas.drawLines(mResetTwoYPositions, mWavePaint2); // 绘制第二条波纹

		// 改变两条波纹的移动点
		mXOneOffset += mXOffsetSpeedOne;
		mXTwoOffset += mXOffsetSpeedTwo;

		// 如果已经移动到结尾处，则重头记录
		if (mXOneOffset >= mTotalWidth) {
			// Wave one wraps when its offset reaches the width, and wave two only once it passes
			// the width; an offset equal to the width indexes the same as 0 under the modulo in
			// resetPositionY.
			mXOneOffset = 0;
		}
		if (mXTwoOffset > mTotalWidth) {
			mXTwoOffset = 0;
		}
		// Integer division sets the number of 20 ms frames: progress 0.8 with continueTime 1000
		// gives 50 steps of 0.016, about one second. Under 20 ms the divisor falls back to 1 and
		// the level jumps at once; the clamp below also snaps down to a lower new target.
		nowProgress += progress / (continueTime/20 <= 0 ? 1 : continueTime/20);

		nowProgress = nowProgress >= progress ? progress : nowProgress;

		handler.sendEmptyMessageDelayed(0, 20);
	}

	// 重置位置
	private void resetPositionY() {

		// mXOneOffset代表当前第一条波纹的x偏移量
		for (int i = 0; i < mTotalWidth; i++){
			// Only the curve y (index 4k+1) is rewritten, shifted right by the offset with
			// wraparound: width 100, offset 10 and i 95 write index 421 % 400 = 21, column 5. The
			// lift is (height - 20) * nowProgress, so height 220 at 0.5 raises the curve by 100
			// px.
			mResetOneYPositions[((i + mXOneOffset) * 4 + 1) % (mTotalWidth * 4)] = mYPositions[(i * 4) + 1] - (mTotalHeight - 20) * nowProgress;
			mResetTwoYPositions[((i + mXTwoOffset) * 4 + 1) % (mTotalWidth * 4)] = mYPositions[(i * 4) + 1] - (mTotalHeight - 20) * nowProgress;
		}
	}

	// 因为我们要实现的是正弦曲线，所以我们在坐标系中绘制正弦函数曲线，由 y=Asin(wx+b)+h ，这个公式我们可以知道，
	// w影响周期，A影响振幅，h影响y位置，b为初相；将周期定为view总宽度
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
		// 记录下view的宽高
		mTotalWidth = w;
		mTotalHeight = h;
		// 用于保存原始波纹的y值
		mYPositions = new float[mTotalWidth * 4];
		// 用于保存波纹一的y值
		mResetOneYPositions = new float[mTotalWidth * 4];
		// 用于保存波纹二的y值
		mResetTwoYPositions = new float[mTotalWidth * 4];

		// 将周期定为view总宽度
		mCycleFactorW = (float) (2 * Math.PI / mTotalWidth);

		// 得到sin曲线每个x坐标对应的y坐标
		for (int i = 0; i < mTotalWidth; i++){
			mYPositions[i * 4 + 0] = i;
			// One full sine period spans the width, with a 20 px amplitude about the bottom edge,
			// so at rest half the wave falls below the view.
			mYPositions[i * 4 + 1] = (float) (mTotalHeight - (0 + STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i)));
			mYPositions[i * 4 + 2] = i;
			mYPositions[i * 4 + 3] = mTotalHeight;
		}
		// Both wave arrays start as copies so that their x and bottom entries, which
		// resetPositionY never touches, are already in place.
		System.arraycopy(mYPositions, 0, mResetOneYPositions, 0, mYPositions.length);
		System.arraycopy(mYPositions, 0, mResetTwoYPositions, 0, mYPositions.length);
	}
}
