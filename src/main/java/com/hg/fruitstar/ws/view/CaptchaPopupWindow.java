/*
 * Shows a slider captcha in a full-screen, dimmed popup. initPop inflates the layout and makes a
 * tap on the outer container dismiss the popup. It replaces the captcha's built-in refresh icon
 * with a spinning one and routes the captcha's results: a pass calls the registered OnListener,
 * and a failure resets the puzzle and shows a toast. The listener is read only when a pass
 * happens, so setListener may be called after construction.
 */
package com.hg.fruitstar.ws.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.hg.fruitstar.ws.R;
import com.luozm.captcha.Captcha;

public class CaptchaPopupWindow extends PopupWindow {

    private Context context;
    private Captcha mCaptcha;
    /**
     * May stay null; the pass callback checks it before calling success.
     */
    private OnListener listener;

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public CaptchaPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPop();

    }

    private void initPop() {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_captcha, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        //设置可以获取焦点
        setFocusable(true);
        //设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);
        this.setContentView(layout);
        update();
        //点击空白处时，隐藏掉pop窗口
        ((LinearLayout) layout.findViewById(R.id.id_ll_pop)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCaptcha = (Captcha) layout.findViewById(R.id.captCha);
        final ImageView img_refresh = (ImageView) layout.findViewById(R.id.img_refresh);
        SeekBar seekBar= (SeekBar) mCaptcha.findViewById(R.id.seekbar);
        seekBar.setPadding(0,0,0,0);
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one full 360-degree turn over 500 ms, and the puzzle is reset only
                // when that turn ends, not at the moment of the tap.
                v.animate().rotationBy(360).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mCaptcha.reset(true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
            }
        });
        ImageView imageView = (ImageView) mCaptcha.findViewById(R.id.refresh);
        // The captcha's own refresh icon is hidden, leaving img_refresh as the refresh control.
        imageView.setVisibility(View.GONE);
        mCaptcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // On a pass the listener is told first, and the returned message embeds the
                // elapsed time: 1234 gives "验证通过,耗时1234毫秒" (passed, took 1234 ms).
                if (listener != null) {
                    listener.success();
                }
                return "验证通过,耗时" + time + "毫秒";
            }

            @Override
            public String onFailed(int failedCount) {
                // A failure resets with false, unlike the refresh icon and resetCaptcha, which
                // pass true. It then toasts "验证失败" (verification failed), and the returned text
                // carries the running failure count.
                mCaptcha.reset(false);
                Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                return "验证失败,已失败" + failedCount + "次";
            }

            @Override
            public String onMaxFailed() {
                // Past the failure limit, the code here only shows a toast and returns text saying
                // the account is blocked; it neither resets the puzzle nor calls the listener.
                Toast.makeText(context, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show();
                return "验证失败,帐号已封锁";
            }
        });


    }

    /**
     * Lets callers reset the puzzle from outside, with the same argument the refresh icon uses.
     */
    public void resetCaptcha() {
        mCaptcha.reset(true);
    }
    public interface OnListener {
        void success();
    }

    public void showPopupWindow(View view) {
        // Toggles the popup: a call while it is showing dismisses it; otherwise it is centered in
        // the window of the given view.
        if (this.isShowing()) {
            dismiss();
        } else {
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
