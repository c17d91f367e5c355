/*
 * Collects string checks and conversions used across the app. isNewVersion gets the installed
 * version from AppUtil, and QrCodeUtil uses isEmpty.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * The whole string must be a 1 followed by ten digits, such as 13812345678. Spaces or a +86
	 * prefix fail the check.
	 */
	private static final Pattern MOBILE_PH = Pattern.compile("^1\\d{10}$");

	private StringUtil() {
	}

	/**
	 * 为 null、空串或只含空白字符时返回 true
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 是否为11位手机号码
	 */
	public static boolean isMobilePh(String mobilePh) {
		return mobilePh != null && MOBILE_PH.matcher(mobilePh).matches();
	}

	/**
	 * 隐藏手机号中间四位，如 138****5678；不是11位时原样返回
	 */
	public static String hideMobilePh(String mobilePh) {
		if (mobilePh == null || mobilePh.length() != 11) {
			return mobilePh;
		}
		// The first three and the last four characters (from index 7) are kept.
		return mobilePh.substring(0, 3) + "****" + mobilePh.substring(7);
	}

	/**
	 * 字符串的 MD5（32位小写十六进制）
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// UTF-8 bytes give the same hash on every device. Each byte is masked to 0–255 and
			// printed as two hex digits. A null string throws.
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 服务器版本 version 是否比当前安装的版本新（按“.”分段逐段比较数字）
	 */
	public static boolean isNewVersion(Context context, String version) {
		if (isEmpty(version)) {
			return false;
		}
		String current = AppUtil.getVersion(context);
		// If the installed version can't be read, any non-empty server version counts as newer.
		if (isEmpty(current)) {
			return true;
		}
		String[] news = version.trim().split("\\.");
		String[] olds = current.trim().split("\\.");
		// The shorter version is padded with 0 and each segment is compared as an integer. 1.10 vs
		// 1.9 is newer because 10 > 9, while 1.2 vs 1.2.0 compares equal and gives false.
		int len = Math.max(news.length, olds.length);
		for (int i = 0; i < len; i++) {
			int n = i < news.length ? toInt(news[i]) : 0;
			int o = i < olds.length ? toInt(olds[i]) : 0;
			if (n != o) {
				return n > o;
			}
		}
		return false;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			// A segment that is not a number, such as 2a, counts as 0.
			return 0;
		}
	}

	/**
	 * Uri 对应的本地文件路径：file:// 直接取路径，content:// 从媒体库查询
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			// Looks up the DATA column in the media store and returns the first row's path. The
			// cursor is closed in finally, even on that early return.
			Cursor cursor = context.getContentResolver().query(uri,
					new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
					}
				} finally {
					cursor.close();
				}
			}
			return null;
		}
		// Any other scheme, including file, returns the Uri's path part.
		return uri.getPath();
	}
}
