package com.luozm.captcha;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Stand-in for the slider captcha view (luozm Captcha). The user drags a SeekBar's thumb to the
 * target, which the bar marks as its secondary progress (0-100); letting go within 3 of it
 * passes (onAccess with the time the slide took), anything else fails (onFailed with the count),
 * and the third failure blocks the captcha (onMaxFailed) until reset(true). The text the listener
 * returns is shown above the bar. The bar and the refresh icon carry the ids named "seekbar" and
 * "refresh" of the app's resources, as the app looks them up.
 */
public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failedCount);

        String onMaxFailed();
    }

    private static final int TOLERANCE = 3;
    private static final int MAX_FAILED_COUNT = 3;

    private final Random random = new Random();
    private final SeekBar seekBar;
    private final TextView tipView;
    private CaptchaListener listener;
    private int failedCount;
    private long startTime;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        tipView = new TextView(context);
        top.addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView refresh = new ImageView(context);
        refresh.setId(appId(context, "refresh"));
        refresh.setImageDrawable(new ColorDrawable(0xff888888));
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(false);
            }
        });
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        top.addView(refresh, new LayoutParams(size, size));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setId(appId(context, "seekbar"));
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(bar.getProgress());
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reset(true);
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** A new target with the thumb back at the start; clearFailed also forgets the failures. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failedCount = 0;
        }
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(30 + random.nextInt(61));
        seekBar.setEnabled(failedCount < MAX_FAILED_COUNT);
        tipView.setVisibility(GONE);
        startTime = System.currentTimeMillis();
    }

    private void check(int progress) {
        if (listener == null) {
            return;
        }
        String tip;
        if (Math.abs(progress - seekBar.getSecondaryProgress()) <= TOLERANCE) {
            seekBar.setEnabled(false);
            tip = listener.onAccess(System.currentTimeMillis() - startTime);
        } else {
            failedCount++;
            if (failedCount >= MAX_FAILED_COUNT) {
                seekBar.setEnabled(false);
                tip = listener.onMaxFailed();
            } else {
                tip = listener.onFailed(failedCount);
            }
        }
        tipView.setText(tip);
        tipView.setVisibility(VISIBLE);
    }
}
