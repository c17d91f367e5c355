/*
 * Builds a dialog with three choice rows, marks the current choice by showing only its icon, and
 * reports the tapped row's index (0, 1 or 2) before closing. Callers construct the dialog, then
 * call builder(position), which creates the Dialog and wires the rows, then call show() to display
 * it. Row clicks call the listener without a null check, so setOnClickPosition must be called
 * before the user taps a row.
 */
package com.hg.fruitstar.ws.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hg.fruitstar.ws.R;

public class SampleSelectorDialog {
    private Context context;
    private Dialog dialog;

    private Display display;

    private LinearLayout noLl;
    private LinearLayout zisongLl;
    private LinearLayout kuaidiLl;

    private ImageView iconZeroImg;
    private ImageView iconOneImg;
    private ImageView iconTwoImg;

    protected OnClickPosition onClickPosition;

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    public interface OnClickPosition {
        void getPosition(int position);
    }

    public SampleSelectorDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, creates the Dialog with the SampleSelectorDialog style, marks the given
     * position and attaches the row listeners. It returns this so that show() can be chained.
     */
    public SampleSelectorDialog builder(int position) {
        View view = LayoutInflater.from(context).inflate(
            R.layout.dialog_sample_selector, null);

        noLl = (LinearLayout) view.findViewById(R.id.id_ll_no);
        zisongLl = (LinearLayout) view.findViewById(R.id.id_ll_zisong);
        kuaidiLl = (LinearLayout) view.findViewById(R.id.id_ll_kuaidi);

        iconZeroImg = (ImageView) view.findViewById(R.id.id_img_icon0);
        iconOneImg = (ImageView) view.findViewById(R.id.id_img_icon1);
        iconTwoImg = (ImageView) view.findViewById(R.id.id_img_icon2);

        dialog = new Dialog(context, R.style.SampleSelectorDialog);
        dialog.setContentView(view);

        // This overload only switches the icons and does not display the dialog.
        show(position);

        noLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row updates its icon, dismisses the dialog, and then reports its fixed
                // index to the listener.
                show(0);
                dialog.dismiss();
                onClickPosition.getPosition(0);
            }
        });

        zisongLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(1);
                dialog.dismiss();
                onClickPosition.getPosition(1);
            }
        });

        kuaidiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(2);
                dialog.dismiss();
                onClickPosition.getPosition(2);
            }
        });

        return this;
    }

    /**
     * Exactly one icon becomes visible for 0, 1 or 2. Any other value leaves the icons as they
     * are.
     */
    public void show(int position) {
        if (position == 0) {
            iconZeroImg.setVisibility(View.VISIBLE);
            iconOneImg.setVisibility(View.GONE);
            iconTwoImg.setVisibility(View.GONE);
        } else if (position == 1) {
            iconZeroImg.setVisibility(View.GONE);
            iconOneImg.setVisibility(View.VISIBLE);
            iconTwoImg.setVisibility(View.GONE);
        } else if (position == 2) {
            iconZeroImg.setVisibility(View.GONE);
            iconOneImg.setVisibility(View.GONE);
            iconTwoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dialog is created in builder, so builder must run before this.
     */
    public void show() {
        dialog.show();
    }
}
