/*
 * Builder-style dialog for editing a stock count. The constructor keeps the starting count,
 * builder() inflates the layout, pre-fills the EditText and wires both buttons, and show()
 * displays the result. Calls go constructor, setOnClickPosition, builder, show: show needs the
 * dialog that builder creates, and OK calls the listener. Cancel only dismisses.
 */
package com.hg.fruitstar.ws.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.hg.fruitstar.ws.R;

/**
 * 修改库存dialog
 */
public class ModifyStockCountDialog {

    private Context context;
    private Dialog dialog;

    private Button cancleBtn, okBtn;
    private EditText countEdt;

    private Display display;

    private String countNumb;

    public ModifyStockCountDialog(Context context,String countNumb) {
        this.context = context;
        this.countNumb=countNumb;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    public ModifyStockCountDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_stock_count, null);

        // 获取自定义Dialog布局中的控件
        countEdt = (EditText) view.findViewById(R.id.id_edt_count);
        cancleBtn = (Button) view.findViewById(R.id.id_btn_cancle);
        okBtn = (Button) view.findViewById(R.id.id_btn_ok);

        //携带过来的数据展示
        countEdt.setText(countNumb);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.SampleSelectorDialog);// 设置自定义的style
        dialog.setContentView(view);

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the raw text, which may be empty or not a number; any parsing is left
                // to the listener.
                onGetCount.getPosition(countEdt.getText().toString());
                dialog.dismiss();
            }
        });
        return this;
    }
    public void show() {
        dialog.show();
    }

    /**
     * 获取库存数
     */
    public interface OnGetCount {
        void getPosition(String count);
    }
    /**
     * Read when OK is clicked, so it has to be set before then.
     */
    protected OnGetCount onGetCount;

    public void setOnClickPosition(OnGetCount onGetCount) {
        this.onGetCount = onGetCount;

    }
}
