/*
 * Wraps a Dialog telling the user that a bank card takes effect only after a given date, with one
 * button whose tap is forwarded to OnClickListener. builder must run before show or dismiss,
 * because it is what creates the dialog.
 */
package com.hg.fruitstar.ws.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

public class RevenuePromptDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    public RevenuePromptDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    protected OnClickListener onClickListener;

    /**
     * Must be set before the button is tapped, because the click handler calls it without a null
     * check.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RevenuePromptDialog builder(String date) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_revenue_prompt, null);

        TextView tv_msg = (TextView) view.findViewById(R.id.id_tv_msg);
        Button btn_confirm = (Button) view.findViewById(R.id.id_btn_konw);

        // The date string is inserted into the message unchanged.
        tv_msg.setText("此银行卡在" + date + "之后生效，请稍后再试...");
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button does not close the dialog itself; the listener has to call dismiss.
                onClickListener.onClick();
            }
        });

        // Each builder call creates a new dialog and replaces the previous reference, so show and
        // dismiss reach only the latest one.
        dialog = new Dialog(context, R.style.SampleSelectorDialog);
        dialog.setContentView(view);

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnClickListener {

        public void onClick();
    }
}
