/*
 * Shows a full-screen popup with three wheels for year, month and day, anchored at the bottom of a
 * parent view, and reports the chosen date through OnDateChoice when OK is tapped. The constructor
 * parses a year-month-day string into timeInt. initPop then builds the window, initView wires the
 * buttons and wheels, and initData fills the wheel adapters and moves each wheel to the parsed
 * value. Whenever any wheel stops scrolling, the shared listener reads all three positions back
 * into the choose fields and rebuilds the day wheel for the new year and month. setDate repeats
 * the parse and initData on a popup that already exists.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galrilix.core.R;
import com.galrilix.core.util.TimeUtil;
import com.taro.wheel.widget.OnWheelScrollListener;
import com.taro.wheel.widget.WheelView;
import com.taro.wheel.widget.adapters.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 时间选择控件，需要设置默认时间
 */
public class DateSelectorPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Parsed year, month (1-based) and day from curDate; the wheels start at these values.
     */
    private int[] timeInt = new int[3];
    public Button okBtn;
    private Button cancleBtn;
    public WheelView oneWheel, twoWheel, threeWheel;
    /**
     * minYear is the value at index 0 of the year wheel; the choose fields hold the selection
     * passed to OnDateChoice on OK.
     */
    private int minYear = 2016, curYear, curMonth, chooseYear, chooseMonth, chooseDay;
    private View rootView;

    private Context context;
    private View parentView;

    protected OnDateChoice mOnDateChoice;

    public void setOnDateChoice(OnDateChoice onDateChoice) {
        mOnDateChoice = onDateChoice;
    }

    public DateSelectorPopupWindow(Context context, View view, String date) {
        this.context = context;
        this.parentView = view;

        // With an empty date nothing is parsed and timeInt keeps its initial zeros.
        if (!TextUtils.isEmpty(date)) {
            // "0"（预售页）不是日期：从今天开始
            curDate(date.contains("-") ? date : TimeUtil.getTodayData2());
        }
        initPop();
    }

    @Override
    public void onClick(View view) {
        if (view == okBtn) {
            // Called without a null check, so setOnDateChoice must be called before OK can be
            // tapped.
            mOnDateChoice.getDate(chooseYear, chooseMonth, chooseDay);
            dismiss();
        }
        if (view == cancleBtn) {
            dismiss();
        }
    }

    private void initPop() {
        rootView = View.inflate(context, R.layout.popupwindow_date_selector, null);
        final LinearLayout popLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_pop);

        Animation popAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in);
        popLayout.setAnimation(popAnimation);

        // The window covers the whole screen so its translucent background dims everything around
        // the bottom sheet.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#4c000000"));
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(rootView);
        update();

        initView();

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in rootView coordinates: lifting a finger above the top of the
                // sheet layout, on the dimmed area, closes the popup.
                int height = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true for every event, including ACTION_DOWN, keeps the rest of each
                // gesture coming to this listener up to ACTION_UP.
                return true;
            }
        });

    }

    private void initView() {
        okBtn = (Button) rootView.findViewById(R.id.id_btn_ok);
        cancleBtn = (Button) rootView.findViewById(R.id.id_btn_cancle);
        okBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        oneWheel = (WheelView) rootView.findViewById(R.id.id_selector_one);
        oneWheel.setWheelForeground(R.drawable.wheel_val_holo);
        oneWheel.setShadowColor(0xb3ffffff, 0xb3ffffff, 0xb3ffffff);
        oneWheel.setVisibleItems(7);
        // The year wheel stops at its ends, while the month and day wheels wrap from their last
        // value back to 1.
        oneWheel.setCyclic(false);
        // All three wheels share one listener, so a change on any of them refreshes the whole
        // selection.
        oneWheel.addScrollingListener(scrollListener);

        twoWheel = (WheelView) rootView.findViewById(R.id.id_selector_two);
        twoWheel.setWheelForeground(R.drawable.wheel_val_holo);
        twoWheel.setShadowColor(0xb3ffffff, 0xb3ffffff, 0xb3ffffff);
        twoWheel.setVisibleItems(7);
        twoWheel.setCyclic(true);
        twoWheel.addScrollingListener(scrollListener);

        threeWheel = (WheelView) rootView.findViewById(R.id.id_selector_three);
        threeWheel.setWheelForeground(R.drawable.wheel_val_holo);
        threeWheel.setShadowColor(0xb3ffffff, 0xb3ffffff, 0xb3ffffff);
        threeWheel.setVisibleItems(7);
        threeWheel.setCyclic(true);
        threeWheel.addScrollingListener(scrollListener);

        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;

        // The year wheel runs from minYear up to ten years past the current year, both ends
        // included.
        NumericWheelAdapter year = new NumericWheelAdapter(context, minYear, curYear + 10);
        year.setLabel("年");
        oneWheel.setViewAdapter(year);

        NumericWheelAdapter month = new NumericWheelAdapter(context, 1, 12, "%d");
        month.setLabel("月");
        twoWheel.setViewAdapter(month);

        // A zero month means no date was parsed, so the day count uses the current year and month;
        // otherwise it uses the parsed year and month.
        NumericWheelAdapter day = new NumericWheelAdapter(context, 1, timeInt[1] == 0 ? TimeUtil.getDay(curYear, curMonth) : TimeUtil.getDay(timeInt[0], timeInt[1]), "%d");
        day.setLabel("日");
        threeWheel.setViewAdapter(day);


        // Wheel indices are offsets from each wheel's first value: the year index is year minus
        // minYear (2016 is 0, and the wheel runs 2016 to ten years after this one); the month and
        // day indices are value minus 1.
        oneWheel.setCurrentItem(timeInt[0] - minYear);
        twoWheel.setCurrentItem(timeInt[1] - 1);
        threeWheel.setCurrentItem(timeInt[2] - 1);
        // The selection starts as the parsed date, so tapping OK without scrolling returns it
        // unchanged.
        chooseYear = timeInt[0];
        chooseMonth = timeInt[1];
        chooseDay = timeInt[2];
    }

    public interface OnDateChoice {
        void getDate(int year, int month, int day);
    }

    /**
     * The string must have at least three '-'-separated parts, because curDate reads index 2
     * without checking.
     */
    public void setDate(String date) {
        curDate(date);
        initData();
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            // Indices map back to values as in initData: year index 4 gives 2020, and month index
            // 0 gives 1.
            chooseYear = oneWheel.getCurrentItem() + minYear;
            chooseMonth = twoWheel.getCurrentItem() + 1;
            // The day wheel is rebuilt before its index is read, so its length matches the new
            // year and month.
            initDay(chooseYear, chooseMonth);
            //日的索引从0开始，加1得到日期
            chooseDay = threeWheel.getCurrentItem() + 1;
        }
    };

    public void showPopupWindow() {
        // Acts as a toggle: a call while the popup is showing closes it.
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }


    private void initDay(int year, int month) {
        // Same range as the day wheel in initData: 1 up to TimeUtil.getDay for the given year and
        // month.
        NumericWheelAdapter day = new NumericWheelAdapter(context, 1, TimeUtil.getDay(year, month), "%d");
        day.setLabel("日");
        threeWheel.setViewAdapter(day);
    }

    //解析传来的时间，保存年、月、日
    private void curDate(String time) {
        String theOneNum, theTwoNum, theThreeNum;
        //parser[0]表示解析出的年，parser[1]表示解析出的月，parser[2]表示解析出的日
        String[] parser = time.split("-");
        theThreeNum = parser[2];
        theTwoNum = parser[1];
        // A single leading zero is dropped and only the next character is kept, so "03" becomes
        // "3".
        if (theTwoNum.startsWith("0")) {
            theTwoNum = theTwoNum.substring(1, 2);
        }

        if (theThreeNum.startsWith("0")) {
            theThreeNum = theThreeNum.substring(1, 2);
        }

        theOneNum = parser[0];
        // For "2020-01-09", timeInt ends up as 2020, 1, 9; a non-numeric part makes
        // Integer.valueOf throw NumberFormatException.
        timeInt[0] = Integer.valueOf(theOneNum);
        timeInt[1] = Integer.valueOf(theTwoNum);
        timeInt[2] = Integer.valueOf(theThreeNum);
    }
}
