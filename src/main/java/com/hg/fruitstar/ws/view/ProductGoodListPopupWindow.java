/*
 * Full-screen popup that shows the popupwindow_product_good_list layout over a translucent dark
 * backdrop and closes when its id_btn_konw button is tapped. The constructor builds everything, so
 * showPopupWindow can be called right away. Each call toggles the popup, closing it when shown and
 * otherwise centring it over the window that holds the given view.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.hg.fruitstar.ws.R;

public class ProductGoodListPopupWindow extends PopupWindow {
    private Context context;

    public ProductGoodListPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
    }

    private void initPop() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_product_good_list, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        setFocusable(true);
        // Focusable so it receives key events; outside touches are not used to dismiss it, and
        // with MATCH_PARENT it covers the window anyway.
        setOutsideTouchable(false);
        setContentView(view);
        update();
        initView(view);
    }

    private void initView(View view) {
        Button id_btn_konw = (Button) view.findViewById(R.id.id_btn_konw);
        id_btn_konw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductGoodListPopupWindow.this.dismiss();
            }
        });
    }

    public void showPopupWindow(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            // The view only supplies the window to attach to; Gravity.CENTER with zero offsets
            // centres the popup.
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
