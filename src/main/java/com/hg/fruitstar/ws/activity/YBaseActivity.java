/*
 * Base activity that every screen extends. On create it stores the application context, the
 * application and its ActionClient, registers itself with ActivityCollector and builds a
 * DialogUtil; on destroy it unregisters. Subclasses call initTitleBar after setContentView and use
 * actionClient for server calls whose callbacks update the UI. switchShop stores the returned
 * session values through SPUtil, then restarts at MainActivity.
 */
package com.hg.fruitstar.ws.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.ActionClient;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.util.DialogUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.model.LoginRtnWsModel;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.YApplication;

/**
 * 所有Activity的基类
 */
public class YBaseActivity extends FragmentActivity {
    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = YBaseActivity.class.getSimpleName();
    // 通用的context
    public Context context;

    public YApplication application;

    /**
     * Taken from the application in onCreate, so subclasses can use it only after calling
     * super.onCreate.
     */
    public ActionClient actionClient;

    protected TitleBar titleBar;

    protected DialogUtil dialogUtil;

    /**
     * Page length shared with subclasses; nothing here reads it.
     */
    protected static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getApplicationContext();
        application = (YApplication) getApplication();
        // Must follow the application cast above, because the client comes from the application
        // object.
        actionClient = application.getActionClient();

        //将当前Activity置于Activity管理器中
        ActivityCollector.addActivity(this);

        // Built with the activity itself rather than the application context stored above.
        this.dialogUtil = new DialogUtil(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将当前Activity从Activity管理器中移除
        ActivityCollector.removeActivity(this);
    }

    /**
     * Needs the current layout to contain R.id.title_bar, so call it after setContentView. The
     * left button closes this screen.
     */
    protected void initTitleBar(String text) {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.icon_nav_back);
        titleBar.setTitle(text);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setSubTitleColor(Color.BLACK);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 切换门店
     *
     * @param shopId
     */
    public void switchShop(int shopId) {
        // On success with a non-null model the session values are saved, MainActivity is started
        // and this activity finishes. A null model does nothing, and a failure only shows the
        // server message.
        actionClient.getShopAction().switchShop(shopId, new ActionCallbackListener<LoginRtnWsModel>() {
            @Override
            public void onSuccess(LoginRtnWsModel rtnWsModel) {
                if (rtnWsModel != null) {
                    SPUtil.put(context, "LOGIN_IN", true);
                    SPUtil.put(context, "SHOP_NAME", rtnWsModel.getShopName());
                    SPUtil.put(context, "SHOP_LOGO", rtnWsModel.getShopImgUrl());
                    SPUtil.put(context, "LINK_MOBILE_PHONE", rtnWsModel.getLinkMobilePhone());
                    // 推送关联的账号
                    String bindAccount = rtnWsModel.getUserId() + "_" + rtnWsModel.getShopId();
                    SPUtil.put(context, "CLOUD_PUSH_BIND_ACCOUNT", bindAccount);
                    SPUtil.put(context, "IS_INNER", rtnWsModel.isInner());
                    SPUtil.put(context, "OFF_RIGHT", rtnWsModel.getOffRight());
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the activity from the given context rather than this one.
     */
    public void launchIntentActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration, so values such as the
        // user's font scale go back to defaults before any resource is read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
