/*
 * Loads a local image downscaled by a power-of-two sample size. A bounds-only decode reads the
 * size first, then the real decode skips pixels.
 */
package com.galrilix.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtil {

	/**
	 * 读取图片时长边的最大像素
	 */
	private static final int MAX_SIZE = 1000;

	private ImageUtil() {
	}

	/**
	 * 按比例缩小读取本地图片，长边不超过 1000 像素
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("无法读取图片：" + path);
		}
		int sampleSize = 1;
		// The sample size doubles until the longer side fits. For 3000×2000 the longer side goes
		// 3000, 1500, then 750 ≤ 1000, so sampleSize is 4 and the result is about 750×500.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
