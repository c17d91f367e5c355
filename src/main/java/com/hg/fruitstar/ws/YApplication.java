/*
 * Sets up the process: installs the crash handler, builds the ActionClient from two resource URLs,
 * publishes itself in the static app field and runs initSDK. initSDK always registers the
 * notification channel that UpdateService's notifications use. It starts the cloud push channel,
 * monitoring and vendor push registration only when the stored SHOW_PROTOCOL flag is false.
 * getResources is overridden so every resource lookup through this context uses a default
 * configuration.
 */
package com.hg.fruitstar.ws;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.service.tlog.TLogLevel;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.galrilix.core.ActionClient;
import com.galrilix.core.util.SPUtil;

public class YApplication extends Application {

    private static final String TAG = "YApplication";
    private ActionClient actionClient;

    /**
     * Static handle to the application, set in onCreate; UpdateService uses it to reach the
     * package manager. It is null until onCreate runs.
     */
    public static Context app;

    @Override public void onCreate() {
        super.onCreate();
        CrashHandler.setDefaultUncaughtExceptionHandler(this);
        actionClient =
                new ActionClient(this, getResources().getString(R.string.service_url), getResources().getString(R.string.cloud_storage_url));
        app = this;
        initSDK();
    }

    public void initSDK() {
        createNotificationChannel();
        // Defaults to true when never stored, so on a fresh install the third-party SDKs are
        // skipped.
        Boolean showProtocol = (Boolean) SPUtil.get(this, "SHOW_PROTOCOL", true);
        if (!showProtocol) {
            // Order matters: the push factory is initialised here before registerPush asks it for
            // the push service.
            initCloudChannel();
            initHa();
            registerPush();
        }
    }

    public void initHa() {
        AliHaConfig config = new AliHaConfig();
        config.appKey = getResources().getString(R.string.com_alibaba_app_appkey);
        config.appVersion = "3.4.7";
        config.appSecret = getResources().getString(R.string.com_alibaba_app_appsecret);
        config.channel = "ws";
        config.userNick = "";
        config.application = this;
        config.context = this;
        config.isAliyunos = false;
        config.rsaPublicKey = getResources().getString(R.string.appmonitor_tlog_rsaSecret);

        // The plugins are added before start, so crash reporting, APM and tlog all start together
        // with this config.
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog);
        AliHaAdapter.getInstance().start(config);
        // Set after start, so only error-level logs are kept.
        TLogService.updateLogLevel(TLogLevel.ERROR);
    }

    public ActionClient getActionClient() {
        // Throws instead of returning null, for example when called before onCreate has built the
        // client.
        if (actionClient == null) {
            throw new IllegalStateException("actionClient没有初始化");
        }
        return actionClient;
    }

    @Override public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults is applied on every call, so settings such as
        // font scale go back to 1 and resource values don't follow the user's system settings.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //对应的初始化函数
    private void initCloudChannel() {
        PushServiceFactory.init(this);
    }

    public void registerPush() {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The result is only logged; a failure doesn't retry or skip the vendor registrations
        // below.
        pushService.register(this, new CommonCallback() {

            @Override public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        //小米推送注册
        MiPushRegister.register(this, getResources().getString(R.string.com_xiaomi_app_appid), getResources().getString(R.string.com_xiaomi_app_appkey)); // 初始化小米辅助推送

        //华为推送注册
        HuaWeiRegister.register(this); // 接入华为辅助推送

        //OPPO推送注册
        OppoRegister.register(this, getResources().getString(R.string.com_oppo_app_appkey),
                getResources().getString(R.string.com_oppo_app_appsecret)); // 接入OPPO辅助推送

        //VIVO推送注册
        VivoRegister.register(this); // 接入VIVO辅助推送
    }

    /**
     * The id "CHANNEL_ID_ORDER" must match the one UpdateService passes to its notification
     * builders, or on API 26+ those notifications won't appear.
     */
    private void createNotificationChannel() {
        // 在API>=26的时候才能创建NotificationChannel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "订单";
            // 用户可以看到的通知渠道的描述
            String description = "推送订单消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID_ORDER", name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE); //闪灯颜色
            mChannel.enableVibration(true); //通知时震动
            // Alternating off and on durations in milliseconds, starting with a 100 ms delay.
            mChannel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });

            // 最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        MultiDex.install(this);
    }
}
