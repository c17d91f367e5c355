/*
 * Shows the shop's summary business figures and serves as the entry to the order, product,
 * customer and refund statistics screens. onCreate binds the views and then calls initData, which
 * requests the summary once. On success ten text views are filled, and on failure the server
 * message is shown as a short toast. Each of the four section rows opens its own statistics
 * screen, and the notify row opens a dialog explaining the repeat-customer ratio.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.StartWsSummary;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 经营数据
 */
public class ManagementDataActivity extends YBaseActivity implements View.OnClickListener {

    /**
     * notifyLl is the help row, and the other four are section rows. All five share the one
     * onClick below.
     */
    private LinearLayout orderLl,productLl,customLl,refundLl,notifyLl;
    /**
     * These views are filled only by the success callback in initData, so they keep the layout's
     * text until the summary arrives, or for good if it fails.
     */
    private TextView orderOneTv,orderTwoTv,orderThreeTv,productOneTv,productTwoTv,customOneTv,customTwoTv,customThreeTv,refundOneTv,refundTwoTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_data);
        initView();
        initData();
    }

    /**
     * 初始化试图控件
     */
    private void initView() {
        initTitleBar("经营数据");
        orderLl = (LinearLayout) findViewById(R.id.id_ll_order);
        productLl = (LinearLayout) findViewById(R.id.id_ll_product);
        customLl = (LinearLayout) findViewById(R.id.id_ll_custom);
        refundLl = (LinearLayout) findViewById(R.id.id_ll_refund);

        orderOneTv = (TextView) findViewById(R.id.id_tv_order_numb_one);
        orderTwoTv = (TextView) findViewById(R.id.id_tv_order_numb_two);
        orderThreeTv = (TextView) findViewById(R.id.id_tv_order_numb_three);
        productOneTv = (TextView) findViewById(R.id.id_tv_product_numb_one);
        productTwoTv = (TextView) findViewById(R.id.id_tv_product_numb_two);
        customOneTv = (TextView) findViewById(R.id.id_tv_custom_numb_one);
        customTwoTv = (TextView) findViewById(R.id.id_tv_custom_numb_two);
        customThreeTv = (TextView) findViewById(R.id.id_tv_custom_numb_three);
        refundOneTv = (TextView) findViewById(R.id.id_tv_refund_one);
        refundTwoTv = (TextView) findViewById(R.id.id_tv_refund_two);
        notifyLl = (LinearLayout) findViewById(R.id.id_ll_notify);
        orderLl.setOnClickListener(this);
        productLl.setOnClickListener(this);
        customLl.setOnClickListener(this);
        refundLl.setOnClickListener(this);
        notifyLl.setOnClickListener(this);
    }


    /**
     * One listener serves all five rows and dispatches on the view id; a click from any other view
     * matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_order:
                startActivity(new Intent(this, ManagementDataOrderActivity.class));
                break;
            case R.id.id_ll_product:
                startActivity(new Intent(this, ManagementDataProductActivity.class));
                break;
            case R.id.id_ll_custom:
                startActivity(new Intent(this, ManagementDataCustomActivity.class));
                break;
            case R.id.id_ll_refund:
                startActivity(new Intent(this, ManagementDataRefundActivity.class));
                break;
            case R.id.id_ll_notify:
                showNotify();
                break;
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        actionClient.getWsManagementDataAction().findForWsSummary(new ActionCallbackListener<StartWsSummary>() {
            @Override
            public void onSuccess(StartWsSummary data) {
                // A null summary leaves every field as it was instead of blanking it.
                if(data!=null){
                    // Money amounts go through NumberUtil.formatMoney, while counts are shown as
                    // plain numbers by joining them with an empty string.
                    orderOneTv.setText(NumberUtil.formatMoney(data.getTTranMoney()));
                    orderTwoTv.setText(data.getTOrderCount()+"");
                    orderThreeTv.setText(data.getTPackageCount()+"");
                    productOneTv.setText(data.getTOnSaleProductCount()+"");
                    productTwoTv.setText(data.getTOrderedProductCount()+"");
                    customOneTv.setText(data.getTOrderCustomerCount()+"");
                    customTwoTv.setText(data.getTotalCustomerCount()+"");
                    // The repeat-customer value is treated as a fraction and scaled to a
                    // percentage before formatting; for example 0.25 becomes 25 and is shown with
                    // a trailing "%".
                    customThreeTv.setText(NumberUtil.formatMoney(data.getReOrderCustomerCount()*100)+"%");
                    refundOneTv.setText(data.getAbRefundOrderCount()+"");
                    refundTwoTv.setText(NumberUtil.formatMoney(data.getAbRefundMoney()));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failure only shows the message: no retry is made and the fields keep their
                // current text.
                com.galrilix.core.util.T.showShort(context, message);
            }
        });
    }


    /**
     * 显示帮助的弹出框
     */
    private void showNotify() {
        // The positive button's listener is empty, so the dialog only shows the explanation and
        // gives the button no action of its own.
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder().setMsg("所有购买2次及以上的客户占总客户数的比例")
                .setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

}
