/*
 * Screen for entering a return address with name, phone, area and detail fields. initView looks up
 * the views and registers this activity as the click handler for the area text. onClick dispatches
 * on view id and opens an address selector popup for the area field.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.core.view.AddressSelectorPopupWindow;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 新增退货地址界面
 */
public class AddReturnAddressActivity extends YBaseActivity implements View.OnClickListener {

    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText detailEdt;
    private TextView areaTv;
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_return_address);

        initView();
    }

    private void initView() {
        initTitleBar("退货地址");
        nameEdt = (EditText) findViewById(R.id.edt_address_name);
        phoneEdt = (EditText) findViewById(R.id.edt_address_phone);
        areaTv = (TextView) findViewById(R.id.tv_address_area);
        detailEdt = (EditText) findViewById(R.id.edt_address_detail);
        saveBtn = (Button) findViewById(R.id.btn_save);
        areaTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_area:
                // A new popup is created on each tap of the area text. It is given this activity
                // and the window's decor view.
                AddressSelectorPopupWindow popupWindow = new AddressSelectorPopupWindow(this, getWindow().getDecorView());
                popupWindow.show();
                break;
        }
    }
}
