/*
 * Shows a modal notice about a delay request, with title and message chosen by delayStatus. The
 * constructor only stores the status and the delayArriveTime text; builder() inflates the layout,
 * fills in the text, creates the Dialog and wires the OK button, and show() displays it. builder()
 * therefore has to run before show(), which otherwise finds dialog still null.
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

import com.galrilix.model.PreOrderDelayStatusEnum;
import com.hg.fruitstar.ws.R;

public class PreOrderDelayDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private TextView messageTv;
    private Button okBtn;
    private Display display;
    private PreOrderDelayStatusEnum delayStatus;
    private String delayArriveTime;

    public PreOrderDelayDialog(Context context, PreOrderDelayStatusEnum delayStatus, String delayArriveTime) {
        this.context = context;
        this.delayStatus = delayStatus;
        this.delayArriveTime = delayArriveTime;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PreOrderDelayDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_delay_notice, null);
        titleTv = (TextView) view.findViewById(R.id.id_tv_title);
        messageTv = (TextView) view.findViewById(R.id.id_tv_message);
        okBtn = (Button) view.findViewById(R.id.id_btn_ok);

        // The status value picks one of four texts for 1, 2, 4 or 8; any other value matches no
        // case and leaves the layout's own text, and delayArriveTime appears in the message only
        // for 1, 2 and 4.
        switch (delayStatus.getValue()) {
            case 1:
                titleTv.setText("到货延期申请审核已通过");
                messageTv.setText("您申请的" + delayArriveTime + "到货延期，审核已通过！");
                break;
            case 2:
                titleTv.setText("到货延期申请审核不通过");
                messageTv.setText("您申请的" + delayArriveTime + "到货延期，审核不通过！");
                break;
            case 4:
                titleTv.setText("到货延期申请审核中");
                messageTv.setText("您申请的" + delayArriveTime + "到货延期正在审核中，请耐心等待！");
                break;
            case 8:
                titleTv.setText("到货申请已过期");
                messageTv.setText("申请到货延期已过期，不能申请！");
                break;
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.SampleSelectorDialog);
        dialog.setContentView(view);

        // OK only dismisses the dialog; nothing is reported back to the caller.
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PreOrderDelayDialog.this.dialog.dismiss();
            }
        });

        // Returning this lets callers chain builder().show().
        return this;
    }

    public void show() {
        dialog.show();
    }

}
