/*
 * Shows toasts, short or long, with either text or a string resource. Each call makes and shows a
 * new Toast.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class T {

	private T() {
	}

	/**
	 * 短时间显示
	 */
	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短时间显示字符串资源
	 */
	public static void showShort(Context context, int resId) {
		// resId must be a string resource id.
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间显示
	 */
	public static void showLong(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
