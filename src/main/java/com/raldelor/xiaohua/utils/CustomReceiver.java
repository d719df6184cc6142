/*
 * Screen-off receiver whose register method adds a new instance to the application context only
 * when that context differs from the last one it stored. Repeated calls from one app therefore
 * leave a single receiver.
 */
package com.raldelor.xiaohua.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raldelor.xiaohua.screensaver.PhoneStatReceiver;

public class CustomReceiver extends PhoneStatReceiver {
	private static Context application = null;

	// 在应用上下文上只注册一次关屏广播
	public static void register(Context context) {
		if (application != context.getApplicationContext()) {
			application = context.getApplicationContext();
			application.registerReceiver(new CustomReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
	}
}
