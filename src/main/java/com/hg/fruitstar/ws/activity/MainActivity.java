/*
 * Hosts the three-tab main screen and runs the startup checks. onCreate builds the fragments and
 * the tab bar, then checks notification permission, the app version and the database version. It
 * also opens any screen named by push data in the launch intent, and binds the push account once
 * the privacy agreement has been accepted. Tab selection flows through onTabSelect into display,
 * which hides the current fragment and shows, or first adds, the chosen one, tracked by
 * currentTab. Push JSON that arrives later through onNewIntent takes the same pushIntent path,
 * which needs gson set before it runs.
 */
package com.hg.fruitstar.ws.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.InitDBTask;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.PermissionUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.PushMsgModel;
import com.galrilix.model.UpdateVersionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hg.fruitstar.ws.PrintService;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.UpdateService;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.activity.order.RefundDifferenceActivity;
import com.hg.fruitstar.ws.activity.order.RefundStatusActivity;
import com.hg.fruitstar.ws.entity.TabEntity;
import com.hg.fruitstar.ws.fragment.home.HomeFragment;
import com.hg.fruitstar.ws.fragment.message.MessageFragment;
import com.hg.fruitstar.ws.fragment.setting.SettingFragment;
import com.hg.fruitstar.ws.util.CloudPushUtil;
import com.hg.fruitstar.ws.util.DeviceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends YBaseActivity implements OnTabSelectListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
     * press always only shows the hint.
     */
    private long mBackPressed;
    /**
     * Window in milliseconds within which a second back press closes the activity.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Intent extra key holding the push JSON; PopupPushActivity writes it and pushIntent reads it.
     */
    public static final String CUSTOM_CONTENT = "CustomContent";
    private Gson gson;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList <>();

    private CommonTabLayout tabLayout;
    /**
     * Index into fragments of the one now shown; display relies on it to know which fragment to
     * hide.
     */
    private int currentTab = 0;

    private FragmentManager fragmentManager;
    /**
     * Home, message and setting fragments in tab order, so a tab position is used directly as an
     * index.
     */
    private Fragment[] fragments;//fragment们
    private FrameLayout mFrameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        checkNotify();
        checkVersion();
        checkDBVersion();
        // Must be set before the pushIntent call below, which parses with it.
        gson = new Gson();
        if (getIntent().getStringExtra(CUSTOM_CONTENT) != null) {
            pushIntent(getIntent().getStringExtra(CUSTOM_CONTENT));
        }
        //判断是否同意隐私协议
        boolean showProtocol = (boolean) SPUtil.get(this, "SHOW_PROTOCOL", true);
        //已经同意
        if (!showProtocol) {
            // Reached only when the stored SHOW_PROTOCOL flag is false; its default of true keeps
            // push binding off until the agreement is accepted. An empty stored account skips both
            // calls below.
            String userName = (String) SPUtil.get(context, "CLOUD_PUSH_BIND_ACCOUNT", "");
            if (!TextUtils.isEmpty(userName)) {
                // The push bind is skipped when PUSH_CHANNEL_STATUS is stored as false, but the
                // nickname is still reported.
                if ((boolean) SPUtil.get(this, "PUSH_CHANNEL_STATUS", true))
                    CloudPushUtil.bindAccount(userName);
                AliHaAdapter.getInstance().updateUserNick(userName);
            }
        }
        // PrintService is started only on devices for which DeviceUtil.isSUNMI returns true.
        boolean isSUNMI = DeviceUtil.isSUNMI();
        if (isSUNMI) {
            Intent service = new Intent(context, PrintService.class);
            context.startService(service);
        }
        TLogService.logd(TAG, TAG, "onCreate");
    }

    /**
     * On API 26 and up, shows a non-cancelable prompt when app notifications are off or the
     * CHANNEL_ID_ORDER channel has importance NONE; below 26 it does nothing.
     */
    private void checkNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            final NotificationChannel channel = notificationManager.getNotificationChannel("CHANNEL_ID_ORDER");

            boolean areNotificationsEnabled = (NotificationManagerCompat.from(context)).areNotificationsEnabled();
            if (!areNotificationsEnabled || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                new AlertDialog(this).builder()
                        .setTitle("通知权限").setMsg("当前通知权限未打开，请手动将通知打开")
                        .setCancelable(false)
                        .setPositiveButton("马上操作", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each condition is checked again at click time, so both settings
                                // screens may open in turn when both are off.
                                if (!(NotificationManagerCompat.from(context)).areNotificationsEnabled()) {
                                    goToNotificationSetting(MainActivity.this);
                                }
                                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                                    intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channel.getId());
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("以后再说",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
            }
        }

    }

    /**
     * Builds a settings intent by API level: the app notification page with the standard package
     * extra from 26, the same action with app_package and app_uid extras from 21 to 25, and the
     * app details page on older systems.
     */
    private void goToNotificationSetting(Context activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    /**
     * Runs InitDBTask on the shared actionClient; success is ignored and failure only shows a
     * short notice.
     */
    private void checkDBVersion() {
        InitDBTask initDBTask = new InitDBTask(actionClient, new ActionCallbackListener <Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, "NETWORK_ANOMALY");
            }
        });
        initDBTask.Start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see this push rather than the launch
        // one.
        setIntent(intent);
        pushIntent(intent.getStringExtra(CUSTOM_CONTENT));
    }

    /**
     * Deserializes the push JSON into PushMsgModel and opens the screen its source type names. A
     * null message does nothing, and an unknown type opens nothing.
     */
    public void pushIntent(String msg) {
        if (msg != null) {
            try {
                Type type = new TypeToken <PushMsgModel>() {
                }.getType();
                PushMsgModel pushMsg = gson.fromJson(msg, type);
                String sourceType = pushMsg.getSourceType();
                // A null source type makes the string switch throw, and the catch below swallows
                // that like any other parse error.
                switch (sourceType) {
                    case "Sa_Order":
                        Intent orderIntent = new Intent(context, OrderInfoActivity.class);
                        orderIntent.putExtra("orderCode", pushMsg.getSourceId());
                        startActivity(orderIntent);
                        break;
                    case "Sa_Refund":
                        Intent refundIntent = new Intent(context, RefundStatusActivity.class);
                        // Refund screens take the source id as an int: "123" becomes 123, while a
                        // non-numeric id throws NumberFormatException and no screen opens.
                        refundIntent.putExtra("orderItemId", Integer.valueOf(pushMsg.getSourceId()));
                        startActivity(refundIntent);
                        break;
                    case "Sa_Refund_WeightDiff":
                        Intent rdIntent = new Intent(context, RefundDifferenceActivity.class);
                        rdIntent.putExtra("orderItemId", Integer.valueOf(pushMsg.getSourceId()));
                        startActivity(rdIntent);
                        break;
                    case "SpShopBond":
                        Intent bondIntent = new Intent(context, ShopManagerActivity.class);
                        startActivity(bondIntent);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onBackPressed() {
        // A press at 10000 ms stores 10000 and shows the hint. A second press at 11500 exits
        // because 10000 + 2000 > 11500, while one at 12500 fails the test and restarts the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "再次点击退出程序", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }


    /**
     * Shows a progress dialog that both callbacks dismiss, then asks the server at
     * check_update_url for the latest version. Only when that version is newer than the installed
     * one does a non-cancelable update dialog appear.
     */
    private void checkVersion() {
        dialogUtil.showProgressDialog();
        actionClient.getUpdateAction()
                .checkVersion(getResources().getString(R.string.check_update_url), new ActionCallbackListener <UpdateVersionModel>() {
                    @Override
                    public void onSuccess(final UpdateVersionModel data) {
                        dialogUtil.dismissProgressDialog();
                        if (data == null)
                            return;
                        if (StringUtil.isNewVersion(context, data.getVersion())) {
                            AlertDialog alertDialog = new AlertDialog(MainActivity.this).builder()
                                    .setTitle("新版更新").setMsg(Html.fromHtml(data.getUpdates()).toString())
                                    .setCancelable(false)
                                    .setPositiveButton("马上升级", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Without storage permission the download starts only
                                            // after the permission request succeeds. Both branches
                                            // pass UpdateService the same file length and the same
                                            // apkUrl, built as update_url plus the file name.
                                            if (!PermissionUtil.hasStoragePermission(context)) {
                                                PermissionUtil.applyStoragePermission(context, new PermissionUtil.PromiseListener() {
                                                    @Override
                                                    public void then() {
                                                        Intent intent = new Intent(context, UpdateService.class);
                                                        intent.putExtra("apkUrl", getResources().getString(R.string.update_url) + data.getFileName());
                                                        intent.putExtra("fileLength", data.getLength());
                                                        startService(intent);
                                                    }
                                                });
                                            } else {
                                                Intent intent = new Intent(context, UpdateService.class);
                                                intent.putExtra("apkUrl", getResources().getString(R.string.update_url) + data.getFileName());
                                                intent.putExtra("fileLength", data.getLength());
                                                startService(intent);
                                            }
                                        }
                                    });
                            // The postpone button is added only when the installed version already
                            // meets minVersion; otherwise the dialog offers just the upgrade
                            // button, so the update cannot be declined.
                            if (!StringUtil.isNewVersion(context, data.getMinVersion()))
                                alertDialog.setNegativeButton("以后再说", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        dialogUtil.dismissProgressDialog();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fragments must exist before the tab listener can call display.
     */
    private void initView() {
        initFragment();
        initTab();
    }

    private void initTab() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tablayout);
        // Loops over the length of the text array and indexes both icon arrays with the same i, so
        // all three TabDb arrays must match in length and order.
        for (int i = 0; i < TabDb.getTabsTxt().length; i++) {
            mTabEntities.add(new TabEntity(TabDb.getTabsTxt()[i], TabDb.getTabsImgLight()[i], TabDb.getTabsImg()[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
    }

    /**
     * Looks up each fragment by tag first, so that after the activity is recreated the restored
     * instances are reused rather than added a second time. The tags must match the "tab" + id
     * form that display uses.
     */
    private void initFragment() {
        mFrameLayout = (FrameLayout) findViewById(R.id.tabcontent);
        fragmentManager = getSupportFragmentManager();
        HomeFragment mHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tab0");
        if (mHomeFragment == null) mHomeFragment = new HomeFragment();
        MessageFragment messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("tab1");
        if (messageFragment == null) messageFragment = new MessageFragment();
        SettingFragment settingFragment = (SettingFragment) fragmentManager.findFragmentByTag("tab2");
        if (settingFragment == null) settingFragment = new SettingFragment();
        fragments = new Fragment[]{mHomeFragment, messageFragment, settingFragment};
        FragmentTransaction FT = fragmentManager.beginTransaction();
        // Starts at 1 to hide only restored non-home fragments, since home is shown below.
        for (int i = 1; i < fragments.length; i++) {
            if (fragments[i].isAdded()) FT.hide(fragments[i]);
        }
        // Only the home fragment is attached at a fresh start. The others are added the first time
        // display selects them, unless they were restored.
        if (!mHomeFragment.isAdded()) FT.add(R.id.tabcontent, mHomeFragment, "tab0");
        FT.show(mHomeFragment).commit();
    }

    /**
     * Expects an id from 0 to 2; selecting the tab already shown starts no transaction.
     */
    public void display(int id) {
        if (currentTab != id) {
            FragmentTransaction FT = fragmentManager.beginTransaction();
            FT.hide(fragments[currentTab]);
            if (!fragments[id].isAdded()) {
                FT.add(R.id.tabcontent, fragments[id], "tab" + id);
            }
            FT.show(fragments[id]).commit();
        }
        // Set even when unchanged, so it always equals the shown tab.
        currentTab = id;
    }

    @Override
    public void onTabSelect(int position) {
        display(position);
        // Posts a firstChecked MessageEvent on the default EventBus each time the home tab is
        // selected.
        if (position == 0) {
            EventBus.getDefault().post(new MessageEvent("firstChecked", ""));
        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Parallel tab tables: one index gives a tab's text and its two icons, in the same order as
     * fragments.
     */
    public static class TabDb {
        /**
         * Each getter builds a new array on every call, including each pass of the initTab loop.
         */
        public static int[] getTabsImg() {
            return new int[]{
                    R.drawable.icon_bar_home,
                    R.drawable.tabbar_icon_xiaoxi_n,
                    R.drawable.icon_bar_set
            };
        }

        public static int[] getTabsImgLight() {
            return new int[]{
                    R.drawable.icon_bar_home_click,
                    R.drawable.tabbar_icon_xiaoxi_un,
                    R.drawable.icon_bar_set_click
            };
        }

        public static String[] getTabsTxt() {
            return new String[]{
                    "首页",
                    "消息",
                    "设置"
            };
        }
    }
}
