package com.galrilix.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 */
public class PermissionUtil {

	private static final String[] STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private static final String FRAGMENT_TAG = "PermissionUtil";

	private PermissionUtil() {
	}

	/**
	 * 是否已有存储卡读写权限
	 */
	public static boolean hasStoragePermission(Context context) {
		for (String permission : STORAGE) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 申请存储卡读写权限，用户允许后回调 listener.then()。
	 * 只有界面（FragmentActivity）能弹出申请框，其他 context（如服务）不做处理。
	 */
	public static void applyStoragePermission(Context context, PromiseListener listener) {
		if (!(context instanceof FragmentActivity)) {
			return;
		}
		PermissionFragment fragment = new PermissionFragment();
		fragment.listener = listener;
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
				.add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
	}

	/**
	 * 权限获得后的回调
	 */
	public interface PromiseListener {
		void then();
	}

	/**
	 * 无界面的 Fragment，负责发起申请并接收结果
	 */
	public static class PermissionFragment extends Fragment {
		private static final int REQUEST_CODE = 1;

		private PromiseListener listener;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestPermissions(STORAGE, REQUEST_CODE);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if (requestCode != REQUEST_CODE) {
				return;
			}
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
				}
			}
			if (granted) {
				if (listener != null) {
					listener.then();
				}
			} else if (getActivity() != null) {
				T.showShort(getActivity(), "没有存储卡读写权限");
			}
			if (getFragmentManager() != null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
		}
	}
}
