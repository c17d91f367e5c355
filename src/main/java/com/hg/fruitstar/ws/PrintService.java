/*
 * Runs an Android service that turns order codes into ESC/POS receipt bytes and sends them to the
 * Sunmi built-in printer. Order codes come from onStartCommand intents and from a heartbeat thread
 * that polls the server for unprinted orders. Both post a Bundle to a Handler on one background
 * HandlerThread, so prints run one at a time in queue order. startPrintV2 fetches the order,
 * builds bytes with getPrintData or getTestPrintData, sends them and marks the order printed on
 * the server. Failures requeue the same Bundle with a retry count and an earliest run time, while
 * pendingOrders keeps a polled order from being queued twice.
 */
package com.hg.fruitstar.ws;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.galrilix.api.ApiResponse;
import com.galrilix.core.ActionClient;
import com.galrilix.core.service.BaseService;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.GoOutAndOrderListModel;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.util.BluetoothUtil;
import com.hg.fruitstar.ws.util.BytesUtil;
import com.hg.fruitstar.ws.util.ESCUtil;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallbcak;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PrintService extends BaseService {

    /**
     * The only message code used; WorkThreadHandler ignores any other value of what.
     */
    private static final int NEW_INTENT_COMMING = 0;
    private static final String TAG = "PrintService";
    private static final String MODEL = "Print";

    /**
     * 获取打印数据循环时最大次数
     */
    private static final int MAX_TIMES = 30;
    /**
     * 运行在当前服务中的工作thread
     */
    private Handler handler;

    /**
     * A field initializer, so it runs when the service object is built; YApplication.app must
     * already be set by then.
     */
    private ActionClient actionClient = ((YApplication) YApplication.app).getActionClient();
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set and cleared only by mBindCallBack; startPrintV2 treats null as not yet connected and
     * rebinds.
     */
    private SunmiPrinterService mPrinterService;
    private HandlerThread workThread;
    /**
     * Polls the server; it is started in the constructor and interrupted in onDestroy.
     */
    private Thread heartThread;
    /**
     * 心跳已加入队列且尚未结束的订单号
     */
    private final Set<String> pendingOrders = Collections.synchronizedSet(new HashSet<String>());
    /**
     * 心跳线程，轮询未打印的订单并加入打印队列
     */
    private Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop exits once the thread is interrupted.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Interrupting the thread during this sleep throws InterruptedException, which
                    // clears the interrupted flag; the catch must therefore return, because the
                    // loop condition alone would not end the thread.
                    Thread.sleep(1500);
                    // The server is polled only when TimeUtil.isInDate accepts the current time
                    // for these bounds; otherwise the loop just sleeps again.
                    if (TimeUtil.isInDate(TimeUtil.getNowDate(), "22:00:00", "21:00:00")) {
                        ApiResponse<List<String>> apiResponse = actionClient.getGoOutAction().findUnPrintF2FOrders();
                        // A failed poll is ignored and the next try comes after the next 1500 ms
                        // sleep.
                        if (apiResponse.isSuccess()) {
                            if (apiResponse.getObj().size() > 0) {
                                // An order whose bundle is still queued or retrying is skipped, so
                                // it is queued again only after that bundle has ended.
                                for (String orderCode : apiResponse.getObj()) {
                                    if (!pendingOrders.add(orderCode)) {
                                        continue;
                                    }
                                    // A fresh bundle has no iTimes or execTime, so a newly polled
                                    // order starts with zero retries and runs at once.
                                    Bundle data = new Bundle();
                                    data.putString("orderCode", orderCode);
                                    Message message = handler.obtainMessage();
                                    message.obj = data;
                                    message.what = NEW_INTENT_COMMING;
                                    message.sendToTarget();
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    };

    /**
     * The handler must be assigned before the heartbeat starts, since the heartbeat posts through
     * it; both threads start before onCreate.
     */
    public PrintService() {
        HandlerThread thread = new HandlerThread("work thread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        workThread = thread;
        handler = new WorkThreadHandler(thread.getLooper());
        heartThread = new Thread(heartRunnable);
        heartThread.start();// 开启心跳线程
    }

    private final class WorkThreadHandler extends Handler {

        public WorkThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // A bundle whose isPrinted was set to 1 by a successful print is dropped if it comes
            // through the queue again.
            if (message.what == NEW_INTENT_COMMING) {
                Bundle bundle = (Bundle) message.obj;
                String orderCode = bundle.getString("orderCode");
                int isPrinted = bundle.getInt("isPrinted", 0);
                if (isPrinted == 0) {
                    startPrintV2(orderCode, bundle);
                }
            }
        }
    }

    /**
     * Binding is asynchronous and reports through mBindCallBack. On an exception mPrinterService
     * stays null, and startPrintV2 binds again on its next pass.
     */
    private void bindSunmiPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(this, mBindCallBack);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    private InnerPrinterCallback mBindCallBack = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            mPrinterService = service;

        }

        @Override
        protected void onDisconnected() {
            mPrinterService = null;
        }
    };

    /**
     * The partial wake lock keeps the CPU running with the screen off; it has no timeout and is
     * released only in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PrintService.class.getName());
        wakeLock.acquire();// 锁屏后保持服务后台运行
        bindSunmiPrintService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The heartbeat stops first so it posts no more work. quit then discards messages still
        // waiting in the work queue, and the printer is unbound.
        heartThread.interrupt();
        workThread.quit();
        unBindService();
        mPrinterService = null;
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_REDELIVER_INTENT makes the system restart a killed service with the last
        // intent, so its order code is queued again.
        String orderCode = intent.getStringExtra("orderCode");
        if (!TextUtils.isEmpty(orderCode)) {
            // Intent orders are not added to pendingOrders, so the heartbeat can still queue the
            // same code if the server lists it unprinted.
            Bundle data = new Bundle();
            data.putString("orderCode", orderCode);
            Message message = handler.obtainMessage();
            message.arg1 = startId;
            message.obj = data;
            message.what = NEW_INTENT_COMMING;
            message.sendToTarget();
            Log.d(TAG, Thread.currentThread().getName() + " 推送订单号：" + orderCode);
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Runs on the work thread for each queued bundle. The same bundle carries iTimes, execTime,
     * isPrinted and isUploaded across every retry of one order.
     */
    private void startPrintV2(final String orderCode, final Bundle bundle) {
        // While the printer is unbound, this rebinds, blocks the work thread for 500 ms and
        // requeues without raising iTimes, so this path repeats with no limit until a connection
        // arrives.
        if (mPrinterService == null) {
            bindSunmiPrintService();
            SystemClock.sleep(500L);
            reTry(bundle);
            return;
        }
        // execTime is set by reTryWhenEx to two seconds after a failure. For example, a failure at
        // 10:00:00 sets 10:00:02, and any pass before then just posts the bundle again to the end
        // of the queue.
        long execTime = bundle.getLong("execTime", 0);
        long nowTime = TimeUtil.getNowDate().getTime();
        if (execTime != 0 && execTime > nowTime) {
            reTry(bundle);
            return;
        }
        try {
            // 2、设置打印数据
            final ApiResponse<GoOutAndOrderListModel> apiResponse = actionClient.getGoOutAction().findByOrderCode(orderCode);
            if (apiResponse.isSuccess()) {
                if (apiResponse.getObj() != null) {
                    // The test layout is chosen when the first item of the first order has a title
                    // starting with "打印测试". An empty order or item list throws here, and the catch
                    // below counts it as a failed attempt.
                    byte[] data = ((SaOrderListItemModel) apiResponse.getObj().getOrderModels().get(0).getItems().get(0)).getTitle().startsWith("打印测试")
                            ? getTestPrintData() : getPrintData(apiResponse.getObj());
                    // 3、打印
                    mPrinterService.sendRAWData(data, new InnerResultCallbcak() {
                        @Override
                        public void onRunResult(boolean isSuccess) throws RemoteException {
                            TLogService.loge(MODEL, TAG, "执行打印任务！订单号：" + orderCode + "\n onRunResult:" + isSuccess);
                            Log.d(TAG, "onRunResult:");
                            if (!isSuccess) {
                                // reTryWhenEx raises iTimes first, so a failed print result counts
                                // toward MAX_TIMES and startLog uploads on the pass that reaches it.
                                reTryWhenEx(bundle);
                                startLog(getApplication().getApplicationContext(), bundle);
                            } else {
                                // Marks the bundle so WorkThreadHandler drops it if it is queued
                                // again.
                                bundle.putInt("isPrinted", 1);
                                int times = 0;
                                boolean isPrinted = false;
                                // Tries up to three times to mark the order printed. With results
                                // false, false, true it calls the server three times; after three
                                // false results it goes on anyway.
                                while (!isPrinted && times < 3) {
                                    isPrinted = setPrinted(apiResponse.getObj().getCode());
                                    times++;
                                }
                                // Releasing the code lets the heartbeat queue it again if the
                                // server still reports it unprinted.
                                pendingOrders.remove(orderCode);
                                // Sent once per successful print, after the server update
                                // attempts.
                                EventBus.getDefault().post(new MessageEvent("printOver", ""));
                            }
                        }

                        @Override
                        public void onReturnString(String message) throws RemoteException {
                            TLogService.logd(MODEL, TAG, "onReturnString:" + message);
                            Log.d(TAG, "onReturnString:" + message);
                        }

                        @Override
                        public void onRaiseException(int i, String message) throws RemoteException {
                            TLogService.loge(MODEL, TAG, "打印任务异常！订单号：" + orderCode + "\n onRaiseException:" + message);
                            Log.d(TAG, "onRaiseException:" + message);
                            // A printer exception is handled like a failed run result: it is
                            // counted, delayed and possibly uploaded.
                            reTryWhenEx(bundle);
                            startLog(getApplication().getApplicationContext(), bundle);
                        }

                        @Override
                        public void onPrintResult(int i, String message) throws RemoteException {
                            TLogService.logd(MODEL, TAG, "onPrintResult:" + message);
                            Log.d(TAG, "onPrintResult:" + message);
                        }
                    });
                } else {
                    // A successful response with no order has nothing to print, so the order is
                    // released without a retry.
                    pendingOrders.remove(orderCode);
                }
            } else {
                // Thrown so that a failed fetch goes through the same retry path as other
                // exceptions.
                throw new IOException("获取打印数据失败！订单号：" + orderCode + "\n" + apiResponse.getMsg());
            }
        } catch (Exception e) {
            // Catches fetch failures, layout errors and RemoteException from sendRAWData, and
            // retries each of them.
            TLogService.loge(MODEL, TAG, e.getLocalizedMessage());
            reTryWhenEx(bundle);
            startLog(getApplication().getApplicationContext(), bundle);
        }
    }

    /**
     * 重试次数达到上限后，上传一次运行日志。
     *
     * @param context
     * @param bundle
     */
    public void startLog(Context context, Bundle bundle) {
        // isUploaded is kept in the bundle, so one order's bundle uploads at most once, even
        // though later failures call this again.
        boolean isUploaded = bundle.getBoolean("isUploaded", false);
        int iTimes = bundle.getInt("iTimes", 0);
        if (!isUploaded && iTimes >= MAX_TIMES) {
            bundle.putBoolean("isUploaded", true);
            // The key is read from SharedPreferences with an empty default, and the value is used
            // only in the upload message.
            final String userId = (String) SPUtil.get(context, "CLOUD_PUSH_BIND_ACCOUNT", "");
            // Timer runs its task on its own thread; cancelling it in finally ends that thread
            // after the one run.
            final Timer timer = new Timer();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        TLogService.positiveUploadTlog("用户:" + userId + "出门单打印失败！");
                    } finally {
                        timer.cancel();
                    }
                }
            };
            // The upload runs 3000 ms later and does not block the calling thread.
            timer.schedule(task, 3000);
        }
    }

    /**
     * 重新添加任务到队列
     *
     * @param bundle
     */
    private void reTry(Bundle bundle) {
        // Requeues the bundle unchanged: iTimes and execTime are kept, so this does not count as a
        // retry.
        Message message = handler.obtainMessage();
        message.obj = bundle;
        message.what = NEW_INTENT_COMMING;
        message.sendToTarget();
    }

    /**
     * 获取打印数据和打印操时发生异常时，重试
     *
     * @param bundle
     */
    private void reTryWhenEx(Bundle bundle) {
        String orderCode = bundle.getString("orderCode");
        // Counting example with MAX_TIMES 30: the first failure raises iTimes from 0 to 1, and the
        // 30th raises it from 29 to 30 and still requeues. The 31st failure sees 30, releases the
        // order and stops, so there are 31 print attempts in all.
        int iTimes = bundle.getInt("iTimes", 0);
        Log.d(TAG, "reTryWhenEx:" + orderCode + ",iTimes：" + iTimes);
        if (iTimes >= MAX_TIMES) {
            pendingOrders.remove(orderCode);
            return;
        }
        // 延后2秒再执行
        iTimes = iTimes + 1;
        // Written back into the bundle because the same object travels with the order through the
        // queue.
        bundle.putInt("iTimes", iTimes);
        // Sets the earliest run time to now plus 2 seconds, which startPrintV2 checks before
        // fetching.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtil.getNowDate());
        calendar.add(Calendar.SECOND, 2);
        bundle.putLong("execTime", calendar.getTime().getTime());
        // Posted at once rather than delayed; the 2 second wait is applied by startPrintV2
        // requeueing early passes.
        Message message = handler.obtainMessage();
        message.obj = bundle;
        message.what = NEW_INTENT_COMMING;
        message.sendToTarget();
    }

    private void unBindService() {
        try {
            InnerPrinterManager.getInstance().unBindService(this, mBindCallBack);
        } catch (InnerPrinterException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * A Bluetooth print path. It connects, prints, marks the order printed and always disconnects
     * in finally.
     */
    private void startPrint(String orderCode, Bundle bundle) {
        try {
            BluetoothUtil.connectBlueTooth(getApplicationContext());
            ApiResponse<GoOutAndOrderListModel> apiResponse;
            // The first fetched response is cached in the bundle under "data", so a requeued
            // bundle reuses it without calling the server again.
            if (bundle.get("data") == null) {
                apiResponse = actionClient.getGoOutAction().findByOrderCode(orderCode);
                bundle.putSerializable("data", apiResponse);
            } else {
                apiResponse = (ApiResponse<GoOutAndOrderListModel>) bundle.getSerializable("data");
            }
            if (apiResponse.isSuccess()) {
                if (apiResponse.getObj() != null) {
                    // 2、设置打印数据
                    byte[] data = getPrintData(apiResponse.getObj());
                    // 3、打印
                    BluetoothUtil.sendData(data);
                    // 4、记录成已打印
                    setPrinted(apiResponse.getObj().getCode());
                }
            } else {
                if (apiResponse.getEvent() == "CONNECT_TIME_OUT" || apiResponse.getEvent() == "UNKNOUW") {
                    throw new IOException("获取打印数据失败！订单号：" + orderCode);
                }
            }
        } catch (Exception e) {
            // Any exception requeues the bundle right away, with no retry count and no delay.
            Log.e(TAG, e.getMessage());
            Message message = handler.obtainMessage();
            message.obj = bundle;
            message.what = NEW_INTENT_COMMING;
            message.sendToTarget();
            e.printStackTrace();
        } finally {
            BluetoothUtil.disconnectBlueTooth(getApplicationContext());
        }
    }

    /**
     * Returns true on success and for any failure not matched by the event check, so the caller in
     * startPrintV2 retries only when the check matches.
     */
    private boolean setPrinted(String code) {
        ApiResponse response = actionClient.getGoOutAction().printByGoOutCode(code);
        if (!response.isSuccess()) {
            if (response.getEvent() == "CONNECT_TIME_OUT" || response.getEvent() == "UNKNOUW") {
                TLogService.loge(MODEL, TAG, "setPrinted:" + code + "_" + response.getEvent());
                return false;
            }
        }
        return true;
    }

    // 测试打印
    private byte[] getTestPrintData() {
        // Builds a fixed sample receipt with the same header and footer as getPrintData but no
        // order lines; it returns null if any step throws.
        byte[] data = null;
        try {
            data = ESCUtil.init_printer();// 初始打印机
            data = BytesUtil.byteMerger(data, ESCUtil.singleByteOff());// 取消倍高、倍宽、underline(下划线)、bold(加粗)模式打印
            data = BytesUtil.byteMerger(data, ESCUtil.setCodeSystem((byte) 0xff));// 设置打印code
            // 1,title
            data = BytesUtil.byteMerger(data, ESCUtil.alignCenter());// 设置居中
            data = BytesUtil.byteMerger(data, ESCUtil.boldOn());// 加粗
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(2));// 字体放大一倍
            data = BytesUtil.byteMerger(data, "测试打印\n".getBytes("utf-8"));
            // 4，单号
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, ESCUtil.boldOff());// 取消加粗
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(1));// 字体恢复
            data = BytesUtil.byteMerger(data, ("单号  " + "C2017071111111111\n").getBytes("utf-8"));
            // 5,地址
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, "示例市场\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, "-----------------------\n".getBytes("utf-8"));
            // 5，发货点
            data = BytesUtil.byteMerger(data, "示例商家\n".getBytes("utf-8"));
            // 二维码
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, ESCUtil.getPrintQRCode("http://u.fruitshop.example/d/index?isrt=true", 6, 3));
            // 6，打印时间
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            data = BytesUtil.byteMerger(data, ESCUtil.boldOn());// 加粗
            String printDate = "打印时间     " + TimeUtil.getCurrentTime() + "\n";
            data = BytesUtil.byteMerger(data, printDate.getBytes("utf-8"));
            // 7，后续换行
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            // 8，验证字符
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(1));
            data = BytesUtil.byteMerger(data, ESCUtil.alignCenter());
            data = BytesUtil.byteMerger(data, "当日有效 隔日作废\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, "出门凭证 撕毁无效\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(3));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    private byte[] getPrintData(GoOutAndOrderListModel model) {
        byte[] data = null;
        try {
            // The whole slip counts as delivery when any order has receiptId greater than 0. One
            // such order among three makes goOutType "配送"; with none it is "出门".
            boolean isF2F = false;
            for (SaOrderListModel orderModel1 : model.getOrderModels()) {
                if (orderModel1.getReceiptId() > 0) {
                    isF2F = true;
                    break;
                }
            }
            String goOutType = isF2F ? "配送" : "出门";
            data = ESCUtil.init_printer();// 初始打印机
            data = BytesUtil.byteMerger(data, ESCUtil.singleByteOff());// 取消倍高、倍宽、underline(下划线)、bold(加粗)模式打印
            data = BytesUtil.byteMerger(data, ESCUtil.setCodeSystem((byte) 0xff));// 设置打印code
            // 1,title
            data = BytesUtil.byteMerger(data, ESCUtil.alignCenter());// 设置居中
            data = BytesUtil.byteMerger(data, ESCUtil.boldOn());// 加粗
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(2));// 字体放大一倍
            // For example, isRt true with a delivery order gives the title "会员配送单".
            String title = (model.isRt() ? "会员" : "供应商") + goOutType + "单\n";
            data = BytesUtil.byteMerger(data, title.getBytes("utf-8"));
            // 4，单号
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, ESCUtil.boldOff());// 取消加粗
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(1));// 字体恢复
            data = BytesUtil.byteMerger(data, ("单号  " + model.getCode() + "\n").getBytes("utf-8"));
            // 5,地址
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, "示例市场\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, "-----------------------\n".getBytes("utf-8"));
            // 5，发货点
            data = BytesUtil.byteMerger(data, "示例商家\n".getBytes("utf-8"));
            // 二维码
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            data = BytesUtil.byteMerger(data, ESCUtil.getPrintQRCode("http://u.fruitshop.example/d/index?isrt=true", 6, 3));
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            // 订单
            int orderIndex = 0;
            data = BytesUtil.byteMerger(data, ESCUtil.boldOn());// 加粗
            // These totals add up over every item of every order on the slip, not per order.
            double totalPrice = 0d;
            int totalArch = 0;
            int totalJin = 0;
            for (SaOrderListModel orderModel : model.getOrderModels()) {
                // Two blank lines go between orders, but none before the first one.
                if (orderIndex > 0) {
                    data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
                }
                orderIndex++;
                data = BytesUtil.byteMerger(data, ESCUtil.boldOn());// 加粗
                data = BytesUtil.byteMerger(data, ESCUtil.alignLeft());
                data = BytesUtil.byteMerger(data, ESCUtil.setFontSize((byte) 1));
                data = BytesUtil.byteMerger(data, ("供应商  " + orderModel.getShopName() + "\n").getBytes("utf-8"));
                data = BytesUtil.byteMerger(data, ("        " + orderModel.getShopOffCode() + "  " + orderModel.getShopOffName() + "\n").getBytes("utf-8"));
                data = BytesUtil.byteMerger(data, ("会员  " + orderModel.getBuyerUserName() + "\n").getBytes("utf-8"));
                data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
                // 商品信息
                for (SaOrderListItemModel itemModel : orderModel.getItems()) {
                    String productTitle = itemModel.getTitle().trim();
                    String packageType = "";
                    String count = "";
                    double total = 0d;
                    // Bulk items add their count in kilograms to totalJin, and other items add
                    // boxes to totalArch. Both price a line as packagePrice times count, for
                    // example 3 boxes at 50 gives 150.
                    if (itemModel.getPackageType() == PackageTypeEnum.散装) {
                        packageType = "散装";
                        total = itemModel.getPackagePrice() * itemModel.getCount();
                        count = itemModel.getCount() + "公斤";
                        totalJin += itemModel.getCount();
                    } else {
                        packageType = itemModel.getPackageWeight() + "公斤/箱";
                        total = itemModel.getPackagePrice() * itemModel.getCount();
                        count = itemModel.getCount() + "箱";
                        totalArch += itemModel.getCount();
                    }
                    totalPrice += total;
                    // Each item takes two lines: the title padded to 20 characters, then package,
                    // count and unit price each padded to 10.
                    String goodsInfo = ESCUtil.rightPad(productTitle, 20) + "\n" + ESCUtil.rightPad(packageType, 10) + ESCUtil.rightPad(count, 10) + ESCUtil.rightPad(itemModel.getPackagePrice() + "元", 10) + "\n";
                    data = BytesUtil.byteMerger(data, goodsInfo.getBytes("utf-8"));
                }
            }

            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            data = BytesUtil.byteMerger(data, ESCUtil.alignLeft());
            // The money total is the sum of every line total, formatted by NumberUtil.formatMoney.
            data = BytesUtil.byteMerger(data, ("总计金额        " + NumberUtil.formatMoney(totalPrice) + "元\n").getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, ("总计箱数        " + totalArch + "箱\n").getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, ("总计散装        " + totalJin + "公斤\n").getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(1));
            data = BytesUtil.byteMerger(data, ESCUtil.alignCenter());
            data = BytesUtil.byteMerger(data, "--------------------------------\n".getBytes("utf-8"));
            // 6，打印时间
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(2));
            data = BytesUtil.byteMerger(data, ESCUtil.setFontSize((byte) 1));
            String printDate = "打印时间     " + TimeUtil.getCurrentTime() + "\n";
            data = BytesUtil.byteMerger(data, printDate.getBytes("utf-8"));
            // 7，后续换行
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(1));
            // 8，验证字符
            data = BytesUtil.byteMerger(data, ESCUtil.fontSizeSetBig(1));
            data = BytesUtil.byteMerger(data, "当日有效 隔日作废\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, "出门凭证 撕毁无效\n".getBytes("utf-8"));
            data = BytesUtil.byteMerger(data, ESCUtil.nextLine(3));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }
}
