/*
 * Menu of five images, each opening CustomerInfoActivity.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 客户管理
 */
public class CustomerManagerActivity extends YBaseActivity implements View.OnClickListener {
    private static final String TAG = CustomerManagerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);

        initView();

    }

    /**
     * Each of the five images sends its clicks to this activity's onClick.
     */
    private void initView() {
        initTitleBar("客户管理");
        ImageView img_1 = (ImageView) findViewById(R.id.id_img1);
        ImageView img_2 = (ImageView) findViewById(R.id.id_img2);
        ImageView img_3 = (ImageView) findViewById(R.id.id_img3);
        ImageView img_4 = (ImageView) findViewById(R.id.id_img4);
        ImageView img_5 = (ImageView) findViewById(R.id.id_img5);

        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
        img_4.setOnClickListener(this);
        img_5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // All five cases start CustomerInfoActivity with a plain intent and no extras, so the
        // opened screen cannot tell which image was tapped.
        switch (view.getId()) {

            case R.id.id_img1:
                startActivity(new Intent(context, CustomerInfoActivity.class));
                break;

            case R.id.id_img2:
                startActivity(new Intent(context, CustomerInfoActivity.class));
                break;

            case R.id.id_img3:
                startActivity(new Intent(context, CustomerInfoActivity.class));
                break;

            case R.id.id_img4:
                startActivity(new Intent(context, CustomerInfoActivity.class));
                break;

            case R.id.id_img5:
                startActivity(new Intent(context, CustomerInfoActivity.class));
                break;
        }
    }
}
