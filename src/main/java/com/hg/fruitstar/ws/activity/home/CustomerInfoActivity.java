/*
 * Static screen that sets its layout and title bar and loads no data.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 客户信息：客户管理的入口都不带参数，这里只有标题和"暂无客户信息"的提示
 */
public class CustomerInfoActivity extends YBaseActivity {

    private static final String TAG = CustomerInfoActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);

        initTitleBar("客户信息");
    }
}
