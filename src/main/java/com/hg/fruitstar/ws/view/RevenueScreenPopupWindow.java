/*
 * Shows a popup of thirteen toggleable options and keeps the selection in the integer result,
 * where each option adds its own power of two from 1 to 4096. The all option (tv_zero) selects or
 * clears every option at once and sets result to 8191 or 0, and tv_clear always resets to 0. After
 * each click, onClick keeps tv_zero's selected state in line with whether result equals 8191.
 * Tapping OK passes result to the registered callback and dismisses the popup. setType can
 * preselect one option before the user starts tapping.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

import razerdp.basepopup.BasePopupWindow;

public class RevenueScreenPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnOkClickCallback onOkClickCallback;
    /**
     * The sum of the values of the selected options. The values are distinct powers of two, so the
     * sum equals their bitwise OR: selecting tv_three (1) and tv_five (8) gives 9.
     */
    private int result = 0;

    /**
     * Field initializers run after the superclass constructor returns, so these lookups rely on
     * the popup view already existing by then.
     */
    private TextView clearTv = ((TextView) findViewById(R.id.tv_clear));
    private TextView okTv = ((TextView) findViewById(R.id.tv_ok));

    private TextView zeroTv = ((TextView) findViewById(R.id.tv_zero));
    private TextView twoTv = ((TextView) findViewById(R.id.tv_two));
    private TextView threeTv = ((TextView) findViewById(R.id.tv_three));
    private TextView fourTv = ((TextView) findViewById(R.id.tv_four));
    private TextView fiveTv = ((TextView) findViewById(R.id.tv_five));
    private TextView sixTv = ((TextView) findViewById(R.id.tv_six));
    private TextView sevenTv = ((TextView) findViewById(R.id.tv_seven));
    private TextView eightTv = ((TextView) findViewById(R.id.tv_eight));
    private TextView nineTv = ((TextView) findViewById(R.id.tv_nine));
    private TextView tenTv = ((TextView) findViewById(R.id.tv_ten));
    private TextView elevenTv = ((TextView) findViewById(R.id.tv_eleven));
    private TextView twelveTv = ((TextView) findViewById(R.id.tv_twelve));
    private TextView thirteenTv = ((TextView) findViewById(R.id.tv_thirteen));
    private TextView t14Tv = ((TextView) findViewById(R.id.tv_14));

    public RevenueScreenPopupWindow(Context context) {
        super(context);

        setViewClickListener(this, clearTv, okTv,
                zeroTv, twoTv, threeTv, fourTv, fiveTv, sixTv,
                sevenTv, eightTv, nineTv, tenTv, elevenTv, twelveTv,
                thirteenTv, t14Tv);
    }

    /**
     * Preselects a single option depending on the given type (1, 2 or 3).
     */
    public void setType(int flag) {
        // result is assigned here, not added to. The sum matches the selected views only when
        // nothing else is selected yet, as on a new window, and unknown flags change nothing.
        switch (flag) {
        case 1:
            twoTv.setSelected(true);
            result = 4;
            break;
        case 2:
            threeTv.setSelected(true);
            result = 1;
            break;
        case 3:
            thirteenTv.setSelected(true);
            result = 2048;
            break;
        }
    }

    public void setOnOkClickCallback(OnOkClickCallback onOkClickCallback) {
        this.onOkClickCallback = onOkClickCallback;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Hands the popup's root view to the base class as the view used for click-to-dismiss.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_revence_screen);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_content);
    }


    @Override
    public void onClick(View v) {

        // Each option case toggles its view first and then passes the new state to setResult, so
        // selecting adds the value and deselecting subtracts the same value.
        switch (v.getId()){
            case R.id.tv_zero:
                // The choice depends on the all option's current state, so tapping it while
                // everything is selected clears every option and sets result to 0.
                boolean selectAll = !zeroTv.isSelected();
                result = selectAll ? 8191 : 0;
                setAllSelector(selectAll);
                break;
            case R.id.tv_two:
                twoTv.setSelected(!twoTv.isSelected());
                setResult(twoTv.isSelected(), 4);
                break;
            case R.id.tv_three:
                threeTv.setSelected(!threeTv.isSelected());
                setResult(threeTv.isSelected(), 1);
                break;
            case R.id.tv_four:
                fourTv.setSelected(!fourTv.isSelected());
                setResult(fourTv.isSelected(), 2);
                break;
            case R.id.tv_five:
                fiveTv.setSelected(!fiveTv.isSelected());
                setResult(fiveTv.isSelected(), 8);
                break;
            case R.id.tv_six:
                sixTv.setSelected(!sixTv.isSelected());
                setResult(sixTv.isSelected(), 16);
                break;
            case R.id.tv_seven:
                sevenTv.setSelected(!sevenTv.isSelected());
                setResult(sevenTv.isSelected(), 32);
                break;
            case R.id.tv_eight:
                eightTv.setSelected(!eightTv.isSelected());
                setResult(eightTv.isSelected(), 64);
                break;
            case R.id.tv_nine:
                nineTv.setSelected(!nineTv.isSelected());
                setResult(nineTv.isSelected(), 256);
                break;
            case R.id.tv_ten:
                tenTv.setSelected(!tenTv.isSelected());
                setResult(tenTv.isSelected(), 128);
                break;
            case R.id.tv_eleven:
                elevenTv.setSelected(!elevenTv.isSelected());
                setResult(elevenTv.isSelected(), 1024);
                break;
            case R.id.tv_twelve:
                twelveTv.setSelected(!twelveTv.isSelected());
                setResult(twelveTv.isSelected(), 512);
                break;
            case R.id.tv_thirteen:
                thirteenTv.setSelected(!thirteenTv.isSelected());
                setResult(thirteenTv.isSelected(), 2048);
                break;
            case R.id.tv_14:
                t14Tv.setSelected(!t14Tv.isSelected());
                setResult(t14Tv.isSelected(), 4096);
                break;
            case R.id.tv_clear:
                result = 0;
                setAllSelector(false);
                break;
            case R.id.tv_ok:
                // The callback is optional. The popup is dismissed whether or not a callback is
                // registered.
                if (onOkClickCallback != null)
                    onOkClickCallback.getResult(result);

                dismiss();
                break;
        }


        // 8191 is the sum of all option values, i.e. everything selected
        if (v.getId() != R.id.tv_zero && v.getId() != R.id.tv_clear) {
            if (result == 8191 && !zeroTv.isSelected()) {
                zeroTv.setSelected(true);
            }
        }

        // This runs after every click, including tv_zero and tv_clear. Any total below 8191
        // unchecks the all option, for example 8187 after deselecting tv_two (8191 − 4).
        if (result != 8191) {
            zeroTv.setSelected(false);
        }

    }

    /**
     * Adds value when flag is true and subtracts it otherwise. This relies on the caller toggling
     * the view first, so that each value is counted only while its option is selected.
     */
    private void setResult(boolean flag, int value) {
        if (flag) {
            result = result + value;
        } else {
            result = result - value;
        }
    }

    /**
     * Changes only the views' selected state. Callers set result themselves before calling this.
     */
    private void setAllSelector(boolean flag) {
        zeroTv.setSelected(flag);
        twoTv.setSelected(flag);
        threeTv.setSelected(flag);
        fourTv.setSelected(flag);
        fiveTv.setSelected(flag);
        sixTv.setSelected(flag);
        sevenTv.setSelected(flag);
        eightTv.setSelected(flag);
        nineTv.setSelected(flag);
        tenTv.setSelected(flag);
        elevenTv.setSelected(flag);
        twelveTv.setSelected(flag);
        thirteenTv.setSelected(flag);
        t14Tv.setSelected(flag);
    }

    /**
     * Receives the bitmask sum built in onClick when OK is tapped.
     */
    public interface OnOkClickCallback{
        void getResult(int result);
    }
}
