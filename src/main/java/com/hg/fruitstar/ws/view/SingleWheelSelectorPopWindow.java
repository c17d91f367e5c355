/*
 * Shows a full-screen, dimmed popup at the bottom of rootview while it is being constructed, and
 * fills a WheelView with the names from lists. A wheel listener tracks the chosen index in
 * position. The OK button passes the chosen model's name and code to the listener and dismisses
 * the popup. Tapping above the content panel also dismisses it without reporting anything.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galrilix.model.CodeNameModel;
import com.hg.fruitstar.ws.R;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelSelectorPopWindow extends PopupWindow {

    private View view;
    /**
     * Index into lists that is read on OK. It starts at 0, so tapping OK without scrolling reports
     * the first model.
     */
    private int position;
    private List<CodeNameModel> lists;

    public OnSelectorPoint mOnSelectorPoint;

    public void setOnSelectorPosition(OnSelectorPoint onSelectorPosition) {
        mOnSelectorPoint = onSelectorPosition;
    }

    public SingleWheelSelectorPopWindow(Context context, View rootview, final List<CodeNameModel> lists) {
        super(context);

        view = View.inflate(context, R.layout.popupwindow_product_packahing, null);
        this.lists = lists;

        final LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.id_ll_pop);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in);

        popLayout.startAnimation(animation);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A translucent black background fills the full-screen window behind the bottom panel.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#32000000")));

        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setContentView(view);

        /**
         * 弹出窗体显示在底端
         */
        showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        update();

        WheelView wv = (WheelView) view.findViewById(R.id.id_product_package);

        // The names keep the order of lists, so a wheel index maps back to the same model.
        List<String> list = getData(lists);

        wv.setItems(list);

        Button id_btn_ok = (Button) view.findViewById(R.id.id_btn_ok);
        id_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and code come from the same entry. mOnSelectorPoint is called without a
                // null check, so it must be set before OK is tapped.
                mOnSelectorPoint.setOnSelectorPosition(lists.get(position).getName(), lists.get(position).getCode());
                dismiss();
            }
        });

        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel's index is treated as one ahead of the list index, so selectedIndex 3
                // reads lists.get(2).
                position = selectedIndex - 1;
            }
        });

        // Touching above the popup content dismisses the window
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // popLayout's top edge, measured in the same coordinates as the touch's y, divides
                // the dim area from the content.
                int height = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root view is consumed, and only an ACTION_UP above the
                // content dismisses the popup.
                return true;
            }
        });
    }

    /**
     * Copies each model's name, in order, into a new list for the wheel. An empty input gives an
     * empty list.
     */
    private List<String> getData(List<CodeNameModel> lists) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            list.add(lists.get(i).getName());
        }
        return list;
    }
    /**
     * Receives the selected model's display name and its code.
     */
    public interface OnSelectorPoint {
        void setOnSelectorPosition(String item, String code);
    }
}
