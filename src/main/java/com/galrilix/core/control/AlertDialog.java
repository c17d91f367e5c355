/*
 * Wraps an Android Dialog built from a layout resource. builder inflates the view, looks up the
 * title, message, two buttons and divider, and sizes the dialog; the setters then fill in and
 * reveal those views, and show displays the dialog.
 */
package com.galrilix.core.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrilix.core.R;

/**
 * 提示对话框：标题、内容和最多两个按钮（左边 NegativeButton，右边 PositiveButton）。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()。
 * builder() 必须最先调用；标题、内容、按钮只有设置过才显示；点任一按钮先执行它的监听（可为 null），再关闭对话框。
 */
public class AlertDialog {

    private final Context context;
    /**
     * Null until builder runs; every setter and show use it or the looked-up views, so calling any
     * of them first throws NullPointerException.
     */
    private Dialog dialog;
    private TextView titleTxt, msgTxt;
    private Button negBtn, posBtn;
    private View line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = View.inflate(context, R.layout.view_alert_dialog, null);
        titleTxt = (TextView) view.findViewById(R.id.alert_txt_title);
        msgTxt = (TextView) view.findViewById(R.id.alert_txt_msg);
        negBtn = (Button) view.findViewById(R.id.alert_btn_neg);
        posBtn = (Button) view.findViewById(R.id.alert_btn_pos);
        line = view.findViewById(R.id.alert_line);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 宽度为屏幕宽度的 85%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // A 1080-pixel-wide screen gives a 918-pixel-wide dialog; the height follows the content.
        dialog.setContentView(view, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleTxt.setText(title);
        titleTxt.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgTxt.setText(msg);
        msgTxt.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bindButton(posBtn, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bindButton(negBtn, text, listener);
        return this;
    }

    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A new wrapping listener replaces any earlier one, so setting the same button twice keeps
        // only the last listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss runs after the caller's listener has returned, whether or not a listener
                // was given.
                dialog.dismiss();
            }
        });
        // 两个按钮都显示时中间加分隔线
        line.setVisibility(negBtn.getVisibility() == View.VISIBLE && posBtn.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
