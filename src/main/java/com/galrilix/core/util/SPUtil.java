/*
 * Stores and reads typed values in one private preferences file. put picks the setter from the
 * value's runtime type, and get picks the getter from the default value's type, so a key must be
 * written and read with the same type.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按默认值的类型读取
 */
public class SPUtil {

	/**
	 * 保存在手机里面的文件名
	 */
	private static final String FILE_NAME = "share_data";

	private SPUtil() {
	}

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存数据，按值的类型存储；值为 null 时删除该 key
	 */
	public static void put(Context context, String key, Object object) {
		// apply updates memory at once and saves to disk in the background.
		SharedPreferences.Editor editor = sp(context).edit();
		if (object == null) {
			editor.remove(key);
		} else if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type, such as a Double, is saved as its string form, so it must be read
			// back with a String default.
			editor.putString(key, String.valueOf(object));
		}
		editor.apply();
	}

	/**
	 * 读取数据，返回与默认值同类型的值
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null default, or a default of another type such as Double, returns null without
		// reading anything.
		return null;
	}

	/**
	 * 是否已保存该 key
	 */
	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}
}
