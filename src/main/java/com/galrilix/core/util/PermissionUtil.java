/*
 * Checks and requests both external-storage permissions. A request stores the callback in a static
 * field, then starts a UI-less PermissionActivity in a new task. That Activity asks the system
 * and, when the answer arrives, either runs the callback or shows a toast, then finishes.
 */
package com.galrilix.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 */
public class PermissionUtil {

	private static final String[] STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private PermissionUtil() {
	}

	/**
	 * 是否已有存储卡读写权限
	 */
	public static boolean hasStoragePermission(Context context) {
		// Returns true only when both read and write are granted.
		for (String permission : STORAGE) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 申请存储卡读写权限，用户允许后回调 listener.then()，拒绝则提示。
	 * 任何 context（Application、服务）都可调用：由 PermissionActivity 在新任务中弹出申请框。
	 */
	public static void applyStoragePermission(Context context, PromiseListener listener) {
		// The listener must be stored before the Activity starts because the Activity reads it
		// when the result arrives. A second request made before the first is answered replaces it.
		PermissionActivity.listener = listener;
		Intent intent = new Intent(context, PermissionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 权限获得后的回调
	 */
	public interface PromiseListener {
		void then();
	}

	/**
	 * 无界面的 Activity，负责发起申请并接收结果，结束后关闭
	 */
	public static class PermissionActivity extends Activity {
		private static final int REQUEST_CODE = 1;

		private static PromiseListener listener;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ActivityCompat.requestPermissions(this, STORAGE, REQUEST_CODE);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if (requestCode != REQUEST_CODE) {
				return;
			}
			// An empty result array, which the system sends when the request is interrupted,
			// counts as denied.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
				}
			}
			PromiseListener promise = listener;
			// The field is cleared before the callback runs, so each stored listener fires at most
			// once.
			listener = null;
			if (!granted) {
				T.showShort(getApplicationContext(), "没有存储卡读写权限");
			} else if (promise != null) {
				promise.then();
			}
			finish();
		}
	}
}
