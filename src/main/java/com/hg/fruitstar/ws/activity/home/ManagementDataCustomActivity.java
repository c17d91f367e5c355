/*
 * Shows customer statistics for a chosen date range, split into App and face-to-face (f2f)
 * customers. The range starts as today for both ends and changes through the embedded time-choose
 * fragment, whose callback reloads the data. initData fetches the figures for the range, fills the
 * totals, the repeat-purchase rates and the pie chart, and caches the response in modelData. The
 * list then shows the App or the f2f items, depending on which of the two toggle buttons is
 * selected. Tapping a row opens the customer detail screen with the range, that row's user id and
 * the selected channel.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.model.StartWsCustomer;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataCustomerAdapter;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment;
import com.hg.fruitstar.ws.view.PeiCharTwo;

/**
 * 客户统计
 */
public class ManagementDataCustomActivity extends YBaseActivity {

    private SimulateListView listView;
    private PeiCharTwo peiChar;
    private TextView customerTv, customerAppTv, customerFaceTv, reSaleTv, reSaleAppTv, reSaleFaceTv;
    private LinearLayout notifyLl;
    private Button leftBtn, rightBtn;
    private ManagementDataCustomerAdapter adapter;
    /**
     * The time picker fragment. onCreate inflates the layout into view itself so that this root
     * can be passed to the fragment's constructor.
     */
    private ManagementDataTimeChooseFragment timeFragment;

