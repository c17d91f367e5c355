/*
 * "About us" screen. It shows the app version, a call button, and links that open the user
 * agreement and privacy policy in the shared web view. It also offers a way to upload diagnostic
 * logs on request. Tapping the logs text asks for confirmation. On OK, startLog schedules a single
 * upload on a background Timer three seconds later, labelled with the push-bound account id read
 * from shared preferences.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.AppUtil;
import com.galrilix.core.util.CallUtil;
import com.galrilix.core.util.SPUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 联系我们
 */
public class ContactActivity extends YBaseActivity {
	
	private static final String TAG = ContactActivity.class.getSimpleName();
	
	private Button callBtn;
	private TextView versionTv, agreementTv, privacyPolicyTxt, logsTxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		initView();
	}
	
	private void initView() {
		initTitleBar("关于我们");
		callBtn = (Button) findViewById(R.id.id_callus);
		versionTv = (TextView) findViewById(R.id.id_tv_version);
		// The version string gets a "v" prefix; for example, a version of 2.3.1 is shown as
		// "v2.3.1".
		versionTv.setText("v" + AppUtil.getVersion(getApplicationContext()));
		agreementTv = (TextView) findViewById(R.id.id_tv_user_agreement);
		privacyPolicyTxt = (TextView) findViewById(R.id.txt_privacy_policy);
		logsTxt = (TextView) findViewById(R.id.txt_logs);
		
		callBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CallUtil.toCall(ContactActivity.this, "000000000000");
			}
		});
		agreementTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContactActivity.this, CommonWebViewActivity.class);
				intent.putExtra("url", "https://mwater.shop.example/NoticeView/Notice?id=6");
				startActivity(intent);
			}
		});
		privacyPolicyTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContactActivity.this, CommonWebViewActivity.class);
				intent.putExtra("url", "https://mwater.shop.example/Privacy");
				startActivity(intent);
			}
		});

		logsTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUploadLogs();
			}
		});
	}

	// 主动上传日志
	private void onUploadLogs() {
		// Only the positive button starts the upload; the cancel handler is empty.
		new AlertDialog(this)
				.builder()
				.setMsg("是否上传诊断日志？")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				})
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startLog(getApplication().getApplicationContext());
						// The toast appears as soon as the task is scheduled, about three seconds
						// before the upload call runs.
						Toast.makeText(ContactActivity.this, "主动上报今天的日志完成", Toast.LENGTH_SHORT).show();
					}
				})
				.show();
	}

	/**
	 * Reads the bound account id, then hands the upload to a one-shot timer task, so this method
	 * returns immediately.
	 */
	public void startLog(Context context) {
		// If no account id has been stored, the default is an empty string, and the label is built
		// with no id.
		final String userId = (String) SPUtil.get(context, "CLOUD_PUSH_BIND_ACCOUNT", "");
		// Timer(true) runs its thread as a daemon, so the thread does not keep the process alive.
		final Timer timer = new Timer(true);
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				//移动端日志上行
				try {
					TLogService.positiveUploadTlog("用户:" + userId + "主动上传");
				} finally {
					// The timer is cancelled in finally, so its thread stops after the single run
					// even if the upload throws.
					timer.cancel();
				}
			}
		};
		// The delay is in milliseconds, so 3000 means the task runs once after 3 seconds.
		timer.schedule(task, 3000);
	}
}
