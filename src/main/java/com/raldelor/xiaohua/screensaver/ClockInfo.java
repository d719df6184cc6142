/*
 * Formats the current moment in the China locale, as a 24-hour hour:minute string or as month, day
 * and full weekday name.
 */
package com.raldelor.xiaohua.screensaver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClockInfo {

	public static String getTime() {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
	}

	public static String getDate() {
		return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
	}
}
