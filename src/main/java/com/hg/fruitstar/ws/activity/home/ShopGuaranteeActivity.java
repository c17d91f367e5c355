/*
 * Fetches the shop index model once in onCreate and fills the shop name and a guarantee status
 * label. initView runs first, so both TextViews exist before the callback uses them.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.model.SpShopMyIndexModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 店铺担保：显示本店是否已开通担保（取自店铺首页信息）
 */
public class ShopGuaranteeActivity extends YBaseActivity {

    private static final String TAG = ShopGuaranteeActivity.class.getSimpleName();

    private TextView shopNameTv;
    private TextView statusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_guarantee);

        initView();
        initData();
    }

    private void initView() {
        initTitleBar("店铺担保");
        shopNameTv = (TextView) findViewById(R.id.tv_guarantee_shop_name);
        statusTv = (TextView) findViewById(R.id.tv_guarantee_status);
    }

    private void initData() {
        // The result is not cached; each new instance of this screen requests it again.
        actionClient.getWsShopAction().getMyShopIndex(new ActionCallbackListener<SpShopMyIndexModel>() {
            @Override
            public void onSuccess(SpShopMyIndexModel model) {
                // A null model leaves both labels as the layout defines them.
                if (model == null) {
                    return;
                }
                shopNameTv.setText(model.getName());
                // Same wording as the guarantee row of ShopManagerActivity.
                if (model.isGuarantee()) {
                    statusTv.setText("已开通");
                } else {
                    statusTv.setText("未开通");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Failures only show the message as a short toast; the labels keep their layout
                // text.
                T.showShort(context, message);
            }
        });
    }
}
