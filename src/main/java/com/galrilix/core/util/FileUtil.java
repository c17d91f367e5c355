/*
 * Builds paths for the app's folders under the external storage root. Every folder getter goes
 * through dir, which creates the folder if it is missing, so a returned directory can be written
 * to at once. The apk folder offers a .tmp path and a final .apk path for the same name, and
 * renameTo can move a file from one to the other.
 */
package com.galrilix.core.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 本地文件目录：都在外部存储的应用目录下，取目录时不存在则创建
 */
public class FileUtil {

	private static final String BASE_DIR = "fruitstar";

	private FileUtil() {
	}

	private static String dir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 应用根目录
	 */
	public static String getBase() {
		return dir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BASE_DIR);
	}

	/**
	 * 图片及导出文件目录
	 */
	public static String getImagesDir() {
		return dir(getBase() + File.separator + "images");
	}

	/**
	 * 拍照目录
	 */
	public static String getScreenDir() {
		return dir(getBase() + File.separator + "screen");
	}

	private static String getApkDir() {
		return dir(getBase() + File.separator + "apk");
	}

	/**
	 * 下载完成的安装包路径
	 */
	public static String getApkFilePath(String name) {
		// The name is given without an extension; for example, "v2" gives
		// .../fruitstar/apk/v2.apk.
		return getApkDir() + File.separator + name + ".apk";
	}

	/**
	 * 下载中的安装包临时路径
	 */
	public static String getApkFileTempPath(String name) {
		return getApkDir() + File.separator + name + ".tmp";
	}

	/**
	 * 重命名文件，目标已存在时先删除
	 */
	public static boolean renameTo(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		if (!oldFile.exists()) {
			return false;
		}
		// The target is deleted first because File.renameTo can fail when the destination already
		// exists. If the source is missing, nothing is touched and false is returned.
		if (newFile.exists()) {
			newFile.delete();
		}
		return oldFile.renameTo(newFile);
	}

	/**
	 * 关闭流，为 null 或关闭出错时忽略
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
