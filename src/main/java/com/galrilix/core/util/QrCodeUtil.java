/*
 * Renders text as a QR code bitmap with ZXing. The writer produces a module matrix, which is
 * copied into an ARGB pixel array: black for set modules, white otherwise.
 */
package com.galrilix.core.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码
 */
public class QrCodeUtil {

	private QrCodeUtil() {
	}

	/**
	 * 生成二维码图片，内容为空或生成失败时返回 null
	 */
	public static Bitmap encodeAsBitmap(String content, int width, int height) {
		if (StringUtil.isEmpty(content)) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<>();
		// UTF-8 lets non-ASCII content encode correctly. MARGIN 1 keeps a one-module quiet zone
		// instead of ZXing's wider default.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
		// The matrix's own size is used because the writer can return more than the requested
		// size.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Pixels are stored row by row, so pixel (x, y) sits at index y * w + x.
				pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
