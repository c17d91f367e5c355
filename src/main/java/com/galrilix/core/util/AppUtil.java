/*
 * Reads the installed app's version name from the package manager. It falls back to an empty
 * string when the package lookup fails or no name is set.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

	private AppUtil() {
	}

	/**
	 * 当前安装的版本名（versionName），取不到时返回空串
	 */
	public static String getVersion(Context context) {
		try {
			String version = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
