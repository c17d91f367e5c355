/*
 * Shows delivery tracking for one order, identified by the "orderCode" extra. The carrier name and
 * tracking number sit in a list header, and the trace entries fill the list rows. initView must
 * build the header and adapter before initData runs, because its callback writes into both.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderDeliverModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.order.OrderTrackingAdapter;

/**
 * 订单跟踪界面
 */

public class OrderTrackingActivity extends YBaseActivity {
    private ListView listView;
    private OrderTrackingAdapter adapter;
    private TextView companyNameTv;
    private TextView codeTv;
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        orderCode = getIntent().getStringExtra("orderCode");
        initView();
        initData();
    }

    private void initData() {
        actionClient.getLogisticsAction().findOrderTraces(orderCode, new ActionCallbackListener<SaOrderDeliverModel>() {
            @Override
            public void onSuccess(SaOrderDeliverModel data) {
                companyNameTv.setText(data.getDeliverChannel());
                codeTv.setText(data.getDeliverNumber());
                // When traces are null or empty, the adapter is left untouched and only the header
                // shows the carrier and number.
                if (data.getTraces() != null && data.getTraces().size() != 0) {
                    adapter.setItems(data.getTraces());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        initTitleBar("订单跟踪");
        listView = (ListView) findViewById(R.id.listview);
        adapter = new OrderTrackingAdapter(this);
        //头部view
        View view = LayoutInflater.from(this).inflate(R.layout.header_logistics, listView, false);
        companyNameTv = (TextView) view.findViewById(R.id.tv_company_name);
        codeTv = (TextView) view.findViewById(R.id.tv_code);
        // The header is added before setAdapter, since older Android versions reject addHeaderView
        // once an adapter is set.
        listView.addHeaderView(view);
        listView.setAdapter(adapter);
    }
}
