/*
 * Shows a full-screen, dimmed popup whose bottom panel offers save and cancel; the save button
 * only notifies the caller's callback, and any button press then dismisses the popup. The
 * constructor runs initPop once to wire the layout, window settings and listeners, after which
 * showPopupWindow displays it. A touch released in the dimmed area above the panel also dismisses
 * it.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galrilix.core.R;

/**
 * 保存图片的底部弹出框：保存图片、取消。点保存时回调 saveBtnClicked（由调用方保存 imageView 的图片），然后关闭。
 */
public class PictureSavePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * May be null; onClick then only dismisses without notifying anyone.
     */
    private BtnClickCallBack callBack;
    private View rootView;
    private View saveBtn, cancelBtn;

    public interface BtnClickCallBack {
        void saveBtnClicked();
    }

    /**
     * @param imageView 要保存的图片所在的 View（保存由 callBack 完成，这里不用）
     */
    public PictureSavePopupWindow(Context context, View imageView, BtnClickCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        initPop();
    }

    private void initPop() {
        rootView = View.inflate(context, R.layout.popupwindow_picture_save, null);
        final LinearLayout popLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_pop);
        // The animation is attached to the panel only, so the dimmed backdrop itself is not
        // animated.
        popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in));

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Alpha 0x4c is 76 of 255, roughly 30% black behind the panel.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(rootView);

        saveBtn = rootView.findViewById(R.id.id_btn_save);
        cancelBtn = rootView.findViewById(R.id.id_btn_cancle);
        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // 点在底部面板上方的半透明区域时关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismissal waits for the finger to lift, and only above the panel's top edge;
                // returning true consumes every touch that reaches the backdrop, so none passes to
                // the window beneath.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < popLayout.getTop()) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 在 parent 所在窗口的底部弹出
     */
    public void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == saveBtn && callBack != null) {
            callBack.saveBtnClicked();
        }
        dismiss();
    }
}
