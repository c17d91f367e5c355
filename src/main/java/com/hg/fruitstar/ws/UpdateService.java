/*
 * Downloads an APK from the URL in the start intent, shows its progress in an ongoing notification
 * and opens the package installer when it finishes. onStartCommand reads the URL and the expected
 * size, and startDownload starts a worker thread running downApkRunnable and posts the first
 * notification. The worker streams the response into a temp file keyed by the MD5 of the URL. It
 * reports to mHandler with what codes 0 (complete), 1 (progress percent) and 2 (failure). The
 * handler runs on the main thread and is the only code that touches builder and the notification.
 * On completion the file is renamed and installed and the service stops; on failure an error
 * notification is posted and the service stops.
 */
package com.hg.fruitstar.ws;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.galrilix.core.service.BaseService;
import com.galrilix.core.util.FileUtil;
import com.galrilix.core.util.PermissionUtil;
import com.galrilix.core.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UpdateService extends BaseService {

    private static final int NOTIFY_MSG_ID = 0;

    private NotificationManager notificationManager;
    private Context context;

    /**
     * Also acts as the worker's loop guard: startDownload clears it, and the worker sets it back
     * to true at end of stream or on an exception, which ends the do-while.
     */
    private boolean canceled;// 停止状态  初始状态为true
    private String apkUrl, saveFileName;
    private Thread downLoadThread;
    /**
     * Expected size in bytes, taken from the start intent; the worker keeps reconnecting until the
     * server's Content-Length equals it.
     */
    private int fileLength;// apk文件大小
    private NotificationCompat.Builder builder;
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        canceled = true;
        this.context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A request that arrives while a download thread is still alive is ignored, so only one
        // download and one temp file are active at a time.
        if (downLoadThread != null && downLoadThread.isAlive()) {
            return super.onStartCommand(intent, flags, startId);
        }
        apkUrl = intent.getStringExtra("apkUrl");
        // Defaults to 0 when the extra is absent, and the worker's size check compares against
        // that value.
        fileLength = intent.getIntExtra("fileLength", 0);

        //apk下载时的临时保存路径
        saveFileName = FileUtil.getApkFileTempPath(StringUtil.md5(apkUrl));
        // The temp path here and the final path in handleComplete both derive from the MD5 of
        // apkUrl, so the same URL always maps to the same files.
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        canceled = false;
        // The thread starts before the notification is built. Handler messages are delivered on
        // the main thread only after onStartCommand returns, so builder is already set before case
        // 1 reads it.
        downloadApk();
        setUpNotification();
    }


    // 使用消息通知的方式显示下载状态
    private void setUpNotification() {
        builder = new NotificationCompat.Builder(this.context, "CHANNEL_ID_ORDER")
                .setTicker("开始下载")
                .setContentTitle("正在下载...")
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)//不能滑动删除
                .setPriority(0) //设置推送信息的优先级
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.login_logo))
                .setSmallIcon(R.drawable.alicloud_notification_smallicon);
        notification = builder.build();
        notifyShow();
    }

    private void notifyShow() {
        notificationManager.notify(NOTIFY_MSG_ID, notification);
    }

    // 下载完成后cancel掉消息，发送该apk文件的安装intent
    private void handleComplete() {
        notificationManager.cancel(NOTIFY_MSG_ID); // 下载完成后移除通知
        // The final path uses the same MD5 key as the temp path, only at a different FileUtil
        // location.
        String apkNewFileName = FileUtil.getApkFilePath(StringUtil.md5(apkUrl));

        //apk下载完成后，重新命名为缓存apk的命名
        boolean renameSuccess = FileUtil.renameTo(saveFileName, apkNewFileName);
        // If the rename fails nothing is installed, but the service still stops below.
        if (renameSuccess) {
            //重命名成功，则设置apk路径为新命名的路径，安装
            saveFileName = apkNewFileName;
            installApk();
        }
        stopSelf();
    }

    private void installApk() {
        // Without storage permission the install waits for the permission callback; with
        // permission it runs at once.
        if (!PermissionUtil.hasStoragePermission(context)) {
            PermissionUtil.applyStoragePermission(context, new PermissionUtil.PromiseListener() {
                @Override
                public void then() {
                    private_installApk();
                }
            });
        } else {
            private_installApk();
        }
    }

    private void private_installApk() {
        File apkFile = new File(saveFileName);
        // Returns without launching anything when the file is absent.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 版本在7.0以上是不能直接通过uri访问的, 这里做一下判断
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri contentUri = FileProvider.getUriForFile(this.context, getFileProviderAuthority(), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        }

        getApplicationContext().startActivity(intent);
    }

    /**
     * Reads this package's declared providers and returns the authority of the first FileProvider
     * whose authority ends in ".provider". Returns null when none matches or the package lookup
     * fails.
     */
    private static String getFileProviderAuthority() {
        PackageManager pm = YApplication.app.getPackageManager();
        try {
            //获取出当前引用中的 provider
            PackageInfo packageInfo = pm.getPackageInfo(YApplication.app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo providerInfo : packageInfo.providers) {
                if (FileProvider.class.getName().equals(providerInfo.name)) {
                    //判断是否正确
                    String authority = providerInfo.authority;
                    if (authority.endsWith(".provider")) {
                        return authority;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    private void downloadApk() {
        downLoadThread = new Thread(downApkRunnable);
        downLoadThread.start();
    }

    /**
     * Created while the service is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and every notification update runs there, not on the worker.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTIFY_MSG_ID:
                    handleComplete();
                    break;

                case 1:
                    final int progress = msg.arg1;
                    // A value over 100 is also treated as completion.
                    if (progress <= 100) {
                        // The maximum is fixed at 100 so the bar shows a percentage; for example,
                        // arg1 = 50 fills half of it.
                        builder.setProgress(100, progress, false);
                        builder.setContentText("下载进度：" + progress + "%");
                        notification = builder.build();
                        notifyShow();
                    } else {
                        handleComplete();
                    }
                    break;

                case 2:
                    //下载失败提示
                    //点击后自动取消
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    //清除自定义视图
                    notification.contentView = null;
                    // The empty intent gives the failure notification a tap target that opens
                    // nothing; auto-cancel then just dismisses it.
                    Intent intentPending = new Intent();
                    PendingIntent pendingIntentResult = PendingIntent
                            .getActivity(context, 0, intentPending, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder = new NotificationCompat.Builder(context, "CHANNEL_ID_ORDER")
                            .setContentTitle("下载失败")
                            .setContentText("apk下载失败，请检查网络连接")
                            .setPriority(Notification.PRIORITY_DEFAULT) //设置推送信息的优先级
                            .setDefaults(Notification.DEFAULT_VIBRATE) //设置震动提示
                            .setContentIntent(pendingIntentResult)
                            .setAutoCancel(true)  //点击后取消
                            .setLargeIcon(BitmapFactory.decodeResource(UpdateService.this.context.getResources(),
                                    R.drawable.app_logo))
                            .setSmallIcon(R.drawable.alicloud_notification_smallicon);

                    // Posted under NOTIFY_MSG_ID, so it replaces the ongoing progress
                    // notification.
                    notification = builder.build();
                    //发送通知
                    notifyShow();
                    stopSelf();
                    break;
            }
        }
    };


    private Runnable downApkRunnable = new Runnable() {
        @Override public void run() {
            HttpsURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                //下载apk的路径
                URL url = new URL(apkUrl);
                conn = (HttpsURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                int downLoadLength = 0;
                int tryCount = 0;//受网络波动影响 重连3次 如果还是错误的长度则下载失败
                // Reconnects up to three times while the server's Content-Length differs from
                // fileLength, so there are four connections in all. If the length still differs,
                // it posts failure and exits before creating any file.
                while (length != fileLength) {
                    if (tryCount < 3) {
                        tryCount++;
                        //重新取数据
                        conn.disconnect();
                        conn = (HttpsURLConnection) url.openConnection();
                        conn.connect();
                        length = conn.getContentLength();
                    } else {
                        mHandler.sendEmptyMessage(2);
                        return;
                    }
                }
                is = conn.getInputStream();
                File file = new File(saveFileName);
                if (file.exists()) {
                    file.deleteOnExit();
                }
                file.createNewFile();
                fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int numread;
                int lastProgress = 0; // 下载进度有更新时才发送通知
                do {
                    numread = is.read(buf);
                    downLoadLength += numread;

                    // Percent is bytes so far over the total; for example, 512000 of 1024000 gives
                    // 50.
                    int progress = (int) (((float) downLoadLength / length) * 100);
                    // 当前进度 > 之前进度 时，更新通知
                    if (progress > lastProgress) {
                        lastProgress = progress;
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = progress;
                        mHandler.sendMessage(msg);
                    }

                    //下载完成
                    if (numread <= 0) {
                        //通知handler去更新视图组件
                        mHandler.sendEmptyMessage(NOTIFY_MSG_ID);
                        //下载完成，设置状态
                        canceled = true;
                        break;
                    }

                    // Reached only for positive reads, because the end-of-stream branch breaks
                    // first.
                    fos.write(buf, 0, numread);

                } while (!canceled);

                fos.close();
                is.close();

            } catch (Exception e) {
                // Any URL, connection or I/O error ends in the failure notification through
                // message 2.
                canceled = true;
                mHandler.sendEmptyMessage(2);
                e.printStackTrace();
            } finally {
                // The finally block closes the streams and the connection on every path, including
                // the early return after the retries and the exception path.
                FileUtil.closeQuietly(fos);
                FileUtil.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };


}
