/*
 * Writes a bitmap to a PNG file and reads a whole file into a byte array. Failure returns false or
 * null, and the stream is closed on every path.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存储卡文件读写
 */
public class SDCardUtil {

	private SDCardUtil() {
	}

	/**
	 * 把图片保存为 PNG 文件，成功返回 true
	 */
	public static boolean saveBitmapToSD(Bitmap bitmap, String filePath, Context context) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(filePath);
		File parent = file.getParentFile();
		// Missing parent folders are created so the file can be opened.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 is ignored. The return value is compress's
			// own success flag.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 读取文件的全部字节，读取失败时返回 null
	 */
	public static byte[] loadFileFromSDCard(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			// The file is copied in 8 KB chunks into a growing buffer, so the whole file ends up
			// in memory.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
