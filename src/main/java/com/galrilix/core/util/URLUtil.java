/*
 * Splits URL strings by hand to pull out a path segment or the query parameters; getRequestMap
 * takes the segment after the first ? from TruncateUrlPage and breaks it into pairs.
 */
package com.galrilix.core.util;

import java.util.HashMap;

public class URLUtil {
	public URLUtil() {

	}

	/**
	 * 
	 * @param stringUrl
	 *            itemCode格式为：http://....(.htm)
	 */
	public static String getNotifyWord(String stringUrl) {
		String[] wordUrl = stringUrl.split(".//");
		String[] noWord = wordUrl[1].split("[?]");
		return noWord[0];
	}

	/**
	 * 获取URL中的参数并返回
	 * 
	 * @param url 带参数的网址，如：http://203.0.113.1?
	 */
	public static HashMap<String, String> getRequestMap(String url) {
		HashMap<String, String> map = new HashMap<String, String>();
		String str = TruncateUrlPage(url);
		if (str == null) {
			return map;
		}
		String[] argument = str.split("[&]");
		String[] temp;
		for (String string : argument) {
			// a=1 maps a to 1, a bare b maps to an empty string, c=2=3 keeps only 2, and a
			// repeated key keeps its last value.
			temp = string.split("[=]");
			if (temp.length > 1)
				map.put(temp[0], temp[1]);
			else if (!"".equals(temp[0]))
				map.put(temp[0], "");
		}
		return map;
	}

	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		String[] arrSplit = null;
		// Lowercasing the whole URL means keys and values both come back lowercase.
		strURL = strURL.trim().toLowerCase();

		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}
}
