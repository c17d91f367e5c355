/*
 * Static helpers that parse, format and compare dates and times given as strings, Date and
 * Calendar values. Parsing goes through SimpleDateFormat: either the two per-thread formatters in
 * YYYYMMDDHHMMSS and YYYYMMDD, or a new formatter built on each call. parseCalendar instead uses
 * its own regular expression, and the day-shift methods build on it. isToday combines toDate with
 * YYYYMMDD. Several parse methods catch failures and return null or a default value instead of
 * throwing.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

	/**
	 * Each thread gets its own formatter on its first get(), since a SimpleDateFormat keeps
	 * internal parse state and must not be shared between threads; the default locale is read at
	 * that first get().
	 */
	public static final ThreadLocal<SimpleDateFormat> YYYYMMDDHHMMSS = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		}
	};

	/**
	 * Date-only counterpart, used by isToday and calDateDifferent, with the same per-thread rule.
	 */
	public static final ThreadLocal<SimpleDateFormat> YYYYMMDD = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		}
	};

	private static String dateFormat1 = "yyyy年MM月dd日";
	private static String dateFormat2 = "yyyy-MM-dd";
	private static String dateFormat3 = "yyyy/MM/dd HH:mm:ss";

	public static Date toDate(String strDate) {
		return toDate(strDate, YYYYMMDDHHMMSS.get());
	}

	public static Date toDate(String strDate, String fmt) {
		// Builds a new formatter on every call, so it costs more than the ThreadLocal overload but
		// accepts any pattern.
		return toDate(strDate, new SimpleDateFormat(fmt, Locale.getDefault()));
	}

	/**
	 * Any failure, whether a non-matching or a null str, returns null, so callers cannot tell
	 * these cases apart; only the start of str must match, as parse(String) ignores trailing
	 * characters.
	 */
	public static Date toDate(String str, SimpleDateFormat sdf) {
		try {
			return sdf.parse(str);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Goes through parseCalendar, so strDate must contain a full yyyy-MM-dd HH:mm:ss timestamp;
	 * Calendar.add rolls over months and years, so the first of a month yields the last day of the
	 * previous month.
	 */
	public static Date getLastDay(String strDate) {
		Calendar c = parseCalendar(strDate);
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTime();
	}

	public static Date getLastDay(Date date) {
		Calendar c = parseCalendar(date);
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTime();
	}

	public static Date getNextDay(String strDate) {
		Calendar c = parseCalendar(strDate);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	public static Date getNextDay(Date date) {
		Calendar c = parseCalendar(date);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	public static String formatDateTime(Date date, String fmt) {
		return new SimpleDateFormat(fmt, Locale.getDefault()).format(date);
	}

	/**
	 * Only the date part is compared: both values are reduced to yyyy-MM-dd in the default time
	 * zone, so any time on the current day matches; an unparseable string gives false.
	 */
	public static boolean isToday(String strDate) {
		Date date = toDate(strDate);
		Date now = new Date();
		if (date != null) {
			String today = YYYYMMDD.get().format(now);
			String time = YYYYMMDD.get().format(date);
			if (today.equals(time)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null for null or empty input and when no full timestamp is found; find() lets the
	 * timestamp sit anywhere inside longer text.
	 */
	public static Calendar parseCalendar(String strDate) {
		if (TextUtils.isEmpty(strDate))
			return null;
		Matcher matcher = UniversalDatePattern.matcher(strDate);
		Calendar c = Calendar.getInstance();
		if (matcher.find() == false)
			return null;
		// Group numbers of the six fields in UniversalDatePattern; a char widens to the int that
		// Matcher.group expects.
		char posYY = 1, posMM = 2, posDD = 3, posH24 = 4, posM60 = 5, posS60 = 6;
		int year = matcher.group(posYY) == null ? 0 : toInt(matcher.group(posYY).toString());
		// Calendar months start at 0, so a month group of 03 becomes 2.
		int month = matcher.group(posMM) == null ? 0 : toInt(matcher.group(posMM).toString()) - 1;
		int dayinmonth = matcher.group(posDD) == null ? 0 : toInt(matcher.group(posDD).toString());
		int hour = matcher.group(posH24) == null ? 0 : toInt(matcher.group(posH24).toString());
		int inute = matcher.group(posM60) == null ? 0 : toInt(matcher.group(posM60).toString());
		int second = matcher.group(posS60) == null ? 0 : toInt(matcher.group(posS60).toString());
		// set leaves the millisecond field at the value Calendar.getInstance() read from the
		// clock; the lenient Calendar rolls out-of-range values over, so month group 13 becomes
		// January of the next year.
		c.set(year, month, dayinmonth, hour, inute, second);

		return c;
	}

	public static Calendar parseCalendar(Date date) {
		if (date == null)
			return null;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}

	/**
	 * 获得某年的某月共有多少天
	 * @param y 指定要查询的年
	 * @param m 指定要查询的月
	 */
	public static int getDay(int y, int m) {
		// Gregorian leap rule: 2000 is a leap year, while 1900 is not because it divides by 100
		// but not by 400.
		boolean isly = (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)) ? true : false;
		switch (m) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			return isly ? 29 : 28;
		// Any other value falls through to here and gives 30, including months outside 1 to 12.
		default:
			return 30;
		}
	}

	/**
	 * Converts through toString, so an Integer or a numeric String both work; null, and anything
	 * Integer.parseInt rejects such as 3.5, give 0.
	 */
	public static int toInt(Object value) {
		return value == null ? 0 : toInt(value.toString(), 0);
	}

	public static int toInt(String str, int def) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			Log.d("fruitnebula", e.getMessage());
			return def;
		}
	}

	/**
	 * Requires four, two and two digits joined by hyphens, then at least one whitespace character,
	 * then two-digit hours, minutes and seconds joined by colons.
	 */
	private static final Pattern UniversalDatePattern = Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})[\\s]+([0-9]{2}):([0-9]{2}):([0-9]{2})");

	/**
	 * 获取当前时间所在年月日时分秒
	 * 
	 * @return 当前时间所在年月日时分秒
	 */
	public static String getCurrentTime(Context c) {

		// Android's DateUtils follows the device locale and its 12/24-hour setting, so the output
		// has no fixed layout and should not be parsed back.
		return DateUtils.formatDateTime(c, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
	}

	/**
	 * 返回当前时间是否在设置时间段内
	 *
	 * @param now 当前时间
	 * @param date2 开始时间，格式 HH:mm:ss
	 * @param date3 结束时间，格式 HH:mm:ss
	 */
	public static boolean isInDate(Date now, String date2, String date3) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = simpleDateFormat.format(now).toString(); // 当期日期
		// Fixed offsets into the yyyy-MM-dd HH:mm:ss string: characters 11 to 13 hold the hour, 14
		// to 16 the minute and 17 to 19 the second.
		int now_hour = Integer.parseInt(date.substring(11, 13));
		int now_minute = Integer.parseInt(date.substring(14, 16));
		int now_second = Integer.parseInt(date.substring(17, 19));

		// date2 and date3 must be zero-padded HH:mm:ss, since the digits are read at fixed
		// positions; shorter or non-numeric text throws.
		int date2_hour = Integer.parseInt(date2.substring(0, 2));
		int date2_minute = Integer.parseInt(date2.substring(3, 5));
		int date2_second = Integer.parseInt(date2.substring(6, 8));

		int date3_hour = Integer.parseInt(date3.substring(0, 2));
		int date3_minute = Integer.parseInt(date3.substring(3, 5));
		int date3_second = Integer.parseInt(date3.substring(6, 8));
		// 日期对比：时对比，分对比，秒对比
		if (now_hour >= date2_hour && now_hour <= date3_hour) {
			// Strictly inside both boundary hours, so minutes and seconds need no check.
			if (now_hour > date2_hour && now_hour < date3_hour) {
				return true;
			}
			// In the start hour but before the end hour, only the start bound applies, inclusive:
			// now 09:30:00 with start 09:30:00 counts as inside.
			if (now_hour == date2_hour && now_hour < date3_hour) {
				if (now_minute > date2_minute) {
					return true;
				} else if (now_minute == date2_minute) {
					if (now_second >= date2_second) {
						return true;
					}
				}
			}
			// In the end hour, which may also be the start hour: the start bound is checked first,
			// then the end bound, both inclusive.
			if (now_hour >= date2_hour && now_hour == date3_hour) {
				if (now_hour == date2_hour && (now_minute < date2_minute || (now_minute == date2_minute && now_second < date2_second))) {
					return false;
				}
				if (now_minute < date3_minute) {
					return true;
				} else if (now_minute == date3_minute) {
					if (now_second <= date3_second) {
						return true;
					}
				}
			}
		} else {
			// Outside that hour range the window may wrap past midnight, so both bounds are
			// rebuilt as full timestamps on the date of now.
			String now_date = date.substring(0, 10);
			try {
				Calendar calendar = Calendar.getInstance();
				Date d1 = simpleDateFormat.parse(now_date + " " + date2);
				Date d2 = simpleDateFormat.parse(now_date + " " + date3);
				// A start before the end means a window within one day, and now already lies
				// outside its hours.
				if (d1.getTime() < d2.getTime()) {
					return false;
				}

				// For a wrapping window of 22:00:00 to 06:00:00: now at 03:00 belongs to the
				// window that began yesterday, so the start moves back a day; now at 23:00 moves
				// the end to tomorrow; now at 12:00 then fails the range check.
				if (now_hour <= date3_hour) {
					calendar.setTime(d1);
					calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
					d1 = calendar.getTime();
				} else {
					calendar.setTime(d2);
					calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
					d2 = calendar.getTime();
				}
				if (now.getTime() >= d1.getTime() && now.getTime() <= d2.getTime()) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 获得当前日期
	 * 年月日
	 */
	public static String getTodayData() {
		// dateFormat1 puts literal characters after the year, month and day fields.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat1);
		return sdf.format(new Date());
	}

	/**
	 * 获得当前日期
	 * 年-月-日
	 */
	public static String getTodayData2() {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat2);
		return sdf.format(new Date());
	}

	/**
	 * 获取当前时间
	 */
	public static String getCurrentTime() {
		// Slash-separated date with 24-hour time, unlike the hyphenated layout of YYYYMMDDHHMMSS.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat3);
		return sdf.format(new Date());
	}

	/**
	 * 将字符串转为Date,要转换的数据库时间格式：yyyy-mm-dd hh:MM:ss
	 * @param dateString 时间字符串
	 */
	public static Date getTranTime(String dateString) {
		// Same layout as YYYYMMDDHHMMSS but with a fresh formatter; on failure the stack trace is
		// printed and null is returned.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取当前时间
	 */
	public static Date getNowDate() {
		Date date = new Date();
		return date;
	}

	/**
	 * 格式化字符串时间为Date
	 * @param str 格式为 “yyyy-MM-dd” 的字符串
	 */
	public Date stringToDate(String str) {
		// Unlike the rest of the class this is an instance method, so callers need a TimeUtil
		// object; a parse failure leaves null.
		Date date = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat2);
		try {
			date = simpleDateFormat.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 比较日期大小 格式为 “yyyy-MM-dd”
	 * @return
	 * 1 date1小于date2 0 相等 -1 date1大于date2
	 */
	public static int compareDate(String date1, String date2) {
		Date d1 = null;
		Date d2 = null;

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat2);
		try {
			d1 = simpleDateFormat.parse(date1);
			d2 = simpleDateFormat.parse(date2);

			// The sign is the reverse of Comparable: 1 means date1 is earlier. A parse failure
			// also returns 0, which cannot be told apart from equal dates.
			if (d1.getTime() < d2.getTime()) {
				return 1;
			} else if (d1.getTime() > d2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获得本地时间
	 *
	 * @return String:本地毫秒单位时间
	 */
	public static String getLocalTime() {
		// Milliseconds since the epoch, as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Returns seconds, not days, between two yyyy-MM-dd dates, and is negative when endTime is
	 * earlier. Dates one day apart give 86400 unless a clock change falls between them. A parse
	 * failure gives 0.
	 */
	public static long calDateDifferent(String startTime, String endTime) {
		try {
			// 开始时间
			Date start = YYYYMMDD.get().parse(startTime);
			// 结束时间
			Date end = YYYYMMDD.get().parse(endTime);

			// 获取两段时间相差的秒数
			long difference = (end.getTime() - start.getTime()) / 1000;
			return difference;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
