/*
 * Lets the user pick a start date and an end date and reports each accepted pair to a Callback.
 * Tapping either row opens a DateSelectorPopupWindow seeded with that row's current text. The
 * chosen date is formatted and compared with the other row's date using TimeUtil.compareDate, and
 * only then written to the label and passed to the callback. Both labels start at today's date.
 * setStartTime and setEndTime overwrite the labels without the check or the callback.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.hg.fruitstar.ws.R;

/**
 * 管理数据选择时间板块
 */
public class ManagementDataTimeChooseFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout startRl;
    private RelativeLayout endRl;
    private TextView startTv;
    private TextView endTv;
    private Callback callback;//回调
    private DateSelectorPopupWindow popupWindow;
    /**
     * View the date popup is anchored to. When it is null, as after the no-argument constructor,
     * chooseTime falls back to rootView.
     */
    private View fatherView;

    public ManagementDataTimeChooseFragment() {
    }

    public ManagementDataTimeChooseFragment(View fatherView) {
        this.fatherView = fatherView;
    }
    /**
     * Must be called before the user accepts a date, because changeTime calls the callback without
     * a null check.
     */
    public void setOnCallback(Callback callback){
        this.callback=callback;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root ignores its own layout_ attributes from
        // the XML.
        rootView=inflater.inflate(R.layout.fragment_management_data_time_choose,null);
        initView();
        return rootView;
    }

    /**
     * The views exist only after onCreateView runs this, so setStartTime and setEndTime must not
     * be called before then.
     */
    private void initView() {
        startRl= (RelativeLayout) rootView.findViewById(R.id.id_rl_start_time);
        endRl= (RelativeLayout) rootView.findViewById(R.id.id_rl_end_time);
        startTv= (TextView) rootView.findViewById(R.id.id_tv_start_time);
        endTv= (TextView) rootView.findViewById(R.id.id_tv_end_time);
        //已客户端时间为准
        startTv.setText(TimeUtil.getTodayData2());
        endTv.setText(TimeUtil.getTodayData2());
        startRl.setOnClickListener(this);
        endRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_rl_start_time:
                chooseTime(1);
                break;
            case R.id.id_rl_end_time:
                chooseTime(2);
                break;
        }
    }

    /**
     * clickType 1 means the start row and 2 means the end row. The popup listener captures it, so
     * the chosen date goes back to the row that was tapped. A new popup is built on each tap.
     */
    private void chooseTime(final int clickType) {
        String currentText;
        if(clickType==1){
            //如果1，那么选的是开始时间
            currentText = startTv.getText().toString();
        }else {
            //如果2，那么选的是终止时间
            currentText = endTv.getText().toString();
        }
        popupWindow = new DateSelectorPopupWindow(getActivity(),fatherView != null ? fatherView : rootView,currentText);
        popupWindow.showPopupWindow();
        popupWindow.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {
            @Override
            public void getDate(int year, int month, int day) {
                changeTime(year,month,day,clickType);
            }
        });
    }

    private void changeTime(int year, int month, int day, int clickType) {
        String time=year+"-"+change(month)+"-"+change(day);
        String startTime;
        String endTime;
        String currentEndTime;
        String currentStartTime;
        currentEndTime = endTv.getText().toString();
        currentStartTime = startTv.getText().toString();
        if(clickType==1){
            startTime=time;
            endTime=currentEndTime;
        }else {
            startTime=currentStartTime;
            endTime=time;
        }

        // A negative result rejects the choice with a toast and leaves both labels and the
        // callback untouched. Any other result updates only the tapped label and reports the full
        // start and end pair.
        int i = TimeUtil.compareDate(startTime,endTime);
        if (i<0){
            T.showShort(getActivity(),"起始时间不能大于终止时间");
        }else {
            //根据点击选定
            if(clickType==1){
                startTv.setText(time);

            }else {
                endTv.setText(time);
            }
            callback.getTime(startTime,endTime);
        }
    }
    public void setStartTime(String startTime){
        startTv.setText(startTime);
    }
    public void setEndTime(String endTime){
        endTv.setText(endTime);
    }
    public interface Callback{//回调继承的接口
        void getTime(String startTime, String endTime);
    }
    /**
     * Pads values below 10 with a leading zero, so month 3 gives "03" and day 12 stays "12";
     * changeTime joins these with hyphens after the year.
     */
    private String change(int month){
        if (month<10){
            return "0"+month;
        }
        return String.valueOf(month);
    }
}
