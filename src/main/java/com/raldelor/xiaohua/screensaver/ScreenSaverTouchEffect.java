/*
 * On each finger-down, vibrates for 30 ms when the slide-vibrate flag in user_pref is true; the
 * flag is read on every touch and defaults to false.
 */
package com.raldelor.xiaohua.screensaver;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

/**
 * 按下屏保时按设置短振一下
 */
public class ScreenSaverTouchEffect {
	private final Context context;

	public ScreenSaverTouchEffect(Context context) {
		this.context = context;
	}

	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && context.getSharedPreferences("user_pref",
				Context.MODE_PRIVATE).getBoolean("slip_slider_vibrate_islive", false))
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
	}
}
