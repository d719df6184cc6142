/*
 * Timer task that clears MainActivity's static backPressed flag when it runs.
 */
package com.raldelor.xiaohua.ui;

import java.util.TimerTask;

final class ExitTimerTask extends TimerTask {
	final MainActivity mainActivity;

	ExitTimerTask(MainActivity activity) {
		mainActivity = activity;
	}

	// 两秒内未再按返回键，取消退出
	@Override
	public final void run() {
		MainActivity.backPressed = false;
	}
}
