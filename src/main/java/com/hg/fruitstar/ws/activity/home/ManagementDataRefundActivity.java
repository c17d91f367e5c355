/*
 * Shows refund statistics for a chosen time range and pages through the matching orders. On create
 * it puts a time-range chooser fragment in the layout, sets both ends of the range to today and
 * loads page 0 from the management-data action. A new range resets to page 0 and reloads. Tapping
 * the list footer asks for the next page and appends it. currentPage is state shared by the
 * footer, the range callback and the load callbacks, and initView must run before initListener
 * because the listener is set on the fragment that initView creates.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.model.StaAbRefundPageModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataRefundAdapter;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment;

/**管理数据-非标退款统计
 *
 */
public class ManagementDataRefundActivity extends YBaseActivity {

    private TextView refundCountTv,refundMoneyTv;
    private SimulateListView listView;
    private ManagementDataRefundAdapter adapter;
    private View footer;

    private ManagementDataTimeChooseFragment timeFragment;

    private String startTime,endTime;
    /**
     * Zero-based page index sent with each request; 0 makes the response replace the list, and any
     * higher value appends to it.
     */
    private int currentPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_data_refund);

        initView();
        initListener();
        initData();
    }

    private void initView(){
        initTitleBar("非标退款统计");

        FragmentManager fM = this.getSupportFragmentManager();
        // replace puts the new chooser into id_flayout and drops any fragment already there, such
        // as one restored after a recreation.
        if(timeFragment==null){
            timeFragment = new ManagementDataTimeChooseFragment(this.getWindow().getDecorView());
            fM.beginTransaction().replace(R.id.id_flayout,timeFragment).commit();
        }


        // Both ends start at today, so the first load covers only the current day.
        startTime = TimeUtil.getTodayData2();
        endTime = TimeUtil.getTodayData2();

        refundCountTv = (TextView) findViewById(R.id.tv_refund_count);
        refundMoneyTv = (TextView) findViewById(R.id.tv_refund_money);

        listView = (SimulateListView) findViewById(R.id.id_lv);
        adapter = new ManagementDataRefundAdapter(context);
        listView.setAdapter(adapter);

        footer = View.inflate(context,R.layout.footer_load_more,null);
        listView.addFooterView(footer);
        // The page is raised before the request; onFailure lowers it again if the request fails.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage++;
                initData();
            }
        });
    }

    private void initListener(){
        // A new range starts over at page 0, so its first response replaces the old rows instead
        // of appending to them.
        timeFragment.setOnCallback(new ManagementDataTimeChooseFragment.Callback() {
            @Override
            public void getTime(String start, String end) {
                startTime = start;
                endTime = end;
                currentPage = 0;
                initData();
            }
        });
    }

    private void initData(){
        // The dialog is dismissed in both callbacks, so each request clears its own progress
        // indicator.
        dialogUtil.showProgressDialog();
        actionClient.getWsManagementDataAction().findWsAbRefundDetail(currentPage, startTime, endTime, new ActionCallbackListener<StaAbRefundPageModel>() {
            @Override
            public void onSuccess(StaAbRefundPageModel data) {
                dialogUtil.dismissProgressDialog();
                if(data!=null){
                    // Count and amount are overwritten by every page's response, so they show
                    // whatever the latest response carries.
                    refundCountTv.setText(data.getRefundOrderCount()+"");
                    refundMoneyTv.setText(NumberUtil.formatMoney(data.getRefundMoney()));
                    if(currentPage==0)
                        adapter.setItems(data.getOrderLists());
                    else
                        adapter.addItems(data.getOrderLists());

                    // The footer is hidden only after a page comes back empty, so after the last
                    // full page one more tap is needed to reach the end.
                    if(data.getOrderLists().size()==0)
                        footer.setVisibility(View.GONE);
                    else
                        footer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                // Undoing the increment makes the next tap request the same page again; the guard
                // keeps page 0 from going negative.
                if(currentPage>0)
                    currentPage--;
            }
        });
    }
}
