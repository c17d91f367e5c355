/*
 * Shows one day's offline order totals and rows, and can export that day's data as an xlsx file
 * shared through WeChat. mDate holds the day shown. The prev, next and date-picker controls change
 * it, and each change goes through refresh, which clears the cached file URL, reloads the data and
 * updates the date button. Export starts a background thread that resolves the file URL, downloads
 * to local storage and posts progress, end or error messages to mHandler. On the main thread,
 * mHandler updates the dialog, re-enables the button and on success calls onDownloadFinish. A
 * scroll listener shows a pinned copy of the header once the original has scrolled past.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.galrilix.api.ApiResponse;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.impl.StatisticsActionImpl;
import com.galrilix.core.util.FileUtil;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.model.StaOffOrderPageModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.OfflineOrderAdapter;
import com.hg.fruitstar.ws.util.WxApiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class OfflineOrderListActivity extends YBaseActivity implements View.OnClickListener {

    NestedScrollView mScrollView;
    Button prevBtn, dateBtn, nextBtn, exportBtn;
    LinearLayout headerLl, pinnedHeaderLl;
    TextView totalMoneyTxt, totalCountTxt, totalPackageCountTxt, offWsCodeTxt,
            offWsNameTxt;
    ListView mListView;

    OfflineOrderAdapter mAdapter;

    /**
     * Created on the first tap of the date button and reused for later taps.
     */
    DateSelectorPopupWindow mDatePicker;

    /**
     * Day on display; every request and the button title format it, the requests as yyyy-MM-dd.
     */
    Date mDate;

    private static final int STATE_DOWNLOAD_ERROR = 0;
    private static final int STATE_DOWNLOAD_PROGRESS = 1;
    private static final int STATE_DOWNLOAD_END = 2;
    /**
     * The download loop sets this to false at the start of each run and exits once it is true; the
     * end and error paths set it to true.
     */
    private boolean mCancelToken;
    /**
     * Cached export URL for mDate; empty means getFileUrl must ask the server, and refresh empties
     * it on every day change.
     */
    private String fileUrl = "";
    /**
     * Local path and day of the file that the running export writes. onDownloadFinish reads them.
     */
    private String mExportFilePath;
    private Date mExportDate;
    //下载状态的弹框显示
    private Handler mHandler = new Handler() {
        // The handler is built with the no-argument constructor while the activity is constructed
        // on the main thread, so these cases run on the main looper and may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_DOWNLOAD_ERROR:
                    dialogUtil.dismissProgressDialog();
                    exportBtn.setEnabled(true);
                    // The download thread puts the caught exception in obj; its message goes into
                    // the toast.
                    Exception e = (Exception) msg.obj;
                    Toast.makeText(OfflineOrderListActivity.this, "下载异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case STATE_DOWNLOAD_PROGRESS:
                    int indicator = msg.arg1;
                    // Values above 100 are dropped; an accepted value shows as text such as "42%".
                    if (indicator <= 100)
                        dialogUtil.showProgressDialog(indicator + "%");
                    break;
                case STATE_DOWNLOAD_END:
                    dialogUtil.dismissProgressDialog();
                    exportBtn.setEnabled(true);
                    // The button is re-enabled before sharing, so a failure while sharing still
                    // leaves export usable.
                    onDownloadFinish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order_list);

        initBundle(getIntent().getExtras());
        initView();
        initListener();
        initData();
    }

    private void initBundle(Bundle bundle) {
        // The bundle is not read; the screen always opens on the current date.
        mDate = TimeUtil.getNowDate();
    }

    private void initView() {
        initTitleBar("供应商交易明细");
        mScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mScrollView.setSmoothScrollingEnabled(true);
        prevBtn = (Button) findViewById(R.id.btn_prev);
        dateBtn = (Button) findViewById(R.id.btn_date);
        nextBtn = (Button) findViewById(R.id.btn_next);
        totalMoneyTxt = (TextView) findViewById(R.id.txt_totalMoney);
        totalCountTxt = (TextView) findViewById(R.id.txt_totalCount);
        totalPackageCountTxt = (TextView) findViewById(R.id.txt_totalPackageCount);
        exportBtn = (Button) findViewById(R.id.btn_export);
        offWsCodeTxt = (TextView) findViewById(R.id.txt_offWsCode);
        offWsNameTxt = (TextView) findViewById(R.id.txt_offWsName);

        headerLl = (LinearLayout) findViewById(R.id.ll_header);
        pinnedHeaderLl = (LinearLayout) findViewById(R.id.ll_pinned_header);

        mListView = (ListView) findViewById(R.id.listView);
        // The empty view is added to the list's parent and registered with the list, so it shows
        // whenever the adapter has no items.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_listview, null);
        ((ViewGroup) mListView.getParent()).addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setEmptyView(emptyView);
        mAdapter = new OfflineOrderAdapter(context);
        mListView.setAdapter(mAdapter);

        // Sets the first enabled state of the next button and the date title before any data
        // arrives.
        toggleView();
    }

    private void initListener() {
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        dateBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The pinned header becomes visible once the scroll offset passes the header's
                // position; for example, with a header top of 40 and a parent top of 200, it shows
                // when scrollY exceeds 240.
                if (mScrollView.getScrollY() > getHeaderScrollY()) {
                    pinnedHeaderLl.setVisibility(View.VISIBLE);
                } else {
                    pinnedHeaderLl.setVisibility(View.GONE);
                }
            }

            private int getHeaderScrollY() {
                // Adds the parent's top to the header's own top because getTop is measured against
                // the direct parent.
                return headerLl.getTop() + ((View) headerLl.getParent()).getTop();
            }
        });
    }

    private void initData() {
        dialogUtil.showProgressDialog();
        //获取线下营收统计信息
        actionClient.getStatisticsAction().getOfflineOrderByDate(TimeUtil.formatDateTime(mDate, "yyyy-MM-dd"), new ActionCallbackListener<StaOffOrderPageModel>() {
            @Override
            public void onSuccess(StaOffOrderPageModel data) {
                // A null response leaves the earlier totals and rows on screen; the dialog is
                // dismissed either way.
                if (data != null) {
                    totalMoneyTxt.setText(NumberUtil.formatMoney(data.getTotalMoney()));
                    totalCountTxt.setText(NumberUtil.formatMoney(data.getTotalCount()));
                    totalPackageCountTxt.setText(String.valueOf(data.getTotalPackageCount()));
                    offWsCodeTxt.setText(data.getOffWsCode());
                    offWsNameTxt.setText(data.getOffWsName());
                    mAdapter.setItems(data.getLists());
                }
                dialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toggleView() {
        // When mDate is today or later, moving forward is blocked.
        if (TimeUtil.compareDate(TimeUtil.formatDateTime(mDate, "yyyy-MM-dd"), getToday()) <= 0) {
            // The picker rejects only results below zero, while this also blocks a result of zero,
            // so the user can reach today but never step past it with next.
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
        // The button text uses the year-month-day form with Chinese unit characters, while
        // requests use yyyy-MM-dd.
        dateBtn.setText(TimeUtil.formatDateTime(mDate, "yyyy年MM月dd日"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prev:
                // No earliest day is enforced; prev can always step back one more day.
                mDate = TimeUtil.getLastDay(mDate);
                refresh();
                break;
            case R.id.btn_date:
                showDatePicker();
                break;
            case R.id.btn_next:
                // Reachable only while toggleView has left the next button enabled.
                mDate = TimeUtil.getNextDay(mDate);
                refresh();
                break;
            case R.id.btn_export:
                onExport();
                break;
        }
    }

    /**
     * The download runs on a new thread because getFileUrl and the stream reads block. The export
     * button stays disabled until that thread ends.
     */
    private void onExport() {
        //下载文件到本地
        exportBtn.setEnabled(false);
        // Remembering the day here keeps the shared file name tied to the exported day even if
        // mDate changes while the download runs.
        mExportDate = mDate;
        // Every export starts a new Thread on the same Runnable; the disabled button keeps a
        // second run from starting while one is in progress.
        new Thread(downloadTask).start();
    }

    private String getToday() {
        // Today as yyyy-MM-dd, the same string form that compareDate receives for mDate.
        return TimeUtil.formatDateTime(TimeUtil.getNowDate(), "yyyy-MM-dd");
    }

    private void showDatePicker() {
        if (mDatePicker == null) {
            // The picker's initial date is mDate at the time it is created; prev and next do not
            // call setDate, so the picker is reset to mDate only after a rejected choice.
            mDatePicker = new DateSelectorPopupWindow(context,
                    getWindow().getDecorView().findViewById(android.R.id.content),
                    TimeUtil.formatDateTime(mDate, "yyyy-MM-dd"));
            mDatePicker.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {
                @Override
                public void getDate(int year, int month, int day) {
                    Calendar c = Calendar.getInstance();
                    // Calendar months count from zero, so a picker month of 3 becomes
                    // Calendar.MARCH (2); the time of day stays at the current time.
                    c.set(year, month - 1, day);
                    if (TimeUtil.compareDate(TimeUtil.formatDateTime(c.getTime(), "yyyy-MM-dd"), getToday()) < 0) {
                        Toast.makeText(OfflineOrderListActivity.this, "不能大于当前时间", Toast.LENGTH_SHORT).show();
                        // After a rejected choice the picker goes back to the day still on
                        // display.
                        mDatePicker.setDate(TimeUtil.formatDateTime(mDate, "yyyy-MM-dd"));
                        return;
                    } else {
                        mDate = c.getTime();
                        refresh();
                    }
                }
            });
        }
        mDatePicker.showPopupWindow();
    }

    private void refresh() {
        //日期已变，导出文件地址需重新获取
        fileUrl = "";
        initData();
        toggleView();
    }

    private String getFileUrl() throws Exception {
        // The URL is requested at most once per day. The API call blocks, and in this file it is
        // reached only from the download thread, through the task and through getExportFilePath,
        // which gets the cached value.
        if (TextUtils.isEmpty(fileUrl)) {
            // The cast is needed to reach getStatisticsApi, which the action interface does not
            // expose.
            StatisticsActionImpl impl = (StatisticsActionImpl) actionClient.getStatisticsAction();
            ApiResponse<String> response = impl.getStatisticsApi()
                    .getOfflineOrderFile(TimeUtil.formatDateTime(mDate, "yyyy-MM-dd"));
            if (response.isSuccess()) {
                fileUrl = response.getObj();
            } else {
                // Any unsuccessful response becomes this exception, which the download task posts
                // as STATE_DOWNLOAD_ERROR.
                throw new Exception("服务器内部错误：500");
            }
        }
        return fileUrl;
    }

    /**
     * 获取导出文件的存储路径
     */
    private String getExportFilePath() throws Exception {
        // Naming the file by the MD5 of its URL maps the same URL to the same local path.
        return FileUtil.getImagesDir() + "/" + MD5Coder.getMD5Code(getFileUrl()) + ".xlsx";
    }

    //文件下载任务
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag first lets the loop run after an earlier download left it true.
            mCancelToken = false;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(getFileUrl());
                conn = (HttpURLConnection) url.openConnection();
                if (url.getProtocol().equals("https"))
                    conn = (HttpsURLConnection) url.openConnection();
                conn.connect();
                //获取文件长度
                int contentLength = conn.getContentLength();
                is = conn.getInputStream();
                //建立导出文件
                String filePath = getExportFilePath();
                // Saved for onDownloadFinish, which runs later on the main thread and has no other
                // way to reach this path.
                mExportFilePath = filePath;
                File file = new File(filePath);
                if (file.exists())
                    file.deleteOnExit();
                file.createNewFile();
                // Opening a FileOutputStream truncates any earlier content at this path, so a
                // repeated export of the same URL overwrites the old file.
                fos = new FileOutputStream(file);
                byte[] bytes = new byte[1 * 1024];
                int sock;
                int total = 0;
                int lastIndicator = 0;
                while (true) {
                    // read blocks until data arrives and returns -1 at end of stream.
                    sock = is.read(bytes);
                    total += sock;
                    // Progress is the bytes read as a share of the reported length; for example,
                    // 5120 of 10240 gives 50. A message is sent only when the value rises, so the
                    // main thread gets at most one per percent.
                    int indicator = (int) (((float) total / contentLength) * 100);
                    if (indicator > lastIndicator) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = STATE_DOWNLOAD_PROGRESS;
                        msg.arg1 = indicator;
                        mHandler.sendMessage(msg);
                        lastIndicator = indicator;
                    }
                    // Any read result of zero or less counts as the end: the END message is posted
                    // and the loop stops.
                    if (sock > 0) {
                        fos.write(bytes, 0, sock);
                    } else {
                        mHandler.sendEmptyMessage(STATE_DOWNLOAD_END);
                        mCancelToken = true;
                        break;
                    }
                    if (mCancelToken)
                        break;
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                // The error goes to the handler, which dismisses the dialog and re-enables the
                // export button.
                mCancelToken = true;
                Message message = mHandler.obtainMessage();
                message.what = STATE_DOWNLOAD_ERROR;
                message.obj = e;
                mHandler.sendMessage(message);
                e.printStackTrace();
            } finally {
                FileUtil.closeQuietly(fos);
                FileUtil.closeQuietly(is);
                // The connection is released whether the download ended or failed.
                if (conn != null)
                    conn.disconnect();
            }
        }
    };

    /**
     * 文件下载完后的操作
     */
    private void onDownloadFinish() {
        try {
            File file = new File(mExportFilePath);
            // Looks again for the file because onDownloadFinish runs later than the write, on the
            // main thread.
            if (!file.exists()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
                return;
            }
            // Sharing needs the WeChat app, so without it the file stays on disk and only a toast
            // is shown.
            if (!WxApiUtil.isWXAppInstalled(this)) {
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
                return;
            }
            // The name the recipient sees uses the yyyyMMdd form of the exported day, not the MD5
            // name on disk.
            String filename = "线下营收_" + TimeUtil.formatDateTime(mExportDate, "yyyyMMdd") + ".xlsx";
            WxApiUtil.sendFile(filename, mExportFilePath);
        } catch (Exception e) {
            // Errors from sharing are reported with the same toast text as download errors.
            Toast.makeText(this, "下载异常：" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