    /**
     * The last non-null response. The toggle buttons and row clicks read the App or f2f item lists
     * from it, and it stays null until the first load succeeds.
     */
    private StartWsCustomer modelData;
    /**
     * Sent with every request and forwarded to the detail screen. Both ends start as today's date
     * from TimeUtil.getTodayData2 and are replaced only through the fragment callback.
     */
    private String startTime;
    private String endTime;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_management_data_custom, null);
        setContentView(view);
        // The order is required. initView creates timeFragment and the list adapter that
        // initListener hooks into, and it also sets the range that initData sends.
        initView();
        initListener();
        initData();
    }


    /**
     * 初始化试图控件
     */
    private void initView() {
        initTitleBar("客户统计");
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is created and committed into R.id.id_flayout only when none is held yet.
        if (timeFragment == null) {
            timeFragment = new ManagementDataTimeChooseFragment(view);
            fm.beginTransaction().replace(R.id.id_flayout, timeFragment).commit();
        }

        peiChar = (PeiCharTwo) findViewById(R.id.id_char);
        customerTv = (TextView) findViewById(R.id.id_tv_customer);
        customerAppTv = (TextView) findViewById(R.id.id_tv_customer_app);
        customerFaceTv = (TextView) findViewById(R.id.id_tv_customer_face);
        reSaleTv = (TextView) findViewById(R.id.id_tv_re_sale);
        reSaleAppTv = (TextView) findViewById(R.id.id_tv_re_sale_app);
        reSaleFaceTv = (TextView) findViewById(R.id.id_tv_re_sale_face);
        notifyLl = (LinearLayout) findViewById(R.id.id_ll_notify);
        leftBtn = (Button) findViewById(R.id.id_btn_left);
        rightBtn = (Button) findViewById(R.id.id_btn_right);
        // App is the default channel, so the first load fills the list with App items.
        leftBtn.setSelected(true);
        listView = (SimulateListView) findViewById(R.id.id_lv);
        listView.setDivider(R.color.bg_gray);
        // The divider inset is 50dp, converted to pixels for this device's density.
        listView.setDividerPadding(DensityUtil.dip2px(context, 50f));
        adapter = new ManagementDataCustomerAdapter(context);
        listView.setAdapter(adapter);

        startTime = TimeUtil.getTodayData2();
        endTime = TimeUtil.getTodayData2();
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        notifyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotify();
            }
        });


        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the button that is already selected is ignored, so it triggers no
                // extra request.
                if (!leftBtn.isSelected()) {
                    // initData runs asynchronously, so its callback sees the selection that is
                    // changed just below and fills the list for the new channel. In the meantime,
                    // the cached modelData shows that channel's items right away.
                    initData();
                    leftBtn.setSelected(true);
                    rightBtn.setSelected(false);
                    adapter.setApp(true);
                    if (modelData != null && modelData.getAppItems() != null) {
                        adapter.setItems(modelData.getAppItems());
                    }
                }
            }
        });


        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightBtn.isSelected()) {
                    initData();
                    leftBtn.setSelected(false);
                    rightBtn.setSelected(true);
                    adapter.setApp(false);
                    if (modelData != null && modelData.getF2fItems() != null) {
                        adapter.setItems(modelData.getF2fItems());
                    }
                }
            }
        });

        // Both range fields are replaced before the reload, so the request and any detail screen
        // opened later use the same range.
        timeFragment.setOnCallback(new ManagementDataTimeChooseFragment.Callback() {
            @Override
            public void getTime(String startTime, String endTime) {
                ManagementDataCustomActivity.this.startTime = startTime;
                ManagementDataCustomActivity.this.endTime = endTime;
                initData();
            }
        });

        listView.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView simulateListView, View view, int position, long id) {
                Intent intent = new Intent(ManagementDataCustomActivity.this, ManagementDataCustomerDetailActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                // The row position indexes the App or f2f list according to the selected button,
                // which matches the list the adapter is showing.
                if(leftBtn.isSelected()){
                    intent.putExtra("userId", modelData.getAppItems().get(position).getUserId());
                    intent.putExtra("isApp", true);
                }else{
                    intent.putExtra("userId", modelData.getF2fItems().get(position).getUserId());
                    intent.putExtra("isApp", false);
                }
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        dialogUtil.showProgressDialog();
        actionClient.getWsManagementDataAction().findForWsCustomer(startTime, endTime, new ActionCallbackListener<StartWsCustomer>() {
            @Override
            public void onSuccess(StartWsCustomer data) {
                dialogUtil.dismissProgressDialog();
                if (data != null) {
                    // The total is the sum of the two channel totals; for example, 30 App plus 12
                    // f2f shows "42".
                    customerTv.setText((data.getAppTotalCustomerCount() + data.getF2fTotalCustomerCount()) + "");
                    customerAppTv.setText("App:" + data.getAppTotalCustomerCount());
                    customerFaceTv.setText("当面付:" + data.getF2fTotalCustomerCount());
                    // Each rate is a fraction scaled to a percentage; for example, 0.5 becomes 50,
                    // which is passed through formatMoney and given a "%" suffix.
                    reSaleTv.setText(NumberUtil.formatMoney(data.getReOrderCustomerRate() * 100) + "%");
                    reSaleAppTv.setText("App:" + NumberUtil.formatMoney(data.getAppReOrderCustomerRate() * 100) + "%");
                    reSaleFaceTv.setText("当面付:" + NumberUtil.formatMoney(data.getF2fReOrderCustomerRate() * 100) + "%");
                    // The pie chart gets each channel's count of ordering customers, not the total
                    // counts shown above.
                    peiChar.setData(data.getAppOrderCustomerCount(), data.getF2fOrderCustomerCount());

                    // modelData is replaced only inside the non-null branch, so a null response
                    // leaves the previous figures, cache and list in place.
                    modelData = data;
                    if(leftBtn.isSelected()){
                        adapter.setApp(true);
                        adapter.setItems(data.getAppItems());
                    }else{
                        adapter.setApp(false);
                        adapter.setItems(data.getF2fItems());
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                com.galrilix.core.util.T.showShort(context, message);
            }
        });
    }


    /**
     * 显示帮助的弹出框
     */
    private void showNotify() {
        // The button's listener is empty, so the dialog only shows the repeat-customer
        // explanation.
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder().setMsg("所有购买2次及以上的客户占总客户数的比例")
                .setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


}
