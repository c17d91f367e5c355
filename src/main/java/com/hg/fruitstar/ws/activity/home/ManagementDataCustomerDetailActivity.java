/*
 * Lists the products one customer bought in a date range through one channel, and opens the order
 * details for a tapped product. The range, user id and channel flag come from the extras set by
 * the customer statistics screen. initData maps the flag to an OrderClientTypeEnum and loads the
 * returned product list into the adapter, and a row tap forwards all of these values plus that
 * row's shop product id.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.StartWsProductItemList;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataProductAdapter;

import java.util.List;

/**
 * 客户详情
 */
public class ManagementDataCustomerDetailActivity extends YBaseActivity {

    private ListView listView;
    private ManagementDataProductAdapter adapter;

    private String startTime;
    private String endTime;
    private int userId;
    private boolean isApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_data_customer_detail);
        initView();
        // initData must run after initView, because it reads the fields that initView copies out
        // of the intent.
        initData();
        initListener();
    }

    /**
     * 初始化试图控件
     */
    private void initView() {
        initTitleBar("详情");
        listView = (ListView) findViewById(R.id.id_lv);
        adapter = new ManagementDataProductAdapter(context);
        listView.setAdapter(adapter);

        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // If these extras are missing, the user id falls back to 0 and the channel falls back to
        // App.
        userId = getIntent().getIntExtra("userId", 0);
        isApp = getIntent().getBooleanExtra("isApp", true);
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(ManagementDataCustomerDetailActivity.this,ManagementDataOrderDetailActivity.class);

                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("userId", userId);
                // The item is read from the parent's adapter, so the product id belongs to the row
                // as it is currently shown.
                intent.putExtra("shopProductId",((StartWsProductItemList) parent.getAdapter().getItem(position)).getShopProductId());
                intent.putExtra("isApp", isApp);
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // true maps to App and false to 当面付, following the isApp flag that the customer screen set
        // from its selected button.
        OrderClientTypeEnum ocTypeEnum = isApp ? OrderClientTypeEnum.App : OrderClientTypeEnum.当面付;
        actionClient.getWsManagementDataAction().findForWsCustomerDetails(startTime, endTime, userId, ocTypeEnum, new ActionCallbackListener<List<StartWsProductItemList>>() {
            @Override
            public void onSuccess(List<StartWsProductItemList> data) {
                // The response replaces the adapter's items. A failure leaves the list unchanged
                // and shows the message.
                adapter.setItems(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                com.galrilix.core.util.T.showShort(context, message);
            }
        });
    }


}
