/*
 * Formats money amounts and cleans up numeric text typed into fields.
 */
package com.galrilix.core.util;

import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额、数字格式化
 */
public class NumberUtil {

	private NumberUtil() {
	}

	/**
	 * 保留两位小数（四舍五入），不带千位分隔符，如 12.50
	 */
	public static String formatMoney(double money) {
		// Locale.US symbols keep a dot separator even where the device locale uses a comma.
		// HALF_UP turns 0.125 into 0.13, and 3 becomes 3.00.
		DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(money);
	}

	/**
	 * 金额输入框：最多两位小数，以“.”开头时补“0”，去掉多余的前导“0”
	 */
	public static void formatMoney(CharSequence s, EditText editText) {
		String text = s.toString();
		String result = text;
		int dot = result.indexOf('.');
		// Text is cut to two digits after the dot, so 12.345 becomes 12.34. Then .5 becomes 0.5
		// and 05 becomes 5, while 0.5 and a lone 0 stay as they are.
		if (dot >= 0 && result.length() - dot - 1 > 2) {
			result = result.substring(0, dot + 3);
		}
		if (result.startsWith(".")) {
			result = "0" + result;
		}
		if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
			result = result.substring(1);
		}
		// setText fires the field's text watchers again. Writing only when the text changed ends
		// that loop once the text is already clean.
		if (!result.equals(text)) {
			editText.setText(result);
			editText.setSelection(result.length());
		}
	}

	/**
	 * 单价 × 数量，按 formatMoney 保留两位小数；任一项不是数字时返回空串
	 */
	public static String formatTotal(String unitPrice, String amount) {
		try {
			return formatMoney(Double.valueOf(unitPrice) * Double.valueOf(amount));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * 解析数字，为空或不是数字时返回 0
	 */
	public static Double parse(String number) {
		try {
			// Surrounding spaces are allowed, and null input also gives 0.
			return Double.valueOf(number.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return 0d;
		}
	}

	/**
	 * 是否可解析为数字：whole 为 true 时按整数（Integer），否则按小数（Float）
	 */
	public static boolean isNumber(String text, boolean whole) {
		try {
			if (whole) {
				Integer.valueOf(text);
			} else {
				Float.valueOf(text);
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
