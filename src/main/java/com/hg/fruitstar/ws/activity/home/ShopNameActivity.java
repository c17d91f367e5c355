/*
 * Lets the user edit the shop's display name. The current name arrives in the launching intent's
 * extras, and the save button trims the text and, if it is not blank, sends it through the shop
 * action client. On success the new name is broadcast on the EventBus under key "shopname", cached
 * in SharedPreferences under "SHOP_NAME", and the screen closes. On failure the server's message
 * is shown as a toast.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改店铺(显示名称)名称
 */
public class ShopNameActivity extends YBaseActivity {

    private static final String TAG = ShopNameActivity.class.getSimpleName();

    // 显示名称文本框
    private ClearEditText nameEdt;
    // 完成按钮
    private Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_name);

        initView();
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        initTitleBar("店铺名称");

        nameEdt = (ClearEditText) findViewById(R.id.id_edt_name);
        okBtn = (Button) findViewById(R.id.btn_save);

        // The launching intent must carry extras because getExtras() is dereferenced directly; a
        // bundle without "name" simply leaves the field empty.
        String name = getIntent().getExtras().getString("name");
        nameEdt.setText(name);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modifyShopName();
            }
        });
    }

    /**
     * 修改店铺名称
     */
    private void modifyShopName() {
        final String name = nameEdt.getText().toString().trim();

        // Blank or whitespace-only input returns silently, with no message and no request.
        if (StringUtil.isEmpty(name)) {
            return;
        }

        // name is final and captured by the callback, so the event and the cached value are
        // exactly the trimmed text that was sent.
        actionClient.getWsShopAction().updateShopName(name, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // 刷新消息
                EventBus.getDefault().post(new MessageEvent("shopname", name));
                finish();
                T.showShort(context, "修改成功");

                // 将店铺名称保存到SharedPreferences
                SPUtil.put(context, "SHOP_NAME", name);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

}
