/*
 * Edits an order's freight and hands the new value back over EventBus rather than as an activity
 * result. The field is prefilled from the "freight" extra. On save, the text is parsed as a Float
 * and posted under an event name chosen by the "type" extra, and then the screen closes.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改运费
 */

public class OrderModifyFreightActivity extends YBaseActivity {

    private ClearEditText freightEdt;
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_modify_freight);
        initView();
    }

    private void initView() {
        initTitleBar("修改运费");
        freightEdt = (ClearEditText) findViewById(R.id.edt_freight);
        saveBtn = (Button) findViewById(R.id.btn_save);

        // The extra is read as a double, so a missing extra shows "0.0".
        freightEdt.setText(String.valueOf(getIntent().getDoubleExtra("freight", 0.0)));

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String freight = freightEdt.getText().toString();
                // Empty text and text that does not parse as a number both show the same prompt
                // and keep the screen open.
                if (freight.length() > 0) {
                    Float value;
                    try {
                        value = Float.valueOf(freight);
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "请输入运费", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // When type is "info", it posts both "freight_modify_info" and "modifyPrice"
                    // with the same value; any other type posts only "freight_modify".
                    if ("info".equals(getIntent().getStringExtra("type"))) {
                        //订单详情界面
                        EventBus.getDefault().post(new MessageEvent("freight_modify_info", value));
                        EventBus.getDefault().post(new MessageEvent("modifyPrice",value));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("freight_modify", value));
                    }
                    // The screen closes only after the posts, so a main-thread subscriber such as
                    // the order detail screen receives the value.
                    finish();
                } else {
                    Toast.makeText(context, "请输入运费", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
