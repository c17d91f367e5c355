/*
 * Bottom sheet that lets the user pick a packaging type from the product_packge string array on a
 * WheelView and reports the choice through OnSelectorPoint. The constructor inflates the layout,
 * starts the pop_bottom_in animation on the panel and shows the popup at once at the bottom of
 * parent. Callers therefore register the listener with setOnSelectorPosition after construction
 * and before OK is tapped. type starts as the first array entry, is replaced on each wheel
 * selection and is passed to the listener when OK is pressed.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hg.fruitstar.ws.R;

import java.util.ArrayList;

public class ProductPackagingPopupWindow extends PopupWindow
{
    private View view;

    public OnSelectorPoint mOnSelectorPoint;
    private String type;
    public void setOnSelectorPosition(OnSelectorPoint mOnSelectorPoint){
         this.mOnSelectorPoint = mOnSelectorPoint;
    }

    public ProductPackagingPopupWindow(Context context, View parent)
    {
        super(context);
        view = View.inflate(context, R.layout.popupwindow_product_packahing, null);
        final LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.id_ll_pop);
        popLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#32000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        WheelView wv = (WheelView) view.findViewById(R.id.id_product_package);
        wv.setItems(getData(context));

        Button id_btn_ok = (Button) view.findViewById(R.id.id_btn_ok);
        id_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it has to be registered by now; type still
                // holds the first entry if the wheel was never moved.
                mOnSelectorPoint.setOnSelectorPosition(type);
                dismiss();
            }
        });

        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only the item text is kept; the index is not used.
                type = item;
            }
        });

        // Every touch on the full-screen root is consumed; a release whose y lies above
        // popLayout's top closes the popup, while releases elsewhere do nothing here.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                int top = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < top)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Copies the array into a list for the wheel and sets type to its first entry, so an unmoved
     * wheel still yields a value; an empty array makes strings[0] throw.
     */
    private ArrayList<String> getData(Context context)
    {
        String[] strings = context.getResources().getStringArray(R.array.product_packge);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < strings.length; i++)
        {
            list.add(strings[i]);
        }
        type = strings[0];
        return list;
    }

    /**
     * Receives the selected item text when OK is tapped.
     */
    public interface OnSelectorPoint{
        public void setOnSelectorPosition(String type);
    }


}
