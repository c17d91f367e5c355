/*
 * Shows a paged list of balance entries for a date range and a numeric filter, and can export the
 * same query as a spreadsheet file that is then shared through WeChat. The launch "type" extra
 * sets the first filter value numb. The date fragment callback and the filter popup each update
 * startTime/endTime or numb, clear the cached export link fileUrl, reset currentPage to 0 and call
 * initData. Export runs downloadTask on a background thread, which resolves the link through
 * getFileUrl, writes the file at getExportFilePath and reports progress, errors or completion to
 * mHandler on the main thread, which then calls onDownloadFinish.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.galrilix.api.ApiResponse;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.impl.WsRevenueActivonImlp;
import com.galrilix.core.util.FileUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.BalancePageModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.RevenuePaymentsAdapter;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment;
import com.hg.fruitstar.ws.util.WxApiUtil;
import com.hg.fruitstar.ws.view.RevenueScreenPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class RevenuePaymentsActivity extends YBaseActivity {

    private static final String TAG = RevenuePaymentsActivity.class.getSimpleName();

    /**
     * Works with the zero-based currentPage: the footer is hidden once totalCount <= (currentPage
     * + 1) * PAGE_SIZE, so with 45 rows pages 0 and 1 keep it visible (45 > 20, 45 > 40) and page
     * 2 hides it (45 <= 60).
     */
    private static final int PAGE_SIZE = 20;
    private int currentPage = 0;

    private LinearLayout footer;
    private ListView listView;
    private RevenuePaymentsAdapter adapter;
    private ImageView emptyImg;
    private View rootView;

    private ManagementDataTimeChooseFragment timeFragment;
    private RevenueScreenPopupWindow popupWindow;
    private TextView rightTv;
    /**
     * Filter value sent to both the list query and the export call; the popup maps a result of 0
     * back to 8191.
     */
    private int numb = 8191;
    private int type = 0;
    private ImageButton exportBtn;

    private String startTime;
    private String endTime;

    /**
     * Cached export link; an empty value makes getFileUrl ask the server again, which is why every
     * filter change clears it.
     */
    private String fileUrl = "";

    /**
     * Message codes that downloadTask sends to mHandler; only mHandler touches the dialog and
     * toasts, so all UI work stays on the main thread.
     */
    private static final int STATE_DOWNLOAD_ERROR = 0;
    private static final int STATE_DOWNLOAD_PROGRESS = 1;
    private static final int STATE_DOWNLOAD_END = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_revenue_payments, null);
        setContentView(rootView);
        // The same type is later handed to the filter popup through setType, so the popup and the
        // initial numb start from the same choice.
        type = getIntent().getIntExtra("type", 0);
        switch (type){
            case 1:
                numb = 4;
                break;
            case 2:
                numb = 1;
                break;
            case 3:
                numb = 2048;
                break;
            default:
                numb = 8191;
                break;
        }
        initView();
        initData();
    }

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, RevenuePaymentsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void initView() {
        initTitleBar("收支明细");
        rightTv = (TextView) titleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                popClick();
            }

            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public String getText() {
                return "筛选";
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        if (timeFragment == null) {
            timeFragment = new ManagementDataTimeChooseFragment(rootView);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.id_flayout, timeFragment);
            transaction.commit();
        }

        // Both ends default to today, so the first load and the first export cover a single day.
        startTime = TimeUtil.getTodayData2();
        endTime = TimeUtil.getTodayData2();

        Drawable rightDrawable = getResources().getDrawable(R.drawable.nav_icon_detail_filter);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, rightDrawable, null);

        listView = (ListView) findViewById(R.id.id_lv);
        emptyImg = (ImageView) findViewById(R.id.id_img_empty);
        exportBtn = (ImageButton) findViewById(R.id.btn_export);

        listView.setEmptyView(emptyImg);

        adapter = new RevenuePaymentsAdapter(context);
        listView.setAdapter(adapter);

        View view = LayoutInflater.from(context).inflate(R.layout.footer_load_more, null);
        footer = (LinearLayout) view.findViewById(R.id.id_ll_load_more);
        listView.addFooterView(view);
        timeFragment.setOnCallback(new ManagementDataTimeChooseFragment.Callback() {
            @Override
            public void getTime(String startTime, String endTime) {
                // The difference is divided by 24*60*60, so it is treated as seconds; for example
                // 15,638,400 seconds gives 181 days, which is rejected. On rejection the fragment
                // is reset to the last accepted range and nothing is reloaded.
                long days = TimeUtil.calDateDifferent(startTime, endTime) / (24 * 60 * 60);
                if (days > 180) {
                    Toast.makeText(RevenuePaymentsActivity.this, "时间跨度不能超过180天", Toast.LENGTH_SHORT).show();
                    timeFragment.setStartTime(RevenuePaymentsActivity.this.startTime);
                    timeFragment.setEndTime(RevenuePaymentsActivity.this.endTime);
                    return;
                }
                RevenuePaymentsActivity.this.startTime = startTime;
                RevenuePaymentsActivity.this.endTime = endTime;
                // the export link depends on the filter, so fetch a new one
                fileUrl = "";
                currentPage = 0;
                initData();
            }
        });

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request; onFailure steps it back so the next
                // click retries the same page.
                currentPage++;
                initData();
            }
        });

        exportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExport();
            }
        });
        initPop();
    }

    private void onExport() {
        // The dialog starts at 0% and mHandler later replaces its text with each new percentage.
        dialogUtil.showProgressDialog("0%");
        new Thread(downloadTask).start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_DOWNLOAD_ERROR:
                    dialogUtil.dismissProgressDialog();
                    Exception e = (Exception) msg.obj;
                    Toast.makeText(RevenuePaymentsActivity.this, "下载异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case STATE_DOWNLOAD_END:
                    dialogUtil.dismissProgressDialog();
                    onDownloadFinish();
                    break;
                case STATE_DOWNLOAD_PROGRESS:
                    int progress = msg.arg1;
                    // Guards against percentages above 100 so the dialog never shows them.
                    if (progress <= 100) {
                        dialogUtil.showProgressDialog(progress + "%");
                    }
                    break;
            }
        }
    };

    /**
     * Set to true when the stream ends or fails, which ends the read loop in downloadTask.
     */
    private boolean mCancelToken;
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            mCancelToken = false;
            try {
                // getFileUrl runs here on the worker thread, so a missing link means a synchronous
                // export request before the download starts.
                URL url = new URL(getFileUrl());


                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                if (url.getProtocol().equals("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                }

                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {


                // The file name is the MD5 of the export link, so the same link always maps to the
                // same file, and onDownloadFinish can find it again by recomputing the path.
                String filePath = getExportFilePath();

                File file = new File(filePath);
                if (file.exists()) {
                    file.deleteOnExit();
                }
                file.createNewFile();
                fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int count = 0;
                int prograssheight = 0;
                do {
                    int numRead = is.read(buf);
                    count += numRead;
                    // Percentage of the reported content length; for example, 1024 of 2048 bytes
                    // gives 50. A message is sent only when the value rises, so there is at most
                    // one per percent step.
                    int process = (int) ((((float) count) / length) * 100);
                    // 如果当前下载进度大于上次下载进度
                    if (process > prograssheight) {
                        prograssheight = process;
                        // 将当前下载进度通知给Handler
                        Message message = mHandler.obtainMessage();
                        message.what = STATE_DOWNLOAD_PROGRESS;
                        message.arg1 = process;
                        mHandler.sendMessage(message);
                    }

                    // read returns -1 at end of stream; END is posted and the loop breaks before
                    // any write of that count.
                    if (numRead <= 0) {
                        mHandler.sendEmptyMessage(STATE_DOWNLOAD_END);
                        mCancelToken = true;
                        break;
                    }

                    fos.write(buf, 0, numRead);

                } while (!mCancelToken);
                } finally {
                    // The output stream is closed first; the nested finally still closes the input
                    // stream and disconnects even if closing the file throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                }

            } catch (Exception e) {
                // Any failure, including the exception thrown by getFileUrl for a non-success
                // response, reaches mHandler as STATE_DOWNLOAD_ERROR with the exception in obj,
                // and its localized message is shown.
                mCancelToken = true;

                Message message = mHandler.obtainMessage();
                message.what = STATE_DOWNLOAD_ERROR;
                message.obj = e;
                mHandler.sendMessage(message);
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the cached link if present; otherwise calls the export API synchronously with the
     * current startTime, endTime and numb and caches the returned link. A non-success response
     * throws a fixed-message exception instead of caching anything.
     */
    private String getFileUrl() throws Exception {
        if (TextUtils.isEmpty(fileUrl)) {
            WsRevenueActivonImlp p = (WsRevenueActivonImlp) actionClient.getWsRevenueAction();
            ApiResponse<String> response = p.getWsRevenueApi().export(startTime, endTime, numb);
            if (response.isSuccess()) {
                fileUrl = response.getObj();
            } else {
                throw new Exception("服务器内部错误：500");
            }
        }
        return fileUrl;
    }

    /**
     * Depends on getFileUrl, so after a download it resolves from the cached link without a new
     * request.
     */
    private String getExportFilePath() throws Exception {
        String ver = getFileUrl();
        String md5 = MD5Coder.getMD5Code(ver);
        return FileUtil.getImagesDir() + "/" + md5 + ".xlsx";
    }

    /**
     * Runs on the main thread after STATE_DOWNLOAD_END. It checks that the file exists and that
     * WeChat is installed, then sends the file under a display name built from a fixed prefix plus
     * the current date in yyyyMMdd form. Any exception is shown as a short toast.
     */
    private void onDownloadFinish() {
        try {
            File file = new File(getExportFilePath());
            if (file.exists()) {
                if (!WxApiUtil.isWXAppInstalled(this)) {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                    return;
                }
                String name = "收支明细_" + TimeUtil.formatDateTime(new Date(), "yyyyMMdd") + ".xlsx";
                WxApiUtil.sendFile(name, getExportFilePath());
            } else {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "分享异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The popup is built only once; its OK callback resets paging and the export link the same way
     * the date callback does.
     */
    private void initPop() {
        if (popupWindow == null) {
            popupWindow = new RevenueScreenPopupWindow(RevenuePaymentsActivity.this);
            popupWindow.setType(type);
            popupWindow.setOnOkClickCallback(new RevenueScreenPopupWindow.OnOkClickCallback() {
                @Override
                public void getResult(int paramsFinal) {
                    if (paramsFinal == 0){
                        paramsFinal = 8191;
                    }
                    numb = paramsFinal;
                    // the export link depends on the filter, so fetch a new one
                    fileUrl = "";
                    currentPage = 0;
                    initData();
                }
            });
        }
    }

    private void popClick() {
        popupWindow.showPopupWindow(titleBar);
    }

    /**
     * Requests one page for the current range and filter. On success, page 0 replaces the adapter
     * items and later pages append, and the footer is shown only while more rows remain. Null data
     * leaves the list untouched. On failure a page above 0 is rolled back so that paging stays
     * consistent.
     */
    private void initData() {
        actionClient.getWsRevenueAction().findBalanceList(currentPage, PAGE_SIZE, startTime, endTime, numb, new ActionCallbackListener<BalancePageModel>() {
            @Override
            public void onSuccess(BalancePageModel data) {
                if (data != null) {
                    if (currentPage == 0) {
                        adapter.setItems(data.getModels());
                    } else {
                        adapter.addItems(data.getModels());
                    }
                    if (data.getTotalCount() <= (currentPage + 1) * PAGE_SIZE) {
                        footer.setVisibility(View.GONE);
                    } else {
                        footer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (currentPage > 0) {
                    currentPage--;
                }
                T.showShort(context, msg);
            }
        });

    }
}
