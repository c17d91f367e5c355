/*
 * Lets the user name a new shop and create it. Clicking the create button reads the name field and
 * sends it to the shop action of actionClient. On success the returned integer goes to switchShop;
 * on failure the message from the callback is shown in a dialog. The agreement text opens
 * CommonWebViewActivity on a fixed page passed as the "url" extra. initView must run before
 * initListener, because the listeners are attached to the views it looks up.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.control.ClearEditText;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;

public class ShopCreateActivity extends YBaseActivity {
    private static final String TAG = ShopCreateActivity.class.getSimpleName();

    private Button createBtn;//创建
    private ClearEditText shopNameEdt;//商铺名称
    private TextView agreementTv; //用户注册协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_create);
        // This order matters: initListener dereferences createBtn and agreementTv, which stay null
        // until initView has assigned them.
        initView();
        initListener();

    }

    private void initView() {
        initTitleBar("创建店铺");

        createBtn = (Button) findViewById(R.id.btn_create);
        shopNameEdt = (ClearEditText) findViewById(R.id.edt_shop_name);
        agreementTv = (TextView) findViewById(R.id.id_tv_user_agreement);
    }

    private void initListener() {
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createShop();
            }
        });
        agreementTv.setOnClickListener(new View.OnClickListener() {//用户协议
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopCreateActivity.this, CommonWebViewActivity.class);
                // The web screen is given the page address through the "url" extra.
                intent.putExtra("url", "https://notice.example/NoticeView/Notice?id=6");
                startActivity(intent);
            }
        });
    }

    /**
     * 创建并切换店铺
     */
    private void createShop() {
        // The name is sent exactly as typed; nothing here trims it or stops an empty name before
        // the request.
        String shopName = shopNameEdt.getText().toString();
        actionClient.getShopAction().createShop(shopName, new ActionCallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The callback's Integer is handed straight to switchShop, so a successful
                // creation is followed by switching to the new shop.
                switchShop(data);
            }

            @Override
            public void onFailure(String errorCode, final String message) {
                // The dialog shows the message from the callback, and errorCode is not used; the
                // single button is given no listener.
                new AlertDialog(ShopCreateActivity.this).builder().setTitle("创建失败").setMsg(message).setNegativeButton("知道了", null).show();
            }
        });
    }
}
