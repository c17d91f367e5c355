/*
 * Thin wrappers over android.util.Log. The single-argument info call logs under the shared tag;
 * the others log under the caller's tag.
 */
package com.galrilix.core.util;

import android.util.Log;

/**
 * 日志输出
 */
public class L {

	private static final String TAG = "fruitstar";

	private L() {
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
