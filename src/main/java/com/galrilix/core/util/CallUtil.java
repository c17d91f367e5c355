/*
 * Opens the system dialer with the number filled in. ACTION_DIAL only shows the number and leaves
 * placing the call to the user.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallUtil {

	private CallUtil() {
	}

	/**
	 * 打开拨号界面并填入号码
	 */
	public static void toCall(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
